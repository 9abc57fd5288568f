package net.solmerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.da.cf.phonecler2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start: the launcher from the manifest, through the splash and its ad, to the home screen,
 * printed with its visible texts and drawn to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherReachesHome() throws Exception {
        // A phone with 4 GB of memory, 1.5 GB free, and 64 GB of storage, 20 GB free.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Megabytes are shifted to bytes: 4096L << 20 is 4294967296. Without the L, the int shift
        // would overflow to 0.
        memory.totalMem = 4096L << 20;
        memory.availMem = 1536L << 20;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16384, 5120, 5120);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.da.cf.phonecler2");
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        Intent next = null;
        // Up to 100 passes of 100 ms, 10 s of main-thread time, for the splash to open the next
        // screen.
        for (int i = 0; i < 100 && next == null; i++) {
            Ui.pass(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertTrue(splash.isFinishing());
        // With the ad ready, the splash asks the next screen to show it.
        assertTrue(next.getBooleanExtra("With_Interstitial", false));
        Class<? extends Activity> nextClass =
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(nextClass, next).setup().windowFocusChanged(true).get();
        Ui.idle();
        // The splash ad shows over home and its cover; the user closes it.
        ViewGroup content = home.findViewById(android.R.id.content);
        // While the ad shows, the content holds home's own view plus the cover. After the close
        // and 3 s only one child is left.
        assertEquals(2, content.getChildCount());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        Ui.pass(3000);
        assertEquals(1, content.getChildCount());
        View root = home.getWindow().getDecorView();
        List<String> texts = Ui.texts(root);
        System.out.println("Showing: " + home.getClass().getName());
        System.out.println("Texts: " + texts);
        // Native graphics mode makes the draw produce real pixels, sized to the laid-out decor
        // view.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the test run.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        assertEquals(MainBj.class, home.getClass());
        assertTrue(texts.size() > 0);
    }

    private static Intent opened(Activity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        // The default of true makes a missing extra fail as well.
        assertFalse(next.getBooleanExtra("With_Interstitial", true));
        return next;
    }

    @Test
    public void splashOpensHomeWithoutTheAd() throws Exception {
        // Frames are drawn only as the test lets time pass, so the animation does not move the clock.
        ShadowChoreographer.setPaused(true);
        // The ad does not come: the animation plays and home opens after 10 s.
        AdManager ads = BjuApp.getInstance().getAdManager();
        // Taken before create, so the 10 s limit is counted from before the screen exists.
        long start = SystemClock.uptimeMillis();
        ActivityController<SplashBjActivity> controller =
                Robolectric.buildActivity(SplashBjActivity.class).create();
        // The splash ad's state is cleared, so no earlier load or failure counts.
        ads.getAd(ActionType.SPLASH).reset();
        SplashBjActivity splash = controller.start().resume().visible().get();
        final LottieAnimationView animation = splash.findViewById(R.id.ms);
        // Frames are let through 16 ms at a time until the animation has moved.
        Ui.until(() -> {
            Ui.pass(16);
            return animation.getProgress() > 0;
        });
        // Up to 9900 ms after start nothing opens. The next 100 ms reach the 10 s limit.
        Ui.pass(start + 9900 - SystemClock.uptimeMillis());
        assertNull(shadowOf(splash).getNextStartedActivity());
        Ui.pass(100);
        opened(splash);
        controller.destroy();

        // The ad fails: home opens at once; another ad's failure does not count.
        controller = Robolectric.buildActivity(SplashBjActivity.class).create();
        ads.getAd(ActionType.SPLASH).reset();
        splash = controller.start().resume().visible().get();
        // A failure for the main-screen ad type leaves the splash waiting.
        failed(ActionType.MAIN);
        assertNull(shadowOf(splash).getNextStartedActivity());
        failed(ActionType.SPLASH);
        opened(splash);
        controller.destroy();

        // Ads off: home opens at once, without the cover or an ad.
        AppConfig.getInstance().putBoolean("ads_disabled", true);
        splash = Robolectric.buildActivity(SplashBjActivity.class).setup().get();
        MainBj home = Robolectric.buildActivity(MainBj.class, opened(splash)).setup().get();
        Ui.idle();
        // A single child means the cover was never added.
        assertEquals(1, ((ViewGroup) home.findViewById(android.R.id.content)).getChildCount());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * The ad manager's answer that the ad failed; time passes for a frame, since a screen waiting
     * for its first frame holds messages back.
     */
    private static void failed(ActionType type) {
        Message msg = Message.obtain();
        msg.what = R.id.ho;
        msg.obj = type.getKey();
        BjuApp.getInstance().sendMessage(msg);
        Ui.pass(20);
    }
}
