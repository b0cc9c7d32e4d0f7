/*
 * With index 0, a click only reads the fullscreen flag. With any other index, it reads
 * KeyCardDetailFragment.DEFAULT_TYPE and calls back() on the shared SettingContainer instance.
 */
package com.dranedor.cloudspirit.home.ui.device.preview;

import android.view.View;

import com.dranedor.cloudspirit.home.ui.device.setting.container.SettingContainer;
import com.dranedor.cloudspirit.home.ui.device.setting.keycard.detail.KeyCardDetailFragment;

public final class KeyCardDetailClickListener implements View.OnClickListener {

  /**
   * Zero makes the click inert; every other value, negatives included, navigates back.
   */
  public final int index;

  public KeyCardDetailClickListener(int index) {
    this.index = index;
  }

  @Override
  public final void onClick(View view) {
    switch (index) {
      case 0:
        boolean fullscreen = IpcPreviewActivity.isFullscreen;
        break;
      default:
        int value = KeyCardDetailFragment.DEFAULT_TYPE;
        SettingContainer.Holder.INSTANCE.back();
    }
  }
}
