/*
 * Listener contract with two argument-free hooks, onStart and onStop.
 */
package app.client;

public interface ActionListener {
    void onStart();

    void onStop();
}
