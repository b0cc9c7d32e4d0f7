/*
 * Holds the views of the fragment_device layout: three deviceEmpty views, several ImageView
 * controls, two hint TextViews, a top banner TextView and a ViewPager2. The constructor takes
 * every view ready-made and stores it unchanged. Nothing in the class inflates, looks up or checks
 * a view, so a null argument only shows up later, when code calls a method on that field.
 */
package databinding;

/** View binding of layout fragment_device. */
public final class FragmentDeviceBinding {
    public final com.dranedor.base.view.PercentConstraintLayout rootView;
    public final android.widget.Button deviceEmptyAdd;
    public final android.widget.TextView deviceEmptyHintString;
    public final android.widget.ImageView deviceEmptyImage;
    public final android.widget.ImageView deviceHintHistory;
    public final android.widget.TextView deviceHintHistoryHint;
    public final android.widget.ImageView deviceManager;
    public final android.widget.ImageView devicePlayback;
    /**
     * This is the only paging container in the binding. Nothing here sets an adapter on it, and
     * until one is set it shows no pages.
     */
    public final androidx.viewpager2.widget.ViewPager2 deviceSelectViewpager;
    public final android.widget.TextView deviceTopBannerHint;
    public final android.widget.ImageView deviceTraffic;

    public FragmentDeviceBinding(com.dranedor.base.view.PercentConstraintLayout rootView, android.widget.Button deviceEmptyAdd, android.widget.TextView deviceEmptyHintString, android.widget.ImageView deviceEmptyImage, android.widget.ImageView deviceHintHistory, android.widget.TextView deviceHintHistoryHint, android.widget.ImageView deviceManager, android.widget.ImageView devicePlayback, androidx.viewpager2.widget.ViewPager2 deviceSelectViewpager, android.widget.TextView deviceTopBannerHint, android.widget.ImageView deviceTraffic) {
        this.rootView = rootView;
        this.deviceEmptyAdd = deviceEmptyAdd;
        this.deviceEmptyHintString = deviceEmptyHintString;
        this.deviceEmptyImage = deviceEmptyImage;
        this.deviceHintHistory = deviceHintHistory;
        this.deviceHintHistoryHint = deviceHintHistoryHint;
        this.deviceManager = deviceManager;
        this.devicePlayback = devicePlayback;
        this.deviceSelectViewpager = deviceSelectViewpager;
        this.deviceTopBannerHint = deviceTopBannerHint;
        this.deviceTraffic = deviceTraffic;
    }

    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return rootView;
    }
}
