package com.dranedor.cloudspirit.home.ui.device.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.HomeActivity;
import com.dranedor.cloudspirit.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.dialog.DeviceNameDialog;
import app.dialog2.ConfirmDialog;
import standin.CloudStandIn;
import standin.Host;

/** The device settings screen, opened from a row of the device list. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private HomeActivity home;
    private SettingActivity setting;

    @Before
    public void open() {
        CloudStandIn.INSTANCE.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.loginUserNameInput.setText("13800000001");
        login.binding.loginUserPwdInput.setText("123456");
        login.binding.loginProtocolCheck.setChecked(true);
        login.binding.loginLoginInButton.performClick();
        Host.settle();
        home = Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        Host.settle();
        row(home, R.id.manager_center_content, 0).findViewById(R.id.device_setting).performClick();
        setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Host.settle();
    }

    private static View row(android.app.Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void click(View view) {
        view.performClick();
        Host.settle();
    }

    @Test
    public void renameReachesTheDeviceList() {
        click(row(setting, R.id.setting_list, 1).findViewById(R.id.item_background));
        DeviceNameDialog dialog = (DeviceNameDialog) setting.getSupportFragmentManager().findFragmentByTag("InputNameDialog");
        dialog.binding.inputHintTitleText.setText("Back door");
        click(dialog.binding.inputSave);
        assertEquals("Back door", CloudStandIn.INSTANCE.devices.get("LOCK0001").optString("dname"));
        home.binding.navStore.performClick();
        click(home.binding.navDevice);
        assertEquals("Back door", ((TextView) row(home, R.id.manager_center_content, 0).findViewById(R.id.device_name)).getText().toString());
    }

    @Test
    public void unbindRemovesTheDevice() {
        RecyclerView list = setting.findViewById(R.id.setting_list);
        click(row(setting, R.id.setting_list, list.getAdapter().getItemCount() - 1).findViewById(R.id.setting_item_button));
        ConfirmDialog confirm = (ConfirmDialog) setting.getSupportFragmentManager().findFragmentByTag("PublicConfirmDialog");
        click(confirm.binding.confirmButton);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hint_device_unbind_success), ShadowToast.getTextOfLatestToast());
        assertTrue(setting.isFinishing());
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.manager_center_content)).getAdapter().getItemCount());
        assertFalse(CloudStandIn.INSTANCE.account("PH:13800000001").bonds.containsKey("LOCK0001"));
    }
}
