/*
 * Receives the position that was selected when PickerDialog's submit button is pressed.
 */
package app.dialog2;

public interface PickerCallback {
    void onPicked(int selectedIndex);
}
