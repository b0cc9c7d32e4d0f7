/*
 * Drives the mine screen as a lifecycle observer. On create it fills the adapter with four rows,
 * and on every resume it reloads the stored login user into the header. Item clicks open help, the
 * user protocol dialog or the more page. The view it is given is always cast to MineFragment, so
 * it works only with that fragment and only once its binding exists.
 */
package com.dranedor.cloudspirit.home.ui.mine;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dranedor.base.cloud.bean.LoginUserBean;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.HomeActivity;
import com.dranedor.cloudspirit.home.ui.device.setting.SettingItemBean;
import com.dranedor.cloudspirit.home.ui.device.setting.SettingItemId;
import com.dranedor.cloudspirit.home.ui.device.setting.SettingItemType;
import com.dranedor.cloudspirit.login.protocol.ProtocolDialog;
import com.dranedor.cloudspirit.login.protocol.ProtocolListener;


import de.hdodenhof.circleimageview.CircleImageView;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.ArrayList;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

class PresenterImpl extends IMineContract.IPresenter {

    public final MineView view;

    public PresenterImpl(MineView view) {this.view = view;}

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // Rows in the order handed to the adapter are Help, Privacy, Allow_Notification and More;
        // onItemClick routes clicks by these SettingItemId tags.
        ArrayList<SettingItemBean> sList = new ArrayList<>();
        sList.add(new SettingItemBean(SettingItemType.OPEN_CHILD, SettingItemId.Help, R.string.mine_string_help, ""));
        sList.add(new SettingItemBean(SettingItemType.OPEN_CHILD, SettingItemId.Privacy, R.string.string_more_user_protocol, ""));
        sList.add(new SettingItemBean(SettingItemId.Allow_Notification, R.string.mine_string_allow_notification, false));
        sList.add(new SettingItemBean(SettingItemType.OPEN_CHILD, SettingItemId.More, R.string.mine_string_more, "", false));
        ((MineFragment) view).adapter.submitList(sList);
    }

    /**
     * Runs on every resume, not only the first, so changes to the stored user appear when the
     * screen comes back to the foreground.
     */
    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        refreshUserData();
    }

    private void refreshUserData() {
        // A null result leaves the header as it is; nothing is cleared.
        LoginUserBean userBean = LoginUserBean.decode();
        if (userBean != null) {
            String nickname = userBean.nickname;
            // Falls back to the phone number when no nickname is set; if both are null, the title
            // text is set to null.
            if (nickname == null) {
                nickname = userBean.phone;
            }
            Log.d("IMineContract", "refreshUserData: bean=" + userBean);
            String imageurl = userBean.imageurl;
            MineFragment fragment = (MineFragment) view;
            // Without an image URL the previous image stays; Glide ties the request to the
            // fragment's lifecycle, and DATA caches the downloaded source on disk.
            if (imageurl != null) {
                RequestManager requestManager = Glide.with(fragment);
                requestManager.asDrawable()
                        .load(imageurl).diskCacheStrategy(DiskCacheStrategy.DATA).into((CircleImageView) fragment.binding.firstView);
            }
            ((EmojiconTextView) fragment.binding.secondView).setText(nickname);
        }
    }

    @Override
    public void onItemSelect(@NonNull SettingItemBean item) {
    }

    @Override
    public void onItemToggle(@NonNull SettingItemBean item) {
    }

    @Override
    public void onItemClick(@NonNull SettingItemBean item) {
        // Only Help, More and Privacy act; any other tag, such as Allow_Notification, falls to
        // default and does nothing.
        switch (item.mItemTag) {
            case Help: {
                Fragment fragment = (MineFragment) view;
                // Navigation needs a HomeActivity host; under any other host, or when detached and
                // getActivity() returns null, instanceof is false and the click is ignored.
                if (fragment.getActivity() instanceof HomeActivity) {
                    ((HomeActivity) fragment.getActivity()).navigateTo(R.id.navigation_help);
                }
                break;
            }
            case More: {
                Fragment fragment = (MineFragment) view;
                if (fragment.getActivity() instanceof HomeActivity) {
                    ((HomeActivity) fragment.getActivity()).navigateTo(R.id.navigation_more);
                }
                break;
            }
            case Privacy: {
                Fragment fragment = (MineFragment) view;
                // Shown on the child fragment manager under the tag ProtocolDialog, with a
                // listener that overrides nothing.
                new ProtocolDialog(new ProtocolListener() {}).show(fragment.getChildFragmentManager(), "ProtocolDialog");
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onItemValueChange(@NonNull SettingItemBean item) {
    }
}
