/*
 * A horizontal timeline view that keeps one instant, currentTime in epoch milliseconds, on its
 * center line and draws recorded clips as colored bars with time ticks around it. The scale comes
 * from zoomLevel and tickSpacing, which getMillisPerPixel combines for both drawing and dragging.
 * A one-finger drag shifts currentTime, a two-finger pinch changes tickSpacing and can switch
 * zoomLevel, and setVideoInfoList adds clips and may jump to their day. Changes reach the
 * listener, cast to PlaybackCallbackAdapter, through onTimeLineScroll: true on settling events,
 * false during a drag.
 */
package com.dranedor.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.media.tool.PlaybackCallbackAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import time.DateParser;

public class ZFTimeLine extends View {
    // 定义常量
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    public final SimpleDateFormat minuteFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private final SimpleDateFormat fullFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    // 变量定义
    public long currentTime;  // 当前时间
    /**
     * Only 1 and 2 are ever assigned; level 1 draws a tick every 6 minutes and level 2 every 3
     * minutes.
     */
    public int zoomLevel;   // 时间轴缩放级别
    /**
     * Pixels between adjacent ticks; it stays 0 until the first onDraw sets it to 10 dp, and it
     * must be non-zero before getMillisPerPixel is called because that method divides by it.
     */
    public int tickSpacing;  // 时间刻度的间距，即每小段线的间距
    public Paint tickPaint;  // 用于绘制时间刻度的画笔
    public Paint normalPaint; // 用于填充绿色小块
    public Paint specialPaint; // 用于填充红色小块

    // 多点触控支持变量
    public int pointerCount = 0;
    public float lastTouchX = 0;
    /**
     * Horizontal distance only, in pixels; later pinch spans are compared against this baseline.
     */
    public float initialSpan = 0; // 初始两指之间的距离
    /**
     * StartTime and EndTime are epoch milliseconds on the same scale as currentTime;
     * setVideoInfoList parses the first entry's FileName with DateParser, and onDraw colors any
     * clip whose FileName contains "-E" red.
     */
    public static class VideoInfo {
        public long StartTime;
        public long EndTime;
        public String FileName;

        public String getFileName() {
            return FileName;
        }
    }

    // 回调监听器接口
    public TimeChangeListener listener;
    /**
     * Declares no methods; every call site casts listener to PlaybackCallbackAdapter, so the
     * object passed to setListener must be one.
     */
    public interface TimeChangeListener {
    }
    public ArrayList<VideoInfo> videoInfoList = new ArrayList<>();


    public void setListener(ZFTimeLine.TimeChangeListener listener) {
        this.listener = listener;
    }
    /**
     * Entries are appended to those already held rather than replacing them. If the first new
     * entry's file-name day (yyyyMMdd) differs from currentTime's day, currentTime jumps to that
     * parsed time. It then drops to any earlier StartTime among all held entries, and the listener
     * is told with true. An empty list only triggers a redraw.
     */
    public void setVideoInfoList(List<VideoInfo> List) {
        videoInfoList.addAll(List);
        if (List.size()>0){
            if(!dateFormat.format(new Date(currentTime)).equals(dateFormat.format(DateParser.parse(List.get(0).getFileName())))){
                currentTime = DateParser.parse(List.get(0).getFileName()).getTime();
                for(VideoInfo info:videoInfoList){
                    if(info.StartTime < currentTime){
                       currentTime = info.StartTime;
                    }
                }
                if (listener != null) {
                    ((PlaybackCallbackAdapter) listener).onTimeLineScroll(currentTime, true);
                }
            }
        }
        invalidate();
    }


    public ZFTimeLine(Context context) {
        super(context);
        initialize();
    }

    public ZFTimeLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ZFTimeLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    //将 dp 转换为 px
    public final float dpToPx(float dp) {
        // densityDpi over 160 gives the scale factor: at 480 dpi, 10 dp becomes 30 px.
        float scale = getResources().getDisplayMetrics().densityDpi / 160f;
        return dp * scale;
    }

    //将 dp 转换为 px 并四舍五入取整
    public final int dpToPxInt(float dp) {
        return (int) (dpToPx(dp) + 0.5);
    }

