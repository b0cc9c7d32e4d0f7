/*
 * Connection states that ConnectionStateTracker reports to its observers.
 */
package app.client;

public enum ConnectionState {
    CONNECTING,
    CONNECTED,
    DISCONNECT,
    SERVER_PORT_BLOCKED,
    NETWORK_ERR
}
