/*
 * Holds the views of the fragment_device_playback layout, eighteen views besides root: playback
 * buttons, a RecyclerView named playbackData, a GLMediaPlayer, a SeekBar, a ZFTimeLine, an
 * AppCompatSpinner, and several image and text views. The class stores each reference once in the
 * constructor and exposes it as a public final field. It sets no listeners and holds no playback
 * state. Nothing here ties the seek bar, the time line and the player to one another.
 */
package databinding;

/** View binding of layout fragment_device_playback. */
public final class FragmentDevicePlaybackBinding {
    public final com.dranedor.base.view.PercentConstraintLayout root;
    public final android.widget.ImageView btnBackPlay;
    public final android.widget.ImageView btnForwardPlay;
    public final android.widget.ImageView fullscreenBtn;
    public final android.widget.ImageView onlyShowHint;
    public final android.widget.ImageView pauseBtn;
    public final androidx.recyclerview.widget.RecyclerView playbackData;
    /**
     * Typed as a plain View, as vControlBar is, so only View methods are reachable through it
     * without a cast.
     */
    public final android.view.View playbackDateBackground;
    public final android.widget.ImageView playbackMute;
    public final android.widget.TextView playbackTopHint;
    public final android.widget.ImageView previewLoadingImage;
    /**
     * The player and ZFTimeLine types come from outside the Android framework. The binding only
     * stores them and calls none of their methods.
     */
    public final com.media.tool.GLMediaPlayer previewVideoPlayer;
    public final android.widget.ImageView reminderTopDate;
    public final android.widget.TextView reminderTopDateSelectTxt;
    public final androidx.appcompat.widget.AppCompatSpinner reminderTopSpinner;
    public final android.widget.SeekBar seekBar;
    public final com.dranedor.base.view.ZFTimeLine timeLine;
    public final android.widget.TextView tvSelTime;
    public final android.view.View vControlBar;

    /**
     * The nineteen parameters run in field order, with many ImageViews next to each other. Two
     * swapped arguments of the same type still compile and silently bind the wrong views.
     */
    public FragmentDevicePlaybackBinding(com.dranedor.base.view.PercentConstraintLayout root, android.widget.ImageView btnBackPlay, android.widget.ImageView btnForwardPlay, android.widget.ImageView fullscreenBtn, android.widget.ImageView onlyShowHint, android.widget.ImageView pauseBtn, androidx.recyclerview.widget.RecyclerView playbackData, android.view.View playbackDateBackground, android.widget.ImageView playbackMute, android.widget.TextView playbackTopHint, android.widget.ImageView previewLoadingImage, com.media.tool.GLMediaPlayer previewVideoPlayer, android.widget.ImageView reminderTopDate, android.widget.TextView reminderTopDateSelectTxt, androidx.appcompat.widget.AppCompatSpinner reminderTopSpinner, android.widget.SeekBar seekBar, com.dranedor.base.view.ZFTimeLine timeLine, android.widget.TextView tvSelTime, android.view.View vControlBar) {
        this.root = root;
        this.btnBackPlay = btnBackPlay;
        this.btnForwardPlay = btnForwardPlay;
        this.fullscreenBtn = fullscreenBtn;
        this.onlyShowHint = onlyShowHint;
        this.pauseBtn = pauseBtn;
        this.playbackData = playbackData;
        this.playbackDateBackground = playbackDateBackground;
        this.playbackMute = playbackMute;
        this.playbackTopHint = playbackTopHint;
        this.previewLoadingImage = previewLoadingImage;
        this.previewVideoPlayer = previewVideoPlayer;
        this.reminderTopDate = reminderTopDate;
        this.reminderTopDateSelectTxt = reminderTopDateSelectTxt;
        this.reminderTopSpinner = reminderTopSpinner;
        this.seekBar = seekBar;
        this.timeLine = timeLine;
        this.tvSelTime = tvSelTime;
        this.vControlBar = vControlBar;
    }

    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return root;
    }
}
