/*
 * Holds a preview activity and an index as a position listener for ViewPositionDialog; the
 * constructor only stores both.
 */
package com.dranedor.cloudspirit.home.ui.device.preview;

public final class IpcPreviewCallback implements ViewPositionDialog.PositionListener {
  public final IpcPreviewActivity activity;
  public final int index;

  public IpcPreviewCallback(IpcPreviewActivity activity, int index) {
    this.activity = activity;
    this.index = index;
  }
}
