/*
 * Shows a single-button notice by reusing the ConfirmDialog layout with the cancel button and
 * divider hidden. Title and message are string resources read from final fields in onCreateView.
 * Pressing the confirm button dismisses the dialog and then calls the AlertCallback's onConfirm.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.BaseDialogFragment;

import com.dranedor.cloudspirit.R;

import databinding.ConfirmDialogBinding;

public final class MessageDialog extends BaseDialogFragment {

    public final AlertCallback listener;
    public final int titleId;
    public final int messageId;

    /** Used when the system recreates the dialog; it then closes (see mLostOnRestore). */
    public MessageDialog() {
        this(0, 0, null);
        mLostOnRestore = true;
    }

    public MessageDialog(
            @StringRes int titleId,
            @StringRes int msgId,
            @NonNull AlertCallback listener) {
        this.listener = listener;
        this.titleId = titleId;
        this.messageId = msgId;
    }

    /**
     * Set in onCreateView; it is null before that runs.
     */
    public ConfirmDialogBinding binding;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        binding = ConfirmDialogBinding.inflate(inflater);
        binding.title.setText(titleId);
        binding.message.setText(messageId);
        // GONE, unlike INVISIBLE, removes the cancel button and the divider from the layout pass
        // entirely, so they take up no space.
        binding.cancelButton.setVisibility(View.GONE);
        binding.divider.setVisibility(View.GONE);
        // Replaces the confirm button's background from the shared layout with a selector drawable
        // from the app's resources.
        binding.confirmButton.setBackgroundResource(
                R.drawable.public_button_yellow_radius_selector);
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in ConfirmDialog, the dialog is dismissed before the listener is called.
                dismiss();
                listener.onConfirm();
            }
        });
        return binding.getRoot();
    }
}
