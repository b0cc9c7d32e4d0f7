/*
 * A ConstraintLayout that follows the PercentLayoutHelper protocol. Children inflated from XML get
 * the nested LayoutParams, whose percent info is parsed from the same attributes. Each measure
 * hands the parent's specs to adjustChildren before ConstraintLayout measures, then measures again
 * if handleMeasuredStateTooSmall returns true. After layout, restoreOriginalParams is called on
 * the helper.
 */
package com.dranedor.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The Keep annotation stops code shrinking from removing or renaming the class, which layout XML
 * refers to only by its name string.
 */
@Keep
public class PercentConstraintLayout extends ConstraintLayout {
    private final static String TAG = "PercentConstraintLayout";
    private final PercentLayoutHelper mHelper = new PercentLayoutHelper(this);

    public PercentConstraintLayout(Context context) {
        this(context, null);
    }

    public PercentConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here with a null attribute set and a zero
     * default style.
     */
    public PercentConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public ConstraintLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new PercentConstraintLayout.LayoutParams(getContext(), attrs);
    }

    /**
     * Any exception from the superclass layout or from the helper is logged under TAG and
     * swallowed; if super.onLayout throws, restoreOriginalParams is not reached for that pass.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        try {
            super.onLayout(changed, left, top, right, bottom);
            mHelper.restoreOriginalParams();
        } catch (Exception e) {
            Log.e(TAG, "onLayout: ", e);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mHelper.adjustChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // We need to repeat on measuring step
        if (mHelper.handleMeasuredStateTooSmall()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public static class LayoutParams extends ConstraintLayout.LayoutParams
            implements PercentLayoutHelper.PercentLayoutInfoProvider {
        public PercentLayoutHelper.PercentLayoutInfo layoutInfo;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            layoutInfo = PercentLayoutHelper.getPercentLayoutInfo(c, attrs);
        }

        @Override
        public final PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo() {
            return layoutInfo;
        }

        @Override
        public final void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
            PercentLayoutHelper.fetchWidthAndHeight(this, a, widthAttr, heightAttr);
        }
    }
}
