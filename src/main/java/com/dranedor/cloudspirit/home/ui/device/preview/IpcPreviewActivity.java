/*
 * Shows a live camera stream for the device passed in the launching Intent and connects its
 * portrait and landscape controls to a presenter. Clicks go out through listeners and presenter
 * calls, and the presenter reports loading, playback, recording and snapshot state back through
 * the PreviewView methods overridden here. Most toggles keep a portrait button and its fullscreen
 * twin in the same selected state. Orientation drives fullscreen through onConfigurationChanged,
 * and player callbacks are registered in onResume and removed, with playback stopped, in onStop.
 * Saved view positions keep their pan coordinates per user in SharedPreferences and show as six
 * snapshot slots.
 */
package com.dranedor.cloudspirit.home.ui.device.preview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PostedStep;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dranedor.base.cloud.bean.LoginUserBean;
import com.dranedor.base.db.DBDeviceInfo;
import com.dranedor.cloudspirit.R;

import config.AppConfig;
import databinding.PreviewIpcBinding;
import app.dialog2.ConfirmDialog;
import app.dialog2.DialogCallback;
import titlebar.TitleBarBinding;
import codec.StoragePaths;
import common.ViewUtils;
import app.util.PermissionUtils;
import app.util.ThreadUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Future;

/**
 * Acts as the view half of the preview contract. Many methods cast the presenter to PresenterImpl
 * to reach its fields (device, countdown, logger, lastStatus), so they depend on that concrete
 * class.
 */
public class IpcPreviewActivity extends AppCompatActivity implements PreviewView {
    /**
     * Built during field initialisation with this activity, so it exists before onCreate runs; the
     * lifecycle observer registration in onCreate depends on that.
     */
    public final IPreviewContract.IPresenter presenter = new PresenterImpl(this);
    public PreviewIpcBinding binding;
    public TitleBarBinding titleBarBinding;

    /**
     * 设备信息
     */
    public DBDeviceInfo deviceInfo;

    /**
     * Static, so the value is shared by every instance and outlives a single activity.
     * onConfigurationChanged sets it from the orientation, and onBackPressed clears it.
     */
    public static boolean isFullscreen = false;

    public BottomSheetDialog menuDialog;
    public BottomSheetDialog settingsDialog;

    public ViewPositionDialog viewPositionDialog;
    /**
     * Written only through setEditMode; onPositionClick reads it to choose between moving to a
     * saved position and deleting one.
     */
    public boolean isEditingPositions = false;
    /**
     * refreshPositionViews ends by calling setEditMode on this field rather than on its view
     * argument, so it must already hold the position panel when a refresh runs.
     */
    public View positionView;

