/*
 * Receives the two outcomes of ConfirmDialog: its cancel button or its confirm button being
 * pressed.
 */
package app.dialog2;

public interface DialogCallback {

    void onCancel();

    void onConfirm();
}
