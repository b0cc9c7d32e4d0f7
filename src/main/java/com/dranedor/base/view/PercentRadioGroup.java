/*
 * A RadioGroup whose children are sized through a PercentLayoutHelper. generateLayoutParams gives
 * each inflated child a LayoutParams that also holds the helper's percent info from its
 * attributes. onMeasure calls adjustChildren with the incoming specs before RadioGroup measures,
 * and measures again when handleMeasuredStateTooSmall returns true. onLayout calls
 * restoreOriginalParams after RadioGroup has placed the children.
 */
package com.dranedor.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class PercentRadioGroup extends RadioGroup {
    public final PercentLayoutHelper mHelper = new PercentLayoutHelper(this);

    public PercentRadioGroup(Context context) {
        super(context);
    }

    public PercentRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This method is final, as are onMeasure and generateLayoutParams, so subclasses cannot change
     * the order of the helper and superclass calls.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mHelper.restoreOriginalParams();
    }

    @Override
    public final RadioGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mHelper.adjustChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // We need to repeat on measuring step
        if (mHelper.handleMeasuredStateTooSmall()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public static class LayoutParams extends RadioGroup.LayoutParams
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
         * The helper's fetchWidthAndHeight replaces the base reading of width and height.
         */
        @Override
        public final void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
            PercentLayoutHelper.fetchWidthAndHeight(this, a, widthAttr, heightAttr);
        }
    }
}
