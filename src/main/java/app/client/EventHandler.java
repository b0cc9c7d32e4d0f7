package app.client;

/**
 * Single-method listener that receives a ClientEvent through onEvent.
 */
public interface EventHandler {
    void onEvent(ClientEvent event);
}
