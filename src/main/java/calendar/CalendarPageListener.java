/*
 * On each page change, stores the new position on the CalendarView and asks its adapter to refresh
 * the chosen day. If a pager listener is set, it then reports the page's year and month together
 * with the last clicked day.
 */
package calendar;

import androidx.viewpager.widget.ViewPager;

import com.dranedor.base.view.calendar.weiget.CalendarView;

/** Keeps the calendar's current page and tells its listener the month turned to. */
public final class CalendarPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final CalendarView calendar;

    public CalendarPageListener(CalendarView calendar) {
        this.calendar = calendar;
    }

    @Override
    public void onPageSelected(int position) {
        calendar.currentPosition = position;
        calendar.calendarAdapter.refreshChosen();
        if (calendar.pagerChangeListener != null) {
            int[] month = calendar.pageMonth(position);
            // The array is {year, 1-based month, day}. The first two come from pageMonth and the
            // day from lastClickDate[1], whichever page it was chosen on. For example, with
            // lastClickDate {5, 17} the third element is 17 even on page 8.
            calendar.pagerChangeListener.onPagerChanged(new int[]{month[0], month[1], calendar.lastClickDate[1]});
        }
    }
}
