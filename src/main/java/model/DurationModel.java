package model;

import java.util.ArrayList;
import java.util.List;

/** The choices of how long a one-time password stays valid, in minutes: 10, 20, and so on. */
public final class DurationModel {
    public final List<String> durations = new ArrayList<>();

    public DurationModel(int count) {
        for (int i = 1; i <= count; i++) {
            durations.add(String.valueOf(i * 10));
        }
    }
}
