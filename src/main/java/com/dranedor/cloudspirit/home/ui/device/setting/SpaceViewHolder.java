/*
 * Binds a blank spacer row whose background height percent comes from each item.
 */
package com.dranedor.cloudspirit.home.ui.device.setting;


import androidx.annotation.NonNull;

import com.dranedor.base.view.PercentConstraintLayout;
import titlebar.TitleBarBinding;

// 空白间隔项，可按配置调整高度占比
public final class SpaceViewHolder extends ItemBinder {
    public final TitleBarBinding binding;

    public SpaceViewHolder(@NonNull TitleBarBinding binding) {
        super((PercentConstraintLayout) binding.root);
        this.binding = binding;
    }

    // 根据传进来的值修改空间占比
    @Override
    public void bind(int position, SettingItemBean item) {
        // An item whose spaceHeightPercent equals exactly 0.0615F leaves the layout params
        // unchanged; any other value, such as 0.1F, is written into heightPercent.
        if (item.spaceHeightPercent != 0.0615F) {
            ((PercentConstraintLayout.LayoutParams) binding.background.getLayoutParams()).layoutInfo.heightPercent.value = item.spaceHeightPercent;
        }
    }
}
