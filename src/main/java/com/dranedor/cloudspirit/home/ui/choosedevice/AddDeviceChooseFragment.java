/*
 * Screen for choosing how to add a device. One card opens the device configuration activity, and
 * another launches a QR scan whose result goes to the presenter. onCreateView inflates the layout,
 * checks that every required child view exists, builds the bindings, wires the back, config and
 * scan clicks, and then registers the presenter as a lifecycle observer. The presenter is both the
 * scan-result callback and the lifecycle observer.
 */
package com.dranedor.cloudspirit.home.ui.choosedevice;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import app.contract.ScanContract;

import com.dranedor.base.view.PercentCardView;
import com.dranedor.base.view.PercentConstraintLayout;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.BaseFragment;
import com.dranedor.cloudspirit.home.ui.device.config.DeviceConfigActivity;

import util.Utils;

import databinding.ChooseDeviceBinding;

import scanner.ScanRequest;

import common.ViewUtils;

import titlebar.TitleBarBinding;

public class AddDeviceChooseFragment extends BaseFragment implements ChooseDeviceView {
    /**
     * Declared before scanLauncher, because that field's initializer passes this presenter as the
     * result callback.
     */
    public final IChooseDeviceContract.IPresenter presenter = new PresenterImpl(this);
    /**
     * Registered during construction, before the fragment is created, which is when
     * registerForActivityResult must be called.
     */
    public final ActivityResultLauncher<ScanRequest> scanLauncher = registerForActivityResult(new ScanContract(1), presenter);

    public ChooseDeviceBinding binding;
    public TitleBarBinding includedBinding;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_device_choose, container, false);
        // id always holds the view being checked, so a failed lookup is named exactly in the
        // exception below. For example, a missing ipcamera title reports
        // add_device_ipcamera_title.
        int id = R.id.add_device_door_lock;
        if (ViewUtils.findChildViewById(R.id.add_device_door_lock, view) != null) {
            id = R.id.add_device_door_lock_card;
            PercentCardView doorLockCard = (PercentCardView) ViewUtils.findChildViewById(R.id.add_device_door_lock_card, view);
            if (doorLockCard != null) {
                id = R.id.add_device_door_lock_title;
                TextView doorLockTitle = (TextView) ViewUtils.findChildViewById(R.id.add_device_door_lock_title, view);
                if (doorLockTitle != null) {
                    id = R.id.add_device_ipcamera;
                    ImageView ipcameraImage = (ImageView) ViewUtils.findChildViewById(R.id.add_device_ipcamera, view);
                    if (ipcameraImage != null) {
                        id = R.id.add_device_ipcamera_card;
                        PercentCardView ipcameraCard = (PercentCardView) ViewUtils.findChildViewById(R.id.add_device_ipcamera_card, view);
                        if (ipcameraCard != null) {
                            id = R.id.add_device_ipcamera_title;
                            if (ViewUtils.findChildViewById(R.id.add_device_ipcamera_title, view) != null) {
                                id = R.id.add_device_top_hint;
                                if (ViewUtils.findChildViewById(R.id.add_device_top_hint, view) != null) {
                                    // Reached only when all seven lookups found their views.
                                    this.binding = new ChooseDeviceBinding((PercentConstraintLayout) view, doorLockCard,
                                            doorLockTitle, ipcameraImage, ipcameraCard);
                                    // The title bar is bound from the same root, so its back
                                    // button lives inside this layout.
                                    this.includedBinding = TitleBarBinding.bind(this.binding.getRoot());

                                    ((ImageView) this.includedBinding.backButton).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            FragmentActivity activity = getActivity();
                                            if (activity != null) {
                                                activity.onBackPressed();
                                            }
                                        }
                                    });

                                    this.binding.deviceConfigCard.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(getContext(), DeviceConfigActivity.class));
                                            ((ImageView) AddDeviceChooseFragment.this.includedBinding.backButton).performClick();
                                        }
                                    });
                                    // When this global switch is set, the config card is removed
                                    // from the layout and only the scan card is left.
                                    if (Utils.hideDeviceConfig) {
                                        this.binding.deviceConfigCard.setVisibility(View.GONE);
                                    }

                                    this.binding.scanCard.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ScanRequest options = new ScanRequest();
                                            // Leaves the scan orientation unlocked; the scanned
                                            // text comes back through the presenter's
                                            // onActivityResult.
                                            options.extras.put("SCAN_ORIENTATION_LOCKED", false);
                                            AddDeviceChooseFragment.this.scanLauncher.launch(options);
                                        }
                                    });

                                    // The lifecycle is already past creation here, so the
                                    // presenter's onCreate runs at once inside addObserver.
                                    getLifecycle().addObserver(presenter);
                                    return this.binding.getRoot();
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required view is missing; the message names the id that was being
        // checked.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
