package app.dialog2;

/** Told that the user confirmed a message dialog. */
public interface AlertCallback {
    void onConfirm();
}
