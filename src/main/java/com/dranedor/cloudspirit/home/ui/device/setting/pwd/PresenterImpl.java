/*
 * Presenter for the admin password screen; it holds the view and a table mapping device result
 * codes to message resources. PwdUpdateCallback reads both when a reply arrives.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.pwd;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.dranedor.cloudspirit.R;

import common.ViewUtils;

class PresenterImpl extends IPwdConstract.IPresenter {
    /**
     * Typed as PwdView, but the fragment and callback cast it to DeviceSettingFragment or
     * KeyCardPwdFragment to call their methods.
     */
    public final PwdView view;

    public final ViewUtils repository = new ViewUtils();

    /**
     * Keys are relay result codes and values are string resources; any code not listed falls back
     * to the generic failure text in PwdUpdateCallback.
     */
    public final ArrayMap<Integer, Integer> errorHints = new ArrayMap<>();

    public PresenterImpl(PwdView view) {
        this.view = view;

        // 0 : success
        // 1 : old password err
        // 2 : password err
        // 3 : password already exist
        errorHints.put(1, R.string.hint_pwd_old_err_string);
        errorHints.put(2, R.string.hint_pwd_err_string);
        errorHints.put(3, R.string.hint_pwd_existed_string);
        // Code 6 is mapped too and is shown as the admin-password-not-set hint.
        errorHints.put(6, R.string.hint_pwd_admin_not_set_string);
    }

    /**
     * No setup is needed when the lifecycle reaches onCreate.
     */
    @Override
    public void onCreate(LifecycleOwner owner) {
    }
}
