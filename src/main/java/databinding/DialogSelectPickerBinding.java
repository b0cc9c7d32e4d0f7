/*
 * Holds the views of the dialog_select_picker layout: a title TextView, a SimplePickerView from
 * the leefeng datepicker library, and two Buttons named pickerCancel and pickerSubmit. The
 * constructor stores each reference as given and does no lookup or validation.
 */
package databinding;

/** View binding of layout dialog_select_picker. */
public final class DialogSelectPickerBinding {
    public final com.dranedor.base.view.PercentConstraintLayout root;
    public final android.widget.Button pickerCancel;
    public final top.leefeng.datepicker.SimplePickerView pickerData;
    public final android.widget.Button pickerSubmit;
    public final android.widget.TextView pickerTitle;

    public DialogSelectPickerBinding(com.dranedor.base.view.PercentConstraintLayout root, android.widget.Button pickerCancel, top.leefeng.datepicker.SimplePickerView pickerData, android.widget.Button pickerSubmit, android.widget.TextView pickerTitle) {
        this.root = root;
        this.pickerCancel = pickerCancel;
        this.pickerData = pickerData;
        this.pickerSubmit = pickerSubmit;
        this.pickerTitle = pickerTitle;
    }

    /**
     * Returns root unchanged.
     */
    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return root;
    }
}
