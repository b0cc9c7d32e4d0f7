/*
 * Lists the locally stored devices for the cloud tab; tapping a device opens the cloud album for
 * it. onCreateView checks that the list view exists, attaches the adapter and registers the
 * presenter. The presenter's onCreate then fills the adapter from the database.
 */
package com.dranedor.cloudspirit.home.ui.cloud;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cloud.ui.CloudDeviceAdapter;
import cloud.ui.CloudDeviceContract;
import cloud.ui.DeviceClickListener;

import com.dranedor.base.db.DBDeviceInfo;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.HomeActivity;

import databinding.CloudBinding;

import common.ViewUtils;

public class CloudFragment extends Fragment implements CloudDeviceContract {
    public CloudBinding binding;
    /**
     * The presenter later casts its view back to CloudFragment to reach adapter.
     */
    public final PresenterImpl presenter = new PresenterImpl(this);
    /**
     * Sends the tapped device as a Parcelable under the key "DBDeviceInfo". If the host is not a
     * HomeActivity, or getActivity is null after detaching, nothing happens.
     */
    public final CloudDeviceAdapter adapter = new CloudDeviceAdapter(new DeviceClickListener() {
        @Override
        public void onDeviceClick(DBDeviceInfo bean) {
            if (getActivity() instanceof HomeActivity) {
                Bundle args = new Bundle();
                args.putParcelable("DBDeviceInfo", bean);
                ((HomeActivity) getActivity()).navController.navigate(R.id.navigation_cloud_Album, args);
            }
        }
    });
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cloud, container, false);
        RecyclerView rv = (RecyclerView) ViewUtils.findChildViewById(R.id.cloud_list, view);
        // Fails at inflate time with the missing id's resource name, instead of failing later on a
        // null list.
        if (rv == null) {
            String resourceName = view.getResources().getResourceName(R.id.cloud_list);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.binding = new CloudBinding((ConstraintLayout) view, rv, 0);

        rv.setAdapter(adapter);
        // The list may have no item animator, hence the null check below.
        RecyclerView.ItemAnimator animator = this.binding.list.getItemAnimator();
        if (animator != null) {
            // zero all item animation durations
            animator.setAddDuration(0L);
            animator.setRemoveDuration(0L);
            animator.setMoveDuration(0L);
            animator.setChangeDuration(0L);
        }

        // Runs after the adapter is attached; the lifecycle is already created, so the presenter's
        // onCreate fires during this call and submits the device list.
        getLifecycle().addObserver(presenter);
        return this.binding.root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
