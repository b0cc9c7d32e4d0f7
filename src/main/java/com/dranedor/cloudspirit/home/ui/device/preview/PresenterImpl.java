/*
 * Drives a device's live-preview screen by reacting to lifecycle calls, EventBus events and user
 * actions, and by telling the PreviewView what to show. onCreate registers eventListener and
 * requests the IPC settings. onResume asks ClientRepository for the stream when the device status
 * is 1, and a type-100 event then stores playId and starts playback. onPause stops the stream and
 * any running intercom, and onDestroy removes the listener. device must be set before onCreate;
 * position names and pictures are kept per logged-in user.
 */
package com.dranedor.cloudspirit.home.ui.device.preview;

import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.audiofx.AcousticEchoCanceler;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.widget.PostedStep;
import androidx.lifecycle.LifecycleOwner;

import com.media.tool.PlaybackCallbackAdapter;
import com.dranedor.base.cloud.bean.IpcSettingBean;
import com.dranedor.base.cloud.bean.LoginUserBean;
import com.dranedor.base.db.DBDeviceInfo;
import com.dranedor.cloudspirit.R;

import app.util.CountdownTimer;
import app.util.JsonUtils;
import app.util.ResultCallback;
import app.util.Stopwatch;
import app.util.ThreadUtils;

import codec.StoragePaths;

import common.ViewUtils;

import audio.AudioIntercom;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.client.ClientEvent;
import app.client.ClientEventCallback;
import app.client.ClientRepository;
import app.client.EventBus;
import app.client.EventHandler;
import app.client.PresenterResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

public class PresenterImpl extends IPreviewContract.IPresenter {
    /**
     * Set from outside before the first lifecycle call. Only onResume checks it for null;
     * onCreate, onPause, movePtz and buildPlayUrl read deviceid directly.
     */
    public DBDeviceInfo device;

    /**
     * Taken from the playid of a type-100 event. buildPlayUrl appends it only when it is
     * non-empty, and each new AudioIntercom receives it.
     */
    public String playId;
    /**
     * Its output is a ClientEventCallback built with code 2 and the view. toggleLiveStream sets
     * its start time, schedules its task every second, and cancels that future on stop.
     */
    public final Stopwatch liveRecorder;

    /**
     * Reports to CountdownHandler, which forwards ticks to the view only while countdownActive is
     * true.
     */
    public final CountdownTimer countdown;
    /**
     * The ClientRepository singleton that movePtz sends moves through.
     */
    public final ClientRepository logger = ClientRepository.SingletonHolder.INSTANCE;
    public final PreviewView view;
    /**
     * One instance for the presenter's life, so the listener removed in onDestroy is the same
     * object that onCreate added.
     */
    public final PresenterImpl.DeviceEventListener eventListener = new DeviceEventListener();
    public IpcSettingBean ipcSetting;
    /**
     * Reset to -1 by status events that report status 2 or 4.
     */
    public int lastStatus = -1;

    public boolean isLive = false;
    /**
     * Path of the current recording, kept so that stopping passes the same file that starting
     * named.
     */
    public String livePath = "";

    public boolean intercomActive = false;
    public AudioIntercom intercom = null;

    /**
     * True only between an onResume that requested the stream and the next onPause; type-100
     * events are ignored while it is false.
     */
    public boolean visible = false;
    public boolean countdownActive = false;

