/*
 * Shows the user's devices as pages in a ViewPager2, plus shortcut buttons that navigate within
 * HomeActivity. When there are no devices, it shows an empty state with an add button. A presenter
 * built with this fragment loads devices from the local database and observes the fragment's
 * lifecycle. It calls back into showDeviceInfoList, showToast and openPreview. openPreview starts
 * one of two preview activities depending on the device kind. A build-level playback flag changes
 * the history button's target and hides the traffic and playback shortcuts.
 */
package com.dranedor.cloudspirit.home.ui.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.media.tool.PlaybackCallbackAdapter;
import com.dranedor.base.db.DBDeviceInfo;
import com.dranedor.base.view.PercentConstraintLayout;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.HomeActivity;
import com.dranedor.cloudspirit.home.ui.device.preview.IpcPreviewActivity;
import com.dranedor.cloudspirit.home.ui.device.preview.PreviewActivity;

import app.util.PagerListener;

import config.VersionUtiles;

import databinding.FragmentDeviceBinding;

import java.util.List;

import common.ViewUtils;

public class DeviceFragment extends Fragment implements DeviceView {
    /**
     * Field initializers run before the constructor body, so this presenter already exists when
     * the constructor builds the adapter around it.
     */
    public final IDeviceContract.IPresenter presenter = new PresenterImpl(this);

    public FragmentDeviceBinding binding;


    /**
     * Created once per fragment instance and set on the pager each time the view is created, so a
     * recreated view reuses the same adapter.
     */
    public final DeviceAdapter adapter;

    /**
     * Called by the presenter once it has decided to open a device. IPC devices go to
     * IpcPreviewActivity and every other device goes to PreviewActivity, and the device record
     * travels as the "DBDeviceInfo" extra.
     */
    public void openPreview(DBDeviceInfo deviceInfo){
        Class<?> target;
        if (deviceInfo.isIpc()) {
            target = IpcPreviewActivity.class;
        } else {
            target = PreviewActivity.class;
        }
        Context ctx = getContext();
        Intent intent = new Intent(ctx, target);
        intent.putExtra("DBDeviceInfo",deviceInfo);
        this.startActivity(intent);
    }


    /**
     * Wraps the presenter in a PlaybackCallbackAdapter before handing it to the adapter. Device
     * page holders reach the presenter through that wrapper.
     */
    public DeviceFragment() {
        adapter = new DeviceAdapter(new PlaybackCallbackAdapter(presenter));
    }



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching, so the fragment manager attaches the
        // returned root itself.
        View layoutView = inflater.inflate(R.layout.fragment_device,container,false);

