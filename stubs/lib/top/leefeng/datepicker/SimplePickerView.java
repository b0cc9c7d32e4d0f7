/*
 * Stand-in for SimplePickerView of the top.leefeng datepicker library, which no registry serves:
 * a wheel of text items on the platform's NumberPicker that reports the selected index.
 */
package top.leefeng.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SimplePickerView extends NumberPicker {
    public SimplePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the items with the one at index selected; listener (may be null) gets each new index. */
    public void setData(List<String> items, int index, Function1<? super Integer, Unit> listener) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, items.size() - 1));
        if (!items.isEmpty()) {
            setDisplayedValues(items.toArray(new String[0]));
        }
        setValue(index);
        setOnValueChangedListener(listener == null ? null : (picker, oldVal, newVal) -> listener.invoke(newVal));
    }
}
