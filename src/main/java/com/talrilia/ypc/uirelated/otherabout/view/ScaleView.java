/*
 * Draws the gauge from three fields. Each setter stores its value and calls invalidate, so the
 * next onDraw uses it. Ticks run along the bottom edge, and the red vernier spans the full height.
 */
package com.talrilia.ypc.uirelated.otherabout.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水平仪：横向的刻度和游标
 */
public class ScaleView extends View {
    private int mInterval = 10;//刻度间隔（dp）
    private int mVernierScale = 0;//游标位置，宽度的百分比 0-100
    private boolean mIsPhone = true;//平板用大一些的尺寸
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVernierScale(int vernierScale) {
        mVernierScale = vernierScale;
        invalidate();
    }

    public void setInterval(int interval) {
        mInterval = interval;
        invalidate();
    }

    public void setPhone(boolean isPhone) {
        mIsPhone = isPhone;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // unit is one dp on phones and 1.5 dp on tablets. With density 2 on a tablet it is 3 px,
        // so an interval of 10 puts ticks 30 px apart, with short ticks 24 px tall and long ones
        // 48 px.
        float unit = getResources().getDisplayMetrics().density * (mIsPhone ? 1f : 1.5f);
        int height = getHeight();
        //刻度，每10格一个长刻度
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(unit);
        int i = 0;
        // The loop includes the right edge; i counts ticks, so ticks 0, 10, 20 and so on are the
        // long ones.
        for (float x = 0; x <= getWidth(); x += mInterval * unit, i++) {
            canvas.drawLine(x, height, x, height - (i % 10 == 0 ? 16 : 8) * unit, mPaint);
        }
        //游标
        float vernierX = getWidth() * mVernierScale / 100f;
        mPaint.setColor(Color.RED);
        mPaint.setStrokeWidth(3 * unit);
        canvas.drawLine(vernierX, 0, vernierX, height, mPaint);
    }
}
