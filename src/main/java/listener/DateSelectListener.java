package listener;

/** Told which item the user picked: a date, a row, a device. */
public interface DateSelectListener<T> {
    void onSelect(T item);
}
