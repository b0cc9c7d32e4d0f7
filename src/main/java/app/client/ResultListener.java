package app.client;

/**
 * Single-method listener notified with a ConnectionState through onResult.
 */
public interface ResultListener {
    void onResult(ConnectionState state);
}
