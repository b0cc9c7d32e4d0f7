package model;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The hours and minutes of a time wheel, two digits each; minutes go in steps of step. */
public final class TimeListModel {
    public final List<String> hours = new ArrayList<>();
    public final List<String> minutes = new ArrayList<>();

    public TimeListModel(int step) {
        for (int h = 0; h < 24; h++) {
            hours.add(String.format(Locale.CHINESE, "%02d", h));
        }
        for (int m = 0; m < 60; m += step) {
            minutes.add(String.format(Locale.CHINESE, "%02d", m));
        }
    }
}
