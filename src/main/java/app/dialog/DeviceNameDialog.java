/*
 * Dialog fragment that asks for a device name. onCreateView inflates the input layout, binds its
 * four views and the title bar, and fills in the title, hint and starting text from fields fixed
 * at construction. Save passes the trimmed text to the stored ValueCallback and closes, while the
 * back button only closes.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.h_2;
import androidx.fragment.app.BaseDialogFragment;

import com.media.tool.PlaybackCallbackAdapter;
import com.dranedor.base.view.PercentConstraintLayout;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ui.device.setting.RenameListener;

import mvp.BaseView;
import binding.DialogInputNameBinding;
import callback.ValueCallback;
import titlebar.TitleBarBinding;
import common.ViewUtils;

public final class DeviceNameDialog extends BaseDialogFragment implements BaseView {
    /**
     * Null until onCreateView succeeds; the click handlers read the text field through it.
     */
    public DialogInputNameBinding binding;
    public TitleBarBinding titleBinding;

    /**
     * Receives the entered name; the no-argument constructor leaves it null.
     */
    public final ValueCallback<String> nameListener;
    /**
     * Every constructor sets title and hint to the same string resource.
     */
    public final int titleRes;
    public final int hintRes;
    public final String initialName;

    /**
     * The adapter is stored as the name callback and the text field starts empty.
     */
    public DeviceNameDialog(PlaybackCallbackAdapter listener) {
        mDialogMatchParent = true;
        this.nameListener = listener;
        this.titleRes = R.string.setting_string_device_name;
        this.hintRes = R.string.setting_string_device_name;
        this.initialName = "";
    }

    /** Used when the system recreates the dialog; it then closes (see mLostOnRestore). */
    public DeviceNameDialog() {
        this("", null);
        mLostOnRestore = true;
    }

    public DeviceNameDialog(String initialName, RenameListener listener) {
        mDialogMatchParent = true;
        this.nameListener = listener;
        this.titleRes = R.string.setting_string_device_name;
        this.hintRes = R.string.setting_string_device_name;
        this.initialName = initialName;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout_ attributes are not turned into
        // LayoutParams here.
        View view = inflater.inflate(R.layout.dialog_input_name, null, false);
        // Each required view is looked up in turn; the id of the first missing one is reported.
        int missingId = R.id.input_hint_title;
        TextView inputHintTitle = (TextView) ViewUtils.findChildViewById(R.id.input_hint_title, view);
        if (inputHintTitle != null) {
            missingId = R.id.input_hint_title_text;
            EditText inputHintTitleText = (EditText) ViewUtils.findChildViewById(R.id.input_hint_title_text, view);
            if (inputHintTitleText != null) {
                missingId = R.id.input_save;
                TextView inputSave = (TextView) ViewUtils.findChildViewById(R.id.input_save, view);
                if (inputSave != null) {
                    missingId = R.id.input_title;
                    TextView inputTitle = (TextView) ViewUtils.findChildViewById(R.id.input_title, view);
                    if (inputTitle != null) {
                        // The root view must be a PercentConstraintLayout, or the cast throws
                        // ClassCastException.
                        this.binding = new DialogInputNameBinding((PercentConstraintLayout) view, inputHintTitle,
                                inputHintTitleText, inputSave, inputTitle);
                        this.titleBinding = TitleBarBinding.bind(this.binding.getRoot());
                        h_2.b(this.binding.getRoot());

                        ((ImageView) this.titleBinding.backButton).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View v) {
                                DeviceNameDialog.this.dismiss();
                            }
                        });
                        this.binding.inputSave.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View v) {
                                String text = DeviceNameDialog.this.binding.inputHintTitleText.getText().toString().trim();
                                // The text is trimmed first; empty or blank input skips the
                                // callback but still closes the dialog.
                                if (text.length() > 0) {
                                    DeviceNameDialog.this.nameListener.onValue(text);
                                }
                                DeviceNameDialog.this.dismiss();
                            }
                        });
                        // Integer overloads of setText load the string resources, and initialName
                        // fills the editable field.
                        this.binding.inputTitle.setText(this.titleRes);
                        this.binding.inputHintTitle.setText(this.hintRes);
                        this.binding.inputHintTitleText.setText(this.initialName);
                        return this.binding.getRoot();
                    }
                }
            }
        }
        // The exception message carries the resource name of the first view that could not be
        // found.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
