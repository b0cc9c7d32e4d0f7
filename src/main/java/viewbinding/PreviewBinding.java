/*
 * Holds, as final fields, the preview screen's views: the icon buttons of its controls, a timer
 * text beside the video icon, a loading image and the GLMediaPlayer that shows the stream. The
 * constructor only stores what it is given, so the caller must find every view first.
 */
package viewbinding;

/** View binding of layout activity_preview. */
public final class PreviewBinding {
    public final com.dranedor.base.view.PercentConstraintLayout root;
    public final android.widget.ImageView previewIconCamera;
    public final android.widget.ImageView previewIconClose;
    public final android.widget.ImageView previewIconIntercom;
    public final android.widget.ImageView previewIconMute;
    public final android.widget.ImageView previewIconReverseLock;
    public final android.widget.ImageView previewIconUnlock;
    public final android.widget.ImageView previewIconVideo;
    public final android.widget.TextView previewIconVideoTimerTxt;
    public final android.widget.ImageView previewLoadingImage;
    public final com.media.tool.GLMediaPlayer previewVideoPlayer;

    /**
     * Every view arrives already found, and nothing is looked up or checked here, so a null passed
     * in stays null in its field.
     */
    public PreviewBinding(com.dranedor.base.view.PercentConstraintLayout root, android.widget.ImageView previewIconCamera, android.widget.ImageView previewIconClose, android.widget.ImageView previewIconIntercom, android.widget.ImageView previewIconMute, android.widget.ImageView previewIconReverseLock, android.widget.ImageView previewIconUnlock, android.widget.ImageView previewIconVideo, android.widget.TextView previewIconVideoTimerTxt, android.widget.ImageView previewLoadingImage, com.media.tool.GLMediaPlayer previewVideoPlayer) {
        this.root = root;
        this.previewIconCamera = previewIconCamera;
        this.previewIconClose = previewIconClose;
        this.previewIconIntercom = previewIconIntercom;
        this.previewIconMute = previewIconMute;
        this.previewIconReverseLock = previewIconReverseLock;
        this.previewIconUnlock = previewIconUnlock;
        this.previewIconVideo = previewIconVideo;
        this.previewIconVideoTimerTxt = previewIconVideoTimerTxt;
        this.previewLoadingImage = previewLoadingImage;
        this.previewVideoPlayer = previewVideoPlayer;
    }

    /**
     * Returns root, the top view of this binding.
     */
    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return root;
    }
}
