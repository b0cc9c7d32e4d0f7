/*
 * Shows a fixed list of three traffic reminder rows in a settings adapter; the list is built in
 * code, not loaded.
 */
package com.dranedor.cloudspirit.home.ui.traffic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.BaseFragment;
import com.dranedor.cloudspirit.home.ui.device.setting.SettingAdapter;
import com.dranedor.cloudspirit.home.ui.device.setting.SettingItemBean;
import com.dranedor.cloudspirit.home.ui.device.setting.SettingItemId;
import com.dranedor.cloudspirit.home.ui.device.setting.SettingItemType;

import java.util.Arrays;

/** The traffic reminder settings: threshold, frequency and notification rows, which nothing handles yet. */
public class TrafficSettingFragment extends BaseFragment {
    public final SettingAdapter adapter = new SettingAdapter(item -> { }, item -> { }, item -> { }, item -> { });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the traffic tab's layout, whose root is a RecyclerView; the cast fails if that
        // layout's root changes.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_traffic, container, false);
        list.setAdapter(adapter);
        // Submitted directly on the main thread since the items are constant. The first two rows
        // open a child and have an empty value text; the third uses the constructor without a type
        // and starts at false.
        adapter.submitList(Arrays.asList(
                new SettingItemBean(SettingItemType.OPEN_CHILD, SettingItemId.Traffic_Remind_Threshold, R.string.traffic_remind_threshold, ""),
                new SettingItemBean(SettingItemType.OPEN_CHILD, SettingItemId.Traffic_Remind_Frequency, R.string.traffic_remind_frequency, ""),
                new SettingItemBean(SettingItemId.Traffic_Remind_Notify, R.string.traffic_remind_notify, false)));
        return list;
    }
}
