/*
 * Inflates the camera preview layout activity_preview_ipc and looks up its views once, so the
 * screen's code reaches each control through a final field instead of repeated lookups. Callers go
 * through inflate, which inflates the layout and hands the resulting root to the private
 * constructor. The constructor then fills every looked-up field from that root. The eight ptz
 * fields have no lookup of their own: they reference direction arrows already found, so a listener
 * set on ptzUp lands on previewIpcDirectionTop.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranedor.cloudspirit.R;

/** View binding of layout activity_preview_ipc: the camera's live view and its controls. */
public final class PreviewIpcBinding {
    /**
     * The view that inflate received from LayoutInflater. When attachToParent is true this is the
     * parent itself, not the layout's top view, and every lookup below then searches the whole
     * parent.
     */
    public final View root;
    public final TextView previewAlarmTime;
    /**
     * Declared as plain View, so the layout may use any view class here and callers get only View
     * methods such as visibility and click listeners. The same holds for previewFullscreen,
     * previewFullscreenDirectionBg, previewFullscreenTopBar and previewIpcDirection.
     */
    public final View previewBottomBg;
    public final View previewFullscreen;
    public final ImageView previewFullscreen360;
    public final ImageView previewFullscreenAlarm;
    public final TextView previewFullscreenAlarmTime;
    public final View previewFullscreenDirectionBg;
    public final ImageView previewFullscreenDirectionDown;
    public final ImageView previewFullscreenDirectionLeft;
    public final ImageView previewFullscreenDirectionRight;
    public final ImageView previewFullscreenDirectionUp;
    public final ImageView previewFullscreenExit;
    public final ImageView previewFullscreenMute;
    public final TextView previewFullscreenPictureQuality;
    public final ImageView previewFullscreenRecord;
    public final ImageView previewFullscreenSpeak;
    public final ImageView previewFullscreenTakepic;
    public final View previewFullscreenTopBar;
    public final ImageView previewIconAlarm;
    public final ImageView previewIconCamera;
    public final ImageView previewIconClose;
    public final TextView previewIconCloseTxt;
    public final ImageView previewIconFullscreen;
    public final ImageView previewIconIntercom;
    public final ImageView previewIconLookAround;
    public final ImageView previewIconMore;
    public final ImageView previewIconMute;
    public final TextView previewIconPictureQuality;
    public final ImageView previewIconReverseLock;
    public final ImageView previewIconUnlock;
    public final ImageView previewIconVideo;
    public final TextView previewIconVideoTimerTxt;
    public final View previewIpcDirection;
    public final ImageView previewIpcDirectionBottom;
    public final ImageView previewIpcDirectionCenter;
    public final ImageView previewIpcDirectionLeft;
    public final ImageView previewIpcDirectionRight;
    public final ImageView previewIpcDirectionTop;
    public final TextView previewIpcTitle;
    public final ImageView previewLoadingImage;
    public final ImageView previewSettings;
    public final TextView previewTitle;
    /**
     * The video surface, a GLMediaPlayer, looked up by preview_video_player in the same way as the
     * other views.
     */
    public final com.media.tool.GLMediaPlayer previewVideoPlayer;
    /**
     * Direction controls under a second set of names. ptzDown, ptzLeft, ptzRight and ptzUp are the
     * portrait pad's previewIpcDirection views, and the Land variants are the fullscreen
     * previewFullscreenDirection views; Down pairs with Bottom and Up with Top.
     */
    public final ImageView ptzDown;
    public final ImageView ptzDownLand;
    public final ImageView ptzLeft;
    public final ImageView ptzLeftLand;
    public final ImageView ptzRight;
    public final ImageView ptzRightLand;
    public final ImageView ptzUp;
    public final ImageView ptzUpLand;

