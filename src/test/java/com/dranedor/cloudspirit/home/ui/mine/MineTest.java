/*
 * Runs the Mine tab and its More screen as the second seeded user. The header shows the phone, and
 * logging out returns to LoginActivity with the saved user cleared. Cancelling the account removes
 * it from CloudStandIn, so logging in again is refused. Rows are picked by their position in each
 * list.
 */
package com.dranedor.cloudspirit.home.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dranedor.base.cloud.bean.LoginUserBean;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.Steps;
import com.dranedor.cloudspirit.home.HomeActivity;
import com.dranedor.cloudspirit.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.dialog2.ConfirmDialog;
import standin.Host;

/** The Mine tab and the More screen: profile, version, log out and cancelling the account. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private HomeActivity home;

    @Before
    public void logIn() {
        Host.reset();
        logIn("13800000002", "654321");
        home.binding.navMine.performClick();
        Host.settle();
    }

    private void logIn(String phone, String password) {
        home = Steps.logInToHome(phone, password);
    }

    private void clickRow(int listId, int position) {
        Steps.row(home, listId, position).findViewById(R.id.item_background).performClick();
        Host.settle();
    }

    /**
     * The class of the next activity home started; Robolectric takes it off the queue, so a second
     * call returns the one after.
     */
    private String loginScreenStarted() {
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mineShowsTheUserAndMoreLogsOut() {
        assertEquals("13800000002", ((TextView) home.findViewById(R.id.mine_head_title)).getText().toString());
        clickRow(R.id.mine_setting_list, 3);
        assertEquals(R.id.navigation_more, home.navController.getCurrentDestination().getId());
        clickRow(R.id.more_setting_list, 1);
        assertEquals(LoginActivity.class.getName(), loginScreenStarted());
        // After logout the decoded saved user has an empty unionid.
        assertEquals("", LoginUserBean.decode().unionid);
    }

    @Test
    public void cancelledAccountCannotLogInAgain() {
        clickRow(R.id.mine_setting_list, 3);
        clickRow(R.id.more_setting_list, 0);
        assertEquals(R.id.navigation_cancel_account, home.navController.getCurrentDestination().getId());
        home.findViewById(R.id.cancel_account_button).performClick();
        Host.settle();
        // The confirm dialog belongs to the cancel-account page, which is a child of the nav host
        // fragment, so it is reached through two levels of fragment managers.
        Fragment page = home.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
        ConfirmDialog confirm = (ConfirmDialog) page.getChildFragmentManager().findFragmentByTag("PublicConfirmDialog");
        confirm.binding.confirmButton.performClick();
        Host.settle();
        assertEquals(LoginActivity.class.getName(), loginScreenStarted());
        // userunreg removed the account, so CloudStandIn's login answers 523 (not registered) and
        // the app shows that hint.
        logIn("13800000002", "654321");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hint_account_not_register), ShadowToast.getTextOfLatestToast());
    }
}
