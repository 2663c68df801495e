/*
 * Camera preview screen built on BaseCameraView, with a level gauge, an optional circular
 * gyroscope mask, a horizontal flip control, a screen lock, controls that hide themselves and a
 * battery indicator. The constructor runs init, which inflates a portrait or landscape layout,
 * sizes the preview and mask from the screen width, starts two one-second timers and registers
 * this view with the CameraManager singleton. Threshold, battery and frame-ready callbacks are
 * posted to mHandler so view changes happen on its thread, and hardware-key callbacks are
 * forwarded to the parent handler. Lock, hidden, flip and gyroscope-on states live in static flags
 * of Constant and CameraConstant, so they outlive the teardown and rebuild that
 * changeLandOrPortrait performs.
 */
package com.talrilia.ypc.uirelated.functionview.camera.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrilia.ypc.logicrelated.camera.CameraConstant;
import com.talrilia.ypc.logicrelated.camera.CameraEventObserver;
import com.talrilia.ypc.logicrelated.camera.CameraManager;
import com.talrilia.ypc.uirelated.functionview.camera.CameraShowActivity;
import com.talrilia.ypc.uirelated.otherabout.FunctionSwitch;
import com.talrilia.ypc.uirelated.otherabout.Language.Strings;
import com.talrilia.ypc.uirelated.otherabout.animation.Rotate3dAnimation;
import com.talrilia.ypc.uirelated.otherabout.dialog.LowBatteryDialog;
import com.talrilia.ypc.uirelated.otherabout.i4seasonUtil.AppSrceenInfo;
import com.talrilia.ypc.uirelated.otherabout.i4seasonUtil.Constant;
import com.talrilia.ypc.uirelated.otherabout.i4seasonUtil.UtilTools;
import com.talrilia.ypc.uirelated.otherabout.logmanage.LogWD;
import com.talrilia.ypc.uirelated.otherabout.view.ScaleView;
import com.talrilia.ypc.uirelated.otherabout.view.TransformativeImageView2;
import com.timesiso.ypc.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 带陀螺仪功能的实现
 */
