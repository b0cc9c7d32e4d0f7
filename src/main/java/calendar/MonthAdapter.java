/*
 * Builds month pages on demand inside the CalendarView that serves as the container, caches them
 * by position in a SparseArray, and drops them in destroyItem. Only enabled days of the page's own
 * month get a tag holding the day number and a click listener that calls setLastClickDay.
 * highlight reads lastClickDate as {page position, day}, and refreshChosen reapplies it to every
 * cached page. attrs must be set before the first page is built, because enabled reads it.
 */
package calendar;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.dranedor.base.view.calendar.weiget.CalendarAttrs;
import com.dranedor.base.view.calendar.weiget.CalendarView;

import java.util.Calendar;
import java.util.HashSet;

/**
 * The month pages: 6 weeks of 7 day cells. Days of the neighbouring months are grey, days outside
 * the enabled range grey and not clickable, marked days bold in the accent colour, the chosen day
 * on a filled background.
 */
public final class MonthAdapter extends PagerAdapter {
    /**
     * An opaque colour for marked days. highlight uses the same RGB with alpha 0x33 for the
     * chosen-day background.
     */
    private static final int ACCENT = 0xFF1F6FB2;
    public final int count;
    public CalendarAttrs attrs;
    public int selectedPage;
    /**
     * Holds only the pages currently instantiated. Pages destroyed earlier are highlighted again
     * when instantiateItem rebuilds them.
     */
    private final SparseArray<LinearLayout> pages = new SparseArray<>();
    /**
     * Null until the first page is built. Calling refreshChosen before then does nothing, because
     * pages is still empty.
     */
    private CalendarView calendarView;

    public MonthAdapter(int count) {
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The container must be the CalendarView itself; any other ViewGroup throws
        // ClassCastException.
        calendarView = (CalendarView) container;
        LinearLayout page = new LinearLayout(container.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        int[] month = calendarView.pageMonth(position);
        Calendar first = Calendar.getInstance();
        first.set(month[0], month[1] - 1, 1);
        // DAY_OF_WEEK is 1 for Sunday, so a month starting on Wednesday (4) steps back 3 days, and
        // the first row opens with the previous month's last days.
        first.add(Calendar.DAY_OF_MONTH, -(first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        // 40 dp in pixels, truncated: at density 2.0 each cell is 80 px tall.
        int cellHeight = (int) (40 * container.getResources().getDisplayMetrics().density);
        // 6 × 7 = 42 cells always cover a whole month, with any spare cells taken from the next
        // month.
        for (int week = 0; week < 6; week++) {
            LinearLayout row = new LinearLayout(container.getContext());
            for (int weekday = 0; weekday < 7; weekday++) {
                TextView cell = new TextView(container.getContext());
                cell.setGravity(Gravity.CENTER);
                int day = first.get(Calendar.DAY_OF_MONTH);
                cell.setText(String.valueOf(day));
                // Compares the 0-based Calendar.MONTH with the page's 1-based month. The year can
                // be left out, since 42 days never reach the same month of another year.
                boolean inMonth = first.get(Calendar.MONTH) == month[1] - 1;
                int[] ymd = {first.get(Calendar.YEAR), first.get(Calendar.MONTH) + 1, day};
                if (!inMonth || !enabled(ymd)) {
                    cell.setTextColor(Color.LTGRAY);
                } else {
                    cell.setTag(day);
                    cell.setOnClickListener(v -> calendarView.setLastClickDay((Integer) v.getTag()));
                    // availableDays is keyed by page position, not by month. A null map or a
                    // missing entry leaves every day unmarked.
                    HashSet<Integer> available = calendarView.availableDays == null ? null : calendarView.availableDays.get(position);
                    boolean marked = available != null && available.contains(day);
                    cell.setTextColor(marked ? ACCENT : Color.DKGRAY);
                    cell.setTypeface(null, marked ? Typeface.BOLD : Typeface.NORMAL);
                }
                // Width 0 with weight 1 splits each row into seven equal columns.
                row.addView(cell, new LinearLayout.LayoutParams(0, cellHeight, 1));
                first.add(Calendar.DAY_OF_MONTH, 1);
            }
            page.addView(row);
        }
        // The page is cached before highlight so that later refreshChosen calls cover it, and a
        // page rebuilt after destroyItem shows the current choice at once.
        pages.put(position, page);
        highlight(position, page);
        container.addView(page);
        return page;
    }

    private boolean enabled(int[] ymd) {
        // Packs the date as yyyymmdd so that integer order matches date order; for example, month
        // 3, day 7 contributes 307.
        int value = ymd[0] * 10000 + ymd[1] * 100 + ymd[2];
        int[] from = attrs.getDisableStartDate();
        int[] to = attrs.getDisableEndDate();
        // Days inside the inclusive range given by the two getters stay enabled; a null bound
        // leaves that side open.
        return (from == null || value >= from[0] * 10000 + from[1] * 100 + from[2])
                && (to == null || value <= to[0] * 10000 + to[1] * 100 + to[2]);
    }

    /** Moves the chosen-day background to calendarView.lastClickDate on every page. */
    public void refreshChosen() {
        for (int i = 0; i < pages.size(); i++) {
            highlight(pages.keyAt(i), pages.valueAt(i));
        }
    }

    private void highlight(int position, LinearLayout page) {
        int[] chosen = calendarView.lastClickDate;
        for (int w = 0; w < page.getChildCount(); w++) {
            ViewGroup row = (ViewGroup) page.getChildAt(w);
            for (int d = 0; d < row.getChildCount(); d++) {
                View cell = row.getChildAt(d);
                // Untagged cells (grey days) can never match. The tag is unboxed, so this compares
                // values, not references.
                boolean isChosen = chosen[0] == position && cell.getTag() != null && (Integer) cell.getTag() == chosen[1];
                // Resetting every other cell to transparent clears the previous choice when
                // refreshChosen runs again.
                cell.setBackgroundColor(isChosen ? 0x331F6FB2 : Color.TRANSPARENT);
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the entry keeps refreshChosen from painting a page that is no longer in the
        // pager.
        pages.remove(position);
        container.removeView((View) object);
    }
}
