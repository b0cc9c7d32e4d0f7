package k5;

import android.os.Handler;

import java.util.ArrayList;

/**
 * The player's listeners. Listeners added or removed while a dispatch runs are queued and applied
 * when it ends.
 */
public final class CallbackList<T> {
    public final ArrayList<T> listeners = new ArrayList<>();
    public final ArrayList<T> pendingAdditions = new ArrayList<>();
    public final ArrayList<T> pendingRemovals = new ArrayList<>();
    public boolean dispatching;

    /** What to do with each listener. */
    public interface Action {
        void apply(Object listener);
    }

    /** Applies the action to every listener on the handler's thread. */
    public void dispatch(Handler handler, Action action) {
        handler.post(() -> {
            ArrayList<T> snapshot;
            synchronized (this) {
                dispatching = true;
                snapshot = new ArrayList<>(listeners);
            }
            try {
                for (T listener : snapshot) {
                    action.apply(listener);
                }
            } finally {
                synchronized (this) {
                    dispatching = false;
                    for (T added : pendingAdditions) {
                        if (!listeners.contains(added)) {
                            listeners.add(added);
                        }
                    }
                    listeners.removeAll(pendingRemovals);
                    pendingAdditions.clear();
                    pendingRemovals.clear();
                }
            }
        });
    }
}
