/*
 * Runs one of several click actions, chosen by an integer code fixed at construction, against a
 * target object supplied with it. onClick casts target to the type that code expects, so a code
 * paired with the wrong target fails with ClassCastException on the click, not when the listener
 * is built. Codes 0 to 6 each have their own branch: navigate, toggle playback fullscreen, confirm
 * a preview position, forward a reminder date click, dismiss a dialog or finish an activity. Any
 * other code, negative ones included, finishes a RegisterActivity.
 */
package com.dranedor.cloudspirit.home;

import android.view.View;

import app.dialog2.PickerDialog;

import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ui.device.playback.PlaybackFragment;
import com.dranedor.cloudspirit.home.ui.device.preview.IpcPreviewCallback;
import com.dranedor.cloudspirit.home.ui.device.preview.ViewPositionDialog;
import com.dranedor.cloudspirit.home.ui.device.reminder.ReminderFragment;
import com.dranedor.cloudspirit.home.ui.device.setting.sharer.SharerManagerActivity;
import com.dranedor.cloudspirit.home.ui.device.setting.sharer.invitation.InvitationDialog;
import com.dranedor.cloudspirit.register.RegisterActivity;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; for example 7 or -1 both reach the default branch.
     */
    public final int action;
    /**
     * Object the action works on; its runtime type must match the cast used by the chosen action.
     */
    public final Object target;

    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                HomeActivity activity = ((HomeActivity) target);
                activity.navigateTo(R.id.navigation_add_device_choose);
                break;
            case 1:
                PlaybackFragment fragment = ((PlaybackFragment) target);
                // The static flag is flipped before the icon and fragment are updated so both read
                // the new state: false becomes true, which shows the exit icon and enters
                // fullscreen.
                HomeActivity.fullscreen = !HomeActivity.fullscreen;
                fragment.binding.fullscreenBtn.setImageResource(
                        HomeActivity.fullscreen ? R.drawable.sel_prev_fullscreen_exit
                                : R.drawable.sel_prev_fullscreen);
                fragment.setFullscreen(HomeActivity.fullscreen);
                break;
            case 2:
                ViewPositionDialog dialog = ((ViewPositionDialog) target);
                dialog.dismiss();
                // The dialog is dismissed first, then its listener, which must be an
                // IpcPreviewCallback, passes its index to the activity's presenter.
                IpcPreviewCallback callback = (IpcPreviewCallback) dialog.listener;
                callback.activity.presenter.onPositionConfirmed(callback.index);
                break;
            case 3:
                ReminderFragment.onDateFirstClick((ReminderFragment) target, v);
                break;
            case 4:
                PickerDialog pickerDialog = ((PickerDialog) target);
                pickerDialog.dismiss();
                break;
            case 5:
                SharerManagerActivity sharerManagerActivity = ((SharerManagerActivity) target);
                sharerManagerActivity.finish();
                break;
            case 6:
                InvitationDialog invitationDialog = ((InvitationDialog) target);
                invitationDialog.dismiss();
                break;
            default:
                // Every code not matched above lands here, so this branch needs a RegisterActivity
                // target.
                RegisterActivity registerActivity = ((RegisterActivity) target);
                registerActivity.finish();
                break;
        }
    }
}
