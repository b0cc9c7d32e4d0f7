package androidx.appcompat.widget;

import android.view.View;

import com.dranedor.cloudspirit.R;

import app.galois.Gf929Field;

/**
 * One obfuscated name for several small things: the binding of two small layouts (b(root) finds
 * the loading image of the public_loading include in a screen; c(view) binds an inflated
 * setting_item_single_button row, b the row, c its button), the key-card menu's spacer row, and
 * Gf929Field's polynomials.
 */
public final class h_2 {
    public final int a;
    public final View b;
    public final View c;

    /** A polynomial over Gf929Field: its coefficients, highest degree first. */
    public final Gf929Field field;
    public final int[] coefficients;

    /** a tells the layout: 7 is the key-card menu's spacer row (b the row, c its background). */
    public h_2(int a, View b, View c) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.field = null;
        this.coefficients = null;
    }

    public h_2(Gf929Field field, int[] coefficients) {
        this.a = 0;
        this.b = null;
        this.c = null;
        this.field = field;
        this.coefficients = coefficients;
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
