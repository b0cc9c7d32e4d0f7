/*
 * Hands the title bar's back tap to the shared SettingContainer holder instance by calling its
 * back().
 */
package com.dranedor.cloudspirit.home.ui.device.setting.keycard.onetimepwd;

import android.view.View;

import com.dranedor.cloudspirit.home.ui.device.setting.container.SettingContainer;

public final class BackClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        SettingContainer.Holder.INSTANCE.back();
    }
}
