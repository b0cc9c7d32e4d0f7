/*
 * Carries an integer event type, a mutable pending flag and an optional JSON payload; toString
 * renders the whole object, all three fields, as JSON through JsonUtils.
 */
package app.client;

import app.util.JsonUtils;

import org.json.JSONObject;

public final class ClientEvent {
    public final int type;
    public boolean pending;
    public JSONObject payload;

    /**
     * With this constructor payload stays null.
     */
    public ClientEvent(int type) {
        this.type = type;
    }

    public ClientEvent(int type, JSONObject payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final String toString() {
        return JsonUtils.toJson(this);
    }
}
