/*
 * Inflates the activity_home layout through the static inflate method, which is the only entry
 * because the constructor is private, and fills each field with a findViewById on the inflated
 * root. Only navDevice, navCloud and navStore are typed as ImageView, and topHintUser as
 * EmojiconTextView. The rest are plain View, so code that needs more than View methods on them
 * must cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dranedor.cloudspirit.R;

import io.github.rockerhieu.emojicon.EmojiconTextView;

/** View binding of layout activity_home: the top bar, the page host and the bottom tabs. */
public final class HomeBinding {
    public final View rootView;
    public final ImageView navDevice;
    public final ImageView navCloud;
    public final ImageView navStore;
    public final View navHelp;
    public final View navMine;
    public final View topScan;
    public final View topAdd;
    public final View topSet;
    public final EmojiconTextView topHintUser;
    public final View topBg;
    public final View topIcon;
    public final View homeBottomBackground;

    private HomeBinding(View root) {
        this.rootView = root;
        // Each lookup searches the inflated tree. An id that is not present yields null, which
        // only fails when that field is first used. A view whose type differs from the field's
        // type throws ClassCastException right here.
        this.navDevice = root.findViewById(R.id.home_nav_device);
        this.navCloud = root.findViewById(R.id.home_nav_cloud);
        this.navStore = root.findViewById(R.id.home_nav_store);
        this.navHelp = root.findViewById(R.id.home_nav_help);
        this.navMine = root.findViewById(R.id.home_nav_mine);
        this.topScan = root.findViewById(R.id.home_top_scan);
        this.topAdd = root.findViewById(R.id.home_top_add);
        this.topSet = root.findViewById(R.id.home_top_set);
        this.topHintUser = root.findViewById(R.id.home_top_hint_user);
        this.topBg = root.findViewById(R.id.home_top_bg);
        this.topIcon = root.findViewById(R.id.home_top_icon);
        this.homeBottomBackground = root.findViewById(R.id.home_bottom_background);
    }

    public static HomeBinding inflate(LayoutInflater inflater) {
        return new HomeBinding(inflater.inflate(R.layout.activity_home, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