        // Reused for each lookup in turn so that, when any lookup fails, it holds the id of the
        // missing view for the error message. Each of the thirteen lookups must succeed before the
        // binding is built.
        int device_empty_add = R.id.device_empty_add;
        Button device_empty_add2 = (Button) ViewUtils.findChildViewById(device_empty_add, layoutView);
        if (device_empty_add2 != null) {
            device_empty_add = R.id.device_empty_hint_string;
            TextView device_empty_hint_string = (TextView) ViewUtils.findChildViewById(device_empty_add, layoutView);
            if (device_empty_hint_string != null) {
                device_empty_add = R.id.device_empty_image;
                ImageView device_empty_image = (ImageView) ViewUtils.findChildViewById(device_empty_add, layoutView);
                if (device_empty_image != null) {
                    device_empty_add = R.id.device_hint_history;
                    ImageView device_hint_history = (ImageView) ViewUtils.findChildViewById(device_empty_add, layoutView);
                    if (device_hint_history != null) {
                        device_empty_add = R.id.device_hint_history_hint;
                        TextView device_hint_history_hint = (TextView) ViewUtils.findChildViewById(device_empty_add, layoutView);
                        if (device_hint_history_hint != null) {
                            device_empty_add = R.id.device_manager;
                            ImageView device_manager = (ImageView) ViewUtils.findChildViewById(device_empty_add, layoutView);
                            if (device_manager != null) {
                                device_empty_add = R.id.device_manager_hint;
                                TextView device_manager_hint = (TextView) ViewUtils.findChildViewById(device_empty_add, layoutView);
                                if (device_manager_hint != null) {
                                    device_empty_add = R.id.device_playback;
                                    ImageView device_playback = (ImageView) ViewUtils.findChildViewById(device_empty_add, layoutView);
                                    if (device_playback != null) {
                                        device_empty_add = R.id.device_playback_hint;
                                        TextView device_playback_hint = (TextView) ViewUtils.findChildViewById(device_empty_add, layoutView);
                                        if (device_playback_hint != null) {
                                            device_empty_add = R.id.device_select_viewpager;
                                            ViewPager2 device_select_viewpager = (ViewPager2) ViewUtils.findChildViewById(device_empty_add, layoutView);
                                            if (device_select_viewpager != null) {
                                                device_empty_add = R.id.device_top_banner_hint;
                                                TextView device_top_banner_hint = (TextView) ViewUtils.findChildViewById(device_empty_add, layoutView);
                                                if (device_top_banner_hint != null) {
                                                    device_empty_add = R.id.device_traffic;
                                                    ImageView device_traffic = (ImageView) ViewUtils.findChildViewById(device_empty_add, layoutView);
                                                    if (device_traffic != null) {
                                                        device_empty_add = R.id.device_traffic_hint;
                                                        TextView device_traffic_hint = (TextView) ViewUtils.findChildViewById(device_empty_add, layoutView);
                                                        if (device_traffic_hint != null) {
                                                            // The binding is assigned only after every lookup
                                                            // succeeds, so setChildrenVisibility and
                                                            // showDeviceInfoList see either a complete binding
                                                            // or null.
                                                            binding = new FragmentDeviceBinding((PercentConstraintLayout) layoutView, device_empty_add2, device_empty_hint_string, device_empty_image, device_hint_history, device_hint_history_hint, device_manager, device_playback, device_select_viewpager, device_top_banner_hint, device_traffic);
                                                            // Each navigation handler checks that the host is a
                                                            // HomeActivity. When it is not, or when the fragment
                                                            // is detached and getActivity returns null, the
                                                            // click does nothing.
                                                            binding.deviceEmptyAdd.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                        Activity activity = DeviceFragment.this.getActivity();
                                                                        if (activity instanceof HomeActivity) {
                                                                            ((HomeActivity) activity).navigateTo(R.id.navigation_add_device_choose);
                                                                        }
                                                                }
                                                            });

                                                            binding.deviceManager.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    Activity activity = DeviceFragment.this.getActivity();
                                                                    if (activity instanceof HomeActivity) {
                                                                        ((HomeActivity) activity).navigateTo(R.id.navigation_device_manager);
                                                                    }
                                                                }
                                                            });

                                                            binding.deviceHintHistory.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    // With the playback flag off, the history button
                                                                    // opens the reminder screen; with it on, it opens
                                                                    // playback, matching the icon and text swapped just
                                                                    // below.
                                                                    if (!VersionUtiles.playbackVersion) {
                                                                        Activity activity = DeviceFragment.this.getActivity();
                                                                        if (activity instanceof HomeActivity) {
                                                                            ((HomeActivity) activity).navigateTo(R.id.navigation_device_reminder);
                                                                        }
                                                                    } else {
                                                                        Activity activity2 = DeviceFragment.this.getActivity();
                                                                        if (activity2 instanceof HomeActivity) {
                                                                            ((HomeActivity) activity2).navigateTo(R.id.navigation_device_playback);
                                                                        }
                                                                    }
                                                                }
                                                            });

                                                            // Only the playback build changes the history
                                                            // button's icon and label; otherwise the layout's
                                                            // own resources stay.
                                                            if (VersionUtiles.playbackVersion) {
                                                                binding.deviceHintHistory.setImageResource(R.drawable.device_playback);
                                                                binding.deviceHintHistoryHint.setText(R.string.device_playback_hint_string);
                                                            }

                                                            binding.devicePlayback.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    Activity activity = DeviceFragment.this.getActivity();
                                                                    if (activity instanceof HomeActivity) {
                                                                        ((HomeActivity) activity).navigateTo(R.id.navigation_device_playback);
                                                                    }
                                                                }
                                                            });
                                                            // The registered callback ignores page selection, so
                                                            // swiping between devices starts no action here.
                                                            binding.deviceSelectViewpager.registerOnPageChangeCallback(new PageCallback());

                                                            binding.deviceSelectViewpager.setPageTransformer(new PagerListener());
                                                            
                                                            // The adapter is set after the transformer and
                                                            // callback, so the first pages are laid out with
                                                            // both in place.
                                                            binding.deviceSelectViewpager.setAdapter(adapter);

                                                            // Registers the presenter on the fragment lifecycle,
                                                            // so its onResume reloads the device list and its
                                                            // onDestroy unregisters its event listener.
                                                            // LifecycleRegistry ignores a second add of the same
                                                            // observer, so a recreated view does not register it
                                                            // twice.
                                                            getLifecycle().addObserver(presenter);

                                                            return binding.rootView;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        /* Missing required view with ID */
        StringBuilder err=new StringBuilder("Missing required view with ID: ");
        // Uses whichever id the lookup variable last held. If, for example, the pager is missing,
        // the message names device_select_viewpager.
        err.append(layoutView.getResources().getResourceName(device_empty_add));
        throw new NullPointerException(err.toString());
    }


