/*
 * A page transformer that leaves every page unchanged, because transformPage does nothing.
 */
package app.util;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerListener implements ViewPager2.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
    }
}
