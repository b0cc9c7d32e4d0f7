/*
 * Screen listing one kind of credential for a device (faces, fingerprints or door cards), chosen
 * by the KeyCardListType argument. The fragment builds its presenter and list adapter at
 * construction. In onCreateView it binds its views, passes its arguments to the presenter and
 * registers the presenter as a lifecycle observer. The presenter then loads on each resume and
 * calls back into showLoading, hideLoading, showKeyCards and showEmptyView. Row clicks and the add
 * button lead to the detail and add screens through SettingContainer navigation.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.keycard.list;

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
import com.dranedor.cloudspirit.home.ui.device.setting.container.SettingContainer;

import app.client.ClientEventCallback;
import databinding.KeyCardListBinding;
import titlebar.TitleBarBinding;
import common.ViewUtils;

import java.util.List;

public class KeyCardListFragment extends DeviceSettingFragment implements KeyCardListView {

    /**
     * Used when the arguments lack KeyCardListType; the presenter treats 0 as the face list.
     */
    public static final int DEFAULT_LIST_TYPE = 0;
    public final IListConstract.IPresenter presenter;
    public final KeyCardListAdapter adapter;
    public KeyCardListBinding binding;
    public h_2 loadingView;


    public KeyCardListFragment() {
        presenter = new PresenterImpl(this);
        // The adapter gets the presenter wrapped in a ClientEventCallback, and each row's click
        // listener later reads its target as the presenter.
        adapter = new KeyCardListAdapter(new ClientEventCallback(5, presenter));
    }

    /**
     * Passes the presenter's device info and list type to the add destination, under the same keys
     * that openKeyCardDetail uses.
     */
    public static void openKeyCardAdd(KeyCardListFragment fragment) {
        PresenterImpl presenterImpl = (PresenterImpl) fragment.presenter;
        Bundle bundle = new Bundle();
        bundle.putParcelable("DBDeviceInfo", presenterImpl.mInfo);
        bundle.putInt("KeyCardListType", presenterImpl.listType);
        SettingContainer.Holder.INSTANCE.navigate(R.id.keycard_add, bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_keycard_list, null, false);
        // Each required view is looked up in turn with missingId set first, so a null lookup
        // throws naming exactly that view.
        int missingId = R.id.keycard_background;
        View background = ViewUtils.findChildViewById(R.id.keycard_background, root);
        if (background != null) {
            missingId = R.id.keycard_data;
            RecyclerView dataList = (RecyclerView) ViewUtils.findChildViewById(R.id.keycard_data, root);
            if (dataList != null) {
                missingId = R.id.keycard_empty_image;
                ImageView emptyImage = (ImageView) ViewUtils.findChildViewById(R.id.keycard_empty_image, root);
                if (emptyImage != null) {
                    missingId = R.id.keycard_empty_text;
                    TextView emptyText = (TextView) ViewUtils.findChildViewById(R.id.keycard_empty_text, root);
                    if (emptyText != null) {
                        missingId = R.id.keycard_icon_add;
                        ImageView iconAdd = (ImageView) ViewUtils.findChildViewById(R.id.keycard_icon_add, root);
                        if (iconAdd != null) {
                            missingId = R.id.keycard_title;
                            TextView title = (TextView) ViewUtils.findChildViewById(R.id.keycard_title, root);
                            if (title != null) {
                                binding = new KeyCardListBinding((PercentConstraintLayout) root,
                                        background, dataList, emptyImage, emptyText, iconAdd, title);
                                loadingView = h_2.b(binding.getRoot());
                                TitleBarBinding titleBarBinding = TitleBarBinding.bind(binding.getRoot());
                                ((ImageView) titleBarBinding.backButton).setOnClickListener(new KeyCardClickListener(4));
                                binding.iconAdd.setOnClickListener(new ViewClickListener(4, this));
                                binding.dataList.setAdapter(adapter);
                                // Arguments reach the presenter before it is registered as an
                                // observer, so listType is already set when its onResume sends the
                                // request.
                                presenter.setArguments(getArguments());
                                getLifecycle().addObserver(presenter);
                                return binding.getRoot();
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The adapter diffs the new list against the shown one, then rebinds every row, so moved rows
     * get their new index and stripe.
     */
    public final void showKeyCards(List<String> data) {
        adapter.submitList(data, adapter::notifyDataSetChanged);
    }

    @Override
    public final void showLoading() {
        ((ImageView) loadingView.c).setVisibility(View.VISIBLE);
        // The spinner is made visible before its animation starts; hideLoading reverses both steps
        // by hiding it and clearing the animation.
        ViewUtils.startLoadingAnimation((ImageView) loadingView.c);
    }

    @Override
    public final void hideLoading() {
        ((ImageView) loadingView.c).setVisibility(View.GONE);
        ((ImageView) loadingView.c).clearAnimation();
    }

    public final void showEmptyView() {
        // Only shows the empty image and text; the list callbacks call it after submitting an
        // empty list.
        binding.emptyImage.setVisibility(View.VISIBLE);
        binding.emptyText.setVisibility(View.VISIBLE);
    }
}
