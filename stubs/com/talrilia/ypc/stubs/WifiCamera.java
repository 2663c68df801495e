/*
 * Stand-in for the WiFi inspection camera, a device these machines lack, and its link to the app.
 * It is not the real camera's SDK: a run or a test plays the camera through it (frames with their
 * gyroscope angle, level readings, battery, the photo and record keys), and it hands each event to
 * the app's CameraEventObserver as the real link would.
 */
package com.talrilia.ypc.stubs;

import android.graphics.Bitmap;

import com.talrilia.ypc.logicrelated.camera.CameraEventObserver;
import com.talrilia.ypc.logicrelated.conversionutil.DataContants;

public class WifiCamera {
    private static WifiCamera sInstance = new WifiCamera();

    private String mModelName = DataContants.BK_MODEL_NAME;
    private CameraEventObserver mObserver = new CameraEventObserver();
    private boolean mGyroscopeOn = true;
    private float mLastAngle;
    private boolean mRecording;

    public static WifiCamera getInstance() {
        return sInstance;
    }

    /** The model name the camera reports from now on. */
    public void setModelName(String modelName) {
        mModelName = modelName;
    }

    /** The app connects: its events go to this observer from now on; answers the model name. */
    public String connect(CameraEventObserver observer) {
        mObserver = observer;
        return mModelName;
    }

    /** The app switches the camera's gyroscope on or off. */
    public void setGyroscope(boolean on) {
        mGyroscopeOn = on;
    }

    /** A frame taken at this gyroscope angle: reported with the change since the last angle, 0 while the gyroscope is off. */
    public void sendFrame(Bitmap frame, float angle) {
        float change = mGyroscopeOn ? angle - mLastAngle : 0;
        mLastAngle = angle;
        mObserver.onFrame(frame);
        mObserver.onGyroscopeAngle(angle, change);
    }

    public void sendLevel(int threshold) {
        mObserver.onThreshold(threshold);
    }

    public void sendBattery(float battery, boolean isCharging) {
        mObserver.onBatteryAndCharging(battery, isCharging);
    }

    public void pressPhotoKey() {
        mObserver.onKeyTakePhoto();
    }

    /** The first press begins recording, the next ends it. */
    public void pressRecordKey() {
        mRecording = !mRecording;
        if (mRecording) {
            mObserver.onKeyRecoderBegin();
        } else {
            mObserver.onKeyRecoderEnd();
        }
    }
}
