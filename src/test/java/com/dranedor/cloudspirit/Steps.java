package com.dranedor.cloudspirit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dranedor.cloudspirit.home.HomeActivity;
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
}
