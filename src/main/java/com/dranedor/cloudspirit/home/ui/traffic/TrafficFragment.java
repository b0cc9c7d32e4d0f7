/*
 * Lists the stored devices that have a SIM identifier. The database is queried on a worker thread,
 * and the result is handed to the adapter on the main thread.
 */
package com.dranedor.cloudspirit.home.ui.traffic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dranedor.base.db.DBDeviceInfo;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.BaseFragment;
import com.media.tool.IndexedCallbackListener;

import org.litepal.LitePal;

import java.util.List;

import app.devices.list.DeviceTrafficAdapter;
import app.util.ThreadUtils;

/** The traffic tab: the stored devices that have a SIM card. */
public class TrafficFragment extends BaseFragment {
    public static final int DEFAULT_STATE = 0;
    /**
     * Created once per fragment instance, so a recreated view reuses the same adapter and its
     * current list.
     */
    public final DeviceTrafficAdapter adapter = new DeviceTrafficAdapter(new IndexedCallbackListener(DEFAULT_STATE));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_traffic, container, false);
        list.setAdapter(adapter);
        ThreadUtils.execute(() -> {
            // Rows with a null iccid and rows with an empty iccid are both excluded, so only
            // devices with a SIM identifier appear.
            List<DBDeviceInfo> devices = LitePal.where("iccid is not null and iccid != ''").find(DBDeviceInfo.class);
            ThreadUtils.runOnMain(() -> adapter.submitList(devices));
        });
        return list;
    }
}
