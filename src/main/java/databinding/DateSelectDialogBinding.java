/*
 * Holds the views of the date select dialog, all handed in by the caller: a calendar, previous and
 * next buttons, the current date text, and cancel and submit buttons. The constructor only stores
 * them, and getRoot returns the root layout.
 */
package databinding;

/** View binding of layout dialog_date_select. */
public final class DateSelectDialogBinding {
    public final com.dranedor.base.view.PercentConstraintLayout root;
    public final com.dranedor.base.view.calendar.weiget.CalendarView calendar;
    public final android.widget.TextView cancelButton;
    public final android.widget.ImageView nextButton;
    public final android.widget.ImageView previousButton;
    public final android.widget.TextView currentDateText;
    public final android.widget.TextView submitButton;

    /**
     * Argument order follows the fields. Swapping two views of the same type, such as the two
     * ImageViews, would compile but bind the wrong button.
     */
    public DateSelectDialogBinding(com.dranedor.base.view.PercentConstraintLayout root, com.dranedor.base.view.calendar.weiget.CalendarView calendar, android.widget.TextView cancelButton, android.widget.ImageView nextButton, android.widget.ImageView previousButton, android.widget.TextView currentDateText, android.widget.TextView submitButton) {
        this.root = root;
        this.calendar = calendar;
        this.cancelButton = cancelButton;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.currentDateText = currentDateText;
        this.submitButton = submitButton;
    }

    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return root;
    }
}
