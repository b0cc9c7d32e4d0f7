package androidx.appcompat.widget;

import android.view.View;

import com.dranedor.cloudspirit.R;

/**
 * Binding of two small layouts: b(root) finds the loading image of the public_loading include
 * in a screen; c(view) binds an inflated setting_item_single_button row (b the row, c its
 * button).
 */
public final class h_2 {
    public final int a;
    public final View b;
    public final View c;

    /** a tells the layout: 7 is the key-card menu's spacer row (b the row, c its background). */
    public h_2(int a, View b, View c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    private h_2(View b, View c) {
        this(0, b, c);
    }

    public static h_2 b(View root) {
        return new h_2(root, root.findViewById(R.id.public_loading));
    }

    public static h_2 c(View row) {
        return new h_2(row, row.findViewById(R.id.setting_item_button));
    }
}
