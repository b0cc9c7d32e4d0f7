/*
 * Startup sequence for the app process. It builds the cache subfolder paths in StoragePaths from
 * the app cache directory and creates any folders that are missing. It then initializes MMKV,
 * LitePal, the WeChat API, the client connection, version info, Bugly crash reporting, preloaded
 * sounds and activity tracking. Finally it points ThumbnailCacheManager at a "thumb" folder. MMKV
 * is initialized before the client block reads its host settings from defaultMMKV(), because MMKV
 * needs initialize before any instance is used.
 */
package com.dranedor.base;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.media.tool.ThumbnailCacheManager;
import com.belrolix.lock.wxapi.WxAuthManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import common.ViewUtils;

import app.util.AppState;
import app.util.SoundIds;
import app.util.SoundPoolHolder;
import app.util.ThreadUtils;

import app.client.ClientManager;
import app.client.ClientRepository;

import codec.StoragePaths;

import java.io.File;
import java.util.concurrent.TimeUnit;

import lifecycle.ActivityTracker;

import org.litepal.LitePal;

public class BaseApplication extends Application {

    /**
     * Registered with the platform near the end of onCreate, so it sees only activity lifecycle
     * events that happen after that call.
     */
    public final ActivityTracker lifecycleCallbacks = new ActivityTracker();

    @Override
    public final void onCreate() {
        super.onCreate();

        // Every other StoragePaths folder is this path plus a suffix, and all of them are assigned
        // before StoragePaths.initStorage() runs.
        StoragePaths.cacheDir = getCacheDir().getAbsolutePath();
        StoragePaths.updateDir = StoragePaths.cacheDir + "/update";
        StoragePaths.editDir = StoragePaths.cacheDir + "/edit";
        StoragePaths.thumbnailDir = StoragePaths.cacheDir + "/thumbnail";
        StoragePaths.voiceDir = StoragePaths.cacheDir + "/voice";
        StoragePaths.captureDir = StoragePaths.cacheDir + "/capture";
        StoragePaths.alarmDir = StoragePaths.cacheDir + "/alarm";
        StoragePaths.recordDir = StoragePaths.cacheDir + "/record";
        StoragePaths.initStorage();
        // The apk folder is created along with the others below but is not stored in StoragePaths.
        String apkPath = StoragePaths.cacheDir + "/apk";

        String[] dirs = new String[] {
                StoragePaths.cacheDir,
                StoragePaths.updateDir,
                StoragePaths.editDir,
                StoragePaths.thumbnailDir,
                StoragePaths.voiceDir,
                StoragePaths.captureDir,
                StoragePaths.alarmDir,
                StoragePaths.recordDir,
                apkPath
        };
        // Each path gets a trailing slash before the check. A folder that exists is only logged; a
        // missing one is created with mkdirs, and the boolean result is logged. A failed mkdirs
        // does not stop startup.
        for (var dirname : dirs) {
            if (!dirname.endsWith("/")) {
                dirname = dirname + "/";
            }
            File source = new File(dirname);
            if (source.exists()) ViewUtils.log("CloudConfig", "", dirname, "exists");
            else ViewUtils.log("CloudConfig", "mkdirs ", dirname, source.mkdirs());
        }

        MMKV.initialize(this);
        LitePal.initialize(this);

        WxAuthManager.Holder.INSTANCE.getClass();
        WXAPIFactory.createWXAPI(this, "WX_APP_ID", false);

        // init client
        boolean enabled = ClientRepository.libraryLoaded;
        ClientRepository clientManager = ClientRepository.SingletonHolder.INSTANCE;
        // isStart is set to true only at the end of this block, so the client thread and the
        // hourly task are set up once per ClientRepository instance.
        if (!clientManager.isStart) {
            // The returned value is discarded.
            MMKV.defaultMMKV().decodeString("iot_home_ipaddr", "203.0.113.10");
            String[] hostPort = MMKV.defaultMMKV().decodeString("stcp_url", "203.0.113.20:1503").split(":");
            String host = hostPort[0];
            int port = 1503;
            if (hostPort.length >= 2) {
                try {
                    port = Integer.parseInt(hostPort[1]);
                } catch (NumberFormatException e) {
                    Log.e("ClientManager", "initClientProcessor: exception ", e);
                }
            }
            ClientManager client = clientManager.processor;
            // start runs on ThreadUtils' executor while host and port are written into the
            // resolver on this thread. The scheduled resolver task first runs after 1 second and
            // then every 3600 seconds.
            ThreadUtils.execute(clientManager::start);
            ClientManager.HostResolver connectTask = client.hostResolver;
            connectTask.host = host;
            connectTask.port = port;
            // reconnect every hour
            ThreadUtils.scheduleAtFixedRate(connectTask, 1L, 3600L, TimeUnit.SECONDS);
            clientManager.isStart = true;
        }

        // init version
        if (AppState.versionCode <= 0 || TextUtils.isEmpty(AppState.versionName)) {
            try {
                String packageName = getPackageName();
                PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, 0);
                AppState.versionCode = packageInfo.versionCode;
                AppState.versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("PackageInfoCache", "init: ", e);
            }
        }

        CrashReport.initCrashReport(this, "BUGLY_APP_ID", false, new CrashReport.UserStrategy(this));

        // Each sound is loaded with priority 1, and the sound IDs returned by load are not kept.
        var sapi = SoundPoolHolder.SOUND_POOL;
        sapi.load(this, SoundIds.camera_burst, 1);
        sapi.load(this, SoundIds.camera_ding, 1);
        sapi.load(this, SoundIds.camera_stop, 1);
        sapi.load(this, SoundIds.dido, 1);

        registerActivityLifecycleCallbacks(lifecycleCallbacks);

        String cachePath;
        // The external cache directory is used when external storage is mounted or is not
        // removable. Otherwise, or when getExternalCacheDir returns null, the internal cache
        // directory is used. If that is null too, the path falls back to "carcache" under the
        // external storage root.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            var dir = getExternalCacheDir();
            if (dir != null) {
                cachePath = dir.getPath();
            } else {
                cachePath = getCacheDir() != null ? getCacheDir().getPath() : (Environment.getExternalStorageDirectory().getAbsolutePath() + "/carcache");
            }
        } else {
            cachePath = getCacheDir() != null ? getCacheDir().getPath() : (Environment.getExternalStorageDirectory().getAbsolutePath() + "/carcache");
        }

        // Thumbnails here go to "thumb", which is separate from StoragePaths.thumbnailDir.
        ThumbnailCacheManager.dir = new File(cachePath + File.separator + "thumb");

        Handler handler = new Handler();
    }
}
