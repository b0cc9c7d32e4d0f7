/*
 * Builds the key-card normal password list screen. It inflates the layout and checks that each
 * required child view is present before wrapping them in a binding. It then wires the back button
 * and the add icon, and hands the fragment arguments to the presenter. The presenter is created in
 * the constructor, so it already exists when onCreateView passes it the arguments and only
 * afterwards registers it as a lifecycle observer. Any missing view stops creation with an
 * exception that names the resource ID that failed.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.normalpwd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.h_2;
import androidx.recyclerview.widget.RecyclerView;

import com.dranedor.base.view.PercentConstraintLayout;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ViewClickListener;
import com.dranedor.cloudspirit.home.ui.device.preview.KeyCardClickListener;
import com.dranedor.cloudspirit.home.ui.device.setting.container.DeviceSettingFragment;

import databinding.FragmentKeycardNormalPwdBinding;

import mvp.BaseView;

import titlebar.TitleBarBinding;

import common.ViewUtils;

public class KeyCardNormalPwdListFragment extends DeviceSettingFragment implements BaseView {

    public static final int DEFAULT_TYPE = 0;

    public FragmentKeycardNormalPwdBinding binding;

    /**
     * Final and created once per fragment instance, so every onCreateView call on the same
     * fragment reuses the same presenter.
     */
    public final INormalPwdListConstract.IPresenter presenter;

    public KeyCardNormalPwdListFragment() {
        presenter = new PresenterImpl();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and without attaching; the returned root is attached by the
        // fragment system, and container is not used.
        View view = inflater.inflate(R.layout.fragment_keycard_normal_pwd, null, false);
        // Each required view is looked up in turn; a missing one ends in the exception below
        int id = R.id.keycard_data;
        RecyclerView keycardData = (RecyclerView) ViewUtils.findChildViewById(R.id.keycard_data, view);
        if (keycardData != null) {
            id = R.id.keycard_empty_image;
            ImageView emptyImage = (ImageView) ViewUtils.findChildViewById(R.id.keycard_empty_image, view);
            if (emptyImage != null) {
                id = R.id.keycard_empty_text;
                TextView emptyText = (TextView) ViewUtils.findChildViewById(R.id.keycard_empty_text, view);
                if (emptyText != null) {
                    id = R.id.keycard_icon_add;
                    ImageView iconAdd = (ImageView) ViewUtils.findChildViewById(R.id.keycard_icon_add, view);
                    if (iconAdd != null) {
                        id = R.id.keycard_title;
                        TextView title = (TextView) ViewUtils.findChildViewById(R.id.keycard_title, view);
                        if (title != null) {
                            id = R.id.keycard_top_hint;
                            TextView topHint = (TextView) ViewUtils.findChildViewById(R.id.keycard_top_hint, view);
                            if (topHint != null) {
                                // The layout root is cast directly, so a root of any other type
                                // would fail here with a ClassCastException rather than reach the
                                // binding.
                                binding = new FragmentKeycardNormalPwdBinding((PercentConstraintLayout) view,
                                        keycardData, emptyImage, emptyText, iconAdd, title, topHint);
                                h_2.b(binding.getRoot());
                                TitleBarBinding titleBarBinding = TitleBarBinding.bind(binding.getRoot());
                                ((ImageView) titleBarBinding.backButton).setOnClickListener(new KeyCardClickListener(5));
                                binding.keycardIconAdd.setOnClickListener(new ViewClickListener(7, this));
                                // Arguments are handed over before the presenter is registered, so
                                // any lifecycle callbacks delivered on registration already see
                                // them.
                                presenter.setArguments(getArguments());
                                // Registration is the last step before returning, after every view
                                // and listener is in place.
                                getLifecycle().addObserver(presenter);
                                return binding.getRoot();
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last ID assigned before the lookup that returned null; for example,
        // if keycard_empty_text is missing, id was set to R.id.keycard_empty_text just before the
        // failing lookup, and that name goes into the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