    public final void initialize() {
        zoomLevel = 1;
        tickSpacing = 0; // 初始为0，首次绘制时再计算
        setAlpha(0.8f);
        setBackgroundColor(Color.BLACK);
        currentTime = System.currentTimeMillis();
        tickPaint = new Paint();
        tickPaint.setColor(Color.WHITE);
        tickPaint.setTextSize(dpToPxInt(10));
        tickPaint.setTextAlign(Paint.Align.CENTER);
        tickPaint.setStrokeWidth(dpToPx(0.5f));
        normalPaint = new Paint();
        normalPaint.setColor(Color.GREEN);
        specialPaint = new Paint();
        specialPaint.setColor(Color.RED);
    }

    /**
     * The tick interval divided by tickSpacing in integer arithmetic: with tickSpacing 30 px,
     * level 1 gives 360000 / 30 = 12000 ms per pixel and level 2 gives 6000.
     */
    public final long getMillisPerPixel() {
        if (zoomLevel == 1){//视图上面一个点对应的时间，单位ms
            return 360000/tickSpacing;
        }else{
            return 180000/tickSpacing;
        }

    }

    public long getCurrentInterval() {
        return currentTime;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(tickSpacing == 0){
            tickSpacing = dpToPxInt(10);
        }
        // 计算可视区域的时间范围
        long millisPerPixel = getMillisPerPixel(); // 每像素对应多少毫秒
        // The visible range is currentTime plus or minus half the width converted to time, so
        // currentTime falls on the center line drawn last.
        long halfWidth = getWidth() / 2;
        long displayTimeLeft = currentTime - millisPerPixel * halfWidth;
        long displayTimeRight = currentTime + millisPerPixel * halfWidth;

        // 确定时间刻度间隔
        long interval;
        if (zoomLevel == 1) {
            interval = 3600 * 100; // 6分钟
        } else {
            interval = 1800 * 100; // 3分钟
        }

        // 对齐起始时间
        long alignedStartTime = (displayTimeLeft / interval + 1) * interval;

        long currentPlotTime = alignedStartTime;
        long currentCoordinate = (currentPlotTime - displayTimeLeft) / millisPerPixel;

        if (videoInfoList != null) {
            for (int i = 0; i < videoInfoList.size(); i++) {
                VideoInfo videoInfo = videoInfoList.get(i);
                long startTime = videoInfo.StartTime;
                long endTime = videoInfo.EndTime + 2 * 1000;
                // With its end stretched by two seconds, a clip is drawn if either end lies
                // strictly inside the visible range or it spans the whole range; coordinates past
                // either edge are clipped by the canvas.
                if ((startTime > displayTimeLeft && startTime < displayTimeRight) || // 起点在显示区域内
                        (endTime > displayTimeLeft && endTime < displayTimeRight) || // 终点在显示区域内
                        (startTime < displayTimeLeft && endTime > displayTimeRight)) { // 区域完全覆盖了显示区域
                    long startCoordinate = (startTime - displayTimeLeft) / millisPerPixel;
                    long endCoordinate = (endTime - displayTimeLeft) / millisPerPixel;
                    if (videoInfo.getFileName().contains("-E")) {
                        // Bars stop 24 dp above the bottom, leaving that strip for tick lines and
                        // labels.
                        canvas.drawRect(startCoordinate, 0, endCoordinate, getHeight()-dpToPx(24), specialPaint); // 画矩形
                    }else {
                        canvas.drawRect(startCoordinate, 0, endCoordinate,getHeight()-dpToPx(24) , normalPaint);
                    }
                }
            }
        }
        // Each step advances one tickSpacing in pixels and one interval in time, which matches
        // getMillisPerPixel up to its integer rounding.
        while (currentCoordinate >= -0 && currentCoordinate <= getWidth()) {
            int intervalMillis;
            if (zoomLevel == 1) {
                intervalMillis = 3600 * 100;
            } else {
                intervalMillis = 1800 * 100;
            }
            // Every fifth interval counted from the epoch, 30 minutes at level 1 and 15 at level
            // 2, gets a 10 dp tick and an HH:mm label; other ticks are 5 dp.
            if(currentPlotTime%(intervalMillis*5)!=0){
                // 画线
                canvas.drawLine(currentCoordinate, getHeight()-dpToPx(5), currentCoordinate, getHeight(), tickPaint);//小刻度
            }else {
                canvas.drawLine(currentCoordinate, getHeight()-dpToPx(10), currentCoordinate, getHeight(), tickPaint);//大刻度
                canvas.drawText(minuteFormat.format(currentPlotTime), currentCoordinate, getHeight()-dpToPx(12), tickPaint);//时间
            }
            currentCoordinate += tickSpacing;
            currentPlotTime += intervalMillis;
        }
        canvas.drawLine(getWidth()/2, 0, getWidth()/2, getHeight(), tickPaint);//小推车
    }

