package app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The stack of the app's live activities. */
public final class AppManager {
    public final List<Activity> activities = new ArrayList<>();

    public static final class Holder {
        public static final AppManager INSTANCE = new AppManager();
    }

    public synchronized void add(Activity activity) {
        activities.add(activity);
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /** Leaves the app: finishes every activity it tracks. */
    public synchronized void handleBackPressed() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
