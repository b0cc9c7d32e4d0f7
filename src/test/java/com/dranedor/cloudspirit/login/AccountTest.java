/*
 * Covers the account paths that start on the login screen. Registering and resetting a password
 * share RegisterActivity and its verification-code form, after which a login must accept the new
 * password. WeChat sign-in runs through WXEntryActivity, with the result code taken from
 * ShadowWXAPIFactory. HttpStandIn is started before each test, and the code it issued for a phone
 * is read back to fill the form.
 */
package com.dranedor.cloudspirit.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.belrolix.lock.wxapi.WXEntryActivity;
import com.dranedor.base.cloud.bean.LoginUserBean;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.HomeActivity;
import com.dranedor.cloudspirit.register.RegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Host;
import standin.HttpStandIn;
import standin.ShadowWXAPIFactory;

/** Registering, resetting a password and signing in with WeChat, from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private LoginActivity login;

    @Before
    public void open() throws Exception {
        Host.reset();
        HttpStandIn.INSTANCE.start();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * errCode is static and outlives a test, so it is put back to 0 for the next one.
     */
    @After
    public void allowWechat() {
        ShadowWXAPIFactory.errCode = 0;
    }

    /** Opens the register screen from the login link, asks for a code, fills in the form and confirms. */
    private RegisterActivity submit(int link, String phone, String password) {
        // The link id picks register or forgotten password; both start RegisterActivity, built
        // here from the started intent.
        login.findViewById(link).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        ((EditText) register.findViewById(R.id.register_phone)).setText(phone);
        register.findViewById(R.id.register_get_code).performClick();
        Host.settle();
        ((EditText) register.findViewById(R.id.register_code)).setText(HttpStandIn.INSTANCE.verifyCodes.get(phone));
        ((EditText) register.findViewById(R.id.register_password)).setText(password);
        register.findViewById(R.id.register_submit).performClick();
        Host.settle();
        // Success shows a MessageDialog; confirming it finishes the register screen before the
        // caller logs in.
        app.dialog2.MessageDialog done = (app.dialog2.MessageDialog) register.getSupportFragmentManager().findFragmentByTag("MessageDialog");
        done.binding.confirmButton.performClick();
        Host.settle();
        assertTrue(register.isFinishing());
        return register;
    }

    private void logIn(String phone, String password) {
        login.binding.loginUserNameInput.setText(phone);
        login.binding.loginUserPwdInput.setText(password);
        login.binding.loginProtocolCheck.setChecked(true);
        login.binding.loginLoginInButton.performClick();
        Host.settle();
    }

    private void assertHomeStarted(AppCompatActivity from) {
        assertEquals(HomeActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCodeForAMalformedPhoneIsRefused() {
        login.findViewById(R.id.login_user_register).performClick();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) register.findViewById(R.id.register_phone)).setText("12345");
        register.findViewById(R.id.register_get_code).performClick();
        Host.settle();
        // A five-digit phone is refused, and the app shows its generic network-error hint.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.public_hint_network_err), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registeredPhoneLogsIn() {
        submit(R.id.login_user_register, "13800000009", "abcdef");
        logIn("13800000009", "abcdef");
        assertHomeStarted(login);
    }

    @Test
    public void resetPasswordReplacesTheOldOne() {
        // Resets the seeded phone's password. The old "123456" now fails CloudStandIn's password
        // check with the wrong-password hint, and "newpass" opens home.
        submit(R.id.login_forget_pwd, "13800000001", "newpass");
        logIn("13800000001", "123456");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hint_wrong_pwd), ShadowToast.getTextOfLatestToast());
        logIn("13800000001", "newpass");
        assertHomeStarted(login);
    }

    private void wechat() {
        login.binding.loginProtocolCheck.setChecked(true);
        login.binding.loginTypeWechat.performClick();
        // The WeChat request is started from the application context, so the intent is taken from
        // the application's shadow rather than the login activity's.
        Intent fromWechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(WXEntryActivity.class, fromWechat).setup();
        Host.settle();
    }

    @Test
    public void wechatSignInSavesTheUserAndOpensHome() {
        wechat();
        // An unknown "WX:" uuid makes CloudStandIn's login create the account on the spot, so the
        // first WeChat sign-in succeeds and is saved.
        assertEquals("WX:UWX0001", LoginUserBean.decode().unionid);
        assertHomeStarted(login);
    }

    @Test
    public void deniedWechatSignInShowsTheFailure() {
        // With errCode -4 set, the sign-in ends in the failure toast instead of opening home.
        ShadowWXAPIFactory.errCode = -4;
        wechat();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hint_wx_login_failed), ShadowToast.getTextOfLatestToast());
    }
}
