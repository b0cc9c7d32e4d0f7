package callback;

/** Handed the value the user entered. */
public interface ValueCallback<T> {
    void onValue(T value);
}
