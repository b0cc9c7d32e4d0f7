/*
 * A ViewPager of month pages for picking a single day. Page indexes count months from startDate:
 * pageMonth turns a page into {year, month}, and isInRange compares months as year * 12 + month.
 * Tapping a day records the current page and the day, and getSingleDate rebuilds the full date
 * from them. chooseDays and availableDays hold day numbers per page, and chooseMonths holds the
 * pages that still have a chosen day. onMeasure makes the pager as tall as its tallest page.
 */
package com.dranedor.base.view.calendar.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dranedor.base.view.calendar.bean.DateBean;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import app.client.ClientRepository;
import calendar.MonthAdapter;
import pager.PagerChangeListener;

/**
 * Months as pages, one day chosen at a time. Pages count from startDate; lastClickDate is
 * {page, day} of the chosen day.
 */
public class CalendarView extends ViewPager {
    public int[] startDate;
    public int[] endDate;
    public int[] initDate;
    public final CalendarAttrs attrs = new CalendarAttrs();
    public int count;
    public MonthAdapter calendarAdapter;
    public int currentPosition;
    public int[] lastClickDate = new int[2];
    /**
     * Must be assigned before setChooseDate runs, since it is used there without a null check; the
     * same holds for chooseDays.
     */
    public HashSet<Integer> chooseMonths;
    public SparseArray<HashSet<Integer>> chooseDays;
    public HashSet<Integer> availableMonths;
    public SparseArray<HashSet<Integer>> availableDays;
    public PagerChangeListener pagerChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the month of ymd lies between the first and the last month shown. */
    public boolean isInRange(int[] ymd) {
        // The day is ignored: {2023, 5, 31} gives 2023 * 12 + 5 = 24281, compared inclusively with
        // both ends.
        int month = ymd[0] * 12 + ymd[1];
        return month >= startDate[0] * 12 + startDate[1] && month <= endDate[0] * 12 + endDate[1];
    }

    /** Marks the days ("yyyy-MM-dd") that have something to show; null marks none. */
    public void setAvailableDateList(List<String> dates) {
        List<int[]> available = new ArrayList<>();
        if (dates != null) {
            for (String date : dates) {
                try {
                    Calendar day = Calendar.getInstance();
                    day.setTime(ClientRepository.dateFormat.parse(date));
                    // Calendar.MONTH counts from 0, so 1 is added to match the 1-12 months used
                    // elsewhere.
                    available.add(new int[]{day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)});
                } catch (ParseException e) {
                    // a malformed date marks nothing
                }
            }
        }
        // The list is replaced, not merged, so a null or empty input clears earlier marks.
        attrs.setAvailableDates(available);
    }

    public void setChooseDate(int day, boolean add, int page) {
        // The set for a page is created on first use. Removing a day from a page with no set yet
        // leaves an empty set and keeps the page out of chooseMonths.
        HashSet<Integer> days = chooseDays.get(page);
        if (days == null) {
            days = new HashSet<>();
            chooseDays.put(page, days);
        }
        if (add) {
            days.add(day);
            chooseMonths.add(page);
        } else {
            days.remove(day);
            // The page stays in chooseMonths while any chosen day remains on it.
            if (days.isEmpty()) {
                chooseMonths.remove(page);
            }
        }
    }

    public void setAvailableDate(int day, int page) {
        HashSet<Integer> days = availableDays.get(page);
        if (days == null) {
            days = new HashSet<>();
            availableDays.put(page, days);
        }
        // Only adds; a HashSet absorbs repeated days.
        days.add(day);
    }

    public void setOnPagerChangeListener(PagerChangeListener listener) {
        this.pagerChangeListener = listener;
    }

    /** {year, month} of a page. */
    public int[] pageMonth(int page) {
        // Month offset from January of startDate's year: startDate {2023, 11} and page 3 give 10 +
        // 3 = 13, so {2024, 2}.
        int months = startDate[1] - 1 + page;
        return new int[]{startDate[0] + months / 12, months % 12 + 1};
    }

    public DateBean getSingleDate() {
        // Uses the page stored at tap time, so swiping to another month afterwards still returns
        // the tapped date.
        int[] month = pageMonth(lastClickDate[0]);
        DateBean date = new DateBean();
        date.setSolar(month[0], month[1], lastClickDate[1]);
        return date;
    }

    /** A day of the shown month was tapped. */
    public void setLastClickDay(int day) {
        // Records currentPosition as the page, so this must be called while the tapped month is
        // the current page.
        lastClickDate = new int[]{currentPosition, day};
        calendarAdapter.refreshChosen();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An UNSPECIFIED height lets each page report its natural height; the pager is then
            // measured at exactly the tallest one, or with the incoming spec when there are no
            // pages yet.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        super.onMeasure(widthMeasureSpec, height == 0 ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
