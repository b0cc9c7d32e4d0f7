/*
 * Wraps a single shared Gson instance to convert objects to and from JSON text.
 */
package app.util;

import com.google.gson.Gson;

public final class JsonUtils {
    /**
     * The same instance with default settings serves every call.
     */
    public static final Gson gson = new Gson();

    public static <T extends Object> T fromJson(Class<T> classType, String src) {
        return gson.fromJson(src, classType);
    }

    public static String toJson(Object src) {
        return gson.toJson(src);
    }
}
