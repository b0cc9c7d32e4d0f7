/*
 * Drives the lock's key-card screens end to end under Robolectric. Each test logs in, opens the
 * first device's settings and then its Unlock row, and works inside the resulting
 * ContainerActivity, whose navigation host swaps the menu, list, add and detail pages. Taps go
 * through click(), which calls Host.settle before the next assertion. Results are checked on the
 * screen and also in the lock's state kept by CloudStandIn.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.keycard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.Steps;
import com.dranedor.cloudspirit.home.HomeActivity;
import com.dranedor.cloudspirit.home.ui.device.preview.PreviewActivity;
import com.dranedor.cloudspirit.home.ui.device.preview.unlock.UnlockPwdDialog;
import com.dranedor.cloudspirit.home.ui.device.setting.SettingActivity;
import com.dranedor.cloudspirit.home.ui.device.setting.SettingItemId;
import com.dranedor.cloudspirit.home.ui.device.setting.container.ContainerActivity;
import com.dranedor.cloudspirit.home.ui.device.setting.keycard.list.KeyCardListFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.CloudStandIn;
import standin.Host;

/** Faces, fingerprints, cards and lock passwords, from the lock's settings. */
@RunWith(RobolectricTestRunner.class)
public class KeyCardTest {
    /**
     * Adapter positions in the keycard_data menu, passed to menu(). They are indexes, not ids, so
     * inserting or reordering a menu row shifts every value after it.
     */
    private static final int FACES = 0, FINGERPRINT_ADD = 4, FINGERPRINTS = 3, ADMIN_PASSWORD = 6, NORMAL_PASSWORDS = 7, ONE_TIME_PASSWORD = 8, CARDS = 10, CARD_ADD = 11;
    private HomeActivity home;
    private ContainerActivity container;

