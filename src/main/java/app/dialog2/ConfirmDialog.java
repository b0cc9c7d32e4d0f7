/*
 * Shows a two-button dialog whose title and message come from string resources. Both buttons
 * dismiss the dialog and then report to the DialogCallback given at construction. All content is
 * read from final fields in onCreateView, so it cannot change after the dialog is built.
 */
package app.dialog2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.BaseDialogFragment;

import databinding.ConfirmDialogBinding;

public final class ConfirmDialog extends BaseDialogFragment {

    public final DialogCallback listener;
    public final int titleId;
    public final int messageId;
    public final int confirmTextId;

    /** Used when the system recreates the dialog; it then closes (see mLostOnRestore). */
    public ConfirmDialog() {
        this(0, 0, null);
        mLostOnRestore = true;
    }

    public ConfirmDialog(
            @StringRes int titleId,
            @StringRes int msgId,
            @NonNull DialogCallback listener) {
        // These are resource IDs that setText resolves in onCreateView, so they must name valid
        // string resources by the time the view is built.
        this.listener = listener;
        this.titleId = titleId;
        this.messageId = msgId;
        // A value of -1 means no custom confirm label, so the confirm button keeps the text its
        // layout gives it.
        this.confirmTextId = -1;
    }

    public ConfirmDialog(
            @StringRes int titleId,
            @StringRes int msgId,
            @StringRes int confirmTextId,
            @NonNull DialogCallback listener) {
        this.listener = listener;
        this.titleId = titleId;
        this.messageId = msgId;
        this.confirmTextId = confirmTextId;
    }

    public ConfirmDialog binding_placeholder_never_used_guard = null;

    /**
     * Holds the inflated views; it is null until onCreateView runs.
     */
    public ConfirmDialogBinding binding;

    @Nullable
    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        binding = ConfirmDialogBinding.inflate(inflater);
        binding.title.setText(titleId);
        binding.message.setText(messageId);
        // Cancel is made visible explicitly because MessageDialog inflates this same layout and
        // hides it.
        binding.cancelButton.setVisibility(View.VISIBLE);
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs before the callback, so the dialog is already closing when the
                // listener is told.
                dismiss();
                listener.onCancel();
            }
        });

        if (confirmTextId != -1) {
            binding.confirmButton.setText(confirmTextId);
        }
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onConfirm();
            }
        });
        return binding.getRoot();
    }
}
