/*
 * Draws its image scaled about the view centre by one static factor, which is shared by every
 * instance and read on each draw.
 */
package com.talrilia.ypc.uirelated.otherabout.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 显示当前帧：画面以中心按INIT_SCALE_FACTOR缩放
 */
public class TransformativeImageView2 extends ImageView {
    public static float INIT_SCALE_FACTOR = 1f;

    public TransformativeImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore keep the scale from leaking into drawing done after this view.
        canvas.save();
        canvas.scale(INIT_SCALE_FACTOR, INIT_SCALE_FACTOR, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