    /**
     * Each activity is built from the intent the previous one started: the device row's settings
     * button starts SettingActivity, and its Unlock row starts ContainerActivity.
     */
    @Before
    public void open() {
        Host.reset();
        home = Steps.logInToHome("13800000001", "123456");
        Steps.row(home, R.id.manager_center_content, 0).findViewById(R.id.device_setting).performClick();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Host.settle();
        Steps.settingRow(setting, SettingItemId.Unlock).findViewById(R.id.item_background).performClick();
        container = Robolectric.buildActivity(ContainerActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        Host.settle();
    }

    /**
     * The "state" object of LOCK0001, which CloudStandIn's relay creates on the first message to
     * the lock and then updates in place; getJSONObject throws if it is absent.
     */
    private static JSONObject lock() throws Exception {
        return CloudStandIn.INSTANCE.devices.get("LOCK0001").getJSONObject("state");
    }

    /**
     * The page on screen is the navigation host's primary navigation fragment, so a cast to a page
     * class fails if navigation went elsewhere.
     */
    private Fragment page() {
        NavHostFragment host = (NavHostFragment) container.getSupportFragmentManager().findFragmentById(R.id.container_nav_host);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private void click(View view) {
        view.performClick();
        Host.settle();
    }

    /** Taps the key-card menu's row. */
    private void menu(int position) {
        click(Steps.row(container, R.id.keycard_data, position).findViewById(R.id.item_background));
    }

    /** The names the open list shows. */
    private List<String> entries() {
        List<String> names = new ArrayList<>();
        RecyclerView list = container.findViewById(R.id.keycard_data);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) Steps.row(container, R.id.keycard_data, i).findViewById(R.id.item_title)).getText().toString());
        }
        return names;
    }

    /** Types the name on the add or detail page and saves it. */
    private void save(String name) {
        ((EditText) container.findViewById(R.id.keycard_input_name)).setText(name);
        click(container.findViewById(R.id.keycard_save));
    }

    @Test
    public void menuListsTheLocksEntriesAndBackLeavesAtTheRoot() {
        // The fingerprint list shows the two seeded entries; back returns to the menu so the next
        // row can be tapped.
        menu(FINGERPRINTS);
        assertEquals(List.of("Alice", "Bob"), entries());
        container.onBackPressed();
        Host.settle();
        menu(CARDS);
        // The seeded lock has no cards, so the list shows its empty text.
        assertEquals(View.VISIBLE, ((KeyCardListFragment) page()).binding.emptyText.getVisibility());
        // The first back leaves the cards list for the menu; the second, at the menu's root,
        // finishes the container.
        container.onBackPressed();
        container.onBackPressed();
        assertTrue(container.isFinishing());
    }

    @Test
    public void addingAFingerprintListsItAndACardIsAddedAtTheLock() {
        menu(FINGERPRINT_ADD);
        // Saving from the add page sends a fingerprint add without an index, which keyCard appends
        // with one past the highest index, so Carol lands after Alice and Bob.
        save("Carol");
        menu(FINGERPRINTS);
        assertEquals(List.of("Alice", "Bob", "Carol"), entries());
        container.onBackPressed();
        Host.settle();
        // Cards are enrolled at the lock itself: tapping add only shows this hint, and the page
        // stays on the key-card menu.
        menu(CARD_ADD);
        assertEquals(container.getString(R.string.hint_keycard_add_at_lock_string), ShadowToast.getTextOfLatestToast());
        assertTrue(page().getClass().getSimpleName(), page() instanceof com.dranedor.cloudspirit.home.ui.device.setting.keycard.main.KeyCardMainFragment);
    }

    @Test
    public void renamingAndDeletingAFaceReachTheLock() throws Exception {
        menu(FACES);
        // Opening the only face and saving sends an add carrying its index, which keyCard treats
        // as a rename in place, so the list still has one entry.
        click(Steps.row(container, R.id.keycard_data, 0).findViewById(R.id.item_background));
        save("Alicia");
        assertEquals(List.of("Alicia"), entries());
        click(Steps.row(container, R.id.keycard_data, 0).findViewById(R.id.item_background));
        // Deleting that one entry leaves keyCard an empty list, and joining it stores "face" as
        // "".
        click(container.findViewById(R.id.keycard_delete));
        assertEquals(container.getString(R.string.hint_delete_success_string), ShadowToast.getTextOfLatestToast());
        assertEquals("", lock().getString("face"));
    }

    private void changeAdminPassword(String old, String now) {
        ((EditText) container.findViewById(R.id.pwd_input_old)).setText(old);
        ((EditText) container.findViewById(R.id.pwd_input_new)).setText(now);
        ((EditText) container.findViewById(R.id.pwd_input_new_confirm)).setText(now);
        click(container.findViewById(R.id.keycard_save));
    }

    @Test
    public void theAdminPasswordChangesOnlyWithTheRightOldOne() throws Exception {
        menu(ADMIN_PASSWORD);
        // su-lockpwd compares oldpwd with the stored adminpwd: "111111" differs and gives result
        // 1, the old-password error, while "246810" matches and the new value is stored.
        changeAdminPassword("111111", "135790");
        assertEquals(container.getString(R.string.hint_pwd_old_err_string), ShadowToast.getTextOfLatestToast());
        changeAdminPassword("246810", "135790");
        assertEquals(container.getString(R.string.hint_pwd_update_success), ShadowToast.getTextOfLatestToast());
        assertEquals("135790", lock().getString("adminpwd"));
    }

    @Test
    public void aOneTimePasswordUnlocksOnce() throws Exception {
        menu(ONE_TIME_PASSWORD);
        // The page shows the generated password with spaces for reading; they are stripped so it
        // equals the value the lock stores.
        String pwd = ((TextView) container.findViewById(R.id.keycard_center_pwd)).getText().toString().replace(" ", "");
        click(container.findViewById(R.id.keycard_save));
        assertEquals(pwd, lock().getString("oneshotpwd"));
        // The home screen is still alive, so its device image opens PreviewActivity for a result;
        // unlocking there sends su-openlock to the lock.
        Steps.row(home, R.id.manager_center_content, 0).findViewById(R.id.device_item_default_image).performClick();
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        Host.settle();
        click(preview.findViewById(R.id.preview_icon_unlock));
        UnlockPwdDialog dialog = (UnlockPwdDialog) preview.getSupportFragmentManager().findFragmentByTag("InputLockPwdDialog");
        // On the first try the password equals oneshotpwd, so su-openlock removes it and answers
        // 0, which shows the success toast.
        Steps.type(dialog, pwd);
        assertEquals(preview.getString(R.string.pwd_hint_unlock_success), ShadowToast.getTextOfLatestToast());
        click(preview.findViewById(R.id.preview_icon_unlock));
        // On the second try oneshotpwd is gone and the password is not the admin one, so the
        // answer is 2 and the wrong-password toast shows.
        Steps.type((UnlockPwdDialog) preview.getSupportFragmentManager().findFragmentByTag("InputLockPwdDialog"), pwd);
        assertEquals(preview.getString(R.string.hint_wrong_pwd), ShadowToast.getTextOfLatestToast());
        click(container.findViewById(R.id.keycard_delete));
        assertTrue(container.findViewById(R.id.keycard_save).isEnabled());
    }

    @Test
    public void theNormalPasswordFormsTimeSwitchFillsItsPickers() {
        menu(NORMAL_PASSWORDS);
        click(container.findViewById(R.id.keycard_icon_add));
        ((com.suke.widget.SwitchButton) container.findViewById(R.id.pwd_time_switch)).toggle(false);
        // After the switch is toggled, the start-hour picker is enabled and spans hours up to 23.
        top.leefeng.datepicker.SimplePickerView startHour = container.findViewById(R.id.pwd_pick_start_hour);
        assertTrue(startHour.isEnabled());
        assertEquals(23, startHour.getMaxValue());
    }
}
