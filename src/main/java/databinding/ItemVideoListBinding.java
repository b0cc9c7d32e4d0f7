/*
 * Holds the views of the item_video_list layout, with a MaterialCardView as the root and a second
 * MaterialCardView field named cardView. The constructor stores every reference as passed, so
 * whether rootView and cardView are the same object depends on the caller.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/** View binding of layout item_video_list: a recording's card with its thumbnail and time. */
public final class ItemVideoListBinding {
    public final MaterialCardView rootView;
    public final TextView reminderItemVideoTime;
    public final MaterialCardView cardView;
    public final ImageView imageView;
    public final TextView titleText;

    public ItemVideoListBinding(MaterialCardView rootView, TextView reminderItemVideoTime, MaterialCardView cardView, ImageView imageView, TextView titleText) {
        this.rootView = rootView;
        this.reminderItemVideoTime = reminderItemVideoTime;
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    public MaterialCardView getRoot() {
        return rootView;
    }
}
