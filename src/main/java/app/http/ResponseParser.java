package app.http;

import f7.Base64Util;

import java.io.IOException;

import okhttp3.Response;

/**
 * Turns a response into the data passed to onSuccess. A thrown exception becomes onFailure(-1).
 */
public interface ResponseParser<T> {
    Base64Util defaultExecutor = new Base64Util(0);

    T parse(Response response) throws IOException;
}
