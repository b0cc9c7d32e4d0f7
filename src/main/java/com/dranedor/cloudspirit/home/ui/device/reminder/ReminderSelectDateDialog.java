/*
 * A dialog set to match its parent, showing a month calendar for picking one day. It opens on the
 * month of the given date, marks days that have records, and hands the chosen day to the listener
 * when submit is pressed. onCreateView finds every required view, builds the binding, then sets up
 * the calendar by hand: a fixed range of one page per month, the pre-selected day, and sets of
 * marked months and days. Each month maps to a page index of (year minus start year) times 12 plus
 * (month minus start month). That same formula places the opening page, the last clicked day and
 * every marked date. The previous and next buttons step one page within the range, and a page
 * listener keeps the year-month header in step.
 */
package com.dranedor.cloudspirit.home.ui.device.reminder;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.BaseDialogFragment;

import listener.DateSelectListener;
import calendar.CalendarPageListener;
import calendar.MonthAdapter;
import databinding.DateSelectDialogBinding;
import common.ViewUtils;
import pager.PagerChangeListener;

import com.dranedor.base.view.PercentConstraintLayout;
import com.dranedor.base.view.calendar.bean.DateBean;
import com.dranedor.base.view.calendar.weiget.CalendarView;
import com.dranedor.base.view.calendar.weiget.WeekView;
import com.dranedor.cloudspirit.R;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class ReminderSelectDateDialog extends androidx.fragment.app.BaseDialogFragment {

    private DateSelectDialogBinding mBinding;
    /**
     * Receives the calendar's single date on submit and is not used anywhere else.
     */
    private final DateSelectListener<DateBean> mSelectDataListener;
    /**
     * Year, month and day at indices 0, 1 and 2; read only in onCreateView, which indexes all
     * three.
     */
    private final int[] mCurrentDate;
    /**
     * Date strings handed to the calendar's available list; stays null when the two-argument
     * constructor is used.
     */
    private List<String> mAvailableDates;

    /** Used when the system recreates the dialog; it then closes (see mLostOnRestore). */
    public ReminderSelectDateDialog() {
        this(null, null);
        mLostOnRestore = true;
    }

    /**
     * Same as the three-argument form, but with no list of available dates, so mAvailableDates
     * stays null.
     */
    public ReminderSelectDateDialog(final DateSelectListener<DateBean> selectDataListener, final int[] currentDate) {
        super();
        mDialogMatchParent = true;
        mSelectDataListener = selectDataListener;
        mCurrentDate = currentDate;

    }

    public ReminderSelectDateDialog(final DateSelectListener<DateBean> selectDataListener,
                                    final int[] currentDate,
                                    List<String> availableDates) {
        super();
        mDialogMatchParent = true;
        mSelectDataListener = selectDataListener;
        mCurrentDate = currentDate;
        this.mAvailableDates = availableDates;

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // id is set before each lookup, so the exception at the end names the first missing view.
        // The background, the two divider lines and the week header are only checked, not kept.
        View view = inflater.inflate(R.layout.dialog_date_select, null, false);
        int id = R.id.content_background;
        if (ViewUtils.findChildViewById(R.id.content_background, view) != null) {
            id = R.id.date_bottom_line_horizontal;
            if (ViewUtils.findChildViewById(R.id.date_bottom_line_horizontal, view) != null) {
                id = R.id.date_bottom_line_vertical;
                if (ViewUtils.findChildViewById(R.id.date_bottom_line_vertical, view) != null) {
                    id = R.id.date_calendar;
                    CalendarView dateCalendar = (CalendarView) ViewUtils.findChildViewById(R.id.date_calendar, view);
                    if (dateCalendar != null) {
                        id = R.id.date_cancel;
                        TextView dateCancel = (TextView) ViewUtils.findChildViewById(R.id.date_cancel, view);
                        if (dateCancel != null) {
                            id = R.id.date_next;
                            ImageView dateNext = (ImageView) ViewUtils.findChildViewById(R.id.date_next, view);
                            if (dateNext != null) {
                                id = R.id.date_previous;
                                ImageView datePrevious = (ImageView) ViewUtils.findChildViewById(R.id.date_previous, view);
                                if (datePrevious != null) {
                                    id = R.id.date_select_current_date;
                                    TextView currentDateText = (TextView) ViewUtils.findChildViewById(R.id.date_select_current_date, view);
                                    if (currentDateText != null) {
                                        id = R.id.date_submit;
                                        TextView dateSubmit = (TextView) ViewUtils.findChildViewById(R.id.date_submit, view);
                                        if (dateSubmit != null) {
                                            id = R.id.date_week;
                                            if ((WeekView) ViewUtils.findChildViewById(R.id.date_week, view) != null) {
                                                mBinding = new DateSelectDialogBinding((PercentConstraintLayout) view, dateCalendar,
                                                        dateCancel, dateNext, datePrevious, currentDateText, dateSubmit);
                                                // Year and month joined by a dot form the opening
                                                // month; the day is appended below to form the
                                                // pre-selected date.
                                                final String initDate = mCurrentDate[0] + "." + mCurrentDate[1];

                                                // Set up the calendar range, the selected day and the days that have records
                                                CalendarView calendar = mBinding.calendar;
                                                // The calendar covers January 2000 to December 2050
                                                // in whole months, and the disable bounds match the
                                                // first and last day of that range.
                                                calendar.startDate = ViewUtils.parseDate("2000.1");
                                                calendar.endDate = ViewUtils.parseDate("2050.12");
                                                calendar.attrs.setStartDate(calendar.startDate);
                                                calendar.attrs.setEndDate(calendar.endDate);
                                                calendar.attrs.setDisableStartDate(ViewUtils.parseDate("2000.1.1"));
                                                calendar.attrs.setDisableEndDate(ViewUtils.parseDate("2050.12.31"));
                                                calendar.initDate = ViewUtils.parseDate(initDate);
                                                int[] singleDate = ViewUtils.parseDate(initDate + "." + mCurrentDate[2]);
                                                // The given day becomes the selected one only when
                                                // the calendar reports it in range; otherwise no day
                                                // is pre-selected.
                                                calendar.attrs.setSingleDate(calendar.isInRange(singleDate) ? singleDate : null);
                                                calendar.setAvailableDateList(mAvailableDates);
                                                // One page per month: 2000.1 to 2050.12 gives (2050
                                                // - 2000) * 12 + 12 - 1 + 1 = 612 pages, at indices
                                                // 0 to 611.
                                                calendar.count = (calendar.endDate[0] - calendar.startDate[0]) * 12
                                                        + calendar.endDate[1] - calendar.startDate[1] + 1;
                                                MonthAdapter adapter = new MonthAdapter(calendar.count);
                                                calendar.calendarAdapter = adapter;
                                                adapter.attrs = calendar.attrs;
                                                adapter.selectedPage = 0;
                                                calendar.setAdapter(adapter);
                                                // The opening page is the current month's page; for
                                                // example, 2024.3 gives (2024 - 2000) * 12 + 3 - 1 =
                                                // 290.
                                                calendar.currentPosition = (calendar.initDate[0] - calendar.startDate[0]) * 12
                                                        + calendar.initDate[1] - calendar.startDate[1];
                                                // With choose type 0, a single chosen date is
                                                // recorded as the last click: its page index goes in
                                                // slot 0 and its day in slot 1.
                                                if (calendar.attrs.getChooseType() == 0) {
                                                    int[] chosenDate = calendar.attrs.getSingleDate();
                                                    if (chosenDate != null) {
                                                        calendar.lastClickDate[0] = (chosenDate[0] - calendar.startDate[0]) * 12
                                                                + chosenDate[1] - calendar.startDate[1];
                                                        calendar.lastClickDate[1] = chosenDate[2];
                                                    }
                                                }
                                                // With choose type 1, each in-range date from the
                                                // multi-date list adds its page to chooseMonths and
                                                // its day through setChooseDate; out-of-range dates
                                                // are skipped.
                                                if (calendar.attrs.getChooseType() == 1) {
                                                    calendar.chooseMonths = new HashSet<>();
                                                    calendar.chooseDays = new SparseArray<>();
                                                    if (calendar.attrs.getMultiDates() != null) {
                                                        for (int[] date : calendar.attrs.getMultiDates()) {
                                                            if (calendar.isInRange(date)) {
                                                                int position = (date[0] - calendar.startDate[0]) * 12
                                                                        + date[1] - calendar.startDate[1];
                                                                calendar.chooseMonths.add(position);
                                                                calendar.setChooseDate(date[2], true, position);
                                                            }
                                                        }
                                                    }
                                                }
                                                // Days with records are indexed the same way
                                                // whatever the choose type, and out-of-range dates
                                                // are skipped. For example, 2024.3.15 adds page 290
                                                // to availableMonths and day 15 on that page.
                                                calendar.availableMonths = new HashSet<>();
                                                calendar.availableDays = new SparseArray<>();
                                                if (calendar.attrs.getAvailableDates() != null) {
                                                    for (int[] date : calendar.attrs.getAvailableDates()) {
                                                        if (calendar.isInRange(date)) {
                                                            int position = (date[0] - calendar.startDate[0]) * 12
                                                                    + date[1] - calendar.startDate[1];
                                                            calendar.availableMonths.add(position);
                                                            calendar.setAvailableDate(date[2], position);
                                                        }
                                                    }
                                                }
                                                // Jumps to the opening page without animation, after
                                                // every marked day has been set.
                                                calendar.setCurrentItem(calendar.currentPosition, false);
                                                calendar.addOnPageChangeListener(new CalendarPageListener(calendar));

                                                // The header starts from the given year and month,
                                                // then is rewritten from each page change's date in
                                                // the same year-month form.
                                                mBinding.currentDateText.setText(String.format(Locale.CHINESE, "%d年%d月", mCurrentDate[0], mCurrentDate[1]));
                                                mBinding.calendar.setOnPagerChangeListener(new PagerChangeListener() {
                                                    @Override
                                                    public void onPagerChanged(int[] date) {
                                                        mBinding.currentDateText.setText(String.format(Locale.CHINESE, "%d年%d月", date[0], date[1]));
                                                    }
                                                });
                                                mBinding.nextButton.setOnClickListener(v -> {
                                                    CalendarView calendarView = mBinding.calendar;
                                                    int page = calendarView.currentPosition;
                                                    // Next stops at the last page, count - 1;
                                                    // currentPosition is updated by hand together with
                                                    // the pager.
                                                    if (page < calendarView.count - 1) {
                                                        page++;
                                                        calendarView.currentPosition = page;
                                                        calendarView.setCurrentItem(page, false);
                                                    }
                                                });
                                                mBinding.previousButton.setOnClickListener(v -> {
                                                    CalendarView calendarView = mBinding.calendar;
                                                    int page = calendarView.currentPosition;
                                                    // Previous stops at page 0 and otherwise mirrors
                                                    // next.
                                                    if (page > 0) {
                                                        page--;
                                                        calendarView.currentPosition = page;
                                                        calendarView.setCurrentItem(page, false);
                                                    }
                                                });
                                                mBinding.cancelButton.setOnClickListener(v -> dismiss());
                                                mBinding.submitButton.setOnClickListener(v -> {
                                                    // Submit passes whatever single date the calendar
                                                    // holds to the listener and then closes; cancel only
                                                    // closes.
                                                    final DateBean date = mBinding.calendar.getSingleDate();
                                                    mSelectDataListener.onSelect(date);
                                                    dismiss();
                                                });

                                                return mBinding.root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
