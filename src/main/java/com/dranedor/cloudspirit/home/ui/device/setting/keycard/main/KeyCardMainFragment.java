/*
 * Shows the key-card settings menu. It inflates the layout, checks that the list and title views
 * exist, wires the back button, and attaches the adapter. It then hands the fragment arguments and
 * its lifecycle to the presenter. The presenter and adapter are created with the fragment, and the
 * adapter's click callback targets that presenter, so row taps reach PresenterImpl.onCardClick.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.keycard.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranedor.base.view.PercentConstraintLayout;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ui.device.setting.container.DeviceSettingFragment;
import app.client.ClientEventCallback;
import common.ViewUtils;
import titlebar.TitleBarBinding;
import x5.KeyCardMainBinding;

public class KeyCardMainFragment extends DeviceSettingFragment implements IMainView {

    public KeyCardMainBinding binding;
    public final IMainConstract.IPresenter presenter = new PresenterImpl(this);

    /**
     * The presenter field is declared first, so it is already set when this initializer hands it
     * to the callback.
     */
    public final KeyCardAdapter adapter = new KeyCardAdapter(new ClientEventCallback(6, presenter));


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_keycard_main, null, false);
        int missingId = R.id.keycard_data;
        RecyclerView keycardData = (RecyclerView) ViewUtils.findChildViewById(R.id.keycard_data, view);
        if (keycardData != null) {
            missingId = R.id.keycard_title;
            if (ViewUtils.findChildViewById(R.id.keycard_title, view) != null) {
                binding = new KeyCardMainBinding((PercentConstraintLayout) view, keycardData, 1);
                TitleBarBinding titleBarBinding = TitleBarBinding.bind(binding.getRoot());
                ((ImageView) titleBarBinding.backButton).setOnClickListener(new BackClickListener());
                binding.keycardData.setAdapter(adapter);
                // Arguments are handed over before the observer is registered. Registering brings
                // the presenter up to the fragment's current lifecycle state, which runs its
                // onCreate and fills the list.
                presenter.setArguments(getArguments());
                getLifecycle().addObserver(presenter);
                return binding.getRoot();
            }
        }
        // Reached when either required view is missing; missingId names the lookup that failed.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
