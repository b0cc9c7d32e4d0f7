/*
 * Holder for blank spacer rows; it takes its root from the binding's b field and binds nothing, so
 * it sets no click listener.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.keycard.main;

import com.dranedor.base.view.PercentConstraintLayout;

public final class SpaceViewHolder extends BindableViewHolder {
    public SpaceViewHolder(androidx.appcompat.widget.h_2 binding) {
        super(layoutOf(binding));
    }

    private static PercentConstraintLayout layoutOf(androidx.appcompat.widget.h_2 binding) {
        // Every value of a, including the 7 set by KeyCardAdapter, returns b.
        switch (binding.a) {
            case 7:
            default:
                return (PercentConstraintLayout) binding.b;
        }
    }

    @Override
    public final void bind(int position, Object o) {

    }
}
