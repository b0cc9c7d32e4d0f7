package android.support.v4.media;

import org.json.JSONObject;

/** Small builders shared by the request code. */
public final class a_2 {
    /** A new empty request body; the owner it is built for adds nothing. */
    public static JSONObject r(Object owner) {
        return new JSONObject();
    }

    /** A builder that starts with the text. */
    public static StringBuilder n(String text) {
        return new StringBuilder(text);
    }
}
