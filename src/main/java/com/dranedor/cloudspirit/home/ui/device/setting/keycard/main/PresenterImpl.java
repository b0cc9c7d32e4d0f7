/*
 * Builds the key-card menu and turns a tapped item into navigation. onCreate runs through the
 * lifecycle observer registration and submits a fixed list of thirteen beans to the fragment's
 * adapter: four groups, each followed by a spacer. onCardClick packs mInfo into a Bundle, adds a
 * list type for the face, fingerprint and door key card entries, and navigates the shared
 * SettingContainer to the matching destination.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.keycard.main;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ui.device.setting.container.SettingContainer;

import java.util.ArrayList;

import common.ViewUtils;

class PresenterImpl extends IMainConstract.IPresenter {

    public final ViewUtils helper = new ViewUtils();
    public final IMainView view;

    public PresenterImpl(IMainView view) {
        this.view = view;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        // The Add entries use the three-argument constructor, so they draw as orange text without
        // an icon; the other entries show the icon.
        ArrayList<KeyCardBean> list = new ArrayList<>();
        list.add(new KeyCardBean(CardType.FaceList,R.string.keycard_face_list_string));
        list.add(new KeyCardBean(CardType.FaceAdd,R.string.keycard_face_add_string, R.color.color_orange));
        list.add(new KeyCardBean());
        list.add(new KeyCardBean(CardType.FingerPrintsList,R.string.keycard_fingerprint_list_string));
        list.add(new KeyCardBean(CardType.FingerPrintsAdd,R.string.keycard_fingerprint_add_string, R.color.color_orange));
        list.add(new KeyCardBean());
        list.add(new KeyCardBean(CardType.AdminPwdUpdate,R.string.keycard_admin_pwd_update_string));
        list.add(new KeyCardBean(CardType.NormalPwd,R.string.keycard_normal_pwd_string));
        list.add(new KeyCardBean(CardType.TempPwd,R.string.keycard_temp_pwd_string));
        list.add(new KeyCardBean());
        list.add(new KeyCardBean(CardType.DoorKeyCardList,R.string.keycard_door_key_list_string));
        list.add(new KeyCardBean(CardType.DoorKeyCardAdd,R.string.keycard_door_add_string, R.color.color_orange));
        // The view is then cast to KeyCardMainFragment to reach its adapter, so this presenter
        // only works with that fragment.
        list.add(new KeyCardBean());
        ((KeyCardMainFragment) view).adapter.submitList(list);
    }

    @Override
    public final void onCardClick(KeyCardBean cardBean) {
        ((KeyCardMainFragment) view).getClass();
        Bundle bundle = new Bundle();
        // Every destination receives mInfo under DBDeviceInfo, including the three password
        // screens that get no list type.
        bundle.putParcelable("DBDeviceInfo", mInfo);
        // KeyCardListType: 0 = face, 1 = fingerprint, 2 = door key card
        switch (cardBean.mCardType) {
            // List entries go to keycard_list and Add entries go to keycard_add. The list type
            // alone tells these shared screens which kind of entry to handle.
            case FaceList:
                bundle.putInt("KeyCardListType", 0);
                SettingContainer.Holder.INSTANCE.navigate(R.id.keycard_list, bundle);
                break;
            case FaceAdd:
                bundle.putInt("KeyCardListType", 0);
                SettingContainer.Holder.INSTANCE.navigate(R.id.keycard_add, bundle);
                break;
            case FingerPrintsList:
                bundle.putInt("KeyCardListType", 1);
                SettingContainer.Holder.INSTANCE.navigate(R.id.keycard_list, bundle);
                break;
            case FingerPrintsAdd:
                bundle.putInt("KeyCardListType", 1);
                SettingContainer.Holder.INSTANCE.navigate(R.id.keycard_add, bundle);
                break;
            // Each password entry has its own destination and needs no list type.
            case AdminPwdUpdate:
                SettingContainer.Holder.INSTANCE.navigate(R.id.keycard_pwd, bundle);
                break;
            case NormalPwd:
                SettingContainer.Holder.INSTANCE.navigate(R.id.keycard_normal_pwd, bundle);
                break;
            case TempPwd:
                SettingContainer.Holder.INSTANCE.navigate(R.id.keycard_one_time_pwd, bundle);
                break;
            case DoorKeyCardList:
                bundle.putInt("KeyCardListType", 2);
                SettingContainer.Holder.INSTANCE.navigate(R.id.keycard_list, bundle);
                break;
            case DoorKeyCardAdd:
                bundle.putInt("KeyCardListType", 2);
                SettingContainer.Holder.INSTANCE.navigate(R.id.keycard_add, bundle);
                break;
            // Space beans and any other type navigate nowhere.
            default:
                break;
        }
    }

}