    /**
     * Starts true and is flipped with ^= before being passed on, so setPictureQuality always
     * receives the new state. Example: the first click turns true into false and shows the pd
     * label.
     */
    public boolean isHd = true;
    public boolean isFlagSet = false;
    public long lastClickTime = 0;
    public final PermissionUtils permissionChecker = new PermissionUtils();

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread. A message with what == 1
     * pans by (-1, 0); any other what value is ignored.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    presenter.movePtz(-1, 0);
                    break;
            }
        }
    };

    /**
     * One instance serves all eight direction buttons, portrait and fullscreen, so any state it
     * keeps is shared among them.
     */
    public final PtzTouchListener touchListener = new PtzTouchListener(this);

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter's device is filled from the same extra, and both are set before
        // addObserver, so presenter lifecycle callbacks already see a device.
        deviceInfo = getIntent().getParcelableExtra("DBDeviceInfo");
        ((PresenterImpl) presenter).device = getIntent().getParcelableExtra("DBDeviceInfo");

        // Inflated with no parent, and the title bar is bound from the same root, so both bindings
        // refer to the single content view set next.
        binding = PreviewIpcBinding.inflate(getLayoutInflater(), null, false);
        titleBarBinding = TitleBarBinding.bind(binding.getRoot());
        setContentView(binding.getRoot());

        binding.previewSettings.setOnClickListener(new PreviewMenuListener(this, 0));

        binding.previewVideoPlayer.setPlayerType(0, 0);
        binding.previewIconMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IpcPreviewActivity.this.toggleMute(false);
            }
        });

        binding.previewFullscreenMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IpcPreviewActivity.this.toggleMute(false);
            }
        });

        // Portrait icons use IpcPreviewClickListener while their fullscreen twins use
        // PreviewMenuListener, each with its own index, so the two sets are wired separately.
        binding.previewIconCamera.setOnClickListener(new IpcPreviewClickListener(this, 0));
        binding.previewFullscreenTakepic.setOnClickListener(new PreviewMenuListener(this, 2));

        binding.previewIconVideo.setOnClickListener(new IpcPreviewClickListener(this, 1));
        binding.previewFullscreenRecord.setOnClickListener(new PreviewMenuListener(this, 3));

        binding.previewIconFullscreen.setOnClickListener(new IpcPreviewClickListener(this, 2));
        binding.previewFullscreenExit.setOnClickListener(new PreviewMenuListener(this, 4));

        binding.previewIconIntercom.setOnClickListener(new IpcPreviewClickListener(this, 3));
        binding.previewFullscreenSpeak.setOnClickListener(new PreviewMenuListener(this, 5));

        binding.previewIconAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips this button first. If a countdown is running, it clears the presenter
                // flag, lets onRecordingStopped deselect both alarm buttons and blank their time
                // text, and cancels the pending future with interruption. Otherwise it marks the
                // countdown active and starts it with 15.
                boolean isSelected = !v.isSelected();
                v.setSelected(isSelected);

                IPreviewContract.IPresenter iPresenter = presenter;
                if (((PresenterImpl) iPresenter).countdownActive) {
                    ((PresenterImpl) iPresenter).countdownActive = false;
                    ((PresenterImpl) iPresenter).view.onRecordingStopped();
                    // The future can be null when nothing has been scheduled yet, hence the check
                    // before cancelling.
                    Future<?> future = ((PresenterImpl) iPresenter).countdown.future;
                    if (future != null) {
                        future.cancel(true);
                    }
                } else {
                    ((PresenterImpl) iPresenter).countdownActive = true;
                    ((PresenterImpl) iPresenter).countdown.start(15);
                }
            }
        });

        // Same logic as the portrait alarm button. Both read the presenter's countdownActive flag,
        // so either button can stop a countdown the other one started.
        binding.previewFullscreenAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isSelected = !v.isSelected();
                v.setSelected(isSelected);
                IPreviewContract.IPresenter iPresenter = presenter;
                if (((PresenterImpl) iPresenter).countdownActive) {
                    ((PresenterImpl) iPresenter).countdownActive = false;
                    ((PresenterImpl) iPresenter).view.onRecordingStopped();
                    Future<?> future = ((PresenterImpl) iPresenter).countdown.future;
                    if (future != null) {
                        future.cancel(true);
                    }
                } else {
                    ((PresenterImpl) iPresenter).countdownActive = true;
                    ((PresenterImpl) iPresenter).countdown.start(15);
                }
            }
        });

        binding.previewIconClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IpcPreviewActivity.this.finish();
            }
        });

        binding.previewIconPictureQuality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips isHd and passes the new value, so both quality labels change on every
                // click.
                IpcPreviewActivity.this.setPictureQuality(IpcPreviewActivity.this.isHd ^= true);
            }
        });

        binding.previewFullscreenPictureQuality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IpcPreviewActivity.this.setPictureQuality(IpcPreviewActivity.this.isHd ^= true);
            }
        });

        binding.previewIconLookAround.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.toggleLookAround();
            }
        });

        binding.previewFullscreen360.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.toggleLookAround();
            }
        });

        // Routed through onBackPressed so the title bar's back button leaves fullscreen before it
        // ever closes the screen.
        titleBarBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IpcPreviewActivity.this.onBackPressed();
            }
        });

        // 云台控制
        binding.previewIpcDirectionTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        binding.previewIpcDirectionBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        binding.previewIpcDirectionLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        binding.previewIpcDirectionRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The portrait arrows respond to presses through the shared touch listener.
        binding.previewIpcDirectionTop.setOnTouchListener(touchListener);
        binding.previewIpcDirectionBottom.setOnTouchListener(touchListener);
        binding.previewIpcDirectionLeft.setOnTouchListener(touchListener);
        binding.previewIpcDirectionRight.setOnTouchListener(touchListener);

        // Fullscreen arrows get the same touch listener plus a click listener with its own index;
        // the left arrow uses a different listener class from the other three.
        binding.previewFullscreenDirectionUp.setOnTouchListener(touchListener);
        binding.previewFullscreenDirectionUp.setOnClickListener(new KeyCardClickListener(2));

        binding.previewFullscreenDirectionDown.setOnTouchListener(touchListener);
        binding.previewFullscreenDirectionDown.setOnClickListener(new KeyCardClickListener(0));

        binding.previewFullscreenDirectionLeft.setOnTouchListener(touchListener);
        binding.previewFullscreenDirectionLeft.setOnClickListener(new KeyCardDetailClickListener(0));

        binding.previewFullscreenDirectionRight.setOnTouchListener(touchListener);
        binding.previewFullscreenDirectionRight.setOnClickListener(new KeyCardClickListener(1));

        binding.previewIconMore.setOnClickListener(new PreviewMenuListener(this, 1));

        // From here the presenter receives this activity's lifecycle events.
        getLifecycle().addObserver(presenter);

        // Runs before the simple-mode block, so the icons that block hides stay hidden.
        setFullscreen(false);

        // Settings and the centre pad turn INVISIBLE, so they keep their layout space; the other
        // icons turn GONE and free theirs.
        if (AppConfig.simpleMode) {
            // 隐藏下方所有图标
            binding.previewSettings.setVisibility(View.INVISIBLE);
            binding.previewIpcDirectionCenter.setVisibility(View.INVISIBLE);

            binding.previewIconFullscreen.setVisibility(View.GONE);
            binding.previewIconIntercom.setVisibility(View.GONE);

            binding.previewIconPictureQuality.setVisibility(View.GONE);

            binding.previewIconLookAround.setVisibility(View.GONE);
            binding.previewIconClose.setVisibility(View.GONE);
            binding.previewIconCloseTxt.setVisibility(View.GONE);

        }
    }

    /**
     * Entering fullscreen hides the system bars and leaving it clears those flags again.
     */
    public void setFullscreen(boolean fullscreen) {
        if (fullscreen) {
            // ORs the hiding flags into the current value so unrelated UI flags survive.
            // IMMERSIVE_STICKY lets a swipe show the bars briefly before they hide again.
            int fullscreenFlags = getWindow().getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            getWindow().getDecorView().setSystemUiVisibility(fullscreenFlags);
            // The window-level fullscreen flag is added as well, so both the view flags and the
            // window flag hide the status bar.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // Leaving fullscreen shows the system bars again.
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility()
                    & ~(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
            // The window flag is cleared after the view flags, undoing both parts of what
            // fullscreen mode set.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // 控制非全屏元素的可见性
        binding.previewTitle.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        binding.previewSettings.setVisibility(fullscreen ? View.GONE : View.VISIBLE);

        binding.previewIpcTitle.setVisibility(fullscreen ? View.GONE : View.VISIBLE);

        binding.previewIpcDirection.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        binding.previewIpcDirectionTop.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        binding.previewIpcDirectionBottom.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        binding.previewIpcDirectionLeft.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        binding.previewIpcDirectionRight.setVisibility(fullscreen ? View.GONE : View.VISIBLE);

        binding.previewIconPictureQuality.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        binding.previewIconMute.setVisibility(fullscreen ? View.GONE : View.VISIBLE);

        binding.previewIconCamera.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        binding.previewIconVideo.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        binding.previewIconFullscreen.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        binding.previewIconIntercom.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        binding.previewIconLookAround.setVisibility(fullscreen ? View.GONE : View.VISIBLE);

        binding.previewBottomBg.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        binding.previewAlarmTime.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        binding.previewIconMore.setVisibility(fullscreen ? View.GONE : View.VISIBLE);

        // 控制全屏元素的可见性
        binding.previewFullscreenTopBar.setVisibility(fullscreen ? View.VISIBLE : View.GONE);
        binding.previewFullscreenDirectionBg.setVisibility(fullscreen ? View.VISIBLE : View.GONE);
        binding.previewFullscreenDirectionUp.setVisibility(fullscreen ? View.VISIBLE : View.GONE);
        binding.previewFullscreenDirectionDown.setVisibility(fullscreen ? View.VISIBLE : View.GONE);
        binding.previewFullscreenDirectionLeft.setVisibility(fullscreen ? View.VISIBLE : View.GONE);
        binding.previewFullscreenDirectionRight.setVisibility(fullscreen ? View.VISIBLE : View.GONE);
        binding.previewFullscreen360.setVisibility(fullscreen ? View.VISIBLE : View.GONE);
        binding.previewFullscreenSpeak.setVisibility(fullscreen ? View.VISIBLE : View.GONE);
        binding.previewFullscreenAlarmTime.setVisibility(fullscreen ? View.VISIBLE : View.GONE);

        // 进入全屏时关闭所有打开的弹窗
        if (fullscreen) {
            // Each dialog may still be null if it has never been opened; viewPositionDialog, for
            // example, is only assigned in onPositionClick.
            if (menuDialog != null) menuDialog.dismiss();
            if (settingsDialog != null) settingsDialog.dismiss();
            if (viewPositionDialog != null) viewPositionDialog.dismiss();
        }
    }

    /**
     * A true argument always mutes; false flips the portrait button's current state. Selected
     * means muted: from unselected, toggleMute(false) selects both buttons and calls mute(true).
     */
    public void toggleMute(boolean isHdClick) {
        boolean isSelected = isHdClick || !binding.previewIconMute.isSelected();
        binding.previewIconMute.setSelected(isSelected);
        binding.previewFullscreenMute.setSelected(isSelected);

        // ！！！播放器控制开关声音
        binding.previewVideoPlayer.mute(isSelected);
    }

    /**
     * Makes hideLoading force mute on only the first time, leaving later loads with whatever mute
     * state the user chose.
     */
    public boolean isFirstLoad = true;

    @Override
    public void hideLoading() {
        binding.previewLoadingImage.setVisibility(View.GONE);
        binding.previewLoadingImage.clearAnimation();

        // Runs once per activity instance; the flag is cleared right after the forced mute.
        if (isFirstLoad) {
            toggleMute(true);
            isFirstLoad = false;
        }
    }

    @Override
    public boolean isRecording() {
        // Reports the look-around button's selected state, which setMuted also sets.
        return binding.previewIconLookAround.isSelected();
    }

    /**
     * Outside edit mode, a named slot moves the camera to its stored coordinates, while an empty
     * slot takes a fresh snapshot and opens the naming dialog. In edit mode, empty slots are
     * ignored and named slots ask for confirmation before being cleared.
     */
    public void onPositionClick(final int position) {
        if (!isEditingPositions) {
            if (!TextUtils.isEmpty(((PresenterImpl) presenter).getPositionName(position))) {
                // 转到已保存的视角位置
                PresenterImpl presenterImpl = (PresenterImpl) presenter;
                LoginUserBean userBean = LoginUserBean.decode();
                // Users who are not logged in share the "nouser" key prefix.
                String unionid = userBean != null ? userBean.unionid : "nouser";
                SharedPreferences sharedPreferences = presenterImpl.view.getApplication()
                        .getSharedPreferences("cloudspirit", 0);
                // Keys join the prefix, axis and slot. Example: unionid "u1" and position 3 read
                // "u1_position_x_3" and "u1_position_y_3", each defaulting to 0 when missing.
                int x = sharedPreferences.getInt(unionid + "_position_x_" + position, 0);
                int y = sharedPreferences.getInt(unionid + "_position_y_" + position, 0);
                presenterImpl.logger.ptzMove(presenterImpl.device.deviceid, x, y, new PtzCallback(), true);
            } else {
                String imagePath = presenter.getPositionImagePath(position);
                File imageFile = new File(imagePath);
                // The old image is deleted before the new snapshot is written to the same path;
                // the delete result is only logged.
                if (imageFile.exists()) {
                    boolean ret = imageFile.delete();
                    Log.d("IPreviewContract", "onViewPositionClick: del " + imagePath + ", ret=" + ret);
                }
                // The dialog opened next gets the same path, so it shows this new snapshot.
                binding.previewVideoPlayer.snapshot(imagePath);
                ViewPositionDialog ipcPositionDialog = new ViewPositionDialog(
                        presenter.getPositionImagePath(position), position, new IpcPreviewCallback(this, position));
                ipcPositionDialog.show(getSupportFragmentManager(), "AddViewPositionDialog");
                // Kept so setFullscreen can dismiss the dialog when the screen turns landscape.
                viewPositionDialog = ipcPositionDialog;
            }
        } else if (TextUtils.isEmpty(((PresenterImpl) presenter).getPositionName(position))) {
            // An empty slot has nothing to delete in edit mode.
            return;
        } else {
            ConfirmDialog confirmDialog = new ConfirmDialog(R.string.public_dialog_title_hint,
                    R.string.preview_del_view_position_hint, new DialogCallback() {
                @Override
                public void onConfirm() {
                    presenter.clearPositionName(position);
                    // Passes the cleared index so only that slot is redrawn.
                    refreshPositionViews(position, positionView);
                }

                @Override
                public void onCancel() {

                }
            });
            confirmDialog.show(getSupportFragmentManager(), "PublicConfirmDialog");
        }
    }

    /**
     * 刷新视角快照
     */
    public void refreshPositionViews(int index, View view) {
        // 视角图片
        List<ImageView> ivPositions = new ArrayList<>();
        // The views are looked up under the given view, which must contain all six slots; the
        // lists are zero-based while slot numbers run from 1 to 6.
        ivPositions.add(view.findViewById(R.id.ivPosition1));
        ivPositions.add(view.findViewById(R.id.ivPosition2));
        ivPositions.add(view.findViewById(R.id.ivPosition3));
        ivPositions.add(view.findViewById(R.id.ivPosition4));
        ivPositions.add(view.findViewById(R.id.ivPosition5));
        ivPositions.add(view.findViewById(R.id.ivPosition6));
        // 视角名字
        List<TextView> textPositions = new ArrayList<>();
        textPositions.add(view.findViewById(R.id.tvPosition1));
        textPositions.add(view.findViewById(R.id.tvPosition2));
        textPositions.add(view.findViewById(R.id.tvPosition3));
        textPositions.add(view.findViewById(R.id.tvPosition4));
        textPositions.add(view.findViewById(R.id.tvPosition5));
        textPositions.add(view.findViewById(R.id.tvPosition6));

        // Index 0 refreshes all six slots; 1 to 6 refreshes only that one. Example: index 4 skips
        // every other i and updates list entry 3.
        for (int i = 1; i < 7; i++) {
            if (index != 0 && index != i) {
                continue;
            }
            // 视角快照
            if (TextUtils.isEmpty(((PresenterImpl) presenter).getPositionName(i))) {
                // A slot without a name shows the default drawable, whatever file may still be at
                // its path.
                ivPositions.get(i - 1).setImageResource(R.drawable.ic_prev_position_default);
            } else {
                // If the file is missing the exception is only logged and the slot keeps its
                // previous image. The stream is closed after decoding.
                try (FileInputStream fis = new FileInputStream(presenter.getPositionImagePath(i))) {
                    // decodeStream returns null for an unreadable image, which clears the slot's
                    // picture instead of throwing.
                    Bitmap bitmap = BitmapFactory.decodeStream(fis);
                    ivPositions.get(i - 1).setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // 视角名称
            String viewName = presenter.getPositionName(i);
            if (TextUtils.isEmpty(viewName)) {
                viewName = getString(R.string.preview_icon_more_dialog_view_position) + i;
            }
            textPositions.get(i - 1).setText(viewName);
        }

        // Reapplies the current edit state so the delete markers match the refreshed names.
        setEditMode(positionView, isEditingPositions);
    }

    /**
     * Confirming opens the system app-details settings for this package through a "package:" URI;
     * cancelling does nothing.
     */
    public void showPermissionSettingsDialog() {
        ConfirmDialog settingsDialog = new ConfirmDialog(R.string.permission_get_title,
                R.string.permission_get_storage_msg,
                R.string.permission_get_confirm, new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.parse("package:" + getPackageName());
                        intent.setData(uri);
                        startActivity(intent);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        settingsDialog.show(getSupportFragmentManager(), "PublicConfirmDialog");
    }

    /**
     * Also records the mode in isEditingPositions. In edit mode the edit icon gives way to the
     * cancel text.
     */
    public void setEditMode(View view, boolean isEdit) {
        isEditingPositions = isEdit;
        view.findViewById(R.id.ivEdit).setVisibility(isEdit ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.tvCancel).setVisibility(isEdit ? View.VISIBLE : View.GONE);

        List<View> ivPositionDels = new ArrayList<>();
        ivPositionDels.add(view.findViewById(R.id.ivPosition1DelBG));
        ivPositionDels.add(view.findViewById(R.id.ivPosition2DelBG));
        ivPositionDels.add(view.findViewById(R.id.ivPosition3DelBG));
        ivPositionDels.add(view.findViewById(R.id.ivPosition4DelBG));
        ivPositionDels.add(view.findViewById(R.id.ivPosition5DelBG));
        ivPositionDels.add(view.findViewById(R.id.ivPosition6DelBG));

        List<View> positionDels = new ArrayList<>();
        positionDels.add(view.findViewById(R.id.ivPosition1DelIcon));
        positionDels.add(view.findViewById(R.id.ivPosition2DelIcon));
        positionDels.add(view.findViewById(R.id.ivPosition3DelIcon));
        positionDels.add(view.findViewById(R.id.ivPosition4DelIcon));
        positionDels.add(view.findViewById(R.id.ivPosition5DelIcon));
        positionDels.add(view.findViewById(R.id.ivPosition6DelIcon));

        // While editing, delete markers appear only on named slots; outside edit mode all twelve
        // marker views are hidden.
        if (isEdit) {
            for (int i = 1; i < 7; i++) {
                if (TextUtils.isEmpty(((PresenterImpl) presenter).getPositionName(i))) {
                    ivPositionDels.get(i - 1).setVisibility(View.GONE);
                    positionDels.get(i - 1).setVisibility(View.GONE);
                } else {
                    ivPositionDels.get(i - 1).setVisibility(View.VISIBLE);
                    positionDels.get(i - 1).setVisibility(View.VISIBLE);
                }
            }
        } else {
            for (int i = 1; i < 7; i++) {
                ivPositionDels.get(i - 1).setVisibility(View.GONE);
                positionDels.get(i - 1).setVisibility(View.GONE);
            }
        }
    }

    /**
     * With storage permission it prepares storage, writes the snapshot to a presenter-supplied
     * path and shows that path in a toast. Without permission it posts IpcPreviewRunnable with
     * code 0 on the main thread instead.
     */
    public void takeScreenshot() {
        if (permissionChecker.hasPermissions(this, PermissionUtils.REQUIRED_STORAGE_PERMISSIONS)) {
            StoragePaths.initStorage();

            String snapshotPath = presenter.getSnapshotPath();
            binding.previewVideoPlayer.snapshot(snapshotPath);

            Toast.makeText(this, getString(R.string.public_hint_screen_shot_save) + snapshotPath,
                    Toast.LENGTH_SHORT).show();
        } else {
            ThreadUtils.runOnMain(new IpcPreviewRunnable(this, 0));
        }
    }

    @Override
    public void startPlay() {
        Log.d("IPreviewContract", "startPlay: ");
        // The second argument is true unless the presenter's lastStatus is 1. The data source must
        // be set before start; the mode and VR settings are applied afterwards.
        binding.previewVideoPlayer.setDataSource(presenter.buildPlayUrl(),
                ((PresenterImpl) presenter).lastStatus != 1);
        binding.previewVideoPlayer.start();
        binding.previewVideoPlayer.onMode(1);
        binding.previewVideoPlayer.setVR(false);
    }

    @Override
    public void stopPlay() {
        binding.previewVideoPlayer.stop();
    }

    @Override
    public void showSnapshotResult(String filePath) {
        // Both alarm buttons and both time labels are updated together; onRecordingStopped undoes
        // all four.
        binding.previewIconAlarm.setSelected(true);
        binding.previewAlarmTime.setText(filePath);
        binding.previewFullscreenAlarm.setSelected(true);
        binding.previewFullscreenAlarmTime.setText(filePath);
    }

    @Override
    public void setMuted(boolean isMuted) {
        // The muted flag is shown as the selected state of both look-around buttons.
        binding.previewIconLookAround.setSelected(isMuted);
        binding.previewFullscreen360.setSelected(isMuted);
    }

    public void onIntercomStopped() {
        binding.previewIconIntercom.setSelected(false);
    }

    @Override
    public void showMessage(String snapshotPath) {
        // The snapshot path also becomes the device's last local frame, stamped with the current
        // time and saved by device id.
        binding.previewVideoPlayer.snapshot(snapshotPath);

        PresenterImpl presenterImpl = (PresenterImpl) presenter;
        presenterImpl.device.mLocalLastFrame = snapshotPath;
        presenterImpl.device.mLocalLastFrameUpdateTime = System.currentTimeMillis();
        presenterImpl.device.saveByDeviceId();
    }

    @Override
    public void clearMessage() {
    }

    @Override
    public void setLockEnabled(boolean isPositionLocked) {
    }

    @Override
    public void showRecordingHint(String hint) {
        // Showing the hint also makes the timer visible, even when startRecording did not run
        // first.
        binding.previewIconVideoTimerTxt.setVisibility(View.VISIBLE);
        binding.previewIconVideoTimerTxt.setText(hint);
    }

    @Override
    public void onRecordingStopped() {
        binding.previewIconAlarm.setSelected(false);
        binding.previewAlarmTime.setText("");
        binding.previewFullscreenAlarm.setSelected(false);
        binding.previewFullscreenAlarmTime.setText("");
    }

    @Override
    public void startRecording(String mRecorderParams) {
        // Starts the player's recorder with the given parameters and 10, then shows the video icon
        // as selected with its timer.
        binding.previewVideoPlayer.startRecord(mRecorderParams, 10);

        binding.previewIconVideo.setSelected(true);
        binding.previewIconVideoTimerTxt.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopRecording(String path) {
        // Reverses startRecording and toasts the saved path using the screenshot-saved text.
        binding.previewVideoPlayer.stopRecord();

        binding.previewIconVideo.setSelected(false);
        binding.previewIconVideoTimerTxt.setVisibility(View.GONE);

        Toast.makeText(this, getString(R.string.public_hint_screen_shot_save) + path, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(int messageResId) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void sendAudioData(String sn, byte[] data) {
        // Forwards the audio bytes, tagged with the device serial, to the player.
        binding.previewVideoPlayer.sendData(sn, data);
    }

    @Override
    public void showLoading() {
        binding.previewLoadingImage.setVisibility(View.VISIBLE);
        ViewUtils.startLoadingAnimation(binding.previewLoadingImage);
    }

    @Override
    public void setRecordingEnabled(boolean enabled) {
        // Enables or disables only the portrait look-around button; its fullscreen twin is left as
        // it is.
        binding.previewIconLookAround.setEnabled(enabled);
    }

    @Override
    public void showLockFailedToast() {
        showToast(R.string.hint_lock_failed);
    }

    @Override
    public void showLockedToast() {
        showToast(R.string.hint_string_locked);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is destroyed after super.onDestroy, so presenter lifecycle callbacks run
        // before the player goes away.
        binding.previewVideoPlayer.destroy();
    }

    @Override
    public void onStop() {
        Log.d("IPreviewContract", "onStop: ");
        super.onStop();
        // Undoes the registration made in onResume. Because removal happens in onStop rather than
        // onPause, a paused but still visible screen keeps getting callbacks.
        binding.previewVideoPlayer.unregisterCallback(presenter);

        stopPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the removal in onStop; each resume registers the presenter again.
        binding.previewVideoPlayer.registerCallback(presenter);
    }

    public void setPictureQuality(boolean currentHdState) {
        // Both labels get the same text: the hd string for true and the pd string for false.
        binding.previewIconPictureQuality.setText(currentHdState ? R.string.preview_icon_hd_txt : R.string.preview_icon_pd_txt);
        binding.previewFullscreenPictureQuality.setText(currentHdState ? R.string.preview_icon_hd_txt : R.string.preview_icon_pd_txt);
    }

    /**
     * Without audio permission it posts PostedStep with 8 on the main thread and returns before
     * changing any state. With permission it flips the clicked view, mirrors the fullscreen speak
     * button and toggles intercom in the presenter.
     */
    public static void toggleIntercom(@NonNull IpcPreviewActivity ipcPreviewActivity, @NonNull View view) {
        String[] audioPermissions = PermissionUtils.AUDIO_PERMISSIONS;
        if (!ipcPreviewActivity.permissionChecker.hasPermissions(ipcPreviewActivity, audioPermissions)) {
            ThreadUtils.runOnMain(new PostedStep(8, ipcPreviewActivity));
            return;
        }
        boolean newState = !view.isSelected();
        view.setSelected(newState);
        ipcPreviewActivity.binding.previewFullscreenSpeak.setSelected(newState);

        ipcPreviewActivity.presenter.toggleIntercom();
    }

    /**
     * Works like toggleIntercom but checks storage permission, posts IpcPreviewRunnable with code
     * 1 when it is missing, mirrors the fullscreen record button and asks the presenter to toggle
     * the live stream.
     */
    public static void toggleRecord(@NonNull IpcPreviewActivity ipcPreviewActivity, @NonNull View view) {
        String[] requiredStoragePermissions = PermissionUtils.REQUIRED_STORAGE_PERMISSIONS;
        if (!ipcPreviewActivity.permissionChecker.hasPermissions(ipcPreviewActivity, requiredStoragePermissions)) {
            ThreadUtils.runOnMain(new IpcPreviewRunnable(ipcPreviewActivity, 1));
            return;
        }
        boolean newState = !view.isSelected();
        view.setSelected(newState);
        ipcPreviewActivity.binding.previewFullscreenRecord.setSelected(newState);
        ipcPreviewActivity.presenter.toggleLiveStream();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Log.d("IPreviewContract", "onRequestPermissionsResult: requestCode=" + requestCode + ", permissions=" + Arrays.toString(permissions) + ", grantResults=" + Arrays.toString(grantResults));

        // Request code 1 concerns storage and 2 concerns audio; other codes are only logged. The
        // current permission state is checked again instead of reading grantResults.
        if (requestCode == 1) {
            if (!permissionChecker.hasPermissions(this, PermissionUtils.REQUIRED_STORAGE_PERMISSIONS)) {
                // 用户拒绝权限
                showPermissionSettingsDialog();
            } else {
                // Storage is prepared only after permission has actually been granted.
                StoragePaths.initStorage();
            }
        } else if (requestCode == 2) {
            if (!permissionChecker.hasPermissions(this, PermissionUtils.AUDIO_PERMISSIONS)) {
                // 用户拒绝权限
                showPermissionSettingsDialog();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In fullscreen, back clears the flag and forces portrait; when the rotation reaches
        // onConfigurationChanged, the portrait layout is restored. Only outside fullscreen does
        // back close the screen.
        if (isFullscreen) {
            isFullscreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape means fullscreen and any other orientation means portrait, so rotating the
        // device alone switches between the two layouts.
        isFullscreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        setFullscreen(isFullscreen);
    }
}
