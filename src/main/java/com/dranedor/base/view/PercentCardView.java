/*
 * A card container whose measure and layout passes go through a PercentLayoutHelper bound to this
 * view. Children inflated from XML get LayoutParams that also carry the helper's per-child info,
 * parsed from their own attributes. In onMeasure the helper's adjustChildren runs before the
 * superclass measures. onLayout calls restoreOriginalParams only after the superclass has placed
 * the children, so the two helper calls bracket each measure-and-layout cycle.
 */
package com.dranedor.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.cardview.widget.ConstraintCardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public class PercentCardView extends ConstraintCardView {
    public final PercentLayoutHelper mHelper = new PercentLayoutHelper(this);

    public PercentCardView(Context context) {
        super(context);
    }

    public PercentCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mHelper.restoreOriginalParams();
    }

    @Override
    public final ConstraintLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * The superclass is measured a second time only when handleMeasuredStateTooSmall returns true;
     * otherwise one pass stands.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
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

        /**
         * The helper's fetchWidthAndHeight reads width and height here, in place of the
         * superclass's own attribute reading.
         */
        @Override
        public final void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
            PercentLayoutHelper.fetchWidthAndHeight(this, a, widthAttr, heightAttr);
        }

    }
}
