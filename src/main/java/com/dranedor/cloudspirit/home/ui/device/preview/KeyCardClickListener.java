/*
 * Gives setting screens one click handler whose effect depends on the index given at construction.
 * Indexes 0 to 2 only read IpcPreviewActivity.isFullscreen and change nothing. Index 3 and above,
 * and any negative index, read a default constant from one of the key card or password fragment
 * classes. They then call back() on the shared SettingContainer.Holder.INSTANCE.
 */
package com.dranedor.cloudspirit.home.ui.device.preview;

import android.view.View;

import com.dranedor.cloudspirit.home.ui.device.setting.container.SettingContainer;
import com.dranedor.cloudspirit.home.ui.device.setting.keycard.add.KeyCardAddFragment;
import com.dranedor.cloudspirit.home.ui.device.setting.keycard.list.KeyCardListFragment;
import com.dranedor.cloudspirit.home.ui.device.setting.normalpwd.KeyCardNormalPwdListFragment;
import com.dranedor.cloudspirit.home.ui.device.setting.normalpwd.add.NormalPwdAddFragment;
import com.dranedor.cloudspirit.home.ui.device.setting.pwd.KeyCardPwdFragment;

public final class KeyCardClickListener implements View.OnClickListener {

  /**
   * With 0, 1 or 2, a click has no visible effect; with any other value, it navigates back.
   */
  public final int index;

  public KeyCardClickListener(int index) {
    this.index = index;
  }

  @Override
  public final void onClick(View view) {
    switch (index) {
      case 0:
        boolean fullscreen = IpcPreviewActivity.isFullscreen;
        break;
      case 1:
        fullscreen = IpcPreviewActivity.isFullscreen;
        break;
      case 2:
        fullscreen = IpcPreviewActivity.isFullscreen;
        break;
      case 3:
        // Cases 3 to 6 and the default differ only in which fragment constant they read. Each of
        // them ends with the same back() call on the shared container.
        int value = KeyCardAddFragment.DEFAULT_TYPE;
        SettingContainer.Holder.INSTANCE.back();
        break;
      case 4:
        value = KeyCardListFragment.DEFAULT_LIST_TYPE;
        SettingContainer.Holder.INSTANCE.back();
        break;
      case 5:
        value = KeyCardNormalPwdListFragment.DEFAULT_TYPE;
        SettingContainer.Holder.INSTANCE.back();
        break;
      case 6:
        value = NormalPwdAddFragment.DEFAULT_TYPE;
        SettingContainer.Holder.INSTANCE.back();
        break;
      default:
        value = KeyCardPwdFragment.DEFAULT_MODE;
        SettingContainer.Holder.INSTANCE.back();
    }
  }
}
