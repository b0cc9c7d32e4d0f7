package app.navigation;

import android.view.View;

import k0.j0_2;
import k0.w_2;

import k3.o_2;

public final class b_2 implements o_2.b_2 {
    @Override
    public final j0_2 a(View view, j0_2 insets, o_2.c_2 padding) {
        padding.b += insets.d();
        boolean isRtl = w_2.e_2.d(view) == 1;
        int leftInset = insets.b();
        int rightInset = insets.c();
        int start = padding.a;
        // Only the start padding depends on direction: when isRtl is set, the value read into
        // rightInset replaces leftInset before it is added to the start.
        if (isRtl) {
            leftInset = rightInset;
        }
        int newStart = leftInset + start;
        padding.a = newStart;
        padding.d += insets.a();
        w_2.e_2.k(view, newStart, padding.b, padding.c, padding.d);
        return insets;
    }
}
