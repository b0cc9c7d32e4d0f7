/*
 * Stand-in for the emojicon library's EmojiconTextView: the served emojicon AAR is built on the
 * pre-AndroidX support library, which cannot run beside AndroidX here. A text view that shows its
 * text, emoji included, as the platform draws it.
 */
package io.github.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EmojiconTextView extends AppCompatTextView {
    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