    /**
     * Applies the visibility to the root's direct children only; nested views keep their own
     * state. Before the view is created the binding is null and nothing happens.
     */
    public void setChildrenVisibility(int visibility) {
        if (binding == null){
            return;
        }
        ViewGroup parent = binding.rootView;
        // The child count is read once before the loop, which is enough because the loop only
        // changes visibility, never the children.
        for (int index = 0,total = parent.getChildCount(); index < total; index++) {
            final View child = parent.getChildAt(index);
            child.setVisibility(visibility);

            // In the playback build, the traffic and playback icons are forced to GONE even when
            // the rest are made visible. Each of them is reset right after the shared
            // setVisibility call.
            if(VersionUtiles.playbackVersion ){
                if ((child.getId() == binding.deviceTraffic.getId()) ||
                        (child.getId() == binding.devicePlayback.getId() ))
                    child.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Takes a string resource id, not text; the presenter passes ids such as the updating or
     * doorbell messages.
     */
    @Override
    public void showToast(int message) {
        Toast msg = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
        msg.show();
    }


    /**
     * Switches between the empty state and the device pages. It is called by the presenter after a
     * database load and again after a battery result for the first device.
     */
    public void showDeviceInfoList(List<DBDeviceInfo> deviceInfoList) {

        // An empty list hides every direct child, then shows only the add button, hint text and
        // image, and returns without touching the adapter. The adapter keeps its previous list.
        if(deviceInfoList.isEmpty()){
            setChildrenVisibility(View.GONE);
            binding.deviceEmptyAdd.setVisibility(View.VISIBLE);
            binding.deviceEmptyHintString.setVisibility(View.VISIBLE);
            binding.deviceEmptyImage.setVisibility(View.VISIBLE);
            return;
        }else {
            // Shows every child first, then the lines below hide the empty-state views and the top
            // banner hint. The playback-build exclusions inside setChildrenVisibility still apply.
            setChildrenVisibility(View.VISIBLE);
        }

        if (binding == null) {
            return;
        }

        binding.deviceEmptyAdd.setVisibility(View.GONE);
        binding.deviceEmptyHintString.setVisibility(View.GONE);
        binding.deviceEmptyImage.setVisibility(View.GONE);
        binding.deviceTopBannerHint.setVisibility(View.GONE);

        // Handing the list to the adapter is the last step, after the visibility changes, so the
        // pages appear with the shortcuts already shown.
        adapter.submitList(deviceInfoList);
    }
}
