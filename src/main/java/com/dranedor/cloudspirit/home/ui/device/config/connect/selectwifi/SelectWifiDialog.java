/*
 * Shows nearby networks in a dialog, lets the user pick one, and reports the outcome to a
 * WifiSelectListener. Its presenter polls scan results and fills the adapter or toggles the
 * loading spinner. Item clicks reach the inner DialogWifiSelectListener, which marks the pick,
 * forwards it and closes the dialog. When the view is destroyed without a pick, the outer listener
 * is told the selection was cancelled.
 */
package com.dranedor.cloudspirit.home.ui.device.config.connect.selectwifi;

import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.h_2;
import androidx.fragment.app.BaseDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranedor.base.view.PercentConstraintLayout;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ui.device.config.connect.ConnectWifiSelectListener;

import databinding.SelectWifiBinding;
import common.ViewUtils;

public final class SelectWifiDialog extends BaseDialogFragment implements SelectWifiView {
    public SelectWifiBinding binding;

    public ISelectWifiContract.IPresenter presenter = new PresenterImpl(this);

    /**
     * Created along with the dialog, before any view exists; row clicks go to the inner listener,
     * not straight to listener.
     */
    public final WifiListAdapter adapter = new WifiListAdapter(new DialogWifiSelectListener());

    public h_2 loadingBinding;

    public final WifiSelectListener listener;

    /**
     * Set before the outer callback, so onDestroyView does not also report a cancel for a dialog
     * closed by a pick.
     */
    public boolean wifiPicked = false;

    /** Used when the system recreates the dialog; it then closes (see mLostOnRestore). */
    public SelectWifiDialog() {
        this(null);
        mLostOnRestore = true;
    }

    /**
     * Takes the connect fragment's listener; the no-argument constructor passes null, and
     * onDestroyView then skips the cancel callback.
     */
    public SelectWifiDialog(ConnectWifiSelectListener listener) {
        super();
        this.mDialogMatchParent = true;
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState
    ) {
        // missingId tracks the view about to be looked up, so the exception names the first one
        // missing.
        View root = inflater.inflate(R.layout.dialog_select_wifi, null, false);
        int missingId = R.id.select_wifi_close;
        TextView closeButton = (TextView) ViewUtils.findChildViewById(R.id.select_wifi_close, root);
        if (closeButton != null) {
            missingId = R.id.select_wifi_data;
            RecyclerView dataList = (RecyclerView) ViewUtils.findChildViewById(R.id.select_wifi_data, root);
            if (dataList != null) {
                missingId = R.id.select_wifi_data_line;
                View dataLine = ViewUtils.findChildViewById(R.id.select_wifi_data_line, root);
                if (dataLine != null) {
                    missingId = R.id.select_wifi_title;
                    TextView title = (TextView) ViewUtils.findChildViewById(R.id.select_wifi_title, root);
                    if (title != null) {
                        missingId = R.id.select_wifi_title_line;
                        View titleLine = ViewUtils.findChildViewById(R.id.select_wifi_title_line, root);
                        if (titleLine != null) {
                            PercentConstraintLayout layout = (PercentConstraintLayout) root;
                            this.binding = new SelectWifiBinding(layout, closeButton, dataList, dataLine, title, titleLine);
                            this.loadingBinding = h_2.b(this.binding.getRoot());
                            this.binding.dataList.setLayoutManager(new LinearLayoutManager(getContext()));
                            this.binding.dataList.setAdapter(this.adapter);
                            this.binding.closeButton.setOnClickListener(v -> this.dismiss());
                            // addObserver brings the presenter up to the current state, so its
                            // onCreate and the first refreshWifiList run here; adapter and
                            // loadingBinding must already be set.
                            this.getLifecycle().addObserver(
                                this.presenter
                            );
                            return binding.getRoot();
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        final ImageView loading = (ImageView) this.loadingBinding.c;
        loading.clearAnimation();
        // Any dismissal without a pick, the close button included, counts as a cancel, and the
        // connect fragment then clears and re-enables the name field.
        if (this.listener != null && !wifiPicked) {
            this.listener.onSelectCancelled();
        }
    }

    @Override
    public void showLoading() {
        ImageView loading = (ImageView) this.loadingBinding.c;
        loading.setVisibility(View.VISIBLE);
        ViewUtils.startRotateAnimation(loading);
    }

    @Override
    public void hideLoading() {
        ImageView loading = (ImageView) this.loadingBinding.c;
        loading.setVisibility(View.GONE);
        loading.clearAnimation();
    }

    /**
     * Receives row clicks from the adapter; only onWifiSelected acts, since a row never cancels.
     */
    public final class DialogWifiSelectListener implements WifiSelectListener {

        @Override
        public void onWifiSelected(ScanResult scanResult) {
            SelectWifiDialog.this.wifiPicked = true;
            SelectWifiDialog.this.listener.onWifiSelected(scanResult);
            // Dismissing last means onDestroyView already sees wifiPicked as true.
            SelectWifiDialog.this.dismiss();
        }

        @Override
        public void onSelectCancelled() {
        }

    }
}
