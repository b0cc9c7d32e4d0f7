/*
 * Runnable that stores an error code, a message and a target, and reports them by calling
 * target.onError when run. The variant selects one of cases 0 through 21 or the default. Each of
 * these makes the identical call, so the variant acts only as a label.
 */
package app.client;

import app.util.ResultCallback;

public final class ResultTask implements Runnable {
    /**
     * Values outside 0 to 21 reach the default branch, which gives the same result.
     */
    public final int variant;
    /**
     * Final reference, so the same target receives onError on each run; running twice reports
     * twice.
     */
    public final ResultCallback target;
    /**
     * Forwarded unchanged; a null message reaches onError as null.
     */
    public final int code;
    public final String message;

    /**
     * The parameter order is target, code, message, variant, which differs from the field order.
     */
    public ResultTask(ResultCallback target, int code, String message, int variant) {
        this.variant = variant;
        this.target = target;
        this.code = code;
        this.message = message;
    }

    // Every variant delivers the same error to the target.
    @Override
    public void run() {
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
            default:
                target.onError(code, message);
                return;
        }
    }
}
