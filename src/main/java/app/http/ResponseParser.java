package app.http;

import f7.Base64Util;

import j7.a0_2;

/**
 * Turns a response into the data passed to onSuccess. A thrown exception becomes onFailure(-1).
 */
public interface ResponseParser<T> {
    Base64Util defaultExecutor = new Base64Util(0);

    T parse(a0_2 response);
}
