/*
 * Adapts one target object to five listener interfaces; each callback casts the shared target to
 * the type that callback needs and forwards the event to it. Which interface a caller registers
 * this object under decides which cast runs, so the target must match that use, and a mismatch
 * only surfaces as a ClassCastException when the event fires. The kind field matters only to
 * onConfirm, and the stopwatch tick is the one callback moved to the main thread before reaching
 * the target.
 */
package app.client;

import app.dialog2.AlertCallback;
import app.dialog2.PickerCallback;
import app.util.Stopwatch;
import app.util.ThreadUtils;

import com.dranedor.base.view.calendar.bean.DateBean;
import com.dranedor.cloudspirit.home.ui.device.preview.PreviewView;
import com.dranedor.cloudspirit.home.ui.device.reminder.IReminderContract;
import com.dranedor.cloudspirit.home.ui.device.setting.container.SettingContainer;
import com.dranedor.cloudspirit.home.ui.device.setting.keycard.onetimepwd.IOneTimePwdConstract;
import com.dranedor.cloudspirit.home.ui.device.setting.normalpwd.add.NormalPwdAddFragment;
import com.dranedor.cloudspirit.register.IRegisterContract;
import com.suke.widget.SwitchButton;

import listener.DateSelectListener;

public final class ClientEventCallback implements Stopwatch.StopwatchListener, DateSelectListener, AlertCallback, PickerCallback, SwitchButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public ClientEventCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.suke.widget.SwitchButton.OnCheckedChangeListener
    public final void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
        // Passes the new switch state and the target fragment to the static showPwdLists helper.
        NormalPwdAddFragment.showPwdLists((NormalPwdAddFragment) this.target, isChecked);
    }

    /**
     * The selected item must be a DateBean; it is passed on unchanged to the presenter.
     */
    @Override // listener.DateSelectListener
    public final void onSelect(Object item) {
        ((IReminderContract.IPresenter) this.target).refreshDateMessage((DateBean) item);
    }

    @Override // app.dialog2.AlertCallback
    public final void onConfirm() {
        // kind is only read here: 4 requires target to be a SettingContainer, and every other
        // value requires an IRegisterContract.IPresenter.
        switch (this.kind) {
            case 4:
                ((SettingContainer) this.target).handleConfirm();
                break;
            default:
                ((IRegisterContract.IPresenter) this.target).onAlertConfirmed();
                break;
        }
    }

    /**
     * The picked index is forwarded unchanged, with no range check here.
     */
    @Override // app.dialog2.PickerCallback
    public final void onPicked(int selectedIndex) {
        ((IOneTimePwdConstract.IPresenter) this.target).selectDuration(selectedIndex);
    }

    @Override // app.util.Stopwatch.StopwatchListener
    public final void onTick(long second, String text) {
        // the stopwatch ticks on its scheduler thread; the hint is a view
        ThreadUtils.runOnMain(() -> ((PreviewView) this.target).showRecordingHint(text));
    }
}
