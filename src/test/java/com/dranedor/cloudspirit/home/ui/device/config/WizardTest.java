/*
 * Walks through the add-device wizard under Robolectric: the chooser's camera card starts
 * DeviceConfigActivity, a connection type is picked, a network name and password are entered, and
 * a QR code is shown. Robolectric's WifiManager gets its scan results before login, so the network
 * dialog lists them. The QR bitmap is handed to CloudStandIn, which reports the text it reads.
 * Fragments are looked up afresh on each call, because recreating the activity replaces them.
 */
package com.dranedor.cloudspirit.home.ui.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dranedor.base.cloud.bean.LoginUserBean;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.Steps;
import com.dranedor.cloudspirit.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.CloudStandIn;
import standin.Host;

/** The add-device wizard, from the chooser's config card to the device in the list. */
@RunWith(RobolectricTestRunner.class)
public class WizardTest {
    private HomeActivity home;
    private DeviceConfigActivity wizard;
    /**
     * Kept so a test can recreate the activity; wizard must then be read from it again.
     */
    private org.robolectric.android.controller.ActivityController<DeviceConfigActivity> screen;

    private static ScanResult network(String ssid, String capabilities, int frequency) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        // Derives a distinct BSSID from the frequency: for example, 2437 % 100 gives 37 and 5180 %
        // 100 gives 80.
        result.BSSID = "02:00:00:00:00:" + frequency % 100;
        result.capabilities = capabilities;
        result.frequency = frequency;
        return result;
    }

    @Before
    public void open() {
        Host.reset();
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // One network at 2437 MHz and one at 5180 MHz.
        shadowOf(wifi).setScanResults(List.of(network("Home", "[WPA2-PSK-CCMP][ESS]", 2437), network("Fast", "[WPA2-PSK-CCMP][ESS]", 5180)));
        home = Steps.logInToHome("13800000001", "123456");
        home.binding.topAdd.performClick();
        Host.settle();
        home.findViewById(R.id.add_device_ipcamera_card).performClick();
        // The wizard is built from the intent that the chooser card started, and it is fully set
        // up before the tests touch it.
        screen = Robolectric.buildActivity(DeviceConfigActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        wizard = screen.get();
        Host.settle();
    }

    private void click(int id) {
        wizard.findViewById(id).performClick();
        Host.settle();
    }

    private void next(String name, String password) {
        ((EditText) wizard.findViewById(R.id.device_config_name)).setText(name);
        ((EditText) wizard.findViewById(R.id.device_config_pwd)).setText(password);
        click(R.id.device_config_next);
    }

    /** The network list of the step's SelectWifiDialog. */
    private RecyclerView networks() {
        // Laid out so that row holders exist before findViewHolderForAdapterPosition is called.
        RecyclerView list = wifiList().getView().findViewById(R.id.select_wifi_data);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private Fragment wifiList() {
        // The current step is the nav host's primary navigation fragment, and the dialog lives in
        // that step's child manager under the tag SelectWifiDialog.
        Fragment step = ((NavHostFragment) wizard.getSupportFragmentManager().findFragmentById(R.id.device_config_nav_host))
                .getChildFragmentManager().getPrimaryNavigationFragment();
        return step.getChildFragmentManager().findFragmentByTag("SelectWifiDialog");
    }

    private Bitmap qrCode() {
        return ((BitmapDrawable) ((ImageView) wizard.findViewById(R.id.device_config_scan_qr_code)).getDrawable()).getBitmap();
    }

    @Test
    public void aPickedWifiNetworksQrCodeBindsTheCameraThatReadsIt() throws Exception {
        click(R.id.device_config_type_wifi);
        // Only one of the two scanned networks is listed; the one left out is on 5180 MHz.
        assertEquals(1, networks().getAdapter().getItemCount());
        networks().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.wifi_item_title).performClick();
        Host.settle();
        next("Home", "secret12");
        // The QR text is expected to hold the security type, the network, the password, the user
        // id less this fixed amount, and a fixed last line.
        long user = LoginUserBean.decode().userid - 1000000000L;
        assertEquals("WPA2\nHome\nsecret12\n" + user + "\nsxys", CloudStandIn.INSTANCE.deviceReadsQrCode("IPC0002", qrCode()));
        Host.settle();
        // The camera reading the code must lead to the result step. Its done button then closes
        // the wizard, and the home list gains the new device for three rows.
        assertTrue(wizard.findViewById(R.id.device_config_result_done) != null);
        click(R.id.device_config_result_done);
        assertTrue(wizard.isFinishing());
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.manager_center_content)).getAdapter().getItemCount());
    }

    @Test
    public void anEmptyPasswordAndA5GhzNetworkAreRefused() {
        click(R.id.device_config_type_wifi);
        ((View) networks().getParent()).findViewById(R.id.select_wifi_close).performClick();
        Host.settle();
        // The network dialog was closed without a pick, so the name is typed in, and an empty
        // password is refused first.
        next("Home", "");
        assertEquals(wizard.getString(R.string.config_connect_input_pwd_hint), ShadowToast.getTextOfLatestToast());
        next("Fast", "secret12");
        assertEquals(wizard.getString(R.string.config_connect_wifi_hint_not_support_5g), ShadowToast.getTextOfLatestToast());
        // a dual-band router whose 5 GHz entry is scanned first
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Duo is scanned on 5180 MHz first and 2412 MHz second. Unlike Fast, it must be accepted
        // and reach the QR step.
        shadowOf(wifi).setScanResults(List.of(network("Duo", "[WPA2-PSK-CCMP][ESS]", 5180), network("Duo", "[WPA2-PSK-CCMP][ESS]", 2412)));
        next("Duo", "secret12");
        assertTrue(wizard.findViewById(R.id.device_config_scan_qr_code) != null);
    }

    @Test
    public void theWifiListWorksAfterTheScreenIsRecreated() {
        click(R.id.device_config_type_wifi);
        assertTrue(wifiList() != null);
        // After recreate, the restored dialog must still fill the name field when its first row is
        // tapped.
        screen.recreate();
        wizard = screen.get();
        Host.settle();
        networks().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.wifi_item_title).performClick();
        Host.settle();
        assertEquals("Home", ((EditText) wizard.findViewById(R.id.device_config_name)).getText().toString());
    }

    @Test
    public void apModeShowsTheApsJson() throws Exception {
        // In AP mode the QR code holds a JSON object with the AP command, the name and the key.
        click(R.id.device_config_type_ap);
        next("CAM-AP", "12345678");
        assertEquals("{\"cmd\":\"AP\",\"name\":\"CAM-AP\",\"key\":\"12345678\"}", CloudStandIn.INSTANCE.deviceReadsQrCode("IPC0002", qrCode()));
    }

    @Test
    public void joiningTheAccessPointTurnsWifiOnAndReplacesItsSavedPassword() {
        // Location permission is granted and Wi-Fi is turned off first, and a saved CAM-AP entry
        // holds an old key.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        android.net.wifi.WifiConfiguration saved = new android.net.wifi.WifiConfiguration();
        saved.SSID = "\"CAM-AP\"";
        saved.preSharedKey = "\"old-pass\"";
        wifi.addNetwork(saved);
        click(R.id.device_config_type_ap);
        next("CAM-AP", "12345678");
        click(R.id.device_config_scan_qr_code_config_wifi);
        assertTrue(wifi.isWifiEnabled());
        // Joining must turn Wi-Fi on, keep a single configured network with the new quoted key,
        // and enable that same network id.
        assertEquals(1, wifi.getConfiguredNetworks().size());
        android.net.wifi.WifiConfiguration joined = wifi.getConfiguredNetworks().get(0);
        assertEquals("\"12345678\"", joined.preSharedKey);
        assertEquals(joined.networkId, (int) shadowOf(wifi).getLastEnabledNetwork().first);
    }
}
