/*
 * Abstract base layout for the camera screens. It holds the shared controls as protected fields
 * for subclasses to fill and keeps the idle counter mTouchTime, which reflashTouchTimer sets back
 * to zero. It also owns the teardown of the Timer and the low-battery dialog. Subclasses supply
 * the orientation and recording UI.
 */
package com.talrilia.ypc.uirelated.functionview.camera.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrilia.ypc.uirelated.otherabout.dialog.LowBatteryDialog;

import java.util.Timer;

/**
 * 相机界面的基类：共用的控件、自动隐藏ui的计时和界面的销毁
 */
public abstract class BaseCameraView extends RelativeLayout {

    protected Context mContext;

    protected LinearLayout mTopBar;//顶部bar
    protected ImageView mBackBtn;//返回
    protected ImageView mBatteryIcon;//电量
    protected ImageView mScreeBtn;//转屏
    protected ImageView mCameraShow;//当前帧

    protected LinearLayout mTakeVideoTimeRl;//录像时间
    protected TextView mTakeVideoTime;
    protected View mTakeVideoTimeDot;

    protected ImageView mTakePhoto;//拍照
    protected ImageView mTakeRecord;//录像
    protected LinearLayout mBottomBar;//底部bar

    protected RelativeLayout mFindNewLic;//激活
    protected TextView mFindNewLicTv;//激活文字
    protected ImageView mGyroscopeSwitch;//陀螺仪开关

    /**
     * Null until a subclass starts one, which destory checks for; a cancelled java.util.Timer
     * cannot schedule again, so teardown is final.
     */
    protected Timer mTouchTimer;//触摸时间计时器
    protected int mTouchTime;//多少秒没有触摸
    /**
     * Public so CameraShowActivity's handler can read it to choose between starting and stopping
     * recording.
     */
    public boolean mIsRecoder;//是否在录像

    protected LowBatteryDialog mLowBatteryDialog;//低电量弹框

    public BaseCameraView(Context context) {
        super(context);
        mContext = context;
    }

    public abstract void changeLandOrPortrait(boolean isLand);

    public abstract void startRecoderUI();

    public abstract void stopRecoderUI();

    /**
     * 激活状态改变时刷新ui，自动隐藏的计时重新开始
     */
    public void updateUi(boolean activation) {
        // The base ignores the activation flag and only restarts the idle count; an override that
        // skips super loses that reset.
        reflashTouchTimer();
    }

    /**
     * 自动隐藏ui的计时重新开始
     */
    public void reflashTouchTimer() {
        mTouchTime = 0;
    }

    /**
     * 停止计时器
     */
    public void destory() {
        if (mTouchTimer != null) {
            mTouchTimer.cancel();
        }
    }

    public void onDestroy() {
        destory();
        // Dismissed only when the dialog exists and is showing, so destroying a screen that never
        // warned about the battery does nothing here.
        if (mLowBatteryDialog != null && mLowBatteryDialog.isShowing()) {
            mLowBatteryDialog.dismiss();
        }
    }

    /**
     * 隐藏底部的虚拟导航栏
     */
    public void hideBottomUIMenu(Context context) {
        ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}
