/*
 * Draws seven weekday labels in equal-width cells across the full width, with a fixed height of
 * twice the text size. The Paint is set up once in the constructor and shared by measuring and
 * drawing.
 */
package com.dranedor.base.view.calendar.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The row of weekday names over the calendar, Sunday first. */
public class WeekView extends View {
    private static final String[] DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // Scaling by scaledDensity makes this 14sp, so the user's font-size setting applies.
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored: a 42px text size always gives an 84px-tall row.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (paint.getTextSize() * 2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 7f;
        // Ascent is negative, so half of ascent plus descent is the text's centre above its
        // baseline; subtracting it centres the glyphs vertically.
        float baseline = getHeight() / 2f - (paint.ascent() + paint.descent()) / 2;
        for (int i = 0; i < DAYS.length; i++) {
            // With CENTER alignment x is the cell's middle: a width of 700 gives cells of 100 and
            // label i at 100 * i + 50.
            canvas.drawText(DAYS[i], cell * i + cell / 2, baseline, paint);
        }
    }
}
