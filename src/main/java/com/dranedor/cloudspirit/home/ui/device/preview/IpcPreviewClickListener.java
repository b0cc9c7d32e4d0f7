/*
 * Turns one click handler into several preview actions, picked by the index given at construction.
 * Indexes 0, 1 and 3 hand off to the activity's screenshot, record and intercom code. Index 2
 * flips the static IpcPreviewActivity.isFullscreen flag and requests landscape or portrait to
 * match. Index 4 shows a toast and flips the activity's isFlagSet. Indexes 5, 6 and any other
 * value call onPositionClick with 1, 3 and 5.
 */
package com.dranedor.cloudspirit.home.ui.device.preview;

import android.content.pm.ActivityInfo;
import android.app.Activity;
import android.view.View;
import android.widget.Toast;

public final class IpcPreviewClickListener implements View.OnClickListener {

  /**
   * Chooses the branch in onClick; any value other than 0 to 6, negatives included, behaves like a
   * position click with 5.
   */
  public final int index;
  public final IpcPreviewActivity activity;

  public IpcPreviewClickListener(IpcPreviewActivity activity, int index) {
    this.index = index;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    boolean fullscreen;
    switch (index) {
      case 0:
        fullscreen = IpcPreviewActivity.isFullscreen;
        activity.takeScreenshot();
        break;
      case 1:
        IpcPreviewActivity.toggleRecord(activity, view);
        break;
      case 2:
        Activity orientationHost = activity;
        fullscreen = !IpcPreviewActivity.isFullscreen;
        IpcPreviewActivity.isFullscreen = fullscreen;
        if (fullscreen) {
          // The flag is stored before the orientation request, so it already matches.
          orientationHost.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
          orientationHost.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        break;
      case 3:
        IpcPreviewActivity.toggleIntercom(activity, view);
        break;
      case 4:
        IpcPreviewActivity trackingHost = activity;
        fullscreen = IpcPreviewActivity.isFullscreen;
        Toast.makeText(trackingHost, "移动追踪", Toast.LENGTH_SHORT).show();
        // XOR with true inverts the flag, so each click toggles it, and the clicked view's
        // selected state is set to the new value.
        trackingHost.isFlagSet = trackingHost.isFlagSet ^ true ? true : false;
        view.setSelected(trackingHost.isFlagSet);
        break;
      case 5:
        IpcPreviewActivity positionHostOne = activity;
        fullscreen = IpcPreviewActivity.isFullscreen;
        positionHostOne.onPositionClick(1);
        break;
      case 6:
        IpcPreviewActivity positionHostThree = activity;
        fullscreen = IpcPreviewActivity.isFullscreen;
        positionHostThree.onPositionClick(3);
        break;
      // Covers index 7 and every other value not matched above.
      default:
        IpcPreviewActivity positionHostFive = activity;
        fullscreen = IpcPreviewActivity.isFullscreen;
        positionHostFive.onPositionClick(5);
    }
  }
}
