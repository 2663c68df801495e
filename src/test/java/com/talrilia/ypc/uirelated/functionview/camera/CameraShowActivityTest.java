/*
 * Drives CameraShowActivity end to end through ScreenTestBase. Each test opens the screen, feeds
 * it camera events or taps, and drains the main looper with idle() so handler messages run. It
 * then checks views, saved photo files or the requested orientation. Static switches and the
 * camera model are set before open(), because the screen reads them while it is being built.
 */
package com.talrilia.ypc.uirelated.functionview.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrilia.ypc.logicrelated.conversionutil.DataContants;
import com.talrilia.ypc.uirelated.functionview.camera.view.GyroscopeView;
import com.talrilia.ypc.uirelated.otherabout.FunctionSwitch;
import com.talrilia.ypc.uirelated.otherabout.view.ScaleView;
import com.timesiso.ypc.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

public class CameraShowActivityTest extends ScreenTestBase {

    /**
     * listFiles returns null when the directory is missing, so this maps that case to an empty
     * array and a count of zero.
     */
    private File[] photos() {
        File[] files = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void opensTheGyroscopeViewInPortrait() {
        open();
        assertTrue(gyroscopeView() instanceof GyroscopeView);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals((int) (width * 0.9f), view(R.id.app_camera_show).getLayoutParams().width);
        assertEquals((int) (width * 0.9f), view(R.id.camera_circle).getLayoutParams().height);
        assertEquals(0, vernier());
        assertEquals(activity.getString(R.string.App_Talrilia_Nearly), ((TextView) view(R.id.camera_warning_text)).getText().toString());
        assertEquals(View.INVISIBLE, visibility(R.id.camera_warning_rl));
        assertEquals(R.drawable.ic_gyroscope_open, image(R.id.gy_switch));
        assertEquals(View.VISIBLE, visibility(R.id.camera_zhezhao));
    }

    @Test
    @Config(qualifiers = "sw600dp-w600dp-h960dp")
    public void onATabletTheGaugeTakesTabletSizesAndLandscapeHidesTheNavigationBar() {
        open();
        ScaleView scale = view(R.id.horizontal_scale);
        assertFalse(ReflectionHelpers.<Boolean>getField(scale, "mIsPhone"));
        assertEquals(5, (int) ReflectionHelpers.<Integer>getField(scale, "mInterval"));
        int ui = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertEquals(0, ui & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        rotate("+land");
        ui = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, ui & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Test
    public void aFrameWithNoGyroscopeChangeIsShownAndOneWithAChangeIsNot() {
        open();
        Bitmap first = frame();
        camera().sendFrame(first, 0);
        idle();
        assertSame(first, picture(view(R.id.app_camera_show)));
        camera().sendFrame(frame(), 12);
        idle();
        assertSame(first, picture(view(R.id.app_camera_show)));
    }

    @Test
    public void cameraKeysTakeAPhotoAndBeginAndEndRecording() throws Exception {
        open();
        // With no frame yet, takePhoto returns before creating a file, so the pictures directory
        // stays empty.
        camera().pressPhotoKey();
        idle();
        assertEquals(0, photos().length);

        camera().sendFrame(frame(), 0);
        camera().pressPhotoKey();
        idle();
        assertEquals(1, photos().length);
        byte[] jpeg = Files.readAllBytes(photos()[0].toPath());
        // The file must start with 0xFF 0xD8, the two bytes every JPEG file begins with, which
        // shows compress wrote JPEG data.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, new byte[]{jpeg[0], jpeg[1]});

        // While recording, the test expects the lock icon and the gyroscope switch to be gone, and
        // a background tap to bring the photo button back.
        camera().pressRecordKey();
        idle();
        assertTrue(gyroscopeView().mIsRecoder);
        assertEquals(View.GONE, visibility(R.id.app_topbar_right_image));
        assertEquals(View.GONE, visibility(R.id.gy_switch));
        view(R.id.parent_rl).performClick();
        assertEquals(View.VISIBLE, visibility(R.id.camera_take_photo));

        camera().pressRecordKey();
        idle();
        assertFalse(gyroscopeView().mIsRecoder);
        assertEquals(View.VISIBLE, visibility(R.id.app_topbar_right_image));
    }

    @Test
    public void onScreenButtonsPhotographRecordRotateAndGoBack() {
        open();
        camera().sendFrame(frame(), 0);
        view(R.id.camera_take_photo).performClick();
        idle();
        assertEquals(1, photos().length);
        view(R.id.camera_take_record).performClick();
        idle();
        assertTrue(gyroscopeView().mIsRecoder);
        view(R.id.camera_take_record).performClick();
        idle();
        assertFalse(gyroscopeView().mIsRecoder);

        // onClick picks the opposite of the current configuration's orientation. The test
        // therefore turns the configuration to landscape before the second tap, which should
        // request portrait.
        view(R.id.app_topbar_right_image2).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        rotate("+land");
        view(R.id.app_topbar_right_image2).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        // Back only calls finish(); closeScreen then destroys the activity, which is finishing but
        // not yet destroyed.
        view(R.id.app_topbar_left_image).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEspressifCameraIsBlackBackedCroppedUnmaskedAndGetsTheSwitch() {
        camera().setModelName(DataContants.LEXIN_YPCT6);
        open();
        assertEquals(activity.getColor(R.color.appblack), ((ColorDrawable) view(R.id.parent_rl).getBackground()).getColor());
        assertEquals(ImageView.ScaleType.CENTER_CROP, ((ImageView) view(R.id.app_camera_show)).getScaleType());
        assertEquals(View.GONE, visibility(R.id.camera_zhezhao));

        Bitmap turned = frame();
        // A frame with angle 30 is expected not to be shown, so the frame view still has no
        // picture.
        camera().sendFrame(turned, 30);
        idle();
        assertNull(picture(view(R.id.app_camera_show)));

        // Once the switch is turned off, a frame with angle 60 is expected to appear as the very
        // same bitmap object.
        view(R.id.gy_switch).performClick();
        assertEquals(View.GONE, visibility(R.id.camera_zhezhao));
        camera().sendFrame(turned, 60);
        idle();
        assertSame("the camera's gyroscope is off: no change", turned, picture(view(R.id.app_camera_show)));
    }

    @Test
    public void turningTheDeviceRebuildsTheScreenInLandscapeAndBack() {
        open();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int statusBar = activity.getResources().getDimensionPixelSize(
                activity.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        rotate("+land");
        assertEquals((int) ((width - statusBar) * (0.9f + 0.05f)), view(R.id.camera_circle).getLayoutParams().width);
        assertEquals(0, ((ColorDrawable) view(R.id.camera_top_bar).getBackground()).getColor());
        assertEquals("a phone keeps its navigation bar", 0,
                activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        rotate("+port");
        assertEquals((int) (width * 0.9f), view(R.id.camera_circle).getLayoutParams().width);
        assertEquals(activity.getColor(R.color.app_tuoluoyi), ((ColorDrawable) view(R.id.camera_top_bar).getBackground()).getColor());
    }

    @Test
    public void activationIsRefusedAndTheScreenStaysLocked() {
        // Set before open() because the screen reads it while being built; resetState restores
        // false for the next test.
        FunctionSwitch.Lic_Need_Online_Burning = true;
        open();
        assertEquals(View.VISIBLE, visibility(R.id.lic_find_burn));
        assertEquals(View.GONE, visibility(R.id.camera_bottom_bar));
        assertEquals(View.GONE, visibility(R.id.gy_switch));

        view(R.id.lic_find_burn_tv).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.activate_failed), shadowOf(dialog).getMessage().toString());
        assertEquals(View.VISIBLE, visibility(R.id.lic_find_burn));
        assertEquals(View.GONE, visibility(R.id.camera_bottom_bar));
        assertEquals(View.GONE, visibility(R.id.app_topbar_right_image));
    }
}
