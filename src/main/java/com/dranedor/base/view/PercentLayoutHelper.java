/*
 * Lets a percent-aware ViewGroup size its children as fractions of its own content area.
 * getPercentLayoutInfo turns a child's attributes into a PercentLayoutInfo, or null when it has no
 * percent size. During measuring, adjustChildren saves each such child's own width and height and
 * overwrites them with the percent sizes; restoreOriginalParams puts the saved values back. The
 * calls must come in pairs, adjust before the children are measured and restore after, and the
 * adjusted flag links each pair. handleMeasuredStateTooSmall lets the host see whether a child
 * needs more room than it got.
 */
package com.dranedor.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dranedor.cloudspirit.R;

/**
 * Sizes the children of a percent layout: a child whose layout params carry
 * app:layout_widthPercent or app:layout_heightPercent gets that fraction of the parent's width or
 * height for the measure pass, and its own size back afterwards.
 */
public class PercentLayoutHelper {
    /**
     * The parent whose children are sized; its padding is taken off before percentages are
     * applied.
     */
    private final ViewGroup host;

    public PercentLayoutHelper(ViewGroup host) {
        this.host = host;
    }

    /** Layout params that may carry percent sizes. */
    public interface PercentLayoutInfoProvider {
        PercentLayoutInfo getPercentLayoutInfo();
    }

    /** A fraction of the parent's size. */
    public static class PercentVal {
        public float value;

        public PercentVal(float value) {
            this.value = value;
        }
    }

    /**
     * Per-child state that lives in the child's layout params, so it persists between measure
     * passes.
     */
    public static class PercentLayoutInfo {
        public PercentVal widthPercent;
        public PercentVal heightPercent;
        int preservedWidth;
        int preservedHeight;
        /**
         * True between adjustChildren and restoreOriginalParams, so a second adjust in a row does
         * not save the overwritten percent size as the original.
         */
        boolean adjusted;
    }

    /**
     * The name form of getLayoutDimension throws when the attribute is absent, so the given array
     * must define both indexes.
     */
    public static void fetchWidthAndHeight(ViewGroup.LayoutParams params, TypedArray array, int widthAttr, int heightAttr) {
        params.width = array.getLayoutDimension(widthAttr, "layout_width");
        params.height = array.getLayoutDimension(heightAttr, "layout_height");
    }

    /** The percent sizes the attributes give, or null when they give none. */
    public static PercentLayoutInfo getPercentLayoutInfo(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PercentLayout_Layout);
        try {
            // With base and parent base both 1, "50%" and "50%p" both yield 0.5; the -1 default
            // marks an absent attribute, so any negative result counts as absent.
            float width = array.getFraction(R.styleable.PercentLayout_Layout_layout_widthPercent, 1, 1, -1f);
            float height = array.getFraction(R.styleable.PercentLayout_Layout_layout_heightPercent, 1, 1, -1f);
            // Null makes adjustChildren skip the child entirely.
            if (width < 0 && height < 0) {
                return null;
            }
            PercentLayoutInfo info = new PercentLayoutInfo();
            info.widthPercent = width < 0 ? null : new PercentVal(width);
            info.heightPercent = height < 0 ? null : new PercentVal(height);
            return info;
        } finally {
            array.recycle();
        }
    }

    public void adjustChildren(int widthMeasureSpec, int heightMeasureSpec) {
        // Percentages apply to the content size: a spec size of 1080 with 20 padding on each side
        // gives 1040, and a widthPercent of 0.5 then gives Math.round(520f) = 520.
        int width = View.MeasureSpec.getSize(widthMeasureSpec) - host.getPaddingLeft() - host.getPaddingRight();
        int height = View.MeasureSpec.getSize(heightMeasureSpec) - host.getPaddingTop() - host.getPaddingBottom();
        for (int i = 0; i < host.getChildCount(); i++) {
            ViewGroup.LayoutParams params = host.getChildAt(i).getLayoutParams();
            PercentLayoutInfo info = params instanceof PercentLayoutInfoProvider
                    ? ((PercentLayoutInfoProvider) params).getPercentLayoutInfo() : null;
            if (info == null) {
                continue;
            }
            // Only the first adjust after a restore saves sizes, so the saved values stay the ones
            // from the XML.
            if (!info.adjusted) {
                info.preservedWidth = params.width;
                info.preservedHeight = params.height;
                info.adjusted = true;
            }
            // A null or negative percent leaves that dimension at the params' own value.
            if (info.widthPercent != null && info.widthPercent.value >= 0) {
                params.width = Math.round(width * info.widthPercent.value);
            }
            if (info.heightPercent != null && info.heightPercent.value >= 0) {
                params.height = Math.round(height * info.heightPercent.value);
            }
        }
    }

    public void restoreOriginalParams() {
        for (int i = 0; i < host.getChildCount(); i++) {
            ViewGroup.LayoutParams params = host.getChildAt(i).getLayoutParams();
            PercentLayoutInfo info = params instanceof PercentLayoutInfoProvider
                    ? ((PercentLayoutInfoProvider) params).getPercentLayoutInfo() : null;
            // Clearing adjusted lets the next adjustChildren save the sizes again.
            if (info != null && info.adjusted) {
                params.width = info.preservedWidth;
                params.height = info.preservedHeight;
                info.adjusted = false;
            }
        }
    }

    /** Whether a child came out smaller than it asked for, so the parent must measure again. */
    public boolean handleMeasuredStateTooSmall() {
        for (int i = 0; i < host.getChildCount(); i++) {
            View child = host.getChildAt(i);
            // The too-small bit is set by measuring when the child's desired size exceeds what its
            // spec allows; the first such child is enough.
            if ((child.getMeasuredWidthAndState() & View.MEASURED_STATE_TOO_SMALL) != 0
                    || (child.getMeasuredHeightAndState() & View.MEASURED_STATE_TOO_SMALL) != 0) {
                return true;
            }
        }
        return false;
    }
}
