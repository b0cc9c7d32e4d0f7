/*
 * Builds a small dialog in code, a text line over a horizontal bar, which the caller updates while
 * recording. Three methods set the line from string resources, and one moves the bar.
 */
package ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dranedor.cloudspirit.R;

/** The voice recorder's popup: what the held button does now, and the microphone's level (1 to 7). */
public class VoiceDialog extends Dialog {
    private final TextView state;
    private final ProgressBar level;

    public VoiceDialog(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        state = new TextView(context);
        // The horizontal style gives a bar instead of a spinner. Its maximum is 7, so a volume of
        // 7 fills it, and ProgressBar clamps larger values to that maximum.
        level = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        level.setMax(7);
        content.addView(state);
        content.addView(level);
        setContentView(content);
    }

    public void recording() {
        state.setText(R.string.voice_recording);
    }

    public void wanttocancel() {
        state.setText(R.string.voice_want_to_cancel);
    }

    public void tooshort() {
        state.setText(R.string.voice_too_short);
    }

    public void updateVolumeLevel(int volume) {
        level.setProgress(volume);
    }
}
