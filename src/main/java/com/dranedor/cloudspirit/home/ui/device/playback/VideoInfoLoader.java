package com.dranedor.cloudspirit.home.ui.device.playback;

import com.dranedor.base.db.DBVideoInfo;
import com.dranedor.base.view.ZFTimeLine;

import time.DateParser;
import app.util.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * Reads the stored video records on the calling thread and stamps each with the current device id.
 * The timeline is then built and set on the main thread.
 */
public final class VideoInfoLoader implements Runnable {
    public final PresenterImpl presenter;

    public VideoInfoLoader(PresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        final List<DBVideoInfo> dbList;
        PresenterImpl presenter = this.presenter;
        // Nothing loads until device info is present, because every record is stamped with its
        // device id.
        if (presenter.mInfo != null) {
            // Sorted by name, descending. The query has no device filter, so every stored record
            // is returned.
            dbList = LitePal.order("name desc").find(DBVideoInfo.class);
            if (dbList != null) {
                for (DBVideoInfo dBVideoInfo : dbList) {
                    dBVideoInfo.deviceid = this.presenter.mInfo.deviceid;
                }
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public final void run() {
                        PlaybackView playbackView = VideoInfoLoader.this.presenter.view;
                        List<DBVideoInfo> list = dbList;
                        // The view must be a PlaybackFragment, or this cast throws.
                        PlaybackFragment playbackFragment = (PlaybackFragment) playbackView;
                        ArrayList<ZFTimeLine.VideoInfo> arrayList = new ArrayList<>();
                        for (DBVideoInfo dBVideoInfo : list) {
                            ZFTimeLine.VideoInfo videoInfo = new ZFTimeLine.VideoInfo();
                            videoInfo.FileName = dBVideoInfo.name;
                            videoInfo.StartTime = DateParser.parse(dBVideoInfo.name).getTime();
                            // The end time is the start time plus the number after the first '-',
                            // up to the next '-' or '.', taken as seconds. For "x-30.mp4" that adds
                            // 30 * 1000 = 30000 ms. The cast to long comes before the multiply, so
                            // large durations do not overflow int. A name without '-' or with a
                            // non-numeric part throws, and no list is set.
                            videoInfo.EndTime = (((long) Integer.parseInt(dBVideoInfo.name.split("[-.]")[1])) * 1000) + DateParser.parse(dBVideoInfo.name).getTime();
                            arrayList.add(videoInfo);
                        }
                        playbackFragment.binding.timeLine.setVideoInfoList(arrayList);
                        playbackFragment.dateAdapter.submitList(list);
                    }
                });
            }
        }
    }
}
