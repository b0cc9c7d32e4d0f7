/*
 * One click listener class serves many controls of IpcPreviewActivity, and the action code given
 * at construction picks what onClick does. The actions open settings, open a "more" bottom sheet,
 * take a screenshot, toggle recording, fullscreen or intercom, open a bottom sheet of saved
 * positions, or move to a preset position. The sheets built here create more listeners of this
 * class and of other classes for their own children. Each sheet is stored on the activity as
 * menuDialog or settingsDialog, which lets a later action dismiss it.
 */
package com.dranedor.cloudspirit.home.ui.device.preview;

import android.content.pm.ActivityInfo;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ui.device.playback.ViewClickListener;
import com.dranedor.cloudspirit.home.ui.device.setting.SettingActivity;

public final class PreviewMenuListener implements View.OnClickListener {
    /**
     * Fixed at construction; codes 0 to 8 have their own branches, and every other value,
     * including 9, falls through to the default branch.
     */
    public final int action;
    public final IpcPreviewActivity activity;

    public PreviewMenuListener(IpcPreviewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        IpcPreviewActivity previewActivity;
        switch (action) {
            case 0:
                previewActivity = this.activity;
                Intent intent = new Intent(previewActivity, SettingActivity.class);
                // The device is passed under the same "DBDeviceInfo" key that the other preview
                // screens read.
                intent.putExtra("DBDeviceInfo", previewActivity.deviceInfo);
                previewActivity.startActivity(intent);
                break;
            case 1:
                previewActivity = this.activity;
                // The "more" sheet: its view-position button gets action 6, and the move-track
                // button shows the activity's isFlagSet as its selected state before handing its
                // clicks to IpcPreviewClickListener.
                View moreView = LayoutInflater.from(previewActivity).inflate(R.layout.dialog_prev_more, null, false);
                ((ImageView) moreView.findViewById(R.id.ivViewPosition)).setOnClickListener(new PreviewMenuListener(previewActivity, 6));
                ImageView moveTrack = (ImageView) moreView.findViewById(R.id.ivMoveTrack);
                moveTrack.setSelected(previewActivity.isFlagSet);
                moveTrack.setOnClickListener(new IpcPreviewClickListener(previewActivity, 4));
                BottomSheetDialog moreDialog = new BottomSheetDialog(previewActivity, R.style.BottomSheetDialog);
                moreDialog.setContentView(moreView);
                moreDialog.show();
                // Kept on the activity so action 6 can dismiss this sheet before it opens the
                // position sheet.
                previewActivity.menuDialog = moreDialog;
                break;
            case 2:
                previewActivity = this.activity;
                previewActivity.takeScreenshot();
                break;
            case 3:
                IpcPreviewActivity.toggleRecord(this.activity, view);
                break;
            case 4:
                previewActivity = this.activity;
                boolean fullscreen;
                // isFullscreen is static, so the flag is shared by every IpcPreviewActivity
                // instance in the process.
                fullscreen = !IpcPreviewActivity.isFullscreen;
                // Flips the shared flag and sets the orientation from the new value: false becomes
                // true and requests landscape, and the next tap returns to portrait.
                IpcPreviewActivity.isFullscreen = fullscreen;
                if (fullscreen) {
                    previewActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    previewActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case 5:
                IpcPreviewActivity.toggleIntercom(this.activity, view);
                break;
            case 6:
                previewActivity = this.activity;

                // 点击查看点位按钮,显示查看点位dialog
                AppCompatDialog menuDialog = previewActivity.menuDialog;
                // menuDialog is null when no "more" sheet has been opened yet, so the dismiss is
                // guarded.
                if (menuDialog != null) {
                    menuDialog.dismiss();
                }

                View positionView = LayoutInflater.from(previewActivity).inflate(R.layout.dialog_prev_view_position, null, false);
                // Each time the sheet opens, the new view is stored on the activity and editing is
                // reset to false, and then the activity fills in the positions for this view.
                previewActivity.positionView = positionView;
                previewActivity.isEditingPositions = false;
                previewActivity.refreshPositionViews(0, positionView);

                positionView.findViewById(R.id.ivEdit).setOnClickListener(new ObjectClickListener(0, previewActivity, positionView));
                positionView.findViewById(R.id.tvCancel).setOnClickListener(new ViewClickListener(1, previewActivity, positionView));
                // The six slots alternate between two listener classes: slots 1, 3 and 5 use
                // IpcPreviewClickListener codes 5, 6 and 7, while slots 2, 4 and 6 use actions 7,
                // 8 and 9 here, which call onPositionClick with 2, 4 and 6.
                positionView.findViewById(R.id.ivPosition1).setOnClickListener(new IpcPreviewClickListener(previewActivity, 5));
                positionView.findViewById(R.id.ivPosition2).setOnClickListener(new PreviewMenuListener(previewActivity, 7));
                positionView.findViewById(R.id.ivPosition3).setOnClickListener(new IpcPreviewClickListener(previewActivity, 6));
                positionView.findViewById(R.id.ivPosition4).setOnClickListener(new PreviewMenuListener(previewActivity, 8));
                positionView.findViewById(R.id.ivPosition5).setOnClickListener(new IpcPreviewClickListener(previewActivity, 7));
                positionView.findViewById(R.id.ivPosition6).setOnClickListener(new PreviewMenuListener(previewActivity, 9));

                BottomSheetDialog positionDialog = new BottomSheetDialog(previewActivity, R.style.BottomSheetDialogNoDim);
                positionDialog.setContentView(positionView);
                positionDialog.show();
                // Stored as settingsDialog, so the activity can reach the open position sheet.
                previewActivity.settingsDialog = positionDialog;
                break;
            case 7:
                previewActivity = this.activity;
                previewActivity.onPositionClick(2);
                break;
            case 8:
                previewActivity = this.activity;
                previewActivity.onPositionClick(4);
                break;
            // Reached by action 9, the sixth position slot, and by any other code not listed
            // above.
            default:
                previewActivity = this.activity;
                previewActivity.onPositionClick(6);
        }
    }
}
