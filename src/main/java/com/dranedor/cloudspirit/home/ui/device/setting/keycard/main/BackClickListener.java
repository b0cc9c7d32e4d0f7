/*
 * Wires the title bar's back button so a tap calls back() on the shared
 * SettingContainer.Holder.INSTANCE.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.keycard.main;

import android.view.View;

import com.dranedor.cloudspirit.home.ui.device.setting.container.SettingContainer;

public final class BackClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        SettingContainer.Holder.INSTANCE.back();
    }
}
