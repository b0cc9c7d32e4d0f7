/*
 * Holds a request helper and the dispatcher that WxAuthManager passes in; the handlers shown only
 * keep a reference to it.
 */
package com.belrolix.lock.wxapi;

import app.codec.Base64Util;

public final class WxNetwork {
    public final WxRequestHelper requestHelper = new WxRequestHelper();
    public final Base64Util dispatcher;

    public WxNetwork(Base64Util dispatcher) {
        this.dispatcher = dispatcher;
    }
}
