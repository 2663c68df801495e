/*
 * Tests GyroscopeView inside a running CameraShowActivity. Level and battery readings sent through
 * WifiCamera move the gauge vernier and the battery icon. Taps drive lock, flip, the gyroscope
 * switch and hiding or showing the controls, and teardown is checked after destroy. Most checks
 * read the visibility or drawable resource id of controls found by id, plus a few private fields
 * through reflection. The timer tests really sleep and then drain the looper, so they take seconds
 * to run.
 */
package com.talrilia.ypc.uirelated.functionview.camera.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.talrilia.ypc.logicrelated.camera.CameraConstant;
import com.talrilia.ypc.uirelated.functionview.camera.ScreenTestBase;
import com.talrilia.ypc.uirelated.otherabout.FunctionSwitch;
import com.talrilia.ypc.uirelated.otherabout.animation.Rotate3dAnimation;
import com.talrilia.ypc.uirelated.otherabout.i4seasonUtil.Constant;
import com.timesiso.ypc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class GyroscopeViewTest extends ScreenTestBase {

    /**
     * Controls that hide and show together on taps, lock and idle time; the lock icon is not among
     * them because it stays visible while locked.
     */
    private static final int[] CONTROLS = {R.id.app_topbar_left_image, R.id.app_topbar_right_image2, R.id.camera_take_photo,
            R.id.camera_take_record, R.id.camera_left_right, R.id.gy_switch, R.id.horizontal_scale};

    /**
     * The resource entry name is the failure message, so a failing check names the control.
     */
    private void assertControls(int visibility) {
        for (int id : CONTROLS) {
            assertEquals(activity.getResources().getResourceEntryName(id), visibility, visibility(id));
        }
    }

    /** The gauge's vernier after a level reading. */
    private int level(int threshold) {
        camera().sendLevel(threshold);
        idle();
        return vernier();
    }

    /**
     * Sends one battery reading and returns the resource id of the battery icon after the looper
     * drains.
     */
    private int battery(float level, boolean charging) {
        camera().sendBattery(level, charging);
        idle();
        return image(R.id.app_topbar_right_image3);
    }

    /**
     * Reads the current Rotate3dAnimation's angle from its private field; fillAfter must be set so
     * the flipped state remains after the animation ends.
     */
    private float flipDegrees(int id) {
        Animation animation = view(id).getAnimation();
        assertTrue(animation.getFillAfter());
        return ReflectionHelpers.<Float>getField((Rotate3dAnimation) animation, "mDegrees");
    }

    /** Waits for one or two seconds of the idle timer. */
    private static void tick() throws InterruptedException {
        Thread.sleep(1500);
        idle();
    }

    @Test
    public void levelReadingsMoveTheVernierThroughTheBands() {
        open();
        assertEquals(0, level(4000));
        assertEquals(16, level(8495));
        assertEquals(View.INVISIBLE, visibility(R.id.camera_warning_rl));
        assertEquals(49, level(13000));
        assertEquals(View.INVISIBLE, visibility(R.id.camera_warning_rl));
        assertEquals(90, level(16000));
        assertEquals(View.VISIBLE, visibility(R.id.camera_warning_rl));
        assertEquals(100, level(18000));
    }

    @Test
    public void readingsAboveThresold4FoldBackAndTheEdgesRestAtZero() {
        open();
        assertEquals("20000 - 7000", 49, level(20000));
        assertEquals("30000 % 18296", 31, level(30000));
        level(16000);
        assertEquals(0, level(18296));
        assertEquals(View.INVISIBLE, visibility(R.id.camera_warning_rl));
        assertEquals(0, level(-300));
    }

    @Test
    public void withActivationNeededTheLevelWarningStaysHidden() {
        FunctionSwitch.Lic_Need_Online_Burning = true;
        open();
        assertEquals(90, level(16000));
        assertEquals(View.GONE, visibility(R.id.camera_warning_rl));
        camera().sendBattery(50, false);
        idle();
        assertEquals(View.GONE, visibility(R.id.app_topbar_right_image3));
    }

    @Test
    public void batteryLevelAndChargingSetTheIconAndTheLowBatteryDialog() {
        open();
        assertEquals(R.drawable.ic_lower_battery, battery(20.9f, false));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(R.drawable.ic_battery1, battery(21, false));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(R.drawable.ic_battery2, battery(60, false));
        assertEquals(R.drawable.ic_battery3, battery(61, false));
        assertEquals("above 100 leaves the icon", R.drawable.ic_battery3, battery(150, false));

        // At 5 the dialog shows again; charging at the same level switches to the charging icon
        // and hides the dialog.
        battery(5, false);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(R.drawable.ic_charing, battery(5, true));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A reading of 0 hides the icon entirely, and a later normal reading shows it again.
        battery(0, false);
        assertEquals(View.GONE, visibility(R.id.app_topbar_right_image3));
        battery(40, false);
        assertEquals(View.VISIBLE, visibility(R.id.app_topbar_right_image3));
    }

    @Test
    public void theLockKeepsTheControlsHiddenUntilUnlocked() {
        open();
        view(R.id.app_topbar_right_image).performClick();
        assertEquals(R.drawable.ic_screen_lock, image(R.id.app_topbar_right_image));
        assertControls(View.INVISIBLE);
        view(R.id.parent_rl).performClick();
        view(R.id.parent_rl).performClick();
        assertControls(View.INVISIBLE);
        assertEquals(View.VISIBLE, visibility(R.id.app_topbar_right_image));

        view(R.id.app_topbar_right_image).performClick();
        assertEquals(R.drawable.ic_screen_unlock, image(R.id.app_topbar_right_image));
        assertControls(View.VISIBLE);
    }

    @Test
    public void flipMirrorsThePictureAndItsIconAndRestoresThem() {
        open();
        view(R.id.camera_left_right).performClick();
        assertTrue(Constant.BITMAP_IS_SCALE);
        assertEquals(180f, flipDegrees(R.id.app_camera_show), 0);
        assertEquals(180f, flipDegrees(R.id.camera_left_right), 0);
        view(R.id.camera_left_right).performClick();
        assertFalse(Constant.BITMAP_IS_SCALE);
        assertEquals(0f, flipDegrees(R.id.app_camera_show), 0);
        assertEquals(0f, flipDegrees(R.id.camera_left_right), 0);
    }

    @Test
    public void theGyroscopeSwitchAndRecordingResetTheFlip() {
        open();
        view(R.id.camera_left_right).performClick();
        view(R.id.gy_switch).performClick();
        assertFalse(Constant.BITMAP_IS_SCALE);
        assertNull(view(R.id.app_camera_show).getAnimation());

        view(R.id.camera_left_right).performClick();
        gyroscopeView().startRecoderUI();
        assertFalse(Constant.BITMAP_IS_SCALE);
        assertNull(view(R.id.camera_left_right).getAnimation());
    }

    @Test
    public void theGyroscopeSwitchTurnsTheMaskAndFrameSizeAndSurvivesARebuild() throws InterruptedException {
        open();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        view(R.id.gy_switch).performClick();
        assertFalse(CameraConstant.GYROSCOPE_SWITCH);
        assertEquals(R.drawable.ic_gyroscope_close, image(R.id.gy_switch));
        assertEquals(View.GONE, visibility(R.id.camera_zhezhao));
        assertEquals(width, view(R.id.app_camera_show).getLayoutParams().width);

        gyroscopeView().changeLandOrPortrait(false);
        assertEquals(R.drawable.ic_gyroscope_close, image(R.id.gy_switch));
        assertEquals(View.GONE, visibility(R.id.camera_zhezhao));
        assertEquals(width, view(R.id.app_camera_show).getLayoutParams().height);

        // The switch takes one tap a second.
        Thread.sleep(1000);
        view(R.id.gy_switch).performClick();
        assertEquals(R.drawable.ic_gyroscope_open, image(R.id.gy_switch));
        assertEquals(View.VISIBLE, visibility(R.id.camera_zhezhao));
        assertEquals((int) (width * 0.9f), view(R.id.app_camera_show).getLayoutParams().width);
    }

    @Test
    public void aTapHidesAndShowsTheControlsAndTwentyIdleSecondsHideThem() throws InterruptedException {
        open();
        view(R.id.parent_rl).performClick();
        assertControls(View.INVISIBLE);
        view(R.id.parent_rl).performClick();
        assertControls(View.VISIBLE);

        gyroscopeView().mTouchTime = 18;
        tick();
        assertControls(View.VISIBLE);
        gyroscopeView().mTouchTime = 20;
        tick();
        assertControls(View.INVISIBLE);
    }

    @Test
    public void closingStopsTheTimersClosesTheDialogAndUnregisters() throws InterruptedException {
        open();
        GyroscopeView view = gyroscopeView();
        ImageView frameView = view(R.id.app_camera_show);
        camera().sendBattery(10, false);
        idle();
        controller.pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        view.mTouchTime = 0;
        GyroscopeView.GET_NUM = 7;
        tick();
        assertEquals(0, view.mTouchTime);
        assertEquals("the frame counters are no longer reset", 7, GyroscopeView.GET_NUM);
        camera().sendFrame(frame(), 0);
        camera().sendBattery(50, false);
        idle();
        assertNull(picture(frameView));
        assertEquals(R.drawable.ic_lower_battery, image(R.id.app_topbar_right_image3));
    }

    @Test
    public void aViewWithoutGyroscopeSupportHidesTheSwitchAndTakesNoAngles() {
        open();
        // findViewById on this view searches only its own children, not the activity's content.
        GyroscopeView view = new GyroscopeView(activity, new Handler(Looper.getMainLooper()), false);
        try {
            assertEquals(View.GONE, view.findViewById(R.id.gy_switch).getVisibility());
            view.findViewById(R.id.parent_rl).performClick();
            view.findViewById(R.id.parent_rl).performClick();
            assertEquals("shown again after a tap", View.GONE, view.findViewById(R.id.gy_switch).getVisibility());
            view.findViewById(R.id.app_topbar_right_image).performClick();
            view.findViewById(R.id.app_topbar_right_image).performClick();
            assertEquals("unlocked", View.GONE, view.findViewById(R.id.gy_switch).getVisibility());
            view.startRecoderUI();
            view.stopRecoderUI();
            assertEquals("after recording", View.GONE, view.findViewById(R.id.gy_switch).getVisibility());
            view.setmBitmap(frame());
            camera().sendFrame(frame(), 0);
            idle();
            assertNull(picture(view.findViewById(R.id.app_camera_show)));
        } finally {
            // closeScreen only destroys the activity, so this extra view's teardown runs here even
            // when an assertion fails.
            view.onDestroy();
        }
    }
}
