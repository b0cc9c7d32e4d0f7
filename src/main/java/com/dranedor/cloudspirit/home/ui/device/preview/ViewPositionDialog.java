/*
 * A dialog fragment for naming a saved camera position. onCreateView checks that the required
 * views exist, shows the image found at imagePath, fills the name field with a default label
 * followed by the position number, and attaches listeners to cancel and submit. The static submit
 * takes a dialog, saves the typed name through the presenter, sends a relay status request, and
 * refreshes the activity's position views. The listener must be an IpcPreviewCallback, because
 * submit casts it to reach the activity and its presenter.
 */
package com.dranedor.cloudspirit.home.ui.device.preview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.BaseDialogFragment;

import com.dranedor.base.view.PercentConstraintLayout;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ActionClickListener;
import com.dranedor.cloudspirit.home.ViewClickListener;

import app.client.ClientRepository;
import app.client.PreviewResponseCallback;
import common.ViewUtils;
import viewbinding.ViewPositionBinding;

import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class ViewPositionDialog extends BaseDialogFragment {
    public static final int DEFAULT_INDEX = 0;
    public ViewPositionBinding binding;
    public final PositionListener listener;
    public final String imagePath;
    public final int position;

    /**
     * With an empty name nothing happens and the dialog stays open; otherwise it is dismissed
     * before the name is saved and sent.
     */
    public static void submit(ViewPositionDialog dialog) {
        if (dialog.binding.etName.getText().toString().length() > 0) {
            dialog.dismiss();
            PositionListener positionListener = dialog.listener;
            int position = dialog.position;
            String name = dialog.binding.etName.getText().toString();
            // The cast needs the listener to be an IpcPreviewCallback, as the three-argument
            // constructor requires.
            IpcPreviewCallback callback = (IpcPreviewCallback) positionListener;
            ((PresenterImpl) callback.activity.presenter).savePositionName(position, name);
            PresenterImpl impl = (PresenterImpl) callback.activity.presenter;
            ClientRepository client = ClientRepository.SingletonHolder.INSTANCE;
            String devId = impl.device.deviceid;
            // The request names the device as peer and "ytstatus" as the message;
            // PositionSaveCallback receives the response together with the position number.
            PositionSaveCallback requestCallback = new PositionSaveCallback(impl, position);
            JSONObject json = new JSONObject();
            // If the JSON cannot be built, the error is logged and the labeled break skips only
            // the send, so the position views below are still refreshed.
            send: {
                try {
                    json.put("peer", devId);
                    json.put("msg", "ytstatus");
                } catch (JSONException ex) {
                    Log.e("ClientManager", "Exception", ex);
                    break send;
                }
                client.sendRequest("relay", json, new PreviewResponseCallback(requestCallback));
            }

            IpcPreviewActivity activity = callback.activity;
            // Refreshes the activity's stored position view for the position just named.
            activity.refreshPositionViews(position, activity.positionView);
        }
    }

    /** Used when the system recreates the dialog; it then closes (see mLostOnRestore). */
    public ViewPositionDialog() {
        // All three fields end up null or 0, and mLostOnRestore is set only after the delegated
        // constructor returns.
        this(null, 0, null);
        mLostOnRestore = true;
    }

    public ViewPositionDialog(String imagePath, int position, IpcPreviewCallback listener) {
        this.listener = listener;
        this.imagePath = imagePath;
        this.position = position;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same check as the activity: id tracks the view being looked up, and the first
        // null result drops to the throw at the end.
        View rootView = inflater.inflate(R.layout.dialog_add_view_position, null, false);
        int id = R.id.content_background;
        if (ViewUtils.findChildViewById(R.id.content_background, rootView) != null) {
            id = R.id.date_bottom_line_horizontal;
            if (ViewUtils.findChildViewById(id, rootView) != null) {
                id = R.id.date_bottom_line_vertical;
                View sprite2 = ViewUtils.findChildViewById(id, rootView);
                if (sprite2 != null) {
                    id = R.id.date_cancel;
                    TextView text1 = (TextView) ViewUtils.findChildViewById(id, rootView);
                    if (text1 != null) {
                        id = R.id.date_submit;
                        TextView text2 = (TextView) ViewUtils.findChildViewById(id, rootView);
                        if (text2 != null) {
                            id = R.id.etName;
                            EditText text3 = (EditText) ViewUtils.findChildViewById(id, rootView);
                            if (text3 != null) {
                                id = R.id.ivPic;
                                ImageView sprite1 = (ImageView) ViewUtils.findChildViewById(id, rootView);
                                if (sprite1 != null) {
                                    id = R.id.tvTitle;
                                    if ((TextView) ViewUtils.findChildViewById(id, rootView) != null) {
                                        // The content background and the title are only checked
                                        // for presence; the other views are passed to the binding.
                                        binding = new ViewPositionBinding((PercentConstraintLayout) rootView, sprite2, text1, text2, text3, sprite1);

                                        // The stream is closed by try-with-resources; if the file
                                        // cannot be opened or read, the error is printed and the
                                        // picture is left empty.
                                        try (FileInputStream fileInputStream = new FileInputStream(imagePath)) {
                                            Bitmap bitmap = BitmapFactory.decodeStream(fileInputStream);
                                            binding.ivPic.setImageBitmap(bitmap);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }

                                        // The position number is appended with no separator, so
                                        // position 3 gives the label text followed directly by
                                        // "3".
                                        binding.etName.setText(getText(R.string.preview_icon_more_dialog_view_position).toString() + position);
                                        binding.dateCancel.setOnClickListener(new ActionClickListener(2, this));
                                        binding.dateSubmit.setOnClickListener(new ViewClickListener(2, this));
                                        return binding.getRoot();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        // Names the first required view that was not found in dialog_add_view_position.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Has no methods; IpcPreviewCallback can be assigned to it, as the constructor shows.
     */
    public interface PositionListener {
    }
}
