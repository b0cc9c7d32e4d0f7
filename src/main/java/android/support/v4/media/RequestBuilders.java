package android.support.v4.media;

import org.json.JSONObject;

/** Small builders shared by the request code. */
public final class RequestBuilders {
    /** A new empty request body; the owner it is built for adds nothing. */
    public static JSONObject newRequest(Object owner) {
        return new JSONObject();
    }

    /** A builder that starts with the text. */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
