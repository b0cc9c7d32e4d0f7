/*
 * Mirrors activity creation and destruction into AppManager's shared instance and ignores all
 * other lifecycle events. It only acts once registered as the Application's activity lifecycle
 * callbacks.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.AppManager;

/** Keeps AppManager's activity stack in step with the activities' lives. */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Paired with the removal in onActivityDestroyed, so an activity stays listed from its
        // creation until its destruction.
        AppManager.Holder.INSTANCE.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AppManager.Holder.INSTANCE.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
