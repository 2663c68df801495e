/*
 * Interpolates a Y-axis rotation from 0 to the given angle and applies it about the pivot
 * (mCenterX, mCenterY).
 */
package com.talrilia.ypc.uirelated.otherabout.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 绕竖直轴的3D旋转，180度即左右翻转
 */
public class Rotate3dAnimation extends Animation {
    private final float mCenterX;
    private final float mCenterY;
    private final float mDegrees;
    private final boolean mReverse;//反方向旋转
    private final Camera mCamera = new Camera();

    public Rotate3dAnimation(float centerX, float centerY, float degrees, boolean reverse) {
        mCenterX = centerX;
        mCenterY = centerY;
        mDegrees = degrees;
        mReverse = reverse;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        // save and restore keep the shared Camera from building up rotation across frames.
        mCamera.save();
        // The angle grows linearly with progress: 180 degrees at interpolatedTime 0.5 gives 90,
        // edge-on, and reverse makes it −90.
        mCamera.rotateY((mReverse ? -mDegrees : mDegrees) * interpolatedTime);
        mCamera.getMatrix(matrix);
        mCamera.restore();
        // Moving the pivot to the origin before the rotation and back afterwards makes the turn
        // happen about the centre rather than the top-left corner.
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
    }
}