    public PresenterImpl(final PreviewView voiew) {
        CountdownHandler countdownListener = new CountdownHandler();

        this.countdown = new CountdownTimer(countdownListener);
        this.view = voiew;

        Object formatter = Stopwatch.MINUTE_SECOND_FORMAT;
        // A null view throws here, after it is stored but before liveRecorder is built, so
        // construction fails.
        Objects.requireNonNull(voiew);
        ClientEventCallback output = new ClientEventCallback(
                2, voiew
        );

        this.liveRecorder = new Stopwatch(output);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        Log.d("IPreviewContract", "onResume: ");
        // Only a device with status 1 gets a stream request. Any other status, or no device,
        // leaves visible false and shows no loading.
        DBDeviceInfo deviceInfo = this.device;
        if (deviceInfo != null) {
            if (deviceInfo.status == 1) {
                this.view.showLoading();
                this.visible = true;
                // reads a static field so ClientRepository is initialised before its holder is used
                boolean ready = ClientRepository.libraryLoaded;
                // true asks for the stream to start; onPause sends the same call with false.
                ClientRepository.SingletonHolder.INSTANCE.rtp2pVideo(true, this.device.deviceid, 0L, 0);
            }
        }
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        Log.d("IPreviewContract", "onPause: ");
        // Shows the device's cover image, whose path is coverDir/<deviceid>.jpg.
        this.view.showMessage(String.format("%s/%s.jpg", StoragePaths.coverDir, this.device.deviceid));
        // visible is cleared before the stop request, so a type-100 start event that arrives
        // afterwards no longer starts playback.
        this.visible = false;
        boolean ready = ClientRepository.libraryLoaded;
        ClientRepository.SingletonHolder.INSTANCE.rtp2pVideo(false, this.device.deviceid, 0L, 0);
        this.view.stopPlay();

        AudioManager audioManager = (AudioManager) this.view.getApplication().getSystemService("audio");
        // Shuts the intercom down the same way as toggleIntercom does: audio focus is given back
        // and the recorder's running flag is set to false.
        if (intercomActive) {
            int retCode = audioManager.abandonAudioFocus(null);
            AudioIntercom intercom = this.intercom;
            if (intercom != null) {
                if (intercom.recorder != null) {
                    intercom.recorder.owner.recorder.running = false;
                }

            }

            this.view.showToast(R.string.public_hint_intercom_stop);
            this.view.clearMessage();

            // intercomActive is true inside this branch, so the flip leaves it false.
            intercomActive = !intercomActive;
            ViewUtils.log("IPreviewContract", "stopIntercom: Audio Recording result:", retCode);
        }
    }

    @Override
    public final void onClick() {
        Log.d("IPreviewContract", "onClick:");
    }

    @Override
    public final void onSwipe(int type) {
        // A swipe moves the camera a fixed 200 in the swiped direction, using the direction codes
        // of movePtz.
        movePtz(type, 200);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
        EventBus.Holder.INSTANCE.removeListener(this.eventListener);
    }

    @Override
    public final void onMediaPrepared() {
        Log.d("IPreviewContract", "onMediaPrepared:");
    }

    @Override
    public final void onStreamMode() {
        Log.d("IPreviewContract", "onStreamMode:");
    }

    @Override
    public final void onBuffering() {
        Log.d("IPreviewContract", "onBuffering:");
        // Of the playback callbacks here, only buffering touches the view, and it hides the
        // loading indicator.
        this.view.hideLoading();
    }

    @Override
    public final void onMediaSeekComplete() {
        Log.d("IPreviewContract", "onMediaSeekComplete:");
    }

    @Override
    public final void onVideoResolutionChanged() {
        Log.d("IPreviewContract", "onVideoResolutionChanged:");
    }

    @Override
    public final void onFirstFrame() {
        Log.d("IPreviewContract", "onFirstFrame:");
    }

    @Override
    public final void onPlaybackComplete() {
        Log.d("IPreviewContract", "onPlaybackComplete:");
    }

    @Override
    public final void onEndOfFile() {
        Log.d("IPreviewContract", "onEndOfFile:");
    }

    @Override
    public final void onDoubleClick() {
        Log.d("IPreviewContract", "onDoubleClick:");
    }

    @Override
    public final void onMediaErr() {
        Log.d("IPreviewContract", "onMediaErr:");
    }

    @Override
    public final void onRecorderDone() {
        Log.d("IPreviewContract", "onRecorderDone:");
    }

    @Override
    public final void onDownloadSize() {
        Log.d("IPreviewContract", "onDownloadSize:");
    }

    @Override
    public final void onStartUnixTime() {
        Log.d("IPreviewContract", "onStartUnixTime:");
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        // Registers for device events, then requests the IPC settings; the reply goes to a
        // PresenterSettingCallback bound to this presenter.
        EventBus.Holder.INSTANCE.addListener(this.eventListener);
        boolean ready = ClientRepository.libraryLoaded;
        ClientRepository.SingletonHolder.INSTANCE.getIpcSettings(this.device.deviceid, new PresenterSettingCallback(
                this
        ));
    }