public class GyroscopeView extends BaseCameraView implements View.OnClickListener,
        CameraEventObserver.OnGyroscopeAngleListener, CameraEventObserver.OnThresholdListener, CameraEventObserver.OnBatteryAndChargingListener, CameraEventObserver.OnKeyPhotoOrRecoderListener {

    /**
     * Fraction of the screen width used for the preview and the circular mask while the gyroscope
     * switch is on; on a 1080 px wide screen that gives 972 px.
     */
    private float SCALE_TIMES = 0.90f;
    /**
     * Handler message code that repaints the preview with mBitmap when one is set.
     */
    public static final int SHOW_CURRENT_BITMAP = 240;
    /**
     * Handler message code, sent once one second after initData, that clears mIsAgin and sets
     * mIsFirst back to true.
     */
    public static final int SHOW_CURRENT_AGAIN = 241;

    protected ImageView mLockBtn;//锁屏按钮

    private RelativeLayout mParentRl;//占屏按钮
    private RelativeLayout mCircleZhezhaoRl;//陀螺仪中间的部分
    private ImageView mCircleZhezhao;//陀螺仪遮罩
    private ImageView mleftRight;//支架翻转
    private ScaleView mScaleView;//水平仪
    private LinearLayout mWarinningLl;//警告部分
    private ImageView mWarinningIcon;//警告图标
    private TextView mWarinningText;//警告文字

    /**
     * Latest frame, handed in through setmBitmap and painted by the SHOW_CURRENT_BITMAP and
     * rotation messages; while null those messages leave the preview unchanged.
     */
    public Bitmap mBitmap;//当前帧

    /**
     * Chooses the landscape layout and sizing in initView and initData; only changeLandOrPortrait
     * sets it.
     */
    private boolean mIsLand = false;//是否是横屏
    private boolean mIsFirst = true;//是否是第一帧
    /**
     * Starts true so message 140 keeps the preview invisible; SHOW_CURRENT_AGAIN sets it false.
     */
    private boolean mIsAgin = true;

    /**
     * When false, the gyroscope-angle listener is not registered and the gyroscope switch stays
     * gone.
     */
    private boolean mSupportGyroscope = true;

    //水平仪刻度阈值
    private int THRESOLD1 = 5000;
    /**
     * Band edges for the level gauge evaluate to 5000, 11991, 14004, 18296 and 25296;
     * thresholdHandler maps the first three bands onto roughly 0–33, 33–66 and 67–100 on the
     * scale.
     */
    private int THRESOLD2 = 9236 + 2755;
    private int THRESOLD3 = 11249 + 2755;
    private int THRESOLD4 = 15541 + 2755;
    private int THRESOLD5 = THRESOLD4 + 7000;

    /**
     * Overriding dispatchMessage means handleMessage and posted Runnables are bypassed; only the
     * what codes below do anything.
     */
    private Handler mHandler = new Handler() {

        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case SHOW_CURRENT_BITMAP://刷新当前帧
                    if (mBitmap != null)
                        mCameraShow.setImageBitmap(mBitmap);
                    break;
                case SHOW_CURRENT_AGAIN:
                    mIsAgin = false;
                    mIsFirst = true;
                    break;

                // Applies the matrix in msg.obj and keeps the preview invisible until
                // SHOW_CURRENT_AGAIN has cleared mIsAgin.
                case 140://顺时针旋转180  逆时针旋转  水平器  ui的处理
                    rotateCamera((Matrix) msg.obj);
                    if (mIsAgin) {
                        mCameraShow.setVisibility(INVISIBLE);
                    } else {
                        mCameraShow.setVisibility(View.VISIBLE);
                    }
                    break;
                // Same rotation as 140 without touching visibility.
                case 141://顺时针旋转180  逆时针旋转  水平器  ui的处理
                    rotateCamera((Matrix) msg.obj);
                    break;

                case 142:
                    // msg.obj carries the boxed int posted by onThreshold.
                    thresholdHandler((int) msg.obj);//水平仪的陀螺仪处理
                    break;
                case 143:
                    // arg1 is the battery level truncated to int and obj the charging flag, both
                    // from onBatteryAndCharging.
                    showElectricity(msg.arg1, (boolean) msg.obj);//显示电量
                    break;
                case 200:
                    // Sent by TouchTimerTask once mTouchTime has reached 20.
                    hideView(true);//自动隐藏ui
                    break;
            }
        }


    };

    /**
     * Receives hardware-key events as codes 250 and 251.
     */
    private Handler mParentHandler;

    /**
     * supportGyroscope decides whether angle callbacks are registered and the switch shown;
     * mContext must be an Activity, since the battery dialog methods cast it.
     */
    public GyroscopeView(Context context, Handler parentHandler, boolean supportGyroscope) {
        super(context);
        mContext = context;
        mParentHandler = parentHandler;
        mSupportGyroscope = supportGyroscope;
        init();
    }

    /**
     * Same as the three-argument constructor with gyroscope support on.
     */
    public GyroscopeView(Context context, Handler parentHandler) {
        super(context);
        mContext = context;
        mParentHandler = parentHandler;
        mSupportGyroscope = true;
        init();
    }



    /**
     * Unregisters, after the base cleanup, the CameraManager listeners that initData and
     * initListener set, under four ids.
     */
    public void onDestroy() {
        super.onDestroy();
        CameraManager.getInstance().removeEventObserverListenser(9, this);
        CameraManager.getInstance().removeEventObserverListenser(5, this);
        CameraManager.getInstance().removeEventObserverListenser(8, this);
        CameraManager.getInstance().removeEventObserverListenser(4, this);
    }

    /**
     * Order matters: initView finds the views that initData and initListener then use.
     * changeLandOrPortrait reruns this whole sequence.
     */
    private void init() {
        mIsFirst = true;
        initView();//初始化控件
        initData();//初始化数据
        initListener();//初始化等听器
        if (FunctionSwitch.Lic_Need_Online_Burning) {
            // With online activation required, the controls start hidden and the activation button
            // shown until updateUi(true).
            updateUi(false);//如果开了需要上网激活功能，UI就要刷新
        }
    }

    //初始化控件
    private void initView() {
        View contentView;
        // Layout is chosen from mIsLand, which changeLandOrPortrait sets before calling init.
        if (mIsLand) {
            contentView = View.inflate(mContext, R.layout.view_gyroscope_land, null);
        } else {
            contentView = View.inflate(mContext, R.layout.view_gyroscope, null);
        }
        // Clears previously inflated content so a rebuild after rotation does not stack two
        // layouts.
        removeAllViews();
        addView(contentView);

        // Top bar views are searched from this view and the rest from contentView; after
        // removeAllViews contentView is the only child, so both searches cover the same tree.
        mTopBar = findViewById(R.id.camera_top_bar);
        mBackBtn = findViewById(R.id.app_topbar_left_image);
        mBatteryIcon = findViewById(R.id.app_topbar_right_image3);
        mScreeBtn = findViewById(R.id.app_topbar_right_image2);
        mLockBtn = findViewById(R.id.app_topbar_right_image);

        mCameraShow = contentView.findViewById(R.id.app_camera_show);
        mCircleZhezhao = contentView.findViewById(R.id.camera_circle);
        mCircleZhezhaoRl = contentView.findViewById(R.id.camera_zhezhao);
        mTakeVideoTimeRl = contentView.findViewById(R.id.camera_take_recode_ll);
        mTakeVideoTime = contentView.findViewById(R.id.camera_take_recode_time);
        mTakeVideoTimeDot = contentView.findViewById(R.id.camera_take_recode_dot);

        mTakePhoto = contentView.findViewById(R.id.camera_take_photo);
        mTakeRecord = contentView.findViewById(R.id.camera_take_record);
        mleftRight = contentView.findViewById(R.id.camera_left_right);
        mWarinningLl = contentView.findViewById(R.id.camera_warning_rl);
        mWarinningIcon = contentView.findViewById(R.id.camera_warning);
        mWarinningText = contentView.findViewById(R.id.camera_warning_text);

        mScaleView = contentView.findViewById(R.id.horizontal_scale);
        mBottomBar = contentView.findViewById(R.id.camera_bottom_bar);


        //特殊UI特殊处理
        mFindNewLic = contentView.findViewById(R.id.lic_find_burn);//激活
        mFindNewLicTv = contentView.findViewById(R.id.lic_find_burn_tv);//激活文字
        mGyroscopeSwitch = contentView.findViewById(R.id.gy_switch);//陀螺仪开关
        mParentRl = contentView.findViewById(R.id.parent_rl);//占屏按钮


        //乐鑫的需要改动
        if (CameraManager.mProgrammeType == 2) {
            mParentRl.setBackgroundColor(getResources().getColor(R.color.appblack));
            mCameraShow.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mCircleZhezhaoRl.setVisibility(View.GONE);
        }


    }

    private void initData() {
        // Applies the stored lock flag to the freshly found views without toggling it.
        screenLockInit();//锁屏
        // Registers the level-gauge threshold callback whether or not the gyroscope is supported.
        CameraManager.getInstance().seOnThresholdListener(this);//水平器的初始化

        if (mIsLand) {
            mTopBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            int statusBarHeight = UtilTools.getStatusBarHeight(mContext);
            ViewGroup.LayoutParams layoutParams = mCircleZhezhao.getLayoutParams();
            // Landscape mask is 0.95 of the width less the status bar: a 1080 px width and an 80
            // px bar give (1080 - 80) * 0.95 = 950 px, kept square.
            layoutParams.width = (int) ((Constant.SCREEN_WIDTH - statusBarHeight) * (SCALE_TIMES + 0.05f));
            layoutParams.height = layoutParams.width;
            mCircleZhezhao.setLayoutParams(layoutParams);

            // Static value shared with TransformativeImageView2, set only on the landscape path.
            TransformativeImageView2.INIT_SCALE_FACTOR = SCALE_TIMES;

            ViewGroup.LayoutParams param = mCameraShow.getLayoutParams();
            // Preview is 0.9 of the screen width when the gyroscope switch is on and the full
            // width otherwise, square in both cases; closeOrOpenGyroscope repeats this sizing.
            param.height = (int) (Constant.SCREEN_WIDTH * (CameraConstant.GYROSCOPE_SWITCH ? SCALE_TIMES : 1.0f));//默认是0.9
            param.width = (int) (Constant.SCREEN_WIDTH * (CameraConstant.GYROSCOPE_SWITCH ? SCALE_TIMES : 1.0f));//默认是0.9
            mCameraShow.setLayoutParams(param);
        } else {
            if (CameraManager.mProgrammeType == 2) {
                mTopBar.setBackgroundColor(getResources().getColor(R.color.appblack));
            } else {
                mTopBar.setBackgroundColor(getResources().getColor(R.color.app_tuoluoyi));
            }

            ViewGroup.LayoutParams layoutParams = mCircleZhezhao.getLayoutParams();
            // Portrait mask is a square 0.9 of the screen width, for example 972 px on a 1080 px
            // screen.
            layoutParams.height = (int) (Constant.SCREEN_WIDTH * SCALE_TIMES);
            layoutParams.width = (int) (Constant.SCREEN_WIDTH * SCALE_TIMES);
            mCircleZhezhao.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams param = mCameraShow.getLayoutParams();
            param.height = (int) (Constant.SCREEN_WIDTH * (CameraConstant.GYROSCOPE_SWITCH ? SCALE_TIMES : 1.0f));//默认是0.9
            param.width = (int) (Constant.SCREEN_WIDTH * (CameraConstant.GYROSCOPE_SWITCH ? SCALE_TIMES : 1.0f));//默认是0.9
            mCameraShow.setLayoutParams(param);

        }

        mBackBtn.setImageResource(R.drawable.ic_app_back_gray);

        mScreeBtn.setImageResource(R.drawable.ic_screen_change);
        //初始化时更具情况隐藏或者显示
        mBackBtn.setVisibility(View.VISIBLE);
        mScreeBtn.setVisibility(View.VISIBLE);
        mLockBtn.setVisibility(View.VISIBLE);

        mScaleView.setVernierScale(0);
        mWarinningLl.setVisibility(INVISIBLE);

        mBatteryIcon.setVisibility(View.VISIBLE);
        mWarinningText.setText(Strings.getString(R.string.App_Talrilia_Nearly, mContext));

        // One specific device model gets a scale interval of 8; the non-phone check below can
        // still override it with 5.
        if (Build.MODEL.equals("Redmi 7")) {
            mScaleView.setInterval(8);
        }

        // On non-phone screens the gauge switches to its non-phone mode with interval 5, and
        // landscape also hides the bottom system bar.
        boolean isPhone = AppSrceenInfo.getInstance().isPhoneVersion();
        if (!isPhone) {
            mScaleView.setPhone(isPhone);
            mScaleView.setInterval(5);
            if (mIsLand) {
                hideBottomUIMenu(mContext);
            }
        }

        // Ends the period in which message 140 keeps the preview hidden.
        mHandler.sendEmptyMessageDelayed(SHOW_CURRENT_AGAIN, 1000);

        //打印手机收帧量情况
        timer = new Timer();
        // Prints and zeroes the frame counters every second, starting one second from now; destory
        // cancels it.
        timer.schedule(new ReflashNumTask(), 1000, 1000);


        // Restores the switch icon, mask and device-side setting from the static flag, which
        // survives a rebuild.
        if (CameraConstant.GYROSCOPE_SWITCH) {
            mGyroscopeSwitch.setImageResource(R.drawable.ic_gyroscope_open);
            mCircleZhezhaoRl.setVisibility(VISIBLE);
            LexinGyroscope(true);
        } else {
            mGyroscopeSwitch.setImageResource(R.drawable.ic_gyroscope_close);
            mCircleZhezhaoRl.setVisibility(GONE);
            LexinGyroscope(false);
        }

        // Hidden after the branch above so unsupported devices never show the switch.
        if (!mSupportGyroscope) {
            mGyroscopeSwitch.setVisibility(GONE);
        }

        // Counts idle seconds for hiding the controls automatically.
        startTouchTimer();//启动触摸时间计时器
    }

    /**
     * Creates a new Timer on each call; TouchTimerTask then ticks every second after a one-second
     * delay.
     */
    private void startTouchTimer() {
        mTouchTimer = new Timer();
        mTouchTimer.schedule(new TouchTimerTask(), 1000, 1000);
    }

    /**
     * 打印手机收帧量情况
     */
    private Timer timer;

    /**
     * Cancels the frame-counter timer after the base teardown; changeLandOrPortrait calls this
     * before rebuilding, and init schedules a new one.
     */
    @Override
    public void destory() {
        super.destory();
        timer.cancel();
    }

    /**
     * The three public static counters are reset together after each print on the timer thread, so
     * each line reports about one second of traffic.
     */
    private class ReflashNumTask extends TimerTask {
        public void run() {
            System.out.println("收到帧：" + GET_NUM + "  显示帧：" + SHOW_NUM + "  陀螺仪处理帧： " + TLY_NUM);
            GET_NUM = SHOW_NUM = TLY_NUM = 0;
        }
    }

    /**
     * mTouchTime comes from the base class and onClick zeroes it; from 20 onwards every tick sends
     * message 200, so the controls hide about 20 seconds after the last tap and the hide repeats
     * each second while idle.
     */
    private class TouchTimerTask extends TimerTask {
        public void run() {
            if (mTouchTime >= 20) {
                mHandler.sendEmptyMessage(200);
            }
            mTouchTime++;
        }
    }

    /**
     * All five clickable views route to onClick; angle, battery and hardware-key listeners are
     * registered here, the angle one only with gyroscope support.
     */
    private void initListener() {
        mleftRight.setOnClickListener(this);
        mLockBtn.setOnClickListener(this);
        mFindNewLicTv.setOnClickListener(this);
        mGyroscopeSwitch.setOnClickListener(this);
        mParentRl.setOnClickListener(this);

        LogWD.writeMsg(this, Log.VERBOSE, "mSupportGyroscope : " + mSupportGyroscope);
        if (mSupportGyroscope) {
            CameraManager.getInstance().setOnGyroscopeAngleListener(this);//解算结果监听
        }
        CameraManager.getInstance().setOnBatteryAndChargingListener(this);//充电电量监听
        CameraManager.getInstance().setOnOnKeyPhotoOrRecoderListener(this);//硬件按键的监听
    }

    /**
     * 顶部bar的按钮监听
     */
    @Override
    public void onClick(View v) {
        // Any tap restarts the idle countdown.
        mTouchTime = 0;//自动隐藏ui累清零
        switch (v.getId()) {
            case R.id.app_topbar_right_image://屏幕锁屏
                screenLock();
                break;
            case R.id.camera_left_right://翻转支架
                cameraHorizontalFz();
                break;
            case R.id.gy_switch:
                // A tap within mMaxClickTime of the last accepted one is ignored: with an accepted
                // tap at 0 ms, a tap at 600 ms is dropped and one at 1200 ms toggles. Only
                // accepted taps move mLastClickTime.
                if (System.currentTimeMillis() - mLastClickTime < mMaxClickTime) {
                    break;
                }
                mLastClickTime = System.currentTimeMillis();//为了解决陀螺仪开关的问题
                closeOrOpenGyroscope();
                break;
            // Requires mContext to be a CameraShowActivity.
            case R.id.lic_find_burn_tv://激活
                ((CameraShowActivity) mContext).showDialog();
                break;
            case R.id.parent_rl:
                // While recording, background taps neither show nor hide the controls.
                if (mIsRecoder) {
                    return;
                } else {
                    // Toggles away from the state hideView last stored.
                    hideView(!Constant.CAMERASHOW_IS_HIDEVIDW);//隐藏或者显示ui
                }
                break;

        }
    }

    //用于解决重复点击陀螺仪的问题
    private long mMaxClickTime = 1 * 1000;
    private long mLastClickTime;

    /**
     * 开启或者关闭陀螺仪
     */
    private void closeOrOpenGyroscope() {
        //先把翻转状态复位
        clearScale();

        // Flips the global switch, then sets icon, mask and device setting to match; clearScale
        // has already undone any flip before the preview is resized.
        CameraConstant.GYROSCOPE_SWITCH = !CameraConstant.GYROSCOPE_SWITCH;
        if (CameraConstant.GYROSCOPE_SWITCH) {
            mGyroscopeSwitch.setImageResource(R.drawable.ic_gyroscope_open);
            mCircleZhezhaoRl.setVisibility(VISIBLE);
            LexinGyroscope(true);
        } else {
            mGyroscopeSwitch.setImageResource(R.drawable.ic_gyroscope_close);
            mCircleZhezhaoRl.setVisibility(GONE);
            LexinGyroscope(false);
        }

        // Preview takes 0.9 of the screen width or the full width to match the new switch state,
        // the same rule as initData.
        ViewGroup.LayoutParams param = mCameraShow.getLayoutParams();
        param.height = (int) (Constant.SCREEN_WIDTH * (CameraConstant.GYROSCOPE_SWITCH ? SCALE_TIMES : 1.0f));//默认是0.9
        param.width = (int) (Constant.SCREEN_WIDTH * (CameraConstant.GYROSCOPE_SWITCH ? SCALE_TIMES : 1.0f));//默认是0.9
        mCameraShow.setLayoutParams(param);


    }

    /**
     * Acts only while the preview is flipped: starts 0-degree animations on the preview and flip
     * button, marks it unflipped, then clears both animations at once.
     */
    private void clearScale() {
        if (Constant.BITMAP_IS_SCALE) {
            Rotate3dAnimation rotateAnim = new Rotate3dAnimation(mCameraShow.getWidth() / 2, mCameraShow.getHeight() / 2, 0, false);
            rotateAnim.setFillAfter(true);
            mCameraShow.startAnimation(rotateAnim);

            Rotate3dAnimation rotateAnim1 = new Rotate3dAnimation(mleftRight.getWidth() / 2, mleftRight.getHeight() / 2, 0, false);
            rotateAnim1.setFillAfter(true);
            mleftRight.startAnimation(rotateAnim1);
            Constant.BITMAP_IS_SCALE = !Constant.BITMAP_IS_SCALE;
            mCameraShow.clearAnimation();
            mleftRight.clearAnimation();
        }
    }

    /**
     * 水平翻转
     */
    private void cameraHorizontalFz() {
        // Cancels any running flip before starting the next one.
        mCameraShow.clearAnimation();
        mleftRight.clearAnimation();
        // Unflipped animates both the preview and the flip button to 180, flipped animates them
        // back to 0; fillAfter keeps the end angle shown after the animation.
        if (!Constant.BITMAP_IS_SCALE) {
            Rotate3dAnimation rotateAnim = new Rotate3dAnimation(mCameraShow.getWidth() / 2, mCameraShow.getHeight() / 2, 180, false);
            rotateAnim.setFillAfter(true);
            mCameraShow.startAnimation(rotateAnim);

            Rotate3dAnimation rotateAnim1 = new Rotate3dAnimation(mleftRight.getWidth() / 2, mleftRight.getHeight() / 2, 180, false);
            rotateAnim1.setFillAfter(true);
            mleftRight.startAnimation(rotateAnim1);
        } else {
            Rotate3dAnimation rotateAnim = new Rotate3dAnimation(mCameraShow.getWidth() / 2, mCameraShow.getHeight() / 2, 0, false);
            rotateAnim.setFillAfter(true);
            mCameraShow.startAnimation(rotateAnim);

            Rotate3dAnimation rotateAnim1 = new Rotate3dAnimation(mleftRight.getWidth() / 2, mleftRight.getHeight() / 2, 0, false);
            rotateAnim1.setFillAfter(true);
            mleftRight.startAnimation(rotateAnim1);
        }

        // Toggled once per tap in either branch, so the flag tracks the angle just requested.
        Constant.BITMAP_IS_SCALE = !Constant.BITMAP_IS_SCALE;
    }

    /**
     * 锁屏初始化
     */
    private void screenLockInit() {
        // Locked hides every control except the lock button and shows its locked icon; unlocked
        // shows them again, the gyroscope switch only with support.
        if (Constant.CAMERASHOW_IS_SCREEN) {
            mLockBtn.setImageResource(R.drawable.ic_screen_lock);
            mBackBtn.setVisibility(INVISIBLE);
            mScreeBtn.setVisibility(INVISIBLE);

            mTakePhoto.setVisibility(INVISIBLE);
            mTakeRecord.setVisibility(INVISIBLE);
            mleftRight.setVisibility(INVISIBLE);
            mGyroscopeSwitch.setVisibility(INVISIBLE);

            mTakeVideoTimeRl.setVisibility(INVISIBLE);//倒计时
            mWarinningLl.setVisibility(INVISIBLE);//水平仪下面的警告
            mScaleView.setVisibility(INVISIBLE);//水平仪

        } else {
            mLockBtn.setImageResource(R.drawable.ic_screen_unlock);
            mBackBtn.setVisibility(View.VISIBLE);
            mScreeBtn.setVisibility(View.VISIBLE);

            mTakePhoto.setVisibility(View.VISIBLE);
            mTakeRecord.setVisibility(View.VISIBLE);
            mleftRight.setVisibility(View.VISIBLE);
            mGyroscopeSwitch.setVisibility(mSupportGyroscope ? VISIBLE : GONE);

            mTakeVideoTimeRl.setVisibility(View.VISIBLE);//倒计时
            mWarinningLl.setVisibility(View.VISIBLE);//水平仪下面的警告
            mScaleView.setVisibility(View.VISIBLE);//水平仪
        }
    }

    /**
     * 锁屏
     */
    private void screenLock() {
        // Applies the opposite of the current flag and then toggles it, whereas screenLockInit
        // applies the flag as it stands.
        if (!Constant.CAMERASHOW_IS_SCREEN) {
            mLockBtn.setImageResource(R.drawable.ic_screen_lock);
            mBackBtn.setVisibility(INVISIBLE);
            mScreeBtn.setVisibility(INVISIBLE);

            mTakePhoto.setVisibility(INVISIBLE);
            mTakeRecord.setVisibility(INVISIBLE);
            mleftRight.setVisibility(INVISIBLE);
            mGyroscopeSwitch.setVisibility(INVISIBLE);

            mTakeVideoTimeRl.setVisibility(INVISIBLE);//倒计时
            mWarinningLl.setVisibility(INVISIBLE);//水平仪下面的警告
            mScaleView.setVisibility(INVISIBLE);//水平仪

        } else {
            mLockBtn.setImageResource(R.drawable.ic_screen_unlock);
            mBackBtn.setVisibility(View.VISIBLE);
            mScreeBtn.setVisibility(View.VISIBLE);

            mTakePhoto.setVisibility(View.VISIBLE);
            mTakeRecord.setVisibility(View.VISIBLE);
            mleftRight.setVisibility(View.VISIBLE);
            mGyroscopeSwitch.setVisibility(mSupportGyroscope ? VISIBLE : GONE);

            mTakeVideoTimeRl.setVisibility(View.VISIBLE);//倒计时
            mWarinningLl.setVisibility(View.VISIBLE);//水平仪下面的警告
            mScaleView.setVisibility(View.VISIBLE);//水平仪
        }
        Constant.CAMERASHOW_IS_SCREEN = !Constant.CAMERASHOW_IS_SCREEN;
    }

    /**
     * 隐藏或者显示ui
     */
    private void hideView(boolean hide) {
        //如果是锁屏开启
        if (Constant.CAMERASHOW_IS_SCREEN) {
            // While locked, only the idle countdown is refreshed and visibility stays as the lock
            // left it.
            reflashTouchTimer();
            return;
        }
        // Hiding also hides the lock button, which locking does not; showing resets the lock icon
        // to unlocked, since this branch is reached only while unlocked.
        if (hide) {
            mLockBtn.setVisibility(INVISIBLE);
            mBackBtn.setVisibility(INVISIBLE);
            mScreeBtn.setVisibility(INVISIBLE);

            mTakePhoto.setVisibility(INVISIBLE);
            mTakeRecord.setVisibility(INVISIBLE);
            mleftRight.setVisibility(INVISIBLE);
            mGyroscopeSwitch.setVisibility(INVISIBLE);

            mTakeVideoTimeRl.setVisibility(INVISIBLE);//倒计时
            mWarinningLl.setVisibility(INVISIBLE);//水平仪下面的警告
            mScaleView.setVisibility(INVISIBLE);//水平仪
        } else {
            mLockBtn.setImageResource(R.drawable.ic_screen_unlock);

            mLockBtn.setVisibility(View.VISIBLE);
            mBackBtn.setVisibility(View.VISIBLE);
            mScreeBtn.setVisibility(View.VISIBLE);

            mTakePhoto.setVisibility(View.VISIBLE);
            mTakeRecord.setVisibility(View.VISIBLE);
            mleftRight.setVisibility(View.VISIBLE);
            mGyroscopeSwitch.setVisibility(mSupportGyroscope ? VISIBLE : GONE);

            mTakeVideoTimeRl.setVisibility(View.VISIBLE);//倒计时
            mWarinningLl.setVisibility(View.VISIBLE);//水平仪下面的警告
            mScaleView.setVisibility(View.VISIBLE);//水平仪
        }
        // Stored so the next background tap in onClick toggles the other way.
        Constant.CAMERASHOW_IS_HIDEVIDW = hide;
    }

    @Override
    public void startRecoderUI() {
        // mIsRecoder makes onClick ignore background taps during recording; any flip is undone
        // first.
        mIsRecoder = true;
        clearScale();
        mleftRight.clearAnimation();
        mleftRight.setVisibility(GONE);
        mScreeBtn.setVisibility(GONE);
        mLockBtn.setVisibility(GONE);
        mBackBtn.setVisibility(GONE);
        mGyroscopeSwitch.setVisibility(GONE);
    }

    @Override
    public void stopRecoderUI() {
        // Restores the top-bar and flip buttons, but not a flip that was undone when recording
        // began.
        mIsRecoder = false;
        mleftRight.setVisibility(VISIBLE);
        mScreeBtn.setVisibility(VISIBLE);
        mLockBtn.setVisibility(VISIBLE);
        mBackBtn.setVisibility(VISIBLE);
        mGyroscopeSwitch.setVisibility(mSupportGyroscope ? VISIBLE : GONE);
    }

    /************************监听回调处理*******************************/

    @Override
    public void changeLandOrPortrait(boolean isLand) {//界面转屏监听
        // destory runs before mIsLand changes, and init then rebuilds everything for the new
        // orientation.
        destory();
        this.mIsLand = isLand;
        init();
    }

    @Override
    public void onThreshold(int threshold) {//水平器回调
        LogWD.writeMsg(this, Log.VERBOSE, "onThreshold threshold: " + threshold);
        // Boxes the value into a message so thresholdHandler runs on the handler's thread.
        Message msg = Message.obtain();
        msg.what = 142;
        msg.obj = threshold;
        mHandler.sendMessage(msg);
    }

    private void thresholdHandler(int threshold) {
        int precent = 0;
        // High readings are folded back: between 18296 and 25296, 7000 is subtracted (20000
        // becomes 13000, band two); 25296 and above take the remainder by 18296 (30000 becomes
        // 11704, band one). Afterwards only exactly 18296 is still at or above THRESOLD4.
        if (threshold > THRESOLD4 && threshold < THRESOLD5) {
            threshold = threshold - 7000;
        } else if (threshold >= THRESOLD5) {
            threshold = threshold % THRESOLD4;
        }

        // Below 5000, negatives included, the gauge sits at 0 with no warning.
        if (threshold < THRESOLD1) {
            precent = 0;
            mScaleView.setVernierScale(precent);
            mWarinningLl.setVisibility(INVISIBLE);
        } else if (threshold < THRESOLD2) {
            // Band one passes the offset into the band and the band width to
            // UtilTools.getRoundDecimal and scales the result by 33.
            precent = (int) (UtilTools.getRoundDecimal(threshold - THRESOLD1, THRESOLD2 - THRESOLD1, 4) * 33);
            mScaleView.setVernierScale(precent);
            mWarinningLl.setVisibility(INVISIBLE);
            LogWD.writeMsg(this, Log.VERBOSE, "pregress: " + precent);
        } else if (threshold < THRESOLD3) {
            // Band two starts at 33 and adds the same kind of scaled value computed over its own
            // width.
            precent = 33 + (int) (UtilTools.getRoundDecimal(threshold - THRESOLD2, THRESOLD3 - THRESOLD2, 4) * 33);
            mScaleView.setVernierScale(precent);
            mWarinningLl.setVisibility(INVISIBLE);
            LogWD.writeMsg(this, Log.VERBOSE, "pregress: " + precent);
        } else if (threshold < THRESOLD4) {
            // Band three starts at 67 with a scale 1.5 times steeper, capped at 100, and is the
            // only band that can show the warning.
            precent = 67 + (int) (UtilTools.getRoundDecimal(threshold - THRESOLD3, THRESOLD4 - THRESOLD3, 4) * 33 * 1.5);
            if (precent >= 100) {
                precent = 100;
            }

            mScaleView.setVernierScale(precent);

            //如果开启了需要上网激活的功能警告就会消失
            if (!FunctionSwitch.Lic_Need_Online_Burning) {
                // The warning stays hidden when online activation is required.
                mWarinningLl.setVisibility(VISIBLE);
            }

            LogWD.writeMsg(this, Log.VERBOSE, "pregress: " + precent);
        } else {
            // Reached only by a threshold of exactly 18296, which the folding above leaves
            // unchanged.
            mScaleView.setVernierScale(0);
            mWarinningLl.setVisibility(INVISIBLE);
        }
    }

    /**
     * Per-second frame counters that ReflashNumTask prints and zeroes; TLY_NUM is counted in
     * onGyroscopeAngle.
     */
    public static int GET_NUM = 0;
    public static int SHOW_NUM = 0;
    public static int TLY_NUM = 0;

    /**
     * 陀螺仪的回调
     */
    @Override
    public void onGyroscopeAngle(float angle, float changAngle) {
        LogWD.writeMsg(this, Log.VERBOSE, "gyroscopeChangeAngle angle: " + angle + " changAngle: " + changAngle);
        // Locks on the CameraManager singleton, so this block never runs at the same time as other
        // code synchronizing on it.
        synchronized (CameraManager.getInstance()) {
            if (mIsFirst) {
                mIsFirst = false;
            }

            // A non-zero change only counts a processed frame; a zero change asks the handler to
            // repaint mBitmap.
            if (changAngle != 0) {
                TLY_NUM++;
            } else {
                mHandler.sendEmptyMessage(SHOW_CURRENT_BITMAP);
            }
        }
    }

    /**
     * Sets the matrix before setting the bitmap again, so the current frame is drawn with it.
     */
    private void rotateCamera(Matrix matrix) {
        mCameraShow.setImageMatrix(matrix);
        if (mBitmap != null) {
            mCameraShow.setImageBitmap(mBitmap);
        }
    }

    @Override
    public void onBatteryAndCharging(float battery, boolean isCharging) {
        // Battery is truncated to int, so 20.9 arrives as 20 and counts as low.
        Message msg = Message.obtain();
        msg.obj = isCharging;
        msg.arg1 = (int) battery;
        msg.what = 143;
        mHandler.sendMessage(msg);
    }

    /**
     * 显示电量
     *
     * @param isCharing
     */
    private void showElectricity(int battery, boolean isCharing) {
        // Charging shows the charging icon and closes the low-battery dialog whatever the level.
        if (isCharing) {
            mBatteryIcon.setImageResource(R.drawable.ic_charing);
            lowerBatteryDialoDismiss();
        } else {
            // 0 hides the icon; 1–20 shows the low icon and the dialog; 21–40, 41–60 and 61–100
            // pick one of three icons and close the dialog; negatives and values above 100 leave
            // the icon as it was.
            if (battery == 0) {
                mBatteryIcon.setVisibility(GONE);
            } else if (battery > 0 && battery <= 20) {
                mBatteryIcon.setImageResource(R.drawable.ic_lower_battery);
                showLowerBatteryDialog();
            } else if (21 <= battery && battery <= 40) {
                mBatteryIcon.setImageResource(R.drawable.ic_battery1);
                lowerBatteryDialoDismiss();
            } else if (41 <= battery && battery <= 60) {
                mBatteryIcon.setImageResource(R.drawable.ic_battery2);
                lowerBatteryDialoDismiss();
            } else if (61 <= battery && battery <= 100) {
                mBatteryIcon.setImageResource(R.drawable.ic_battery3);
                lowerBatteryDialoDismiss();
            }
        }
        // Online activation hides the icon after any of the cases above.
        if (FunctionSwitch.Lic_Need_Online_Burning) {
            mBatteryIcon.setVisibility(GONE);
        }
    }

    private void lowerBatteryDialoDismiss() {
        // Both dialog methods cast mContext to Activity and return early if it is destroyed or
        // finishing, before touching the icon or dialog.
        if (((Activity) mContext).isDestroyed() || ((Activity) mContext).isFinishing()) {
            //界面已销毁或正在关闭时不处理
            return;
        }
        // Also shows the icon again after a zero reading hid it.
        mBatteryIcon.setVisibility(View.VISIBLE);
        if (mLowBatteryDialog != null && mLowBatteryDialog.isShowing())
            mLowBatteryDialog.dismiss();
    }

    private void showLowerBatteryDialog() {
        if (((Activity) mContext).isDestroyed() || ((Activity) mContext).isFinishing()) {
            //界面已销毁或正在关闭时不处理
            return;
        }
        mBatteryIcon.setVisibility(View.VISIBLE);
        // The dialog is created once and reused for later low readings.
        if (mLowBatteryDialog == null) {
            mLowBatteryDialog = new LowBatteryDialog(mContext);
            mLowBatteryDialog.setCanceledOnTouchOutside(false);
        }
        mLowBatteryDialog.show();
    }

    @Override
    public void onKeyTakePhoto() {
        // The hardware photo key reaches the parent handler as 250.
        mParentHandler.sendEmptyMessage(250);
    }

    @Override
    public void onKeyRecoderBegin() {
        // Begin and end both send 251, so the message alone does not tell them apart.
        mParentHandler.sendEmptyMessage(251);
    }

    @Override
    public void onKeyRecoderEnd() {
        mParentHandler.sendEmptyMessage(251);
    }

    public void setmIsFirst(boolean isFirst) {
        this.mIsFirst = isFirst;
    }

    /**
     * Only stores the frame; painting waits for the next SHOW_CURRENT_BITMAP or rotation message.
     */
    public void setmBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }

    @Override
    public void updateUi(boolean activation) {
        // true shows the recording, gauge, warning and top-bar controls and hides the activation
        // button; false does the reverse and hides the gyroscope switch regardless of support.
        super.updateUi(activation);
        if (activation) {
            mFindNewLic.setVisibility(GONE);//激活按钮
            mTakeVideoTimeRl.setVisibility(VISIBLE);
            mBottomBar.setVisibility(VISIBLE);
            mWarinningLl.setVisibility(VISIBLE);
            mScaleView.setVisibility(VISIBLE);
            mScreeBtn.setVisibility(VISIBLE);
            mLockBtn.setVisibility(VISIBLE);
            mBatteryIcon.setVisibility(VISIBLE);
            //陀螺仪开关
            mGyroscopeSwitch.setVisibility(mSupportGyroscope ? VISIBLE : GONE);

            mWarinningText.setVisibility(VISIBLE);
            mWarinningIcon.setVisibility(VISIBLE);
        } else {
            mFindNewLic.setVisibility(VISIBLE);//激活按钮
            mTakeVideoTimeRl.setVisibility(GONE);
            mBottomBar.setVisibility(GONE);
            mWarinningLl.setVisibility(GONE);
            mScaleView.setVisibility(GONE);
            mScreeBtn.setVisibility(GONE);
            mLockBtn.setVisibility(GONE);
            mBatteryIcon.setVisibility(GONE);
            //陀螺仪开关
            mGyroscopeSwitch.setVisibility(GONE);

            mWarinningText.setVisibility(GONE);
            mWarinningIcon.setVisibility(GONE);
        }

    }


    /**
     * 乐鑫角度调节
     *
     * @param isOpen
     */
    private void LexinGyroscope(boolean isOpen) {
        // Only programme type 2 reacts: it keeps the circular mask gone even when a caller has
        // just made it visible, and passes the on or off state to CameraManager.
        if (CameraManager.mProgrammeType == 2) {
            Log.d("camera_debug", "开启陀螺仪");
            mCircleZhezhaoRl.setVisibility(View.GONE);
            CameraManager.getInstance().gyroscopeSwitch(isOpen);
        }
    }
}
