/*
 * Screen for playing back a device's video. onCreateView binds its views and wires the player,
 * time line, seek bar, date grid, date dialog and lifecycle to an IPlaybackContract presenter,
 * which also takes this fragment as its view. A main-thread Handler drives timed UI steps: message
 * 2 hides the control bar, message 3 hides the selected-time label, and message 4 asks
 * ClientRepository for remote playback at selectedTime once that time falls inside one of the time
 * line's video segments. setFullscreen switches orientation, system bars and which controls show,
 * and stopPlayback halts the GLMediaPlayer. isPlaying, selectedTime and the static
 * HomeActivity.fullscreen are the state these paths share.
 */
package com.dranedor.cloudspirit.home.ui.device.playback;

import android.view.WindowManager;
import android.content.pm.ActivityInfo;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.media.tool.GLMediaPlayer;
import com.media.tool.PlaybackCallbackAdapter;
import com.dranedor.base.db.DBDeviceInfo;
import com.dranedor.base.view.PercentConstraintLayout;
import com.dranedor.base.view.ZFTimeLine;
import com.dranedor.cloudspirit.R;
import com.dranedor.cloudspirit.home.ActionClickListener;
import com.dranedor.cloudspirit.home.BaseFragment;
import com.dranedor.cloudspirit.home.HomeActivity;
import com.dranedor.cloudspirit.home.ui.device.reminder.ReminderSelectDateDialog;
import com.dranedor.cloudspirit.home.ui.device.reminder.ReminderSpinnerAdapter;

import app.client.ClientRepository;
import config.AppConfig;
import common.ViewUtils;
import titlebar.TitleBarBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import databinding.FragmentDevicePlaybackBinding;

public class PlaybackFragment extends BaseFragment implements PlaybackView {
    public static final int DEFAULT_TYPE = 0;
    /**
     * Set only in onCreateView. Every method here that touches a view relies on it having run,
     * including the handler and onDestroy.
     */
    public FragmentDevicePlaybackBinding binding;
    /**
     * Adapter of the two-column playbackData grid; its PlaybackCallback reports to the presenter.
     */
    public final VideoListAdapter dateAdapter;
    public SimpleDateFormat dateFormat;
    /**
     * True while the player runs. It picks the pause or play icon in setFullscreen, and it makes
     * message 4 stop the current playback before starting another; stopPlayback clears it.
     */
    public boolean isPlaying;
    /**
     * Target playback time, in the same unit as the time line segments' StartTime and EndTime.
     * Message 4 checks it against them and divides it by 1000 for rtp2pVideo.
     */
    public long selectedTime;
    /**
     * Built with this fragment as its view. The handler and the date dialog cast it to
     * PresenterImpl to reach its device info, session flag, selected date and dates.
     */
    public final IPlaybackContract.IPresenter presenter = new PresenterImpl(this);
    /**
     * Adapter behind the top spinner; picking an item only reads that item and changes nothing
     * else.
     */
    public final ReminderSpinnerAdapter reminderAdapter = new ReminderSpinnerAdapter();
    /**
     * Registered as the time line's listener in onCreateView.
     */
    public final PlaybackCallbackAdapter playerCallback = new PlaybackCallbackAdapter(this);
    /**
     * Whether the control bar is shown; message 2 sets it to false and updateControls applies it.
     */
    public boolean controlsVisible = true;
    /**
     * Dates passed to showSelectData, each kept once.
     */
    public ArrayList videoDayList = new ArrayList();

