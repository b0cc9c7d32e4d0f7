package com.dranedor.base.view.calendar.bean;

/** A calendar day as {year, month 1-12, day}. */
public class DateBean {
    private int[] solar = new int[3];

    public int[] getSolar() {
        return solar;
    }

    public void setSolar(int year, int month, int day) {
        solar = new int[]{year, month, day};
    }
}