    /**
     * Each findViewById call searches the root's hierarchy by id, and its result is cast to the
     * field's type. A view of another class under that id throws ClassCastException here, while an
     * id absent from the hierarchy leaves the field null.
     */
    private PreviewIpcBinding(View root) {
        this.root = root;
        this.previewAlarmTime = root.findViewById(R.id.preview_alarm_time);
        this.previewBottomBg = root.findViewById(R.id.preview_bottom_bg);
        this.previewFullscreen = root.findViewById(R.id.preview_fullscreen);
        this.previewFullscreen360 = root.findViewById(R.id.preview_fullscreen_360);
        this.previewFullscreenAlarm = root.findViewById(R.id.preview_fullscreen_alarm);
        this.previewFullscreenAlarmTime = root.findViewById(R.id.preview_fullscreen_alarm_time);
        this.previewFullscreenDirectionBg = root.findViewById(R.id.preview_fullscreen_direction_bg);
        this.previewFullscreenDirectionDown = root.findViewById(R.id.preview_fullscreen_direction_down);
        this.previewFullscreenDirectionLeft = root.findViewById(R.id.preview_fullscreen_direction_left);
        this.previewFullscreenDirectionRight = root.findViewById(R.id.preview_fullscreen_direction_right);
        this.previewFullscreenDirectionUp = root.findViewById(R.id.preview_fullscreen_direction_up);
        this.previewFullscreenExit = root.findViewById(R.id.preview_fullscreen_exit);
        this.previewFullscreenMute = root.findViewById(R.id.preview_fullscreen_mute);
        this.previewFullscreenPictureQuality = root.findViewById(R.id.preview_fullscreen_picture_quality);
        this.previewFullscreenRecord = root.findViewById(R.id.preview_fullscreen_record);
        this.previewFullscreenSpeak = root.findViewById(R.id.preview_fullscreen_speak);
        this.previewFullscreenTakepic = root.findViewById(R.id.preview_fullscreen_takepic);
        this.previewFullscreenTopBar = root.findViewById(R.id.preview_fullscreen_top_bar);
        this.previewIconAlarm = root.findViewById(R.id.preview_icon_alarm);
        this.previewIconCamera = root.findViewById(R.id.preview_icon_camera);
        this.previewIconClose = root.findViewById(R.id.preview_icon_close);
        this.previewIconCloseTxt = root.findViewById(R.id.preview_icon_close_txt);
        this.previewIconFullscreen = root.findViewById(R.id.preview_icon_fullscreen);
        this.previewIconIntercom = root.findViewById(R.id.preview_icon_intercom);
        this.previewIconLookAround = root.findViewById(R.id.preview_icon_look_around);
        this.previewIconMore = root.findViewById(R.id.preview_icon_more);
        this.previewIconMute = root.findViewById(R.id.preview_icon_mute);
        this.previewIconPictureQuality = root.findViewById(R.id.preview_icon_picture_quality);
        this.previewIconReverseLock = root.findViewById(R.id.preview_icon_reverse_lock);
        this.previewIconUnlock = root.findViewById(R.id.preview_icon_unlock);
        this.previewIconVideo = root.findViewById(R.id.preview_icon_video);
        this.previewIconVideoTimerTxt = root.findViewById(R.id.preview_icon_video_timer_txt);
        this.previewIpcDirection = root.findViewById(R.id.preview_ipc_direction);
        this.previewIpcDirectionBottom = root.findViewById(R.id.preview_ipc_direction_bottom);
        this.previewIpcDirectionCenter = root.findViewById(R.id.preview_ipc_direction_center);
        this.previewIpcDirectionLeft = root.findViewById(R.id.preview_ipc_direction_left);
        this.previewIpcDirectionRight = root.findViewById(R.id.preview_ipc_direction_right);
        this.previewIpcDirectionTop = root.findViewById(R.id.preview_ipc_direction_top);
        this.previewIpcTitle = root.findViewById(R.id.preview_ipc_title);
        this.previewLoadingImage = root.findViewById(R.id.preview_loading_image);
        this.previewSettings = root.findViewById(R.id.preview_settings);
        this.previewTitle = root.findViewById(R.id.preview_title);
        this.previewVideoPlayer = root.findViewById(R.id.preview_video_player);
        // These eight assignments copy fields filled above, so they have to stay after the lookups
        // they read. Each pair of names then points at one view object.
        this.ptzDown = this.previewIpcDirectionBottom;
        this.ptzDownLand = this.previewFullscreenDirectionDown;
        this.ptzLeft = this.previewIpcDirectionLeft;
        this.ptzLeftLand = this.previewFullscreenDirectionLeft;
        this.ptzRight = this.previewIpcDirectionRight;
        this.ptzRightLand = this.previewFullscreenDirectionRight;
        this.ptzUp = this.previewIpcDirectionTop;
        this.ptzUpLand = this.previewFullscreenDirectionUp;
    }

    /**
     * With attachToParent true, the layout is added to parent and LayoutInflater returns parent,
     * so root becomes parent. With false, parent only supplies layout parameters and may be null,
     * and root is the layout's top view.
     */
    public static PreviewIpcBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PreviewIpcBinding(inflater.inflate(R.layout.activity_preview_ipc, parent, attachToParent));
    }

    /**
     * Returns the root field unchanged; see that field's note on what it holds when the layout was
     * attached.
     */
    public View getRoot() {
        return root;
    }
}
