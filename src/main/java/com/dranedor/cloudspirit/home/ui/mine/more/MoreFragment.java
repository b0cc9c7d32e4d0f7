/*
 * Builds the more page. It inflates the layout, checks for six child views, wraps them in a
 * binding, and wires the title bar back button, the user protocol link and the setting list. Item
 * events from the list reach the presenter through four MoreItemHandler instances. The presenter
 * is registered on the fragment lifecycle last, once the binding and adapter are in place. A
 * missing child view ends creation with an exception instead of leaving a partly built page.
 */
package com.dranedor.cloudspirit.home.ui.mine.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dranedor.base.view.PercentConstraintLayout;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.BaseFragment;
import com.dranedor.cloudspirit.home.ui.device.setting.SettingAdapter;
import com.dranedor.cloudspirit.login.protocol.ProtocolDialog;
import com.dranedor.cloudspirit.login.protocol.ProtocolListener;

import common.ViewUtils;

import titlebar.TitleBarBinding;

import x5.FragmentMoreBinding;

public class MoreFragment extends BaseFragment implements MoreView {

    public FragmentMoreBinding binding;

    public final IMoreContract.IPresenter presenter = new PresenterImpl(this);
    /**
     * All four listener slots forward to the one presenter above, so presenter must stay declared
     * first; field initialisers run in order, and reversing them would hand null to each handler.
     */
    public final SettingAdapter adapter = new SettingAdapter(new MoreItemHandler(presenter), new MoreItemHandler(presenter), new MoreItemHandler(presenter), new MoreItemHandler(presenter));

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_more, container, false);
        int id = R.id.more_center_logo;
        ImageView logo = (ImageView) ViewUtils.findChildViewById(R.id.more_center_logo, root);
        if (logo != null) {
            id = R.id.more_center_version;
            TextView version = (TextView) ViewUtils.findChildViewById(R.id.more_center_version, root);
            if (version != null) {
                id = R.id.more_copyright;
                TextView copyright = (TextView) ViewUtils.findChildViewById(R.id.more_copyright, root);
                if (copyright != null) {
                    id = R.id.more_setting_list;
                    RecyclerView settingList = (RecyclerView) ViewUtils.findChildViewById(R.id.more_setting_list, root);
                    if (settingList != null) {
                        id = R.id.more_title;
                        TextView title = (TextView) ViewUtils.findChildViewById(R.id.more_title, root);
                        if (title != null) {
                            id = R.id.more_user_protocol;
                            TextView userProtocol = (TextView) ViewUtils.findChildViewById(R.id.more_user_protocol, root);
                            if (userProtocol != null) {
                                // The root is cast to PercentConstraintLayout, so the layout's
                                // root element must be that type or this throws
                                // ClassCastException.
                                binding = new FragmentMoreBinding((PercentConstraintLayout) root, logo, version, copyright,
                                        settingList, title, userProtocol);

                                ((ImageView) TitleBarBinding.bind(binding.getRoot()).backButton).setOnClickListener(view -> {
                                    // getActivity() returns null once the fragment is detached, so
                                    // a late tap does nothing instead of throwing.
                                    FragmentActivity ac = getActivity();
                                    if (ac != null)
                                        ac.onBackPressed();
                                });

                                // Each tap builds a new protocol dialog whose accept and reject
                                // callbacks are empty, so the page reacts to neither choice; it is
                                // shown on the child fragment manager with the tag ProtocolDialog.
                                binding.moreUserProtocol.setOnClickListener(view -> new ProtocolDialog(new ProtocolListener() {
                                    @Override
                                    public void onAccepted() {
                                    }

                                    @Override
                                    public void onRejected() {
                                    }
                                }).show(getChildFragmentManager(), "ProtocolDialog"));

                                binding.moreSettingList.setAdapter(adapter);
                                // From here the presenter follows the fragment lifecycle; the call
                                // sits after every view is bound and the adapter is set, so any
                                // callback it triggers sees a complete page.
                                getLifecycle().addObserver(presenter);
                                return binding.getRoot();
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the stored id into its name for
        // the exception message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


}
