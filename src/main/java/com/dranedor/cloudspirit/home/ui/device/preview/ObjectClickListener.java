/*
 * Handles two unrelated clicks through untyped fields cast by index. With 0, it puts the preview
 * activity into edit mode for the given view. With any other value, it passes the device to the
 * traffic holder's selection listener.
 */
package com.dranedor.cloudspirit.home.ui.device.preview;

import android.view.View;

import app.devices.list.TrafficViewHolder;

import com.dranedor.base.db.DBDeviceInfo;

public final class ObjectClickListener implements View.OnClickListener {

  public final int index;
  /**
   * Its type depends on index, as does second's; passing the wrong pair fails with
   * ClassCastException only when clicked.
   */
  public final Object first;
  public final Object second;

  public ObjectClickListener(int index, Object first, Object second) {
    this.index = index;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void onClick(View view) {
    switch (index) {
      case 0:
        IpcPreviewActivity activity = ((IpcPreviewActivity)this.first);
        boolean fullscreen = IpcPreviewActivity.isFullscreen;
        activity.setEditMode(((View)this.second), true);
        break;
      default:
        TrafficViewHolder holder = ((TrafficViewHolder)this.first);
        DBDeviceInfo device = ((DBDeviceInfo)this.second);
        holder.selectionListener.onSelect(device);
    }
  }
}
