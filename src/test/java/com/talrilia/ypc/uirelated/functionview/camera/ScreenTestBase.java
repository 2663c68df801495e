/*
 * Robolectric base for the camera screen tests. Before each test it resets the static flags the
 * screen reads or writes and installs a fresh WifiCamera singleton. open() builds
 * CameraShowActivity through its full setup lifecycle, and after each test a still-live activity
 * is destroyed so its timers and listeners go away. The helpers read views, drawables and private
 * fields, turn the device and drain the main looper; tests call open() first, because every view
 * helper goes through activity.
 */
package com.talrilia.ypc.uirelated.functionview.camera;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talrilia.ypc.logicrelated.camera.CameraConstant;
import com.talrilia.ypc.logicrelated.camera.CameraManager;
import com.talrilia.ypc.stubs.WifiCamera;
import com.talrilia.ypc.uirelated.functionview.camera.view.GyroscopeView;
import com.talrilia.ypc.uirelated.otherabout.FunctionSwitch;
import com.talrilia.ypc.uirelated.otherabout.i4seasonUtil.Constant;
import com.talrilia.ypc.uirelated.otherabout.view.TransformativeImageView2;
import com.timesiso.ypc.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Opens CameraShowActivity as the app does, with the camera stand-in, from fresh static state. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    protected ActivityController<CameraShowActivity> controller;
    protected CameraShowActivity activity;

    @Before
    public void resetState() {
        // Building a new activity does not reset these statics, so without this a test could start
        // with the previous test's lock, flip or gyroscope state.
        Constant.SCREEN_WIDTH = 0;
        Constant.CAMERASHOW_IS_SCREEN = false;
        Constant.CAMERASHOW_IS_HIDEVIDW = false;
        Constant.BITMAP_IS_SCALE = false;
        CameraConstant.GYROSCOPE_SWITCH = true;
        FunctionSwitch.Lic_Need_Online_Burning = false;
        CameraManager.mProgrammeType = 0;
        TransformativeImageView2.INIT_SCALE_FACTOR = 1f;
        // Replaces the private static sInstance by reflection, so each test talks to a new
        // WifiCamera object; setModelName must be called after this and before open().
        ReflectionHelpers.setStaticField(WifiCamera.class, "sInstance", new WifiCamera());
    }

    @After
    public void closeScreen() {
        // Skipped when no test opened a screen or the test already destroyed it; pause, stop and
        // destroy follow the real lifecycle order, and destroy runs onDestroy, which unregisters
        // the frame listener.
        if (activity != null && !activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    protected void open() {
        // setup() runs create, start, postCreate, resume and visible, so the screen is fully built
        // when this returns.
        controller = Robolectric.buildActivity(CameraShowActivity.class).setup();
        activity = controller.get();
    }

    protected GyroscopeView gyroscopeView() {
        // The first child of the content frame is the view that onCreate passed to setContentView.
        return (GyroscopeView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    protected <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    protected int visibility(int id) {
        return view(id).getVisibility();
    }

    /** The drawable resource that the ImageView shows. */
    protected int image(int id) {
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    /** The picture that the ImageView shows, or null. */
    protected Bitmap picture(ImageView imageView) {
        // Returns null when nothing is set; any drawable that is not a BitmapDrawable would fail
        // the cast.
        return imageView.getDrawable() == null ? null : ((BitmapDrawable) imageView.getDrawable()).getBitmap();
    }

    /** Where the level gauge's vernier stands, 0-100. */
    protected int vernier() {
        return ReflectionHelpers.getField(view(R.id.horizontal_scale), "mVernierScale");
    }

    /** Turns the device: "+land" or "+port". */
    protected void rotate(String qualifier) {
        // Changes the device configuration, and configurationChange then delivers it to the
        // activity through the controller.
        RuntimeEnvironment.setQualifiers(qualifier);
        controller.configurationChange();
    }

    protected static WifiCamera camera() {
        return WifiCamera.getInstance();
    }

    protected static Bitmap frame() {
        // A blank 16 × 16 bitmap; the tests only compare its identity or save it.
        return Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
    }

    protected static void idle() {
        // Runs every task already queued on the main looper, so handler messages and camera events
        // are processed before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
