/*
 * Runnable that delivers a JSONObject to a ResultCallback's onSuccess in its string form, so
 * targets get text rather than the object.
 */
package app.client;

import org.json.JSONObject;

import app.util.ResultCallback;

public final class JsonTask implements Runnable {
    public final int variant;
    public final ResultCallback target;
    public final JSONObject json;

    /**
     * IpcLightModeCallback passes variant 0 and ResponseForwarder passes variant 2.
     */
    public JsonTask(ResultCallback target, JSONObject json, int variant) {
        this.variant = variant;
        this.target = target;
        this.json = json;
    }

    // Every variant delivers the same JSON text to the target.
    @Override
    public void run() {
        switch (variant) {
            case 0:
                // json must be non-null, or toString throws NullPointerException when the task
                // runs.
                target.onSuccess(json.toString());
                return;
            case 1:
                target.onSuccess(json.toString());
                return;
            default:
                target.onSuccess(json.toString());
                return;
        }
    }
}
