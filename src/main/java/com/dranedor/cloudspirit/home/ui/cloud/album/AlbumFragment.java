/*
 * Builds the view of a cloud album screen. It inflates the layout, checks that its two required
 * text views exist, wraps them in a binding and wires the title bar's back button. It then shows
 * the name of the device passed in the fragment arguments. If either required view is missing,
 * creation fails with an exception that names that view.
 */
package com.dranedor.cloudspirit.home.ui.cloud.album;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import bindings.FragmentCloudAlbumBinding;

import com.dranedor.base.db.DBDeviceInfo;
import com.dranedor.base.view.PercentConstraintLayout;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.BaseFragment;
import com.dranedor.cloudspirit.home.ViewClickListener;

import titlebar.TitleBarBinding;

import common.ViewUtils;

public class AlbumFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
    public FragmentCloudAlbumBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.fragment_cloud_album, null, false);
        // This int first holds the id of the first lookup and is then overwritten with the id of
        // the next one. When a lookup returns null, it still holds the id that failed, and the
        // error message reports that id.
        int tvTopChoose = R.id.tvTopChoose;
        TextView tvTopChoose2 = (TextView) ViewUtils.findChildViewById(tvTopChoose, layoutView);
        if (tvTopChoose2 != null) {
            tvTopChoose = R.id.tvTopHint;
            TextView tvTopHint = (TextView) ViewUtils.findChildViewById(tvTopChoose, layoutView);
            if (tvTopHint != null) {
                binding = new FragmentCloudAlbumBinding((PercentConstraintLayout)layoutView, tvTopChoose2,tvTopHint,6);
                // The title bar is bound from the same root view, so the inflated layout must
                // contain the title bar's back button.
                TitleBarBinding titleBarBinding = TitleBarBinding.bind(binding.getRoot());
                ImageView icon = (ImageView) titleBarBinding.backButton;
                icon.setOnClickListener(new ViewClickListener(1, this));
                // Arguments are optional. With no bundle, or no device stored under
                // "DBDeviceInfo", the name view keeps whatever text the layout gives it.
                Bundle bundle = getArguments();
                DBDeviceInfo device = null;
                if (bundle != null) {
                    device = bundle.getParcelable("DBDeviceInfo");
                }
                if (device != null) {
                    binding.secondView.setText(device.dname);
                }
                return binding.getRoot();
            }
        }
        /* Missing required view with ID */
        StringBuilder err = new StringBuilder("Missing required view with ID: ");
        // The resource name comes from the id left in the lookup variable, so the message points
        // at the exact view the layout lacks.
        err.append(layoutView.getResources().getResourceName(tvTopChoose));
        throw new NullPointerException(err.toString());

    }
}
