package com.dranedor.cloudspirit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.Button;

import com.dranedor.cloudspirit.home.HomeActivity;
import com.dranedor.cloudspirit.home.ui.device.preview.unlock.UnlockPwdDialog;
import com.dranedor.cloudspirit.home.ui.device.setting.SettingActivity;
import com.dranedor.cloudspirit.home.ui.device.setting.SettingAdapter;
import com.dranedor.cloudspirit.home.ui.device.setting.SettingItemBean;
import com.dranedor.cloudspirit.home.ui.device.setting.SettingItemId;
import com.dranedor.cloudspirit.login.LoginActivity;

import org.robolectric.Robolectric;

import standin.Host;

/** What a user does on the way to a screen, shared by the tests. */
public final class Steps {
    private Steps() {
    }

    /** Opens the login screen and logs in with the phone and password, the agreement ticked. */
    public static LoginActivity logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.loginUserNameInput.setText(phone);
        login.binding.loginUserPwdInput.setText(password);
        login.binding.loginProtocolCheck.setChecked(true);
        login.binding.loginLoginInButton.performClick();
        Host.settle();
        return login;
    }

    /** Logs in and opens the home screen the login starts; null if it starts none. */
    public static HomeActivity logInToHome(String phone, String password) {
        Intent next = shadowOf(logIn(phone, password)).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        Host.settle();
        return home;
    }

    /** The row at position of the activity's list, laid out so that it exists. */
    public static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The settings screen's row with the tag. */
    public static View settingRow(SettingActivity setting, SettingItemId tag) {
        RecyclerView list = setting.findViewById(R.id.setting_list);
        SettingAdapter adapter = (SettingAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (((SettingItemBean) adapter.getCurrentList().get(i)).mItemTag == tag) {
                return row(setting, R.id.setting_list, i);
            }
        }
        throw new AssertionError(tag + " not listed");
    }

    /** Types the digits on the unlock keypad, wherever its buttons put them. */
    public static void type(UnlockPwdDialog dialog, String digits) {
        for (char digit : digits.toCharArray()) {
            for (Button button : dialog.numericButtons) {
                if (button.getText().toString().equals(String.valueOf(digit))) {
                    button.performClick();
                    break;
                }
            }
        }
        Host.settle();
    }
}
