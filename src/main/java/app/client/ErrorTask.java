/*
 * Runnable that carries an error code, a message and a target, so an error can be reported later
 * by calling target.onError. The variant field picks a switch case: cases 0 through 25 plus a
 * default. Each case makes the same call, so the variant only labels the task.
 */
package app.client;

import app.util.ResultCallback;

public final class ErrorTask implements Runnable {
    /**
     * Selects a case in run. Values outside 0 to 25 fall to the default, which behaves the same.
     */
    public final int variant;
    /**
     * Receives onError each time run executes. The task holds it in a final field and never
     * replaces it.
     */
    public final ResultCallback target;
    public final int code;
    /**
     * Passed to onError unchanged, so a null message is forwarded as null.
     */
    public final String message;

    /**
     * The argument order is target, code, message, then variant, which differs from the field
     * order.
     */
    public ErrorTask(ResultCallback target, int code, String message, int variant) {
        this.variant = variant;
        this.target = target;
        this.code = code;
        this.message = message;
    }

    // Every variant delivers the same error to the target.
    @Override
    public void run() {
        // Running the task twice calls onError twice; nothing records that it already ran.
        switch (variant) {
            case 0:
                target.onError(code, message);
                return;
            case 1:
                target.onError(code, message);
                return;
            case 2:
                target.onError(code, message);
                return;
            case 3:
                target.onError(code, message);
                return;
            case 4:
                target.onError(code, message);
                return;
            case 5:
                target.onError(code, message);
                return;
            case 6:
                target.onError(code, message);
                return;
            case 7:
                target.onError(code, message);
                return;
            case 8:
                target.onError(code, message);
                return;
            case 9:
                target.onError(code, message);
                return;
            case 10:
                target.onError(code, message);
                return;
            case 11:
                target.onError(code, message);
                return;
            case 12:
                target.onError(code, message);
                return;
            case 13:
                target.onError(code, message);
                return;
            case 14:
                target.onError(code, message);
                return;
            case 15:
                target.onError(code, message);
                return;
            case 16:
                target.onError(code, message);
                return;
            case 17:
                target.onError(code, message);
                return;
            case 18:
                target.onError(code, message);
                return;
            case 19:
                target.onError(code, message);
                return;
            case 20:
                target.onError(code, message);
                return;
            case 21:
                target.onError(code, message);
                return;
            case 22:
                target.onError(code, message);
                return;
            case 23:
                target.onError(code, message);
                return;
            case 24:
                target.onError(code, message);
                return;
            case 25:
                target.onError(code, message);
                return;
            default:
                target.onError(code, message);
                return;
        }
    }
}
