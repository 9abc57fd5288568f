/*
 * Tests the charging screen by sending broadcasts on the Robolectric application. battery sends
 * ACTION_BATTERY_CHANGED with a level out of 100, a fixed temperature and a status, and send fires
 * another action and returns the next activity the app started, or null if it started none.
 * FreshApp clears the static instance fields of ChargingManager and JobManager before the real
 * onCreate, so each test's application builds them anew instead of reusing those from an earlier
 * test. ring and swipe read the battery ring's drawn percentage and simulate a left-to-right drag.
 */
package net.solmerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.da.cf.phonecler2.R;
import com.evernote.android.job.JobManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Field;

/**
 * The charging screen: opened by the charger (and by the screen turning on or off while charging)
 * when the preference is on; shows the clock, memory, storage and the battery ring, refreshing;
 * a swipe closes it, and its menu turns it off.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(application = ChargingTest.FreshApp.class)
public class ChargingTest {

    /** The app as in a new process: the charging monitor and the job manager are process-wide. */
    public static class FreshApp extends BjuApp {
        @Override
        public void onCreate() {
            try {
                // Clearing runs before super.onCreate, so both fields are null when the app
                // starts. A missing field or a denied access fails the test through the
                // AssertionError.
                for (Class<?> type : new Class<?>[] {ChargingManager.class, JobManager.class}) {
                    Field instance = type.getDeclaredField("instance");
                    instance.setAccessible(true);
                    // The field is static, so the target object is null and the new value is null.
                    instance.set(null, null);
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            super.onCreate();
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private void battery(int level, int status) {
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 320).putExtra(BatteryManager.EXTRA_STATUS, status));
        // Idling lets the app's receivers handle the broadcast before the test goes on.
        Ui.idle();
    }

    private Intent send(String action) {
        app.sendBroadcast(new Intent(action));
        Ui.idle();
        // Returns null when the broadcast opened nothing, and
        // opensOnlyWhileChargingAndWithThePreferenceOn asserts on that.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The percentage drawn in the battery ring. */
    private static String ring(View view) {
        if (view instanceof CircleProgressView) {
            // Under the class's LEGACY graphics mode the canvas shadow records drawn text. The
            // first text event the ring draws is taken as its percentage.
            Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
            view.draw(canvas);
            return ((ShadowLegacyCanvas) Shadow.extract(canvas)).getDrawnTextEvent(0).text;
        }
        // Depth-first search in which the first ring found wins. A view that is neither a ring nor
        // a group yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = ring(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    private static void swipe(View view) {
        long t = SystemClock.uptimeMillis();
        // A single horizontal drag at y 20: down at x 10, a move to 150 after 100 ms, and up at
        // 300 after 200 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 150, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 300, 20, 0));
    }

    @Test
    public void chargerOpensChargingScreenWithReadingsAndSwipeCloses() throws Exception {
        // The expected memory reading is 72%, (1000 − 280) / 1000. StatFs gets 100 blocks with 25
        // free, so storage is expected to read 75%.
        Ui.memory(1000, 280);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 25, 25);
        battery(57, BatteryManager.BATTERY_STATUS_CHARGING);
        Intent open = send(Intent.ACTION_POWER_CONNECTED);
        // The activity is built from the intent the charger broadcast started, so it opens the way
        // the app asked.
        ActivityController<BjChargeActivity> controller =
                Robolectric.buildActivity(BjChargeActivity.class, open).setup();
        BjChargeActivity charge = controller.get();
        Ui.until(() -> Ui.texts(charge).contains("72%") && Ui.texts(charge).contains("75%"));
        View root = charge.getWindow().getDecorView();
        assertTrue(((TextView) charge.findViewById(R.id.mn)).getText().toString().matches("\\d\\d:\\d\\d"));
        assertTrue(Ui.texts(charge).contains("Ad"));
        // The ring shows the level last broadcast: 57 of a scale of 100.
        assertEquals("57%", ring(root));
        // The readings refresh while the screen shows.
        Ui.memory(1000, 500);
        battery(58, BatteryManager.BATTERY_STATUS_CHARGING);
        // Five seconds of virtual time let the screen's refresh run.
        Ui.pass(5000);
        Ui.until(() -> Ui.texts(charge).contains("50%"));
        assertEquals("58%", ring(root));
        // A swipe closes it; over a secure keyguard the keyguard is asked to go.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        swipe(root);
        assertTrue(charge.isFinishing());
        // The next started activity is read only after the lifecycle has run through destroy.
        controller.pause().stop().destroy();
        assertEquals(DismissBjActivity.class.getName(),
                shadowOf(charge).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void opensOnlyWhileChargingAndWithThePreferenceOn() {
        battery(80, BatteryManager.BATTERY_STATUS_DISCHARGING);
        // While discharging, turning the screen on opens nothing.
        assertNull(send(Intent.ACTION_SCREEN_ON));
        battery(80, BatteryManager.BATTERY_STATUS_CHARGING);
        assertEquals(BjChargeActivity.class.getName(), send(Intent.ACTION_SCREEN_OFF).getComponent().getClassName());
        assertEquals(BjChargeActivity.class.getName(), send(Intent.ACTION_SCREEN_ON).getComponent().getClassName());
        // The battery status is still CHARGING from the last ACTION_BATTERY_CHANGED, so even a
        // disconnect opens the screen.
        assertEquals(BjChargeActivity.class.getName(), send(Intent.ACTION_POWER_DISCONNECTED).getComponent().getClassName());
        BjuApp.getInstance().getSettingsManager().setChargingEnabled(false);
        assertNull(send(Intent.ACTION_POWER_CONNECTED));
    }

    @Test
    public void menuTurnOffConfirmedSwitchesTheScreenOff() {
        ActivityController<BjChargeActivity> controller = Robolectric.buildActivity(BjChargeActivity.class,
                send(Intent.ACTION_POWER_CONNECTED)).setup();
        BjChargeActivity charge = controller.get();
        // The menu R.id.oa opens a popup, and its item R.id.h8 asks for confirmation. In that
        // dialog the negative button is the one that turns the screen off.
        charge.findViewById(R.id.oa).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.h8).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Ui.texts(dialog.getWindow().getDecorView()).contains("Turn off the charging screen?"));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Ui.idle();
        assertTrue(charge.isFinishing());
        controller.pause().stop().destroy();
        // No secure keyguard: nothing else opens; and the charger no longer opens the screen.
        assertNull(shadowOf(charge).getNextStartedActivity());
        assertNull(send(Intent.ACTION_POWER_CONNECTED));
    }
}
