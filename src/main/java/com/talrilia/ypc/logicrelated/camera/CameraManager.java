/*
 * Process-wide entry point to the WiFi camera. connect() passes the shared CameraEventObserver to
 * WifiCamera and sets the static mProgrammeType from the model name it returns. The set and remove
 * methods write that observer's listener fields directly. A listener can be set before connect(),
 * because the observer exists from construction.
 */
package com.talrilia.ypc.logicrelated.camera;

import com.talrilia.ypc.logicrelated.conversionutil.DataContants;
import com.talrilia.ypc.stubs.WifiCamera;

/**
 * 与WiFi相机的连接：型号、陀螺仪开关和相机事件的监听
 */
public class CameraManager {
    //方案类型：2是乐鑫，0是其他
    public static int mProgrammeType = 0;

    private static final CameraManager INSTANCE = new CameraManager();

    /**
     * Created once with the manager and never replaced, so listeners survive reconnects and
     * connect() always hands over the same object.
     */
    private final CameraEventObserver mEventObserver = new CameraEventObserver();
    private String mModelName;

    public static CameraManager getInstance() {
        return INSTANCE;
    }

    /**
     * 连接相机，按型号区分方案
     */
    public void connect() {
        // mModelName stays null until this runs, so getModelName returns null before the first
        // connect.
        mModelName = WifiCamera.getInstance().connect(mEventObserver);
        // The constants are the receivers of equals, so a null model name gives type 0 instead of
        // throwing.
        if (DataContants.LEXIN_YPCT5.equals(mModelName) || DataContants.LEXIN_YPCT6.equals(mModelName)) {
            mProgrammeType = 2;
        } else {
            mProgrammeType = 0;
        }
    }

    public String getModelName() {
        return mModelName;
    }

    /**
     * 开启或者关闭相机的陀螺仪
     */
    public void gyroscopeSwitch(boolean isOpen) {
        // Only forwards the state to the camera; CameraConstant.GYROSCOPE_SWITCH is not updated
        // here.
        WifiCamera.getInstance().setGyroscope(isOpen);
    }

    /**
     * Each setter overwrites the current listener, and passing null stops delivery of that event.
     */
    public void setOnFrameListener(CameraEventObserver.OnFrameListener listener) {
        mEventObserver.mFrameListener = listener;
    }

    public void setOnGyroscopeAngleListener(CameraEventObserver.OnGyroscopeAngleListener listener) {
        mEventObserver.mGyroscopeAngleListener = listener;
    }

    public void seOnThresholdListener(CameraEventObserver.OnThresholdListener listener) {
        mEventObserver.mThresholdListener = listener;
    }

    public void setOnBatteryAndChargingListener(CameraEventObserver.OnBatteryAndChargingListener listener) {
        mEventObserver.mBatteryAndChargingListener = listener;
    }

    public void setOnOnKeyPhotoOrRecoderListener(CameraEventObserver.OnKeyPhotoOrRecoderListener listener) {
        mEventObserver.mKeyPhotoOrRecoderListener = listener;
    }

    /**
     * 移除监听：1帧 4陀螺仪角度 5水平仪 8电量和充电 9按键；只移除仍是给定对象的监听，重建后的界面的监听保留
     */
    public void removeEventObserverListenser(int type, Object listener) {
        // Codes other than the five listed fall through with no change. The check uses ==, so only
        // the exact object that was registered is cleared.
        switch (type) {
            case 1:
                if (mEventObserver.mFrameListener == listener) mEventObserver.mFrameListener = null;
                break;
            case 4:
                if (mEventObserver.mGyroscopeAngleListener == listener) mEventObserver.mGyroscopeAngleListener = null;
                break;
            case 5:
                if (mEventObserver.mThresholdListener == listener) mEventObserver.mThresholdListener = null;
                break;
            case 8:
                if (mEventObserver.mBatteryAndChargingListener == listener) mEventObserver.mBatteryAndChargingListener = null;
                break;
            case 9:
                if (mEventObserver.mKeyPhotoOrRecoderListener == listener) mEventObserver.mKeyPhotoOrRecoderListener = null;
                break;
        }
    }
}
