/*
 * Sits between the camera connection and the screens. CameraManager hands one instance to
 * WifiCamera.connect, and each on... method passes its arguments unchanged to whatever listener
 * field is set at the moment of the call. Listeners can be swapped at any time through
 * CameraManager's setters and removals, and nothing is queued or buffered.
 */
package com.talrilia.ypc.logicrelated.camera;

import android.graphics.Bitmap;

/**
 * 相机事件的分发：每种事件只有一个监听者，没有监听者时事件丢弃
 */
public class CameraEventObserver {

    public interface OnFrameListener {
        void onFrame(Bitmap bitmap);
    }

    public interface OnGyroscopeAngleListener {
        void onGyroscopeAngle(float angle, float changAngle);
    }

    public interface OnThresholdListener {
        void onThreshold(int threshold);
    }

    public interface OnBatteryAndChargingListener {
        void onBatteryAndCharging(float battery, boolean isCharging);
    }

    public interface OnKeyPhotoOrRecoderListener {
        void onKeyTakePhoto();

        void onKeyRecoderBegin();

        void onKeyRecoderEnd();
    }

    /**
     * Package-private so CameraManager, in the same package, can assign and clear these directly;
     * each field holds one listener, and assigning replaces the previous one.
     */
    OnFrameListener mFrameListener;
    OnGyroscopeAngleListener mGyroscopeAngleListener;
    OnThresholdListener mThresholdListener;
    OnBatteryAndChargingListener mBatteryAndChargingListener;
    /**
     * One listener gets all three key events, so the photo callback and both recording callbacks
     * are replaced or removed together.
     */
    OnKeyPhotoOrRecoderListener mKeyPhotoOrRecoderListener;

    public void onFrame(Bitmap bitmap) {
        if (mFrameListener != null) mFrameListener.onFrame(bitmap);
    }

    public void onGyroscopeAngle(float angle, float changAngle) {
        if (mGyroscopeAngleListener != null) mGyroscopeAngleListener.onGyroscopeAngle(angle, changAngle);
    }

    public void onThreshold(int threshold) {
        if (mThresholdListener != null) mThresholdListener.onThreshold(threshold);
    }

    public void onBatteryAndCharging(float battery, boolean isCharging) {
        if (mBatteryAndChargingListener != null) mBatteryAndChargingListener.onBatteryAndCharging(battery, isCharging);
    }

    public void onKeyTakePhoto() {
        if (mKeyPhotoOrRecoderListener != null) mKeyPhotoOrRecoderListener.onKeyTakePhoto();
    }

    public void onKeyRecoderBegin() {
        if (mKeyPhotoOrRecoderListener != null) mKeyPhotoOrRecoderListener.onKeyRecoderBegin();
    }

    public void onKeyRecoderEnd() {
        if (mKeyPhotoOrRecoderListener != null) mKeyPhotoOrRecoderListener.onKeyRecoderEnd();
    }
}
