/*
 * Checks LoginActivity on its own. A good login toasts and starts HomeActivity, while each kind of
 * bad input or refused login shows its own hint without leaving. The protocol dialog ticks and
 * unticks the agreement box and survives a recreate, and a saved user is signed in silently on the
 * next start. The controller is kept so a test can recreate the same activity.
 */
package com.dranedor.cloudspirit.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.HomeActivity;
import com.dranedor.cloudspirit.login.protocol.ProtocolDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private ActivityController<LoginActivity> controller;
    private LoginActivity activity;

    @Before
    public void open() {
        Host.reset();
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Sets all three inputs on every call, so later calls in a test don't inherit an earlier
     * call's text or tick.
     */
    private void logIn(String phone, String password, boolean agreed) {
        activity.binding.loginUserNameInput.setText(phone);
        activity.binding.loginUserPwdInput.setText(password);
        activity.binding.loginProtocolCheck.setChecked(agreed);
        activity.binding.loginLoginInButton.performClick();
        Host.settle();
    }

    private String toast(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void registeredPhoneLogsInAndOpensHome() {
        logIn("13800000001", "123456", true);
        assertEquals(toast(R.string.hint_login_success), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void badInputAndRefusedLoginsShowTheirHints() {
        // The checks run in this order: empty account, empty password, a five-character password
        // below the six minimum, then CloudStandIn's wrong-password (524) and not-registered (523)
        // answers.
        logIn("", "123456", true);
        assertEquals(toast(R.string.hint_please_input_account), ShadowToast.getTextOfLatestToast());
        logIn("13800000001", "", true);
        assertEquals(toast(R.string.hint_please_input_password), ShadowToast.getTextOfLatestToast());
        logIn("13800000001", "12345", true);
        assertEquals(toast(R.string.string_password_cannot_be_less_than_six_digits), ShadowToast.getTextOfLatestToast());
        logIn("13800000001", "654321", true);
        assertEquals(toast(R.string.hint_wrong_pwd), ShadowToast.getTextOfLatestToast());
        // A refused password is cleared from its field.
        assertEquals("", activity.binding.loginUserPwdInput.getText().toString());
        logIn("13900000000", "123456", true);
        assertEquals(toast(R.string.hint_account_not_register), ShadowToast.getTextOfLatestToast());
        // None of these attempts started another activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void untickedProtocolOpensTheDialogWhichTicksAndUnticks() {
        // Logging in with the box unticked opens ProtocolDialog instead of logging in.
        logIn("13800000001", "123456", false);
        Host.settle();
        // turned with the dialog open: the screen and the dialog are made anew
        activity = controller.recreate().get();
        Host.settle();
        ProtocolDialog dialog = (ProtocolDialog) activity.getSupportFragmentManager().findFragmentByTag("ProtocolDialog");
        dialog.getView().findViewById(R.id.protocol_agree).performClick();
        Host.settle();
        assertTrue(activity.binding.loginProtocolCheck.isChecked());
        // The privacy text opens the dialog again, and disagreeing clears the tick that agreeing
        // had just set.
        activity.binding.loginPrivacyText.performClick();
        Host.settle();
        dialog = (ProtocolDialog) activity.getSupportFragmentManager().findFragmentByTag("ProtocolDialog");
        dialog.getView().findViewById(R.id.protocol_disagree).performClick();
        Host.settle();
        assertFalse(activity.binding.loginProtocolCheck.isChecked());
    }

    @Test
    public void savedUserLogsInSilentlyOnTheNextStart() {
        logIn("13800000001", "123456", true);
        // The toast count before the second start; an equal count afterwards proves the silent
        // login showed no toast.
        int toasts = ShadowToast.shownToastCount();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Host.settle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backLeavesTheApp() {
        // At the login screen back has nothing to return to, so the activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
