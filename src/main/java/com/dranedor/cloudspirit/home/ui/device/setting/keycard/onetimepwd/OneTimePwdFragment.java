/*
 * Shows a one-time password for a device and lets the user pick an effective duration, save the
 * password or delete it. onCreateView inflates the layout, checks each view it needs, builds the
 * bindings and wires each button to the PresenterImpl created with the fragment. The presenter
 * then fills the password and duration labels. Save and delete each call setOneShotPswd on the
 * ClientRepository singleton, guarded by one slot of the presenter's requestFlags. Their callbacks
 * clear that slot and call back into hideLoading and the binding. showLoading and hideLoading lock
 * and unlock the content while a request runs.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.keycard.onetimepwd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.h_2;

import app.client.ClientEventCallback;
import app.client.ClientRepository;
import app.dialog2.PickerDialog;

import common.ViewUtils;

import com.dranedor.base.view.PercentConstraintLayout;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ui.device.setting.container.DeviceSettingFragment;

import java.util.Collections;
import java.util.List;

import titlebar.TitleBarBinding;

import databinding.FragmentKeycardOnetimePwdBinding;

public class OneTimePwdFragment extends DeviceSettingFragment implements OneTimePwdView {

    /**
     * Bound from the content root after the main binding exists. showLoading and hideLoading drive
     * its view.
     */
    public h_2 loadingBinding;
    /**
     * Set once in onCreateView. The presenter and the callbacks reach centerPwd, durationValue and
     * deleteButton through it, so they rely on the view having been created.
     */
    public FragmentKeycardOnetimePwdBinding binding;
    /**
     * Title bar bound from the same root. Only its back button is used here.
     */
    public TitleBarBinding headerBinding;

    /**
     * Sets the enabled state of each direct child of the content root to v, and nested views are
     * not visited. The back button is then re-enabled, so it stays usable whatever v is, even if
     * the loop turned it off.
     */
    public final void setChildrenEnabled(boolean v) {
        ViewGroup content = binding.getRoot();
        int n = content.getChildCount();
        for (int i = 0; i < n; ++i) {
            content.getChildAt(i).setEnabled(v);
        }
        ((ImageView) headerBinding.backButton).setEnabled(true);
    }

    /**
     * Created with the fragment as its view, so the presenter and the callbacks it creates can
     * cast view back to OneTimePwdFragment.
     */
    public final IOneTimePwdConstract.IPresenter presenter = new PresenterImpl(this);

    @Override
    public final void hideLoading() {
        // Reverses showLoading: it unlocks the content first, then hides the loading image and
        // stops its animation.
        setChildrenEnabled(true);
        ((ImageView) loadingBinding.c).setVisibility(View.GONE);
        ((ImageView) loadingBinding.c).clearAnimation();
    }

    @Override
    public final void showLoading() {
        // Locks the content before showing the loading image, so no other button can be tapped
        // while a request runs. The request flags guard the same case in code.
        setChildrenEnabled(false);
        ((ImageView) loadingBinding.c).setVisibility(View.VISIBLE);
        ViewUtils.startLoadingAnimation((ImageView) loadingBinding.c);
    }

    public final void setDurationText(String text) {
        // The string_min resource is appended directly after the given entry, and no separator is
        // added here.
        binding.durationValue.setText(android.support.v4.media.RequestBuilders.newBuilder(text).append(getString(R.string.string_min)).toString());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int id;
        // Inflated with no parent and attachToRoot false, and the container argument is not used.
        View content = inflater.inflate(R.layout.fragment_keycard_onetime_pwd, null, false);

        // id always holds the ID of the lookup in progress. When any lookup returns null, control
        // drops out of the nesting to the throw below with that ID. For example, a missing
        // keycard_delete leaves id at R.id.keycard_delete, and the message names it.
        id = R.id.keycard_center_icon;
        ImageView keycardCenterIcon = (ImageView) ViewUtils.findChildViewById(R.id.keycard_center_icon, content);
        if (keycardCenterIcon != null) {
            id = R.id.keycard_center_pwd;
            TextView keycardCenterPwd = (TextView) ViewUtils.findChildViewById(R.id.keycard_center_pwd, content);
            if (keycardCenterPwd != null) {
                id = R.id.keycard_center_pwd_hint;
                TextView keycardCenterPwdHint = (TextView) ViewUtils.findChildViewById(R.id.keycard_center_pwd_hint, content);
                if (keycardCenterPwdHint != null) {
                    id = R.id.keycard_delete;
                    Button keycardDelete = (Button) ViewUtils.findChildViewById(R.id.keycard_delete, content);
                    if (keycardDelete != null) {
                        id = R.id.keycard_effective_duration_background;
                        View keycardEffectiveDurationBg = ViewUtils.findChildViewById(R.id.keycard_effective_duration_background, content);
                        if (keycardEffectiveDurationBg != null) {
                            id = R.id.keycard_effective_duration_hint;
                            TextView keycardEffectiveDurationHint = (TextView) ViewUtils.findChildViewById(R.id.keycard_effective_duration_hint, content);
                            if (keycardEffectiveDurationHint != null) {
                                id = R.id.keycard_effective_duration_hint_detail;
                                TextView keycardEffectiveDurationHintDetail = (TextView) ViewUtils.findChildViewById(R.id.keycard_effective_duration_hint_detail, content);
                                if (keycardEffectiveDurationHintDetail != null) {
                                    id = R.id.keycard_effective_duration_icon;
                                    ImageView keycardEffectiveDurationIcon = (ImageView) ViewUtils.findChildViewById(R.id.keycard_effective_duration_icon, content);
                                    if (keycardEffectiveDurationIcon != null) {
                                        id = R.id.keycard_effective_duration_value;
                                        TextView keycardEffectiveDurationValue = (TextView) ViewUtils.findChildViewById(R.id.keycard_effective_duration_value, content);
                                        if (keycardEffectiveDurationValue != null) {
                                            id = R.id.keycard_icon_share;
                                            ImageView keycardIconShare = (ImageView) ViewUtils.findChildViewById(R.id.keycard_icon_share, content);
                                            if (keycardIconShare != null) {
                                                id = R.id.keycard_save;
                                                TextView keycardSave = (TextView) ViewUtils.findChildViewById(R.id.keycard_save, content);
                                                if (keycardSave != null) {
                                                    id = R.id.keycard_title;
                                                    TextView keycardTitle = (TextView) ViewUtils.findChildViewById(R.id.keycard_title, content);
                                                    if (keycardTitle != null) {
                                                        // Builds the screen binding from the twelve views
                                                        // found above, then binds the title bar from its
                                                        // root. The cast requires the inflated root to be a
                                                        // PercentConstraintLayout, or it throws
                                                        // ClassCastException.
                                                        headerBinding = TitleBarBinding.bind((binding = new FragmentKeycardOnetimePwdBinding((PercentConstraintLayout) content, keycardCenterIcon, keycardCenterPwd, keycardCenterPwdHint, keycardDelete, keycardEffectiveDurationBg, keycardEffectiveDurationHint, keycardEffectiveDurationHintDetail, keycardEffectiveDurationIcon, keycardEffectiveDurationValue, keycardIconShare, keycardSave, keycardTitle)).getRoot());
                                                        loadingBinding = h_2.b(binding.getRoot());
                                                        ((ImageView) headerBinding.backButton).setOnClickListener(new BackClickListener());
                                                        binding.durationBackground.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public final void onClick(View v) {
                                                            }
                                                        });
                                                        // Add request: nothing happens while requestFlags[1]
                                                        // is set. Otherwise loading is shown and the flag is
                                                        // set before the call, so a second tap before
                                                        // AddPwdCallback clears it does nothing.
                                                        binding.saveButton.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public final void onClick(View v) {
                                                                PresenterImpl pri = (PresenterImpl) OneTimePwdFragment.this.presenter;
                                                                if (!pri.requestFlags[1]) {
                                                                    ((OneTimePwdFragment) pri.view).showLoading();
                                                                    pri.requestFlags[1] = true;
                                                                    // Sends the presenter's current pwd for
                                                                    // mInfo.deviceid, passing 0 where the delete button
                                                                    // passes 1.
                                                                    ClientRepository.SingletonHolder.INSTANCE.setOneShotPswd(pri.mInfo.deviceid, pri.pwd, 0, new AddPwdCallback(pri));
                                                                }
                                                            }
                                                        });
                                                        binding.durationValue.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public final void onClick(View v) {
                                                                PresenterImpl pri = (PresenterImpl) OneTimePwdFragment.this.presenter;
                                                                // The unmodifiable wrapper keeps the picker from
                                                                // changing the model's list through it. The choice
                                                                // goes to a ClientEventCallback built with this
                                                                // screen's presenter.
                                                                List<String> durations = Collections.unmodifiableList((List) pri.durationModel.durations);
                                                                OneTimePwdFragment onetimeFragment = (OneTimePwdFragment) pri.view;
                                                                new PickerDialog<>(2, R.string.hint_effective_duration_string, durations, 0, new ClientEventCallback(7, onetimeFragment.presenter)).show(onetimeFragment.getChildFragmentManager(), "PublicSelectPickDialog");
                                                            }
                                                        });
                                                        // Delete request, the mirror of save: it is guarded
                                                        // by requestFlags[0], the flag is cleared by
                                                        // DeletePwdCallback, and the call sends 1 in the
                                                        // slot where save sends 0.
                                                        binding.deleteButton.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public final void onClick(View v) {
                                                                PresenterImpl pri = (PresenterImpl) OneTimePwdFragment.this.presenter;
                                                                if (!pri.requestFlags[0]) {
                                                                    ((OneTimePwdFragment) pri.view).showLoading();
                                                                    pri.requestFlags[0] = true;
                                                                    ClientRepository.SingletonHolder.INSTANCE.setOneShotPswd(pri.mInfo.deviceid, pri.pwd, 1, new DeletePwdCallback(pri));
                                                                }
                                                            }
                                                        });
                                                        // Arguments reach the presenter before it is added
                                                        // as a lifecycle observer. A password passed in is
                                                        // therefore already in pwd when its onCreate checks
                                                        // for an empty one to replace.
                                                        presenter.setArguments(getArguments());
                                                        getLifecycle().addObserver(presenter);
                                                        return binding.getRoot();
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
        // Reached only when a lookup above returned null. getResourceName turns the numeric id
        // into its package:type/name form for the message.
        String resourceName = content.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