    public PlaybackFragment() {
        // Created here rather than inline because field initializers run in text order, and
        // presenter is declared after dateAdapter; an inline initializer would capture a null
        // presenter.
        VideoListAdapter videoListAdapter = new VideoListAdapter(new PlaybackCallback(this.presenter, 0));
        this.dateAdapter = videoListAdapter;
        this.selectedTime = 0L;
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        this.isPlaying = false;
        // Bound to the main looper, so handleMessage runs on the UI thread and may touch views.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override // android.os.Handler
            public final void handleMessage(Message message) {
                // Every message is logged with its code before dispatch.
                Log.d("IPlaybackContract", "handleMessage: what=" + message.what);
                int what = message.what;
                // Message 1 needs no work here; stopPlayback only removes any pending copy of it.
                if (what == 1) {
                    return;
                }
                // updateControls with controlsVisible false hides the bar and schedules no new
                // hide.
                if (what == 2) {
                    PlaybackFragment playbackFragment = PlaybackFragment.this;
                    playbackFragment.controlsVisible = false;
                    playbackFragment.updateControls();
                    return;
                }
                // Only message 3 goes past this block to the label hide; message 4 is handled
                // inside it, and any other value returns without changes.
                if (what != 3) {
                    if (what == 4) {
                        PlaybackFragment playbackFragment2 = PlaybackFragment.this;
                        ZFTimeLine zFTimeLine = playbackFragment2.binding.timeLine;
                        long selected = playbackFragment2.selectedTime;
                        // only play if the selected time lies inside a recorded segment
                        boolean covered = false;
                        // Bounds are inclusive: for a segment from 1000 to 5000, a selectedTime of
                        // 5000 plays and 5001 shows the toast.
                        for (ZFTimeLine.VideoInfo videoInfo : zFTimeLine.videoInfoList) {
                            if (selected >= videoInfo.StartTime && selected <= videoInfo.EndTime) {
                                covered = true;
                                break;
                            }
                        }
                        if (!covered) {
                            PlaybackFragment.this.showToast(R.string.playback_no_video_at_this_time);
                            return;
                        }
                        // Integer division truncates, so 90999 becomes 90.
                        long time = PlaybackFragment.this.selectedTime / 1000;
                        PresenterImpl presenterImpl = (PresenterImpl) PlaybackFragment.this.presenter;
                        DBDeviceInfo dBDeviceInfo = presenterImpl.mInfo;
                        // With no device info, or with a status other than 1, the request is
                        // dropped and no toast is shown.
                        if (dBDeviceInfo == null || dBDeviceInfo.status != 1) {
                            return;
                        }
                        try {
                            // Any local playback is stopped first, so the icon and isPlaying are
                            // reset before the new stream starts.
                            if (((PlaybackFragment) presenterImpl.view).isPlaying) {
                                ((PlaybackFragment) presenterImpl.view).stopPlayback();
                            }
                            // When a session is already active, a call with false for the same
                            // device and time goes out before the call with true.
                            if (presenterImpl.isActive) {
                                boolean initialized = ClientRepository.libraryLoaded;
                                ClientRepository.SingletonHolder.INSTANCE.rtp2pVideo(false, presenterImpl.mInfo.deviceid, time, 0);
                            }
                            boolean initialized = ClientRepository.libraryLoaded;
                            ClientRepository.SingletonHolder.INSTANCE.rtp2pVideo(true, presenterImpl.mInfo.deviceid, time, 0);
                            // isActive is set only after the true call returns. If either call
                            // throws, the catch logs it, isActive keeps its value and no loading
                            // image is shown.
                            presenterImpl.isActive = true;
                            ((PlaybackFragment) presenterImpl.view).showLoading();
                            return;
                        } catch (Exception e) {
                            Log.e("IPlaybackContract", "rtp2pVideo: ", e);
                            return;
                        }
                    }
                    return;
                }
                // Reached only for message 3.
                PlaybackFragment.this.binding.tvSelTime.setVisibility(View.GONE);
            }
        };
    }

    /**
     * Does nothing when the fragment has no activity; the cast fails if the host is not a
     * HomeActivity.
     */
    public final void setFullscreen(boolean fullscreen) {
        HomeActivity homeActivity = (HomeActivity) getActivity();
        if (homeActivity == null) {
            return;
        }
        // Static, so every instance sees it; the icon choice below reads it after this assignment.
        HomeActivity.fullscreen = fullscreen;
        if (fullscreen) {
            // landscape with hidden system bars
            homeActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // OR adds the three flags, so entering fullscreen twice leaves the same state.
            int flags = homeActivity.getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            homeActivity.getWindow().getDecorView().setSystemUiVisibility(flags);
            homeActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // Orientation returns to portrait whether or not fullscreen was on before.
            homeActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // XOR flips the three bits, so the result depends on the current state; after entering
            // fullscreen it clears them.
            int flags = homeActivity.getWindow().getDecorView().getSystemUiVisibility() ^ View.SYSTEM_UI_FLAG_HIDE_NAVIGATION ^ View.SYSTEM_UI_FLAG_FULLSCREEN ^ View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            homeActivity.getWindow().getDecorView().setSystemUiVisibility(flags);
            homeActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The hint, date, spinner, grid and time line show only outside fullscreen; mute and the
        // forward and back buttons show only inside it.
        this.binding.playbackTopHint.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        this.binding.reminderTopDate.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        this.binding.reminderTopDateSelectTxt.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        this.binding.playbackDateBackground.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        this.binding.reminderTopSpinner.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        this.binding.playbackData.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        this.binding.timeLine.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        this.binding.playbackMute.setVisibility(fullscreen ? View.VISIBLE : View.GONE);
        this.binding.btnForwardPlay.setVisibility(fullscreen ? View.VISIBLE : View.GONE);
        this.binding.btnBackPlay.setVisibility(fullscreen ? View.VISIBLE : View.GONE);
        // Four icons: a fullscreen or normal variant, each in a pause form while playing and a
        // play form otherwise.
        if (HomeActivity.fullscreen) {
            if (this.isPlaying) {
                this.binding.pauseBtn.setImageResource(R.drawable.ic_playback_fullscreen_pause);
                return;
            } else {
                this.binding.pauseBtn.setImageResource(R.drawable.ic_playback_fullscreen_play);
                return;
            }
        }
        if (this.isPlaying) {
            this.binding.pauseBtn.setImageResource(R.drawable.ic_playback_pause);
        } else {
            this.binding.pauseBtn.setImageResource(R.drawable.ic_playback_play);
        }
    }

    @Override // com.dranedor.cloudspirit.home.ui.device.playback.PlaybackView
    public final void hideLoading() {
        this.binding.previewLoadingImage.setVisibility(View.GONE);
        // Also stops the animation started by showLoading, rather than only hiding the image.
        this.binding.previewLoadingImage.clearAnimation();
    }

    public final void updateControls() {
        // Dropping the pending hide first restarts the five-second timer on every call; calls at 0
        // s and 3 s hide the bar at 8 s.
        this.handler.removeMessages(2);
        // 0 and 8 are View.VISIBLE and View.GONE.
        this.binding.vControlBar.setVisibility(this.controlsVisible ? 0 : 8);
        if (this.controlsVisible) {
            this.handler.sendEmptyMessageDelayed(2, 5000L);
        }
    }

    @Override // com.dranedor.cloudspirit.home.BaseFragment, androidx.fragment.app.Fragment
    @SuppressLint({"ClickableViewAccessibility"})
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The presenter receives the fragment arguments before any view is bound or any callback
        // is registered.
        this.presenter.setArguments(getArguments());
        // Inflated without a parent, so the root's layout attributes are not resolved against the
        // container.
        View inflate = layoutInflater.inflate(R.layout.fragment_device_playback, (ViewGroup) null, false);
        // i always holds the id being looked up, so the exception after the nested checks names
        // the first missing view.
        int i = R.id.btn_back_play;
        ImageView imageView = (ImageView) ViewUtils.findChildViewById(R.id.btn_back_play, inflate);
        if (imageView != null) {
            i = R.id.btn_forward_play;
            ImageView imageView2 = (ImageView) ViewUtils.findChildViewById(R.id.btn_forward_play, inflate);
            if (imageView2 != null) {
                i = R.id.fullscreen_btn;
                ImageView imageView3 = (ImageView) ViewUtils.findChildViewById(R.id.fullscreen_btn, inflate);
                if (imageView3 != null) {
                    i = R.id.only_show_hint;
                    ImageView imageView4 = (ImageView) ViewUtils.findChildViewById(R.id.only_show_hint, inflate);
                    if (imageView4 != null) {
                        i = R.id.pause_btn;
                        ImageView imageView5 = (ImageView) ViewUtils.findChildViewById(R.id.pause_btn, inflate);
                        if (imageView5 != null) {
                            i = R.id.play_time;
                            // play_time and total_time must exist but are not kept in the binding.
                            if (((TextView) ViewUtils.findChildViewById(R.id.play_time, inflate)) != null) {
                                i = R.id.playback_data;
                                RecyclerView recyclerView = (RecyclerView) ViewUtils.findChildViewById(R.id.playback_data, inflate);
                                if (recyclerView != null) {
                                    i = R.id.playback_date_background;
                                    View dateBackground = ViewUtils.findChildViewById(R.id.playback_date_background, inflate);
                                    if (dateBackground != null) {
                                        i = R.id.playback_mute;
                                        ImageView imageView6 = (ImageView) ViewUtils.findChildViewById(R.id.playback_mute, inflate);
                                        if (imageView6 != null) {
                                            i = R.id.playback_top_hint;
                                            TextView textView = (TextView) ViewUtils.findChildViewById(R.id.playback_top_hint, inflate);
                                            if (textView != null) {
                                                i = R.id.preview_loading_image;
                                                ImageView imageView7 = (ImageView) ViewUtils.findChildViewById(R.id.preview_loading_image, inflate);
                                                if (imageView7 != null) {
                                                    i = R.id.preview_video_player;
                                                    GLMediaPlayer gLMediaPlayer = (GLMediaPlayer) ViewUtils.findChildViewById(R.id.preview_video_player, inflate);
                                                    if (gLMediaPlayer != null) {
                                                        i = R.id.reminder_top_date;
                                                        ImageView imageView8 = (ImageView) ViewUtils.findChildViewById(R.id.reminder_top_date, inflate);
                                                        if (imageView8 != null) {
                                                            i = R.id.reminder_top_date_select_txt;
                                                            TextView textView2 = (TextView) ViewUtils.findChildViewById(R.id.reminder_top_date_select_txt, inflate);
                                                            if (textView2 != null) {
                                                                i = R.id.reminder_top_spinner;
                                                                AppCompatSpinner appCompatSpinner = (AppCompatSpinner) ViewUtils.findChildViewById(R.id.reminder_top_spinner, inflate);
                                                                if (appCompatSpinner != null) {
                                                                    i = R.id.seek_bar;
                                                                    SeekBar seekBar = (SeekBar) ViewUtils.findChildViewById(R.id.seek_bar, inflate);
                                                                    if (seekBar != null) {
                                                                        i = R.id.timeLine;
                                                                        ZFTimeLine zFTimeLine = (ZFTimeLine) ViewUtils.findChildViewById(R.id.timeLine, inflate);
                                                                        if (zFTimeLine != null) {
                                                                            i = R.id.total_time;
                                                                            if (((TextView) ViewUtils.findChildViewById(R.id.total_time, inflate)) != null) {
                                                                                i = R.id.tvSelTime;
                                                                                TextView textView3 = (TextView) ViewUtils.findChildViewById(R.id.tvSelTime, inflate);
                                                                                if (textView3 != null) {
                                                                                    i = R.id.vControlBar;
                                                                                    View controlBar = ViewUtils.findChildViewById(R.id.vControlBar, inflate);
                                                                                    if (controlBar != null) {
                                                                                        // Arguments must follow the parameter order of the
                                                                                        // binding's constructor.
                                                                                        this.binding = new FragmentDevicePlaybackBinding((PercentConstraintLayout) inflate, imageView, imageView2, imageView3, imageView4, imageView5, recyclerView, dateBackground, imageView6, textView, imageView7, gLMediaPlayer, imageView8, textView2, appCompatSpinner, seekBar, zFTimeLine, textView3, controlBar);
                                                                                        ((ImageView) TitleBarBinding.bind(inflate).backButton).setOnClickListener(new View.OnClickListener() {
                                                                                            @Override // android.view.View.OnClickListener
                                                                                            public final void onClick(View view) {
                                                                                                ComponentActivity activity = PlaybackFragment.this.getActivity();
                                                                                                if (activity != null) {
                                                                                                    activity.onBackPressed();
                                                                                                }
                                                                                            }
                                                                                        });
                                                                                        this.binding.previewVideoPlayer.setPlayerType(0, 0);
                                                                                        // The presenter receives player callbacks from here
                                                                                        // until onStop unregisters it.
                                                                                        this.binding.previewVideoPlayer.registerCallback(this.presenter);
                                                                                        this.binding.seekBar.setOnTouchListener(new PlaybackTouchListener());
                                                                                        this.binding.reminderTopSpinner.setAdapter(this.reminderAdapter);
                                                                                        this.binding.reminderTopSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                                                            @Override // android.widget.AdapterView.OnItemSelectedListener
                                                                                            public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                                                                                                PlaybackFragment.this.reminderAdapter.getItem(position);
                                                                                            }

                                                                                            @Override // android.widget.AdapterView.OnItemSelectedListener
                                                                                            public final void onNothingSelected(AdapterView<?> adapterView) {
                                                                                            }
                                                                                        });
                                                                                        // Two-column grid for dateAdapter.
                                                                                        this.binding.playbackData.setLayoutManager(new GridLayoutManager(getContext(), 2));
                                                                                        this.binding.playbackData.setAdapter(this.dateAdapter);
                                                                                        Context context = getContext();
                                                                                        // 4dp spacing converted to pixels
                                                                                        int spacingX = (int) ((context.getResources().getDisplayMetrics().density * 4.0f) + 0.5f);
                                                                                        // Both spacings are equal. Adding 0.5 before the int
                                                                                        // cast rounds to the nearest pixel; density 2.75
                                                                                        // gives 11.5 and so 11 px.
                                                                                        int spacingY = (int) ((4.0f * getContext().getResources().getDisplayMetrics().density) + 0.5f);
                                                                                        this.binding.playbackData.addItemDecoration(new SpacingItemDecoration(spacingX, spacingY));
                                                                                        this.binding.playbackDateBackground.setOnClickListener(new View.OnClickListener() {
                                                                                            @Override // android.view.View.OnClickListener
                                                                                            public final void onClick(View view) {
                                                                                                PresenterImpl presenterImpl = (PresenterImpl) PlaybackFragment.this.presenter;
                                                                                                // A new dialog is built on every tap from the
                                                                                                // presenter's current selectedDate and dates; its
                                                                                                // result returns through a PlaybackCallback to the
                                                                                                // presenter.
                                                                                                new ReminderSelectDateDialog(new PlaybackCallback(PlaybackFragment.this.presenter, 1), presenterImpl.selectedDate, presenterImpl.dates).show(PlaybackFragment.this.getChildFragmentManager(), "PlaybackSelectDateDialog");
                                                                                            }
                                                                                        });
                                                                                        // With hideTopDate set, the date icon and hint start
                                                                                        // hidden.
                                                                                        if (AppConfig.hideTopDate) {
                                                                                            this.binding.reminderTopDate.setVisibility(View.GONE);
                                                                                            this.binding.onlyShowHint.setVisibility(View.GONE);
                                                                                        }
                                                                                        // The fullscreen toggle is handled by an
                                                                                        // ActionClickListener bound to this fragment.
                                                                                        this.binding.fullscreenBtn.setOnClickListener(new ActionClickListener(1, this));
                                                                                        this.binding.playbackMute.setOnClickListener(new View.OnClickListener() {
                                                                                            @Override // android.view.View.OnClickListener
                                                                                            public final void onClick(View view) {
                                                                                                // The button's selected state holds the mute flag:
                                                                                                // each tap flips it and passes the new value to the
                                                                                                // player.
                                                                                                boolean muted = !view.isSelected();
                                                                                                view.setSelected(muted);
                                                                                                PlaybackFragment.this.binding.previewVideoPlayer.mute(muted);
                                                                                            }
                                                                                        });
                                                                                        // Time line events go to playerCallback, which was
                                                                                        // built with this fragment.
                                                                                        this.binding.timeLine.setListener(this.playerCallback);
                                                                                        // These start in the non-fullscreen layout that
                                                                                        // setFullscreen(false) also produces, with the
                                                                                        // selected-time label hidden.
                                                                                        this.binding.playbackMute.setVisibility(View.GONE);
                                                                                        this.binding.btnForwardPlay.setVisibility(View.GONE);
                                                                                        this.binding.btnBackPlay.setVisibility(View.GONE);
                                                                                        this.binding.tvSelTime.setVisibility(View.GONE);
                                                                                        // addObserver takes a LifecycleObserver, so the
                                                                                        // presenter type has to be one.
                                                                                        getLifecycle().addObserver(this.presenter);
                                                                                        return this.binding.root;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; i is that view's id.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        super.onDestroy();
        // Releases the player; binding must still be set from onCreateView.
        this.binding.previewVideoPlayer.destroy();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStop() {
        super.onStop();
        // Player callbacks stop reaching the presenter before playback stops, so leaving the
        // screen ends the stream.
        this.binding.previewVideoPlayer.unregisterCallback(this.presenter);
        stopPlayback();
    }

    public final void stopPlayback() {
        // Stops the GLMediaPlayer only; the presenter's isActive flag is left as it is, so the
        // next message 4 sends the false call first.
        this.binding.previewVideoPlayer.stop();
        this.binding.pauseBtn.setImageResource(R.drawable.ic_playback_play);
        this.isPlaying = false;
        // Any pending message 1 is dropped together with the playing state.
        this.handler.removeMessages(1);
    }

    @Override // com.dranedor.cloudspirit.home.ui.device.playback.PlaybackView
    public final void showLoading() {
        // Pairs with hideLoading, which clears the animation started here.
        this.binding.previewLoadingImage.setVisibility(View.VISIBLE);
        ViewUtils.startLoadingAnimation(this.binding.previewLoadingImage);
    }

    public final void showSelectData(String date) {
        // Uses String equality, so passing the same date twice stores it once but sets the label
        // both times.
        if (!this.videoDayList.contains(date)) {
            this.videoDayList.add(date);
            ViewUtils.log("IPlaybackContract", "showSelectData: ", "mVideoDayList.add", date);
        }
        this.binding.reminderTopDateSelectTxt.setText(date);
    }

    @Override // com.dranedor.cloudspirit.home.ui.device.playback.PlaybackView
    public final void showToast(String message) {
        // Short toast showing the text as given.
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override // com.dranedor.cloudspirit.home.ui.device.playback.PlaybackView
    public final void showToast(int resId, String suffix) {
        // suffix is appended to the resource text with no separator.
        Toast.makeText(getContext(), getString(resId) + suffix, Toast.LENGTH_SHORT).show();
    }

    @Override // com.dranedor.cloudspirit.home.ui.device.playback.PlaybackView
    public final void showToast(int resId) {
        // Toast.makeText resolves the string resource itself.
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Final and assigned in the constructor; this one instance schedules and receives every
     * message code.
     */
    public final Handler handler;
}