    public boolean scrolled = false;
    public long lastZoomTime = 0;
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                pointerCount = 1;
                lastTouchX = event.getX();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                pointerCount++;
                if (pointerCount == 2) {
                    initialSpan = Math.abs(event.getX(1) - event.getX(0));
                }
                break;
            case MotionEvent.ACTION_MOVE:

                if (pointerCount == 1) {
                    //单指滑动移动中回调
                    if (System.currentTimeMillis() - lastZoomTime < 300) {
                        // 双指操作后0.3秒内，不响应单指滑动
                        return true;
                    }
                    // Dragging right gives a positive delta and moves currentTime earlier: 10 px
                    // at 12000 ms per pixel subtracts 120000 ms.
                    currentTime -= (long) (event.getX() - lastTouchX)*getMillisPerPixel() ; // 移动速度可调
                    lastTouchX = event.getX();
                    if (listener != null) {
                        ((PlaybackCallbackAdapter) listener).onTimeLineScroll(currentTime,false);
                    }
                } else if (pointerCount == 2) {
                    // Marks the gesture as a pinch so ACTION_UP skips its settled notification,
                    // and stamps the time that the single-finger check compares against.
                    scrolled = true;
                    lastZoomTime = System.currentTimeMillis();
                    // 两指间距变化
                    float currentSpan  = Math.abs(event.getX(1) - event.getX(0));
                    // A tenth of the span change is added to tickSpacing. At level 1, reaching 15
                    // dp switches to level 2 at 10 dp, and shrinking is floored at 10 dp. At level
                    // 2, growth is capped at 15 dp, and falling below 10 dp switches back to level
                    // 1 at 10 dp.
                    if (zoomLevel == 1) {
                        if (initialSpan  - currentSpan  < 0) {
                            // 手指分开，增加刻度长度
                            tickSpacing += (currentSpan  - initialSpan ) / 10; // 移动速度可调
                            if (tickSpacing >= dpToPxInt(15)) {
                                // 放大超过15dp，将zoomLevel切换到2
                                zoomLevel = 2;
                                tickSpacing = dpToPxInt(10); // 重置刻度长度
                            }
                        } else {
                            // 手指合拢，减少刻度长度
                            tickSpacing += (currentSpan  - initialSpan ) / 10; // 移动速度可调
                            if (tickSpacing < dpToPxInt(10)) {
                                tickSpacing = dpToPxInt(10); // 重置刻度长度
                            }
                        }
                    } else {
                        if (initialSpan  - currentSpan  < 0) {
                            // 手指分开，增加刻度长度
                            tickSpacing += (currentSpan  - initialSpan ) / 10; // 移动速度可调
                            if (tickSpacing >= dpToPxInt(15)) {
                                tickSpacing = dpToPxInt(15);
                            }
                        } else {
                            // 手指合拢，减少刻度长度
                            tickSpacing += (currentSpan  - initialSpan ) / 10; // 移动速度可调
                            if (tickSpacing < dpToPxInt(10)) {
                                zoomLevel = 1;
                                tickSpacing = dpToPxInt(10); // 重置刻度长度
                            }
                        }
                    }
                    // Once a step of at least 1 px has been applied, the next moves count from here.
                    if (Math.abs(currentSpan - initialSpan) >= 10) {
                        initialSpan = currentSpan;
                    }
                } else {
                    return true;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                pointerCount--;
                // A drag goes on from the finger that stays down.
                lastTouchX = event.getX(event.getActionIndex() == 0 ? 1 : 0);
                break;
            // Reports currentTime with true only when no pinch happened in the gesture; scrolled
            // is cleared inside the listener check, so with no listener it stays set.
            case MotionEvent.ACTION_UP:
                pointerCount = 0;
                if (listener != null) {
                    if (!scrolled) {
                        ((PlaybackCallbackAdapter) listener).onTimeLineScroll(currentTime, true);
                    }
                    scrolled = false;
                }
                break;
        }

        invalidate(); // 重绘时间轴
        return true;
    }

}
