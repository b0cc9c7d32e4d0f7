package com.dranedor.cloudspirit.login.protocol;

/** Told whether the user agreed to the user agreement and privacy policy. */
public interface ProtocolListener {
    default void onAccepted() {
    }

    default void onRejected() {
    }
}
