package p;

import android.view.View;

import com.dranedor.base.view.PercentConstraintLayout;

/** A view binding shared by several layouts: their three looked-up views, kind telling which layout. */
public final class SwitchItemViewHolder {
    public final PercentConstraintLayout root;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final int kind;
    /** The key-card menu row's names of the three views (kind 3). */
    public final View background;
    public final View icon;
    public final View title;

    public SwitchItemViewHolder(PercentConstraintLayout root, View firstView, View secondView, View thirdView, int kind) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.kind = kind;
        this.background = firstView;
        this.icon = secondView;
        this.title = thirdView;
    }

    public PercentConstraintLayout getRoot() {
        return root;
    }
}