    @Override
    public final void toggleLookAround() {
        // The control stays disabled while the request is built and sent, and is enabled again
        // right after sending, before any reply arrives.
        this.view.setRecordingEnabled(false);
        // enable is the opposite of the current state. When isRecording() is true, enable is 0,
        // the request sends 0, and the icon is set with setMuted(false).
        int enable = this.view.isRecording() ? 0 : 1;
        String deviceId = this.device.deviceid;

        ResultCallback<String> output = new ResultCallback<String>() {
            @Override
            public final void onError(int code, String message) {
                PresenterImpl.this.view.showToast(R.string.preview_hint_360_look_around_string);
                PresenterImpl.this.view.setRecordingEnabled(true);
                // The device kept its state, so the icon goes back to it.
                PresenterImpl.this.view.setMuted(enable == 0);
            }

            @Override
            public final void onSuccess(String result) {
                PresenterImpl.this.view.setRecordingEnabled(true);
                PresenterImpl.this.view.setMuted(enable != 0);
            }
        };

        boolean ready = ClientRepository.libraryLoaded;
        ClientRepository client = ClientRepository.SingletonHolder.INSTANCE;
        JSONObject request = android.support.v4.media.RequestBuilders.newRequest(client);
        // On a JSON failure, the error callback runs with code -1 and the method returns without
        // sending anything.
        try {
            request.put("peer", deviceId);
            request.put("msg", "ytcruise");
            request.put("enable", enable);
        } catch (JSONException e) {
            Log.e("ClientManager", "Exception", e);
            output.onError(-1, "json err");
            this.view.setRecordingEnabled(true);
            this.view.setMuted(enable != 0);
            return;
        }

        // The reply reaches output through PresenterResponseCallback. onSuccess keeps the new icon
        // state, and onError restores the old one.
        client.sendRequest("relay", request, new PresenterResponseCallback(output));
        this.view.setRecordingEnabled(true);
        this.view.setMuted(enable != 0);
    }

    @Override
    public final void toggleIntercom() {
        // Each call either stops or starts the intercom, depending on intercomActive; r keeps the
        // audio-focus result for the log at the end.
        AudioManager audioManager = (AudioManager) this.view.getApplication().getSystemService("audio");
        int r;

        if (intercomActive) {
            // Stopping gives up audio focus and clears the recorder's running flag. The
            // AudioIntercom stays in the field until the next start replaces it.
            r = audioManager.abandonAudioFocus(null);
            AudioIntercom intercom = this.intercom;
            if (intercom != null) {
                if (intercom.recorder != null) {
                    intercom.recorder.owner.recorder.running = false;
                }

            }
            this.view.showToast(R.string.public_hint_intercom_stop);
        } else {
            // Stream 3 is STREAM_MUSIC and 2 is AUDIOFOCUS_GAIN_TRANSIENT, requested with no
            // focus-change listener.
            r = audioManager.requestAudioFocus(null, 3, 2);
            DBDeviceInfo device = this.device;

            String playId = this.playId;
            IntercomCallback callback = new IntercomCallback();
            PreviewView previewView = this.view;
            Objects.requireNonNull(previewView);
            PlaybackCallbackAdapter adapter = new PlaybackCallbackAdapter(previewView);

            // Each start builds a fresh AudioIntercom from the audio manager, the device, the
            // current playId and an adapter that reports to the view, then gives it a new inner
            // Recorder.
            this.intercom = new AudioIntercom(audioManager, device, playId, callback, adapter);

            AudioIntercom it = this.intercom;
            it.recorder = it.new Recorder();

            AudioIntercom.Recorder recorder = it.recorder;

            // Minimum capture buffer, in bytes, for 8000 Hz with CHANNEL_IN_MONO (16) and
            // ENCODING_PCM_16BIT (2).
            recorder.bufferSize = AudioRecord.getMinBufferSize(8000, 16, 2);
            ViewUtils.log("AudioAec", "mBufferSizeInBytes: ", recorder.bufferSize);
            // Source 7 is VOICE_COMMUNICATION, and the buffer is ten times the minimum, so a
            // 640-byte minimum gives 6400 bytes.
            recorder.audioRecord = new AudioRecord(7, 8000, 16, 2, recorder.bufferSize * 10);

            int packSize = recorder.bufferSize;
            Log.d("AudioAec", "pcm packSize:" + packSize);
            // The read buffer holds as many shorts as the minimum has bytes: a 640-byte minimum
            // gives 640 shorts, or 1280 bytes.
            recorder.buffer = new short[packSize];

            short[] frameBuffer = new short[packSize];
            short[] historyBuffer = new short[packSize * 100];

            // Creates a folder AAA under the download cache directory if it is missing, then
            // creates in it an empty voice_<MM_dd_HH_mm_ss>.pcm file named from the current time.
            String cacheRoot = Environment.getDownloadCacheDirectory().getAbsolutePath();

            String dumpDirPath = cacheRoot + "/AAA";
            File dumpDir = new File(dumpDirPath);
            if (!dumpDir.exists()) {
                dumpDir.mkdirs();
            }

            DateFormat format = new SimpleDateFormat("MM_dd_HH_mm_ss", Locale.CHINESE);
            String stamp = format.format(new Date(System.currentTimeMillis()));
            String pcmName = String.format("voice_%s.pcm", stamp);
            String baseName = String.format("voice_%s", stamp);

            File pcmFile = new File(String.format("%s/AAA", cacheRoot), pcmName);
            if (!pcmFile.exists()) {
                try {
                    pcmFile.createNewFile();
                } catch (IOException e) {
                }
            }

            String.format("%s/AAA/%s.pcm", cacheRoot, baseName);
            String.format("%s/AAA/%s.wav", cacheRoot, baseName);

            if (AcousticEchoCanceler.isAvailable()) {
                it.recorder.audioRecord.getAudioSessionId();
            }

            AudioIntercom.Recorder task = it.recorder;
            // The recorder runs off the calling thread, and the stop paths here and in onPause
            // reach it only through its running flag.
            ThreadUtils.execute(new PostedStep(7, task));
            it.recorder.audioRecord.getAudioSessionId();
            this.view.showToast(R.string.public_hint_intercom_start);
        }

        // Runs after either branch, so a stop leaves intercomActive false and a start leaves it
        // true.
        intercomActive = !intercomActive;
        ViewUtils.log("IPreviewContract", "onIntercomClick: Audio Recording result:", r);
    }

