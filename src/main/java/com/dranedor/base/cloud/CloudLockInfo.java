/*
 * Holds the JSON key names and fixed folder paths under the download cache directory. Its static
 * parser turns one cloud message object into a CloudMsgInfo. deviceid and msgidx come from the
 * outer object, and every other field comes from a JSON string nested under "content". fromJson
 * does not read or fill the instance fields declared here.
 */
package com.dranedor.base.cloud;

import android.os.Environment;

import app.client.CloudMsgInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudLockInfo {
    private static final String TAG="CloudVisitInfo";

    public final static String DEVICEID="deviceid";
    public final static String CONTENT="content";

    public final static String TIME="time";
    public final static String TYPE="type";
    public final static String FLAG="flag";
    public final static String MSGIDX="msgidx";
    public final static String AESKEY="aeskey";
    public final static String IMG="img";
    public final static String VIDEO="video";
    public final static String LASTTIME="lasttime";
    //视频保存路径
    public final static String VLOCK_PATH = Environment.getDownloadCacheDirectory().getAbsolutePath();
    public final static String VLOCK_ALARM_PATH = VLOCK_PATH + "/alarm";
    public final static String VLOCK_CAMERA_PATH = VLOCK_PATH + "/Camera";
    public final static String VLOCK_UPDATA_PATH = VLOCK_PATH + "/update";
    public final static String VLOCK_EDITTED_PATH = VLOCK_PATH + "/edit";
    public final static String VLOCK_THUMBNAIL_PATH = VLOCK_PATH + "/thumbnail";
    public final static String VLOCK_VOICE_PATH = VLOCK_PATH + "/voice";
    public final static String VLOCK_CAPTURE_PATH = VLOCK_PATH + "/capture";
    public final static String VLOCK_RECORD_PATH = VLOCK_PATH + "/record";
    public final static String VLOCK_APK_PATH = VLOCK_PATH + "/apk";

    public CloudMsgInfo content;
    public String msgtype;
    public long msgidx;

    /**
     * If "content" is missing, optString gives an empty string, which new JSONObject rejects with
     * JSONException, so the method returns null. The same happens when content is not valid JSON
     * text. Missing inner keys do not fail; they yield 0 or an empty string, for example no "flag"
     * gives flag 0.
     */
    public static CloudMsgInfo fromJson(JSONObject msgobj) {
        try{
            CloudMsgInfo loginfo = new CloudMsgInfo();

            JSONObject content=null;
            content = new JSONObject(msgobj.optString(CONTENT));

            loginfo.time = content.optLong(TIME);
            loginfo.type = content.optString(TYPE);
            loginfo.img = content.optString(IMG);
            loginfo.deviceid=msgobj.optString(DEVICEID);
            loginfo.msgidx=msgobj.optLong(MSGIDX);
            loginfo.aeskey=content.optString(AESKEY);
            loginfo.flag=content.optInt(FLAG);
            loginfo.video=content.optString(VIDEO);
            loginfo.lasttime=content.optString(LASTTIME);
            return loginfo;
        }catch (JSONException e) {
            return null;
        }
    }
}
