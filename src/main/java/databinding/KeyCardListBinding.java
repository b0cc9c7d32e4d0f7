/*
 * Holds the views of the fragment_keycard_list layout: a background View, a RecyclerView named
 * dataList, an emptyImage and emptyText pair, an add icon and a title. The constructor only stores
 * what it receives. dataList gets no adapter or layout manager here, and it lays out no items
 * until other code gives it both.
 */
package databinding;

/** View binding of layout fragment_keycard_list. */
public final class KeyCardListBinding {
    public final com.dranedor.base.view.PercentConstraintLayout rootView;
    public final android.view.View keycardBackground;
    public final androidx.recyclerview.widget.RecyclerView dataList;
    public final android.widget.ImageView emptyImage;
    public final android.widget.TextView emptyText;
    public final android.widget.ImageView iconAdd;
    public final android.widget.TextView title;

    public KeyCardListBinding(com.dranedor.base.view.PercentConstraintLayout rootView, android.view.View keycardBackground, androidx.recyclerview.widget.RecyclerView dataList, android.widget.ImageView emptyImage, android.widget.TextView emptyText, android.widget.ImageView iconAdd, android.widget.TextView title) {
        this.rootView = rootView;
        this.keycardBackground = keycardBackground;
        this.dataList = dataList;
        this.emptyImage = emptyImage;
        this.emptyText = emptyText;
        this.iconAdd = iconAdd;
        this.title = title;
    }

    public com.dranedor.base.view.PercentConstraintLayout getRoot() {
        return rootView;
    }
}
