/*
 * Holds the calendar's settings as int arrays and lists of them. Each setter stores the caller's
 * array or list itself, so later changes the caller makes to it show through here. CalendarView
 * keeps one instance and fills availableDates through setAvailableDates.
 */
package com.dranedor.base.view.calendar.weiget;

import java.util.List;

/** The calendar's settings: the shown range, the enabled range and the chosen and marked days. */
public class CalendarAttrs {
    private int[] startDate;
    private int[] endDate;
    private int[] disableStartDate;
    private int[] disableEndDate;
    private int[] singleDate;
    private int chooseType;
    private List<int[]> multiDates;
    /**
     * Entries are {year, month 1-12, day}, as CalendarView.setAvailableDateList builds them.
     */
    private List<int[]> availableDates;

    public int[] getStartDate() {
        return startDate;
    }

    public void setStartDate(int[] startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(int[] endDate) {
        this.endDate = endDate;
    }

    public int[] getDisableStartDate() {
        return disableStartDate;
    }

    public void setDisableStartDate(int[] disableStartDate) {
        this.disableStartDate = disableStartDate;
    }

    public int[] getDisableEndDate() {
        return disableEndDate;
    }

    public void setDisableEndDate(int[] disableEndDate) {
        this.disableEndDate = disableEndDate;
    }

    public int[] getSingleDate() {
        return singleDate;
    }

    public void setSingleDate(int[] singleDate) {
        this.singleDate = singleDate;
    }

    /** 0 chooses one day, 1 several. */
    public int getChooseType() {
        return chooseType;
    }

    public List<int[]> getMultiDates() {
        return multiDates;
    }

    /**
     * Null until setAvailableDates is first called; after that it is the list that was passed in,
     * not a copy.
     */
    public List<int[]> getAvailableDates() {
        return availableDates;
    }

    public void setAvailableDates(List<int[]> availableDates) {
        this.availableDates = availableDates;
    }
}
