/*
 * Declares how a Response is turned into a result, and holds the parser that postJson uses for
 * every call.
 */
package app.http;

import f7.StringResponseParser;

import java.io.IOException;

import okhttp3.Response;

public interface ResponseParser<T> {
    /**
     * Interface fields are implicitly static and final, so this single parser instance is shared
     * by all requests.
     */
    StringResponseParser defaultParser = new StringResponseParser(0);

    T parse(Response response) throws IOException;
}
