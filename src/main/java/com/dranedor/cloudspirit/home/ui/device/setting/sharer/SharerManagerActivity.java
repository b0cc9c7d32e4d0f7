/*
 * Shows the friends stored locally as the device's sharers and keeps the list current from client
 * events. The presenter registers an event handler on create and unregisters it on destroy. Events
 * of type 12 or 13 reload the list from the local friend table, and type 13 first deletes the
 * friend it names. The add button and each row's delete button are wired to listener classes, and
 * handleClick opens the invitation dialog for the device taken from the intent.
 */
package com.dranedor.cloudspirit.home.ui.device.setting.sharer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.dranedor.base.db.DBDeviceInfo;
import com.dranedor.base.db.DBFriendInfo;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ActionClickListener;
import com.dranedor.cloudspirit.home.ViewClickListener;
import com.dranedor.cloudspirit.home.ui.device.setting.sharer.invitation.InvitationDialog;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

import app.client.ClientEventCallback;
import app.client.EventBus;
import app.client.EventHandler;
import titlebar.TitleBarBinding;

/**
 * The people a device is shared with (the friendlist push fills them): each can be removed, and
 * the add button shows the invitation QR code.
 */
public final class SharerManagerActivity extends AppCompatActivity {
    public DBDeviceInfo device;
    public final SharerAdapter adapter = new SharerAdapter(this);
    public final ISharerManagerContract.IPresenter presenter = new PresenterImpl();

    /** Opens the invitation dialog for the device. */
    public static void handleClick(SharerManagerActivity activity) {
        InvitationDialog dialog = new InvitationDialog(new ClientEventCallback(0, activity.presenter));
        Bundle args = new Bundle();
        // The dialog gets the device under the same "DBDeviceInfo" key this activity read it from.
        args.putParcelable("DBDeviceInfo", activity.device);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "InvitationDialog");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharer_manager);
        device = getIntent().getParcelableExtra("DBDeviceInfo");
        TitleBarBinding.bind(findViewById(R.id.sharer_root)).backButton.setOnClickListener(new ActionClickListener(5, this));
        findViewById(R.id.sharer_add).setOnClickListener(new ViewClickListener(8, this));
        ((RecyclerView) findViewById(R.id.sharer_list)).setAdapter(adapter);
        getLifecycle().addObserver(presenter);
    }

    final class PresenterImpl extends ISharerManagerContract.IPresenter {
        /**
         * Kept in a field so onDestroy removes the same object that onCreate added.
         */
        final EventHandler friendsChanged = event -> {
            // A type-13 event without a payload skips the delete but still reloads the list.
            if (event.type == 13 && event.payload != null) {
                // the friend no longer shares the device
                LitePal.deleteAll(DBFriendInfo.class, "uuid=?", event.payload.optString("frienduuid"));
            }
            if (event.type == 12 || event.type == 13) {
                refreshPageData();
            }
        };

        @Override
        public void onCreate(@NonNull LifecycleOwner owner) {
            EventBus.Holder.INSTANCE.addListener(friendsChanged);
            // The first load happens here, so the list is filled even before any event arrives.
            refreshPageData();
        }

        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            // Without this the bus would keep the handler, and through it this activity, after the
            // activity is destroyed.
            EventBus.Holder.INSTANCE.removeListener(friendsChanged);
        }

        @Override
        public void refreshPageData() {
            // Replaces the list with every stored friend row and redraws all rows.
            adapter.friends = LitePal.findAll(DBFriendInfo.class);
            adapter.notifyDataSetChanged();
        }
    }

    /** The sharer rows. */
    public static final class SharerAdapter extends RecyclerView.Adapter<SharerHolder> {
        public final SharerManagerActivity activity;
        /**
         * Empty until the presenter's onCreate loads it, so the list starts with no rows.
         */
        public List<DBFriendInfo> friends = new ArrayList<>();

        SharerAdapter(SharerManagerActivity activity) {
            this.activity = activity;
        }

        @NonNull
        @Override
        public SharerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SharerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sharer, parent, false), this);
        }

        @Override
        public void onBindViewHolder(@NonNull SharerHolder holder, int position) {
            DBFriendInfo friend = friends.get(position);
            // Shows the uuid when the friend has no nickname.
            holder.name.setText(friend.nickname == null ? friend.uuid : friend.nickname);
            holder.delete.setOnClickListener(new com.dranedor.cloudspirit.home.ui.device.playback.ViewClickListener(2, holder, friend));
        }

        @Override
        public int getItemCount() {
            return friends.size();
        }
    }
}
