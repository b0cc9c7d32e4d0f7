/*
 * Lists the stored labels and files the current device under one: tapping a label, or adding a new
 * one through updateLabel, sends an updateDevice call with the new tags, and only once it succeeds
 * are the tags saved locally and the list reloaded. The presenter is an inner class so it can
 * reach the adapter directly, while the adapter reaches the presenter through the activity. The
 * list is read from the local label table on the presenter's onCreate and after each successful
 * update.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.lable;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.dranedor.base.cloud.bean.DeviceUpdateBean;
import com.dranedor.base.cloud.bean.LoginUserBean;
import com.dranedor.base.db.DBLableInfo;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ViewClickListener;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

import app.client.ClientRepository;
import app.util.ResultCallback;
import titlebar.TitleBarBinding;

/** The labels a device can be filed under: tap one to file the device there, or add one. */
public final class LabelActivity extends AppCompatActivity {
    public final ILabelContract.IPresenter presenter = new PresenterImpl();
    public final LabelListAdapter adapter = new LabelListAdapter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label);
        // Arguments are set before the presenter starts observing the lifecycle, so they are in
        // place when its callbacks run.
        presenter.setArguments(getIntent().getExtras());
        TitleBarBinding.bind(findViewById(R.id.label_root)).backButton.setOnClickListener(new ViewClickListener(5, this));
        ((RecyclerView) findViewById(R.id.label_list)).setAdapter(adapter);
        getLifecycle().addObserver(presenter);
    }

    final class PresenterImpl extends ILabelContract.IPresenter {
        @Override
        public void onCreate(@NonNull LifecycleOwner owner) {
            adapter.refresh();
        }

        @Override
        public void updateLabel(String label) {
            // Labels are matched by name, so adding a name that already exists reuses that label
            // instead of making a second one.
            DBLableInfo info = LitePal.where(DBLableInfo.WHERE_NAME, label).findFirst(DBLableInfo.class);
            if (info == null) {
                info = new DBLableInfo();
                // The id is the count of stored labels plus one: with three labels stored, the new
                // one gets 4.
                info.localId = LitePal.findAll(DBLableInfo.class).size() + 1;
                info.localLableName = label;
                LoginUserBean user = LoginUserBean.decode();
                info.localLableUnionid = user == null ? null : user.unionid;
                info.saveOrUpdate(DBLableInfo.WHERE_NAME, label);
            }
            fileUnder(info);
        }

        void fileUnder(DBLableInfo label) {
            // mInfo is inherited from the base presenter; the tags string is built from it and the
            // chosen label's localId.
            String tags = mInfo.getTempTags(false, label.localId);
            ClientRepository.SingletonHolder.INSTANCE.updateDevice(mInfo.deviceid, mInfo.dname, tags, new ResultCallback<DeviceUpdateBean>() {
                @Override
                public void onSuccess(DeviceUpdateBean bean) {
                    // Local tags change only after the update succeeds, and the list is reloaded
                    // to show the result.
                    mInfo.tags = tags;
                    mInfo.saveByDeviceId();
                    adapter.refresh();
                }

                // Errors are ignored: the local tags stay as they were and the list is not
                // reloaded.
                @Override
                public void onError(int code, String msg) {
                }
            });
        }
    }

    /** The labels, then the add row. */
    public static final class LabelListAdapter extends RecyclerView.Adapter<LabelItemHolder> {
        public final LabelActivity activity;
        /**
         * Starts empty, so getItemCount is 1 (only the add row) until refresh runs.
         */
        List<DBLableInfo> labels = new ArrayList<>();

        LabelListAdapter(LabelActivity activity) {
            this.activity = activity;
        }

        void refresh() {
            labels = LitePal.findAll(DBLableInfo.class);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public LabelItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // Minimum height of 48dp in pixels: at density 2.0 this is 96; the cast drops any
            // fraction.
            row.setMinHeight((int) (48 * parent.getResources().getDisplayMetrics().density));
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new LabelItemHolder(row, this);
        }

        @Override
        public void onBindViewHolder(@NonNull LabelItemHolder holder, int position) {
            // The position one past the last label is the add row: with two labels, positions 0
            // and 1 are labels and 2 adds.
            if (position == labels.size()) {
                holder.name.setText(R.string.label_add);
                holder.name.setOnClickListener(new ViewClickListener(6, holder));
            } else {
                DBLableInfo label = labels.get(position);
                holder.name.setText(label.localLableName);
                // The label is captured at bind time; the cast holds because the activity's
                // presenter is always a PresenterImpl.
                holder.name.setOnClickListener(v -> ((PresenterImpl) activity.presenter).fileUnder(label));
            }
        }

        @Override
        public int getItemCount() {
            return labels.size() + 1;
        }
    }
}
