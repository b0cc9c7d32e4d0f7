/*
 * Turns an OkHttp response into its whole body as one String. kind is stored but parse never reads
 * it, so every kind parses the same way.
 */
package f7;

import java.io.IOException;

import app.http.ResponseParser;
import okhttp3.Response;

/** The default response parser: the body as text. */
public final class StringResponseParser implements ResponseParser<String> {
    public final int kind;

    public StringResponseParser(int kind) {
        this.kind = kind;
    }

    @Override
    public String parse(Response response) throws IOException {
        return response.body().string();
    }
}
