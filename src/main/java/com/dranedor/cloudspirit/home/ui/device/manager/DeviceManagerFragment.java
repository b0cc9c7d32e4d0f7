/*
 * Hosts the device list screen: it inflates and checks its views, wires the device list and the
 * label strip to their adapters, and turns row actions into navigation. Its presenter is built
 * with the fragment itself as the view and is attached as a lifecycle observer in onCreateView, so
 * the presenter's resume and destroy callbacks follow this fragment. Playback and reminder actions
 * arrive through DeviceActionListener, which acts only when the host activity is a HomeActivity
 * and otherwise does nothing.
 */
package com.dranedor.cloudspirit.home.ui.device.manager;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import common.ViewUtils;

import com.media.tool.AppStatusManager;
import com.dranedor.base.db.DBDeviceInfo;
import com.dranedor.base.view.PercentConstraintLayout;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.HomeActivity;
import com.dranedor.cloudspirit.login.LoginActivity;

import databinding.FragmentDeviceManagerBinding;

public class DeviceManagerFragment extends Fragment implements IDeviceManagerView {
    public FragmentDeviceManagerBinding binding;
    /**
     * Built during field initialization, so its event listener is registered as soon as the
     * fragment object is constructed, before any view exists.
     */
    public final IDeviceManagerContract.IPresenter presenter = new PresenterImpl(this);
    /**
     * Declared after presenter because the label listener receives presenter; in the other order
     * it would receive null.
     */
    public final DeviceListAdapter adapter = new DeviceListAdapter(new LabelSelectListener(presenter),
            new DeviceActionListener(this));
    public final LabelAdapter labelAdapter = new LabelAdapter(new PresenterSelectListener(presenter));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_manager, null, false);
        // missingId follows the lookup in progress, so the exception names the first view the
        // layout lacks.
        int missingId = R.id.device_empty_add;
        Button emptyAddButton = (Button) ViewUtils.findChildViewById(R.id.device_empty_add, view);
        if (emptyAddButton != null) {
            missingId = R.id.device_top_banner_hint;
            TextView topBannerHint = (TextView) ViewUtils.findChildViewById(R.id.device_top_banner_hint, view);
            if (topBannerHint != null) {
                missingId = R.id.manager_center_content;
                RecyclerView centerContent = (RecyclerView) ViewUtils.findChildViewById(R.id.manager_center_content, view);
                if (centerContent != null) {
                    missingId = R.id.manager_top_lables;
                    RecyclerView topLabels = (RecyclerView) ViewUtils.findChildViewById(R.id.manager_top_lables, view);
                    if (topLabels != null) {
                        missingId = R.id.no_device_icon;
                        ImageView noDeviceIcon = (ImageView) ViewUtils.findChildViewById(R.id.no_device_icon, view);
                        if (noDeviceIcon != null) {
                            missingId = R.id.no_device_text;
                            TextView noDeviceText = (TextView) ViewUtils.findChildViewById(R.id.no_device_text, view);
                            if (noDeviceText != null) {
                                binding = new FragmentDeviceManagerBinding((PercentConstraintLayout) view,
                                        emptyAddButton, topBannerHint, centerContent, topLabels, noDeviceIcon,
                                        noDeviceText);
                                androidx.appcompat.widget.h_2.b(binding.getRoot());
                                // The add button shown for an empty list navigates to the
                                // add-device chooser, but only when the host is a HomeActivity.
                                binding.emptyAddButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (getActivity() instanceof HomeActivity) {
                                            ((HomeActivity) getActivity()).navigateTo(R.id.navigation_add_device_choose);
                                        }
                                    }
                                });
                                // Registering here ties the presenter to this fragment's
                                // lifecycle, so its onResume reload runs on each resume and its
                                // onDestroy removes the event listener.
                                getLifecycle().addObserver(presenter);
                                RecyclerView.ItemAnimator itemAnimator = binding.centerContent.getItemAnimator();
                                if(itemAnimator!=null) {
                                    // Zero durations make inserts, removals, moves and changes
                                    // appear at once instead of animating.
                                    itemAnimator.setAddDuration(0); itemAnimator.setRemoveDuration(0); itemAnimator.setMoveDuration(0); itemAnimator.setChangeDuration(0);
                                }
                                binding.centerContent.setAdapter(adapter);
                                binding.topLabels.setAdapter(labelAdapter);
                                binding.topLabels.setVisibility(View.GONE);
                                binding.centerContent.setVisibility(View.GONE);
                                return binding.getRoot();
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void showToast(int res_id) {
        // res_id is a string resource shown briefly; openDevice uses it for the offline message.
        Toast.makeText(getContext(), res_id, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("IDeviceManagerContract", "onResume: DeviceManagerFragment");
        // The status holder is created on first use if nothing has created it yet.
        if (AppStatusManager.instance == null) {
            AppStatusManager.instance = new AppStatusManager();
        }
        AppStatusManager appStatusManager = AppStatusManager.instance;
        Log.d("AppStatusManager", "getAppStatus: appStatus=" + appStatusManager.appStatus);
        // -1: the app process was recycled by the system
        if (appStatusManager.appStatus == -1) {
            Log.d("IDeviceManagerContract", "onResume: STATUS_RECYCLE!");
            // Going to login and finishing the host is skipped when the fragment has no activity.
            if (getActivity() != null) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                getActivity().finish();
            }
        }
    }

    /**
     * Row action callbacks: each puts the device into a Bundle under the key DBDeviceInfo and asks
     * HomeActivity's navController to open the matching destination.
     */
    public static final class DeviceActionListener implements ILabelListener {
        public final DeviceManagerFragment fragment;

        public DeviceActionListener(DeviceManagerFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPlayback(DBDeviceInfo info) {
            // Without a HomeActivity host the click is ignored.
            if (fragment.getActivity() instanceof HomeActivity) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("DBDeviceInfo", info);
                ((HomeActivity) fragment.getActivity()).navController.navigate(R.id.navigation_device_playback, bundle);
            }
        }

        @Override
        public void onReminder(DBDeviceInfo info) {
            // Same as onPlayback, but targets the reminder destination.
            if (fragment.getActivity() instanceof HomeActivity) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("DBDeviceInfo", info);
                ((HomeActivity) fragment.getActivity()).navController.navigate(R.id.navigation_device_reminder, bundle);
            }
        }
    }
}
