/*
 * Shows the two agreement texts together and reports the user's choice to a listener before
 * closing. The listener is the one passed in; failing that, it is the parent fragment or activity
 * when that host implements ProtocolListener; failing that, a listener whose methods do nothing.
 */
package com.dranedor.cloudspirit.login.protocol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dranedor.cloudspirit.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Shows the user agreement and the privacy policy with agree and disagree buttons. */
public final class ProtocolDialog extends DialogFragment {
    public final ProtocolListener listener;

    /** As the fragment manager recreates it: the listener is its host, where the host is one. */
    public ProtocolDialog() {
        // With no listener, each button press looks up the host at click time.
        this(null);
    }

    public ProtocolDialog(ProtocolListener listener) {
        this.listener = listener;
    }

    private ProtocolListener listener() {
        if (listener != null) {
            return listener;
        }
        Object host = getParentFragment() != null ? getParentFragment() : getActivity();
        // The fallback's default methods do nothing, so a host that isn't a listener only sees the
        // dialog close.
        return host instanceof ProtocolListener ? (ProtocolListener) host : new ProtocolListener() { };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The agreement and the policy are joined with one newline between them.
        View root = inflater.inflate(R.layout.dialog_protocol, container, false);
        ((TextView) root.findViewById(R.id.protocol_text)).setText(
                readRaw(R.raw.user_agreement_cn) + "\n" + readRaw(R.raw.privacy_policy_cn));
        root.findViewById(R.id.protocol_agree).setOnClickListener(v -> {
            listener().onAccepted();
            dismiss();
        });
        root.findViewById(R.id.protocol_disagree).setOnClickListener(v -> {
            listener().onRejected();
            dismiss();
        });
        return root;
    }

    /**
     * Reads a raw resource fully as UTF-8. Any IOException yields an empty string, so that part of
     * the dialog text is simply blank.
     */
    private String readRaw(int id) {
        try (InputStream in = getResources().openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at end of stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            return "";
        }
    }
}