    @Override
    public final void clearPositionName(int position) {
        // An empty name is stored rather than removed. getPositionName returns "" either way, so
        // onPositionConfirmed treats the slot as unnamed.
        this.savePositionName(position, "");
    }

    @Override
    public final void toggleLiveStream() {
        // Stopping passes the same livePath used at start to the view, then cancels the
        // stopwatch's repeating task with interruption.
        if (this.isLive) {
            this.view.stopRecording(this.livePath);
            Future future = this.liveRecorder.future;
            if (future != null) {
                future.cancel(true);
            }
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINESE);
            // Starting names the file livestream-<yyyyMMddHHmmss>.mp4 under mediaDir, from the
            // current time, and keeps the name for the stop.
            this.livePath = String.format("%s/livestream-%s.mp4", StoragePaths.mediaDir, simpleDateFormat.format(System.currentTimeMillis()));

            this.view.startRecording(this.livePath);

            Stopwatch stopwatch = this.liveRecorder;

            stopwatch.startTime = System.currentTimeMillis();
            // The start time is set before scheduling, so the first run, which has no delay, and
            // each run a second later all measure from it.
            stopwatch.future = ThreadUtils.scheduleRepeating(stopwatch.task, 0L, 1L, TimeUnit.SECONDS);
        }

        this.isLive = !this.isLive;
    }

    public final void savePositionName(int position, String name) {
        // The key is <unionid>_position_name_<position>, stored in the private "cloudspirit"
        // preferences, with "nouser" when no user decodes. For unionid abc and position 3, the key
        // is abc_position_name_3.
        LoginUserBean user = LoginUserBean.decode();
        String userId;
        if (user != null) {
            userId = user.unionid;
        } else {
            userId = "nouser";
        }

        this.view.getApplication().getSharedPreferences("cloudspirit", 0).edit().putString(userId + "_position_name_" + position, name).apply();
    }

    @Override
    public final void movePtz(int direction, int distance) {
        int x = 0;
        int y = 0;

        // Direction 0 adds to y, 1 subtracts from y, 2 adds to x and 3 subtracts from x. Any other
        // code leaves both at 0 and still sends the move. A swipe of type 3 sends x = -200, y = 0.
        switch (direction) {
            case 0: y += distance; break;
            case 1: y -= distance; break;
            case 2: x += distance; break;
            case 3: x -= distance; break;
        }

        ClientRepository helper = this.logger;
        String deviceId = this.device.deviceid;

        helper.ptzMove(deviceId, x, y, new PtzCallback(), false);
    }

    @Override
    public final String getSnapshotPath() {
        // Names the file P_<yyyyMMddHHmmss>.jpg under mediaDir, so two calls within the same
        // second return the same path.
        return String.format("%s/P_%s.jpg", StoragePaths.mediaDir, new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINESE).format(System.currentTimeMillis()));
    }

    @Override
    public final String getPositionName(int position) {
        LoginUserBean user = LoginUserBean.decode();
        String userId;
        if (user != null) {
            userId = user.unionid;
        } else {
            userId = "nouser";
        }

        // Reads the same per-user key that savePositionName writes, returning "" when nothing is
        // stored.
        return this.view.getApplication().getSharedPreferences("cloudspirit", 0).getString(userId + "_position_name_" + position, "");
    }

    @Override
    public final void onPositionConfirmed(int position) {
        // A slot that has no name yet keeps no picture either.
        if (TextUtils.isEmpty(getPositionName(position))) {
            new File(getPositionImagePath(position)).delete();
        }
    }

    @Override
    public final String getPositionImagePath(int position) {
        LoginUserBean user = LoginUserBean.decode();
        String userId;
        if (user != null) {
            userId = user.unionid;
        } else {
            userId = "nouser";
        }

        // The folder is created on first use, and the mkdirs result is logged.
        File dir = new File(StoragePaths.positionDir);
        if (!dir.exists()) {
            boolean created = dir.mkdirs();
            ViewUtils.log("IPreviewContract", "mkdirs ", dir.getAbsolutePath(), created);
        }

        // The file name is <userId>_position_<position>.jpg, for example nouser_position_2.jpg for
        // slot 2 with no logged-in user.
        return String.format(Locale.getDefault(), "%s/%s_position_%d.jpg", StoragePaths.positionDir, userId, position);
    }

    @Override
    public final String buildPlayUrl() {
        StringBuilder builder = new StringBuilder(10);
        builder.append("url://");
        builder.append("did=");
        builder.append(this.device.deviceid);
        if (!TextUtils.isEmpty(this.playId)) {
            builder.append("//playid=");
            builder.append(this.playId);
        }

        return builder.toString();
    }

    /**
     * Handles device events delivered by the EventBus. Events that arrive after the presenter is
     * no longer alive are dropped before logging.
     */
    public final class DeviceEventListener implements EventHandler {
        @Override
        public final void onEvent(ClientEvent event) {
            if (!PresenterImpl.this.mIsAlive) {
                return;
            }

            String[] paramArr = new String[2];
            paramArr[0] = "PreviewEventAccept.onEvent: ";
            paramArr[1] = JsonUtils.toJson(event);

            ViewUtils.logLines("IPreviewContract", paramArr);
            switch(event.type) {
                case 2:
                    PresenterImpl.this.view.hideLoading();
                    break;
                case 3:
                    // Type 3 rewrites all stored devices when the event is pending, then closes
                    // the screen if this device's id is no longer in the database.
                    if (event.pending) {
                        DBDeviceInfo.saveList(LitePal.findAll(DBDeviceInfo.class));
                    }
                    if (LitePal.where("deviceid=?",  PresenterImpl.this.device.deviceid).find(DBDeviceInfo.class).isEmpty()) {
                        Log.d("IPreviewContract", "live device is not exist, exit now!");
                        PresenterImpl.this.view.finish();
                       return;
                    }
                    break;
                case 4:
                    JSONObject payload = event.payload;
                    int status = 0;
                    // A missing payload counts as status 0 and changes nothing; only statuses 2
                    // and 4 reset lastStatus.
                    if (payload != null) {
                        status = payload.optInt("status");
                    }

                    if (status != 2) {
                        if (status == 4) {
                            PresenterImpl.this.lastStatus = -1;
                        }
                    } else {
                        PresenterImpl.this.lastStatus = -1;
                    }
                    break;
                case 6:
                    JSONObject payload1 = event.payload;
                    if (payload1 != null) {
                        String peer = payload1.optString("peer");
                    }

                    String msg;
                    JSONObject payload2 = event.payload;
                    if (payload2 != null) {
                        msg = payload2.optString("msg");
                    } else {
                        msg = "";
                    }

                    String knownMsg;
                    // A message outside the eight listed names returns here; a listed one ends the
                    // case with no further effect.
                    switch(msg.hashCode()) {
                        case -1018116166:
                            knownMsg = "voicesend"; break;
                        case -959032841:
                            knownMsg = "getbattery"; break;
                        case -277822856:
                            knownMsg = "deviceupgradestatus"; break;
                        case 108846444:
                            knownMsg = "rtp2p"; break;
                        case 170516068:
                            knownMsg = "su-lockdoor"; break;
                        case 352725810:
                            knownMsg = "historylist"; break;
                        case 932018733:
                            knownMsg = "getdevinfo"; break;
                        case 2051750272:
                            knownMsg = "su-openlock"; break;
                        default:
                            return;
                    }

                    msg.equals(knownMsg);
                    break;
                case 14:
                    JSONObject payload3 = event.payload;
                    int bonbtype = 0;
                    if (payload3 != null) {
                        bonbtype = payload3.optInt("bondtype");
                    }

                    // Type 14 closes the screen only when bondtype is -1; a missing payload reads
                    // as 0.
                    if (bonbtype == -1) {
                        PresenterImpl.this.view.finish();
                    }
                    break;
                case 18:
                    DBDeviceInfo.save(event.payload);
                    break;
                case 20:
                    List<DBDeviceInfo> deviceList = LitePal.findAll(DBDeviceInfo.class);

                    // Type 20 reloads all devices and copies the matching status into device. A
                    // status of 12 or 10 ends handling at once; otherwise the loop checks the
                    // rest.
                    for(DBDeviceInfo device : deviceList) {
                        if (TextUtils.equals(device.deviceid, PresenterImpl.this.device.deviceid)) {
                            int deviceStatus = device.status;
                            PresenterImpl.this.device.status = deviceStatus;
                            if (deviceStatus == 12 || deviceStatus == 10) {
                                return;
                            }
                        }
                    }
                    break;
                case 24:
                    JSONObject timePayload = event.payload;
                    long time = 0;
                    if (timePayload != null) {
                        time = timePayload.optLong("time");
                    }

                    if (time > 0L) {
                        int lastStatus = PresenterImpl.this.lastStatus;
                    }
                    break;
                case 26:
                    PresenterImpl.this.view.finish();
                    break;
                case 100: {
                    // Type 100 is ignored while the screen is not visible.
                    if (!PresenterImpl.this.visible) {
                        return;
                    }

                    JSONObject playPayload = event.payload;
                    int start = playPayload.optInt("start", 0);
                    int flag = playPayload.optInt("flag", 0);
                    // Playback starts only when start is non-zero and flag is 0. playId is stored
                    // first, so buildPlayUrl and a later intercom use it.
                    if (start != 0 && flag == 0) {
                        PresenterImpl.this.playId = playPayload.optString("playid");
                        PresenterImpl.this.view.startPlay();
                    }
                    break;
                }
                case 101:
                    PresenterImpl.this.view.showLoading();
                    break;
            }
        }
    }
    /**
     * Receives countdown ticks and its end. A tick reaches the view only while the presenter is
     * alive and countdownActive is true.
     */
    public final class CountdownHandler implements CountdownTimer.CountdownListener {
        @Override
        public final void onTick(String ticlString){
            Log.d("IPreviewContract", "onCountdownSecondNotify: time=" + ticlString);
            PresenterImpl presenter = PresenterImpl.this;
            if (presenter.mIsAlive && presenter.countdownActive) {
                presenter.view.showSnapshotResult(ticlString);
            }
        }

        @Override
        public final void onFinish() {
            PresenterImpl presenter = PresenterImpl.this;
            // countdownActive is cleared even when the presenter is no longer alive, so later
            // ticks are dropped either way.
            presenter.countdownActive = false;
            if (presenter.mIsAlive) {
                presenter.view.onRecordingStopped();
            }
        }
    }
}
