/*
 * Page-change callback whose selection handler does nothing, so swiping pages triggers no action.
 */
package com.dranedor.cloudspirit.home.ui.device;

import androidx.viewpager2.widget.ViewPager2;

public final class PageCallback extends ViewPager2.OnPageChangeCallback {
    @Override
    public void onPageSelected(int position) {

    }
}
