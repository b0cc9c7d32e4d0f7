/*
 * A single click handler shared by several screens, which picks its action from the index fixed at
 * construction. Indexes 0 to 8 each map to one screen's action, such as navigating, going back,
 * submitting a dialog or opening an add page. Any other index is treated as the account-cancel
 * confirmation. The stored target is cast to the type that index expects, so a mismatched target
 * fails with ClassCastException only when the view is clicked.
 */
package com.dranedor.cloudspirit.home;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.dialog.DeviceNameDialog;
import app.dialog2.ConfirmDialog;

import com.media.tool.PlaybackCallbackAdapter;

import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ui.cloud.album.AlbumFragment;
import com.dranedor.cloudspirit.home.ui.device.preview.ViewPositionDialog;
import com.dranedor.cloudspirit.home.ui.device.reminder.ReminderFragment;
import com.dranedor.cloudspirit.home.ui.device.setting.container.SettingContainer;
import com.dranedor.cloudspirit.home.ui.device.setting.keycard.list.KeyCardListFragment;
import com.dranedor.cloudspirit.home.ui.device.setting.lable.ILabelContract;
import com.dranedor.cloudspirit.home.ui.device.setting.lable.LabelActivity;
import com.dranedor.cloudspirit.home.ui.device.setting.lable.LabelItemHolder;
import com.dranedor.cloudspirit.home.ui.device.setting.sharer.SharerManagerActivity;
import com.dranedor.cloudspirit.home.ui.mine.more.caccount.CancelAccountFragment;
import com.dranedor.cloudspirit.home.ui.mine.more.caccount.UnregisterConfirmListener;

import java.util.Objects;

public final class ViewClickListener implements
        View.OnClickListener {
    public final int index;
    /**
     * Its real type depends on index: for example, a HomeActivity for 0, an AlbumFragment for 1,
     * and a CancelAccountFragment for any index outside 0 to 8.
     */
    public final Object target;
    public ViewClickListener(int index, Object o) {
        this.index = index;
        this.target = o;
    }
    @Override
    public void onClick(View v) {
        switch (index) {
            case 0: {
                HomeActivity activity = (HomeActivity) target;
                // Nothing happens without a current destination, and only the two navigation ids compared
                // below react.
                if (activity.navController.getCurrentDestination() != null) {
                    if (activity.navController.getCurrentDestination().getId() == R.id.navigation_cloud) {
                        // On the cloud destination only a short fixed-text toast appears and no
                        // navigation happens.
                        Toast.makeText(activity, "\u4e91\u7a7a\u95f4\u8bbe\u7f6e", Toast.LENGTH_SHORT).show();
                    } else if (activity.navController.getCurrentDestination().getId() == R.id.navigation_traffic) {
                        activity.navigateTo(R.id.navigation_traffic_setting);
                    }
                }
                break;
            }
            case 1: {
                // getActivity returns null once the fragment is detached, and then the back press
                // is skipped.
                FragmentActivity activity = ((AlbumFragment) target).getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
            case 2:
                ViewPositionDialog.submit((ViewPositionDialog) target);
                break;
            case 3:
                ReminderFragment.onDateSecondClick((ReminderFragment) target, v);
                break;
            case 4:
                KeyCardListFragment.openKeyCardAdd((KeyCardListFragment) target);
                break;
            case 5:
                ((LabelActivity) target).finish();
                break;
            case 6: {
                // Reaches the LabelActivity through the holder's parent, so the dialog can use
                // that activity's presenter and fragment manager.
                LabelActivity activity = ((LabelItemHolder) target).parent.activity;
                ILabelContract.IPresenter presenter = activity.presenter;
                // Fails here if the activity has no presenter, before any dialog is built.
                Objects.requireNonNull(presenter);
                new DeviceNameDialog(new PlaybackCallbackAdapter(presenter)).show(activity.getSupportFragmentManager(), "InputNameDialog");
                break;
            }
            case 7:
                // Passes the fragment's own arguments unchanged to the keycard password add
                // destination, through the shared SettingContainer holder.
                SettingContainer.Holder.INSTANCE.navigate(R.id.keycard_normal_pwd_add, ((Fragment) target).getArguments());
                break;
            case 8:
                SharerManagerActivity.handleClick((SharerManagerActivity) target);
                break;
            // Any index outside 0 to 8, such as 9 or -1, lands here.
            default: {
                CancelAccountFragment fragment = (CancelAccountFragment) target;
                // The title and the confirm button use the same string. Confirming goes to
                // UnregisterConfirmListener, and the child fragment manager ties the dialog to
                // this fragment.
                new ConfirmDialog(R.string.string_cancel_the_account, R.string.string_cancel_the_account_dialog_msg,
                        R.string.string_cancel_the_account, new UnregisterConfirmListener(fragment))
                        .show(fragment.getChildFragmentManager(), "PublicConfirmDialog");
                break;
            }
        }
    }
}
