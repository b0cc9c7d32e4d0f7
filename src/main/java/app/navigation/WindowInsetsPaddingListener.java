/*
 * Adds system window insets to a view's relative padding: top and bottom insets add to top and
 * bottom, the left inset, or the right one in RTL, adds to start, and end stays as it was; the
 * insets are returned as received.
 */
package app.navigation;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

public final class WindowInsetsPaddingListener implements ViewUtils.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        padding.top += insets.getSystemWindowInsetTop();
        boolean isRtl = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
        int leftInset = insets.getSystemWindowInsetLeft();
        int rightInset = insets.getSystemWindowInsetRight();
        int start = padding.start;
        // In RTL the start edge is on the right, so the right inset is used; right inset 24 with
        // start 16 gives start 40.
        if (isRtl) {
            leftInset = rightInset;
        }
        int newStart = leftInset + start;
        padding.start = newStart;
        padding.bottom += insets.getSystemWindowInsetBottom();
        ViewCompat.setPaddingRelative(view, newStart, padding.top, padding.end, padding.bottom);
        return insets;
    }
}
