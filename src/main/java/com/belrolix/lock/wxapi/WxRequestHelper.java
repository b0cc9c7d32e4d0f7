/*
 * Has no members; WxNetwork creates one for each of its instances.
 */
package com.belrolix.lock.wxapi;

public final class WxRequestHelper {
}
