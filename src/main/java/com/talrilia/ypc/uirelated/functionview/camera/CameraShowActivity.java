/*
 * Shows the live camera picture through a GyroscopeView that it creates as its whole content.
 * onCreate connects the camera, builds the view around the activity's Handler, wires the buttons
 * and registers for frames, and each frame is then handed to the view. Photo and record requests
 * become handler messages 250 and 251. Rotation is handled in place by rebuilding the view's
 * layout and rewiring the buttons.
 */
package com.talrilia.ypc.uirelated.functionview.camera;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.talrilia.ypc.logicrelated.camera.CameraEventObserver;
import com.talrilia.ypc.logicrelated.camera.CameraManager;
import com.talrilia.ypc.stubs.LicenceServer;
import com.talrilia.ypc.uirelated.functionview.camera.view.GyroscopeView;
import com.talrilia.ypc.uirelated.otherabout.i4seasonUtil.Constant;
import com.talrilia.ypc.uirelated.otherabout.logmanage.LogWD;
import com.timesiso.ypc.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 相机实时画面界面
 */
public class CameraShowActivity extends Activity implements View.OnClickListener, CameraEventObserver.OnFrameListener {

    private GyroscopeView gyroscopeView;

    /**
     * Created on the main thread with no looper argument, so it uses the main looper, and photo
     * and record work run on the UI thread.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 250://拍照
                    takePhoto();
                    break;
                case 251://开始或者结束录像
                    // One code toggles recording: the view's mIsRecoder decides whether this
                    // message starts or stops it.
                    if (gyroscopeView.mIsRecoder) {
                        gyroscopeView.stopRecoderUI();
                    } else {
                        gyroscopeView.startRecoderUI();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The smaller side is the portrait width even when the activity starts in landscape; for
        // example, a 1920 × 1080 screen stores 1080.
        Constant.SCREEN_WIDTH = Math.min(dm.widthPixels, dm.heightPixels);//竖屏宽度
        // Runs before the view is built, so the model name and CameraManager.mProgrammeType are
        // already set when GyroscopeView is constructed.
        CameraManager.getInstance().connect();
        gyroscopeView = new GyroscopeView(this, handler);
        setContentView(gyroscopeView);
        initListener();
        // Registered only after gyroscopeView exists, so onFrame never sees it null; frames that
        // arrive before this are dropped by the observer.
        CameraManager.getInstance().setOnFrameListener(this);//相机的帧
    }

    //界面每次重建后控件都是新的，要重新监听
    private void initListener() {
        findViewById(R.id.app_topbar_left_image).setOnClickListener(this);
        findViewById(R.id.app_topbar_right_image2).setOnClickListener(this);
        findViewById(R.id.camera_take_photo).setOnClickListener(this);
        findViewById(R.id.camera_take_record).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        gyroscopeView.reflashTouchTimer();
        switch (v.getId()) {
            case R.id.app_topbar_left_image://返回
                finish();
                break;
            case R.id.app_topbar_right_image2://转屏
                // Reads the current configuration, not the requested orientation, so each tap asks
                // for the opposite of what the screen shows now.
                boolean isLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                setRequestedOrientation(isLand ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case R.id.camera_take_photo:
                handler.sendEmptyMessage(250);
                break;
            case R.id.camera_take_record:
                handler.sendEmptyMessage(251);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // changeLandOrPortrait runs first, so the rebuilt controls exist when initListener looks
        // them up.
        gyroscopeView.changeLandOrPortrait(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        initListener();
    }

    @Override
    public void onFrame(Bitmap bitmap) {
        gyroscopeView.setmBitmap(bitmap);
    }

    /**
     * 把当前帧存为JPEG图片，还没有帧时不保存
     */
    private void takePhoto() {
        Bitmap bitmap = gyroscopeView.mBitmap;
        if (bitmap == null) {
            return;
        }
        // Saved to the app's own pictures directory, named with the current time in milliseconds
        // plus .jpg.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality is 100; try-with-resources closes the stream whether compress succeeds or
            // the write throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogWD.writeMsg(this, Log.ERROR, "takePhoto: " + e);
        }
    }

    /**
     * 上网激活：向license服务器申请这台相机的license，成功后解锁界面
     */
    public void showDialog() {
        // The positive button gets no builder listener, because its handler is replaced after
        // show(). getButton returns null before show, and a button set through the builder
        // dismisses the dialog on click.
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.activate_message)
                .setPositiveButton(R.string.activate, null)
                .setNegativeButton(R.string.cancel, null)
                .show();
        //激活失败时弹框不关闭，显示失败原因
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the model name read during connect(); on failure the dialog stays open and
                // shows the failure text instead.
                if (LicenceServer.requestLicence(CameraManager.getInstance().getModelName())) {
                    gyroscopeView.updateUi(true);
                    dialog.dismiss();
                } else {
                    dialog.setMessage(getString(R.string.activate_failed));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The view stops its timers and closes its dialog first; the frame listener is then
        // removed only if it is still this activity.
        gyroscopeView.onDestroy();
        CameraManager.getInstance().removeEventObserverListenser(1, this);
        super.onDestroy();
    }
}
