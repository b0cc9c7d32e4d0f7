/*
 * Holds the views of the fragment_keycard_normal_pwd_add layout: two EditTexts named pwdName and
 * pwdValue, four SimplePickerView fields named for start and end hour and minute, a SwitchButton,
 * and title, save and hint TextViews. The constructor stores each view as given and reads none of
 * their values. Any input in the EditTexts or pickers is read by whatever code holds the binding.
 */
package databinding;

/** View binding of layout fragment_keycard_normal_pwd_add. */
public final class FragmentKeycardNormalPwdAddBinding {
    public final com.dranedor.base.view.PercentConstraintLayout root;
    public final android.widget.TextView keycardSave;
    public final android.widget.TextView keycardTitle;
    public final android.widget.EditText pwdName;
    /**
     * The four pickers are separate fields rather than two time objects. Code that builds a start
     * or end time must read one hour picker and one minute picker and join them itself, and the
     * binding does no check that the start comes before the end.
     */
    public final top.leefeng.datepicker.SimplePickerView pwdPickEndHour;
    public final top.leefeng.datepicker.SimplePickerView pwdPickEndMin;
    public final top.leefeng.datepicker.SimplePickerView pwdPickStartHour;
    public final top.leefeng.datepicker.SimplePickerView pwdPickStartMin;
    public final android.widget.TextView pwdTimeLimitation;
    public final android.widget.TextView pwdTimeLimitationHint;
    public final com.suke.widget.SwitchButton pwdTimeSwitch;
    public final android.widget.EditText pwdValue;

    public FragmentKeycardNormalPwdAddBinding(com.dranedor.base.view.PercentConstraintLayout root, android.widget.TextView keycardSave, android.widget.TextView keycardTitle, android.widget.EditText pwdName, top.leefeng.datepicker.SimplePickerView pwdPickEndHour, top.leefeng.datepicker.SimplePickerView pwdPickEndMin, top.leefeng.datepicker.SimplePickerView pwdPickStartHour, top.leefeng.datepicker.SimplePickerView pwdPickStartMin, android.widget.TextView pwdTimeLimitation, android.widget.TextView pwdTimeLimitationHint, com.suke.widget.SwitchButton pwdTimeSwitch, android.widget.EditText pwdValue) {
        this.root = root;
        this.keycardSave = keycardSave;
        this.keycardTitle = keycardTitle;
        this.pwdName = pwdName;
        this.pwdPickEndHour = pwdPickEndHour;
        this.pwdPickEndMin = pwdPickEndMin;
        this.pwdPickStartHour = pwdPickStartHour;
        this.pwdPickStartMin = pwdPickStartMin;
        this.pwdTimeLimitation = pwdTimeLimitation;
        this.pwdTimeLimitationHint = pwdTimeLimitationHint;
        this.pwdTimeSwitch = pwdTimeSwitch;
        this.pwdValue = pwdValue;
    }

    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return root;
    }
}
