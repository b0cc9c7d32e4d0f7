/*
 * Holds the one-time password screen's state: the password as sent (pwd), the chosen duration
 * index, and one in-flight flag per request, index 0 for delete and 1 for add. setArguments and
 * onCreate fill the password and duration labels, and selectDuration updates the duration label.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.keycard.onetimepwd;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import common.ViewUtils;

import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import model.DurationModel;

class PresenterImpl extends IOneTimePwdConstract.IPresenter {

    public final DurationModel durationModel = new DurationModel(8);
    public final boolean[] requestFlags = new boolean[] {false, false};
    public final OneTimePwdView view;

    /**
     * Flag 16 is Pattern.LITERAL, so the space is matched as plain text rather than as a regex.
     */
    public static final Pattern SPACE_PATTERN = Pattern.compile(" ", 16);
    public String pwd;
    public int selectedIndex;

    public PresenterImpl(OneTimePwdView view) {
        this.view = view;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        if (TextUtils.isEmpty(this.pwd)) {
            // Used only when pwd is still null or empty. The screen keeps the space between the
            // two random groups, and pwd stores them without it. For example, groups "12" and "34"
            // give "12 34" on screen and "1234" as pwd.
            String pswd = ViewUtils.randomDigits() + " " + ViewUtils.randomDigits();
            this.pwd = SPACE_PATTERN.matcher(pswd).replaceAll(Matcher.quoteReplacement(""));
            ((OneTimePwdFragment) this.view).binding.centerPwd.setText(pswd);
        }
    }

    @Override
    public final void onConfirm() {

    }

    @Override
    public final void selectDuration(int index) {
        // Ignores negative indexes and a repeat of the current choice. An index past the end of
        // the list makes get throw IndexOutOfBoundsException.
        if (this.selectedIndex != index && index >= 0) {
            this.selectedIndex = index;
            List<String> durations = Collections.unmodifiableList((List) this.durationModel.durations);
            String duration = durations.get(this.selectedIndex);
            ((OneTimePwdFragment) this.view).setDurationText(duration);
        }
    }

    @Override
    public final void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        // pwd takes the bundle value whatever its length, but only a six-character value is shown,
        // with a space after the third character: "123456" becomes "123 456".
        if (bundle != null && (this.pwd = bundle.getString("OneTimePwd", "")).length() == 6) {
            StringBuilder builder = new StringBuilder(this.pwd);
            builder.insert(3, " ");
            String pswd = builder.toString();
            ((OneTimePwdFragment) this.view).binding.centerPwd.setText(pswd);
        }
        // Runs even with a null bundle, so the duration label always starts at entry
        // selectedIndex, which stays 0 until a choice is made.
        List<String> durations = Collections.unmodifiableList((List) this.durationModel.durations);
        String duration = durations.get(this.selectedIndex);
        ((OneTimePwdFragment) this.view).setDurationText(duration);
    }

}
