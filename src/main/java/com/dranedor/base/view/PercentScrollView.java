/*
 * A ScrollView whose child sizing goes through a PercentLayoutHelper. The child inflated from XML
 * gets PercentScrollViewLayoutParams, a FrameLayout.LayoutParams that also carries percent info
 * parsed from its attributes. Each measure hands the specs to adjustChildren before ScrollView
 * measures, and measures a second time when handleMeasuredStateTooSmall returns true. After layout
 * the helper's restoreOriginalParams runs, and an exception in that step is logged rather than
 * thrown.
 */
package com.dranedor.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.Keep;

/**
 * The Keep annotation stops code shrinking from removing or renaming the class, which layout XML
 * can name only as a string.
 */
@Keep
public class PercentScrollView extends ScrollView {
    private final static String TAG = "PercentScrollView";
    private final PercentLayoutHelper mHelper = new PercentLayoutHelper(this);

    public PercentScrollView(Context context) {
        super(context);
    }

    public PercentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PercentScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns a FrameLayout.LayoutParams subtype because that is the parameter type ScrollView
     * itself uses for its child.
     */
    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new PercentScrollViewLayoutParams(getContext(), attrs);
    }

    /**
     * If super.onLayout throws, the exception is logged under TAG and restoreOriginalParams is
     * skipped for that pass.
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

    public static class PercentScrollViewLayoutParams extends FrameLayout.LayoutParams
            implements PercentLayoutHelper.PercentLayoutInfoProvider {
        public PercentLayoutHelper.PercentLayoutInfo layoutInfo;

        public PercentScrollViewLayoutParams(Context c, AttributeSet attrs) {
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
