/*
 * Shows a device's settings as a list whose rows come from the presenter's buildSettingItems and
 * whose actions go to the four presenter handlers given to the adapter. onCreate wires the title
 * bar, the list and the presenter, hands the intent extras to the presenter, and builds the first
 * list. refreshView rebuilds the whole list afterwards, and onDeviceRenamed simply repeats it.
 */
package com.dranedor.cloudspirit.home.ui.device.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.h_2;
import androidx.recyclerview.widget.RecyclerView;

import com.dranedor.cloudspirit.R;

import java.util.List;

import app.dialog2.PickerCallback;
import app.dialog2.PickerDialog;
import common.ViewUtils;
import titlebar.TitleBarBinding;

/** A device's settings (extra "DBDeviceInfo"): the rows buildSettingItems makes. */
public final class SettingActivity extends AppCompatActivity implements SettingView {
    /**
     * Always a PresenterImpl, which is why refreshView and the confirm listeners can cast it back
     * to that type.
     */
    public final ISettingContract.IPresenter presenter = new PresenterImpl(this);
    public SettingAdapter adapter;
    public h_2 loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        View root = findViewById(R.id.setting_root);
        TitleBarBinding.bind(root).backButton.setOnClickListener(v -> finish());
        loading = h_2.b(root);
        adapter = new SettingAdapter(presenter::handleItemClick, presenter::handleFactoryReset,
                presenter::handleFormatAction, presenter::handleToggle);
        ((RecyclerView) findViewById(R.id.setting_list)).setAdapter(adapter);
        // The extras reach the presenter before it observes the lifecycle and before refreshView,
        // so the first buildSettingItems call runs after the presenter has its arguments.
        presenter.setArguments(getIntent().getExtras());
        getLifecycle().addObserver(presenter);
        refreshView();
    }

    public void refreshView() {
        // Builds a new list of rows on every call rather than patching single rows.
        adapter.submitList(((PresenterImpl) presenter).buildSettingItems());
    }

    public void onDeviceRenamed() {
        refreshView();
    }

    public void showSelectDialog(int titleRes, List<String> items, int selected, PickerCallback callback) {
        new PickerDialog<>(0, titleRes, items, selected, callback).show(getSupportFragmentManager(), "PublicSelectPickDialog");
    }

    @Override
    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        loading.c.setVisibility(View.VISIBLE);
        ViewUtils.startLoadingAnimation(loading.c);
    }

    @Override
    public void hideLoading() {
        loading.c.setVisibility(View.GONE);
        loading.c.clearAnimation();
    }
}
