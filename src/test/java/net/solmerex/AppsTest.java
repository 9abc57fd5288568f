/*
 * Robolectric tests that fake installed packages and send package and screen broadcasts. Each
 * package is a file of a chosen length used as the APK, plus a PackageInfo in the shadow package
 * manager. The tests then check the installed-apps screen, the advanced hub and the popups the app
 * starts. Broadcasts go through the application, so both a screen's own receiver and the app-wide
 * receivers hear them. Started activities are read from the application's shadow, and each popup
 * is built from its intent before its texts are checked.
 */
package net.solmerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.da.cf.phonecler2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Installed apps, the advanced hub, the smart-clean popup and the app-installed/uninstalled popups.
 */
@RunWith(RobolectricTestRunner.class)
public class AppsTest {

    /**
     * Robolectric's application: broadcasts, package changes and started activities all go through
     * it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void installedAppsListAndUninstall() throws Exception {
        install("com.example.notes", "Notes", 2048);
        BjAppActivity screen = Robolectric.buildActivity(BjAppActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.la);
        // Rows appear asynchronously, so the test waits until the list holds exactly the one
        // installed app.
        Ui.until(() -> list.getChildCount() == 1);
        // 2048 bytes shows as "2KB"; the date comes from firstInstallTime.
        assertEquals(Arrays.asList("Installed Apps", "Notes", "2KB", "2023-11-14", "Uninstall"),
                Ui.texts(screen));
        // An update (removed while replaced, then added again) keeps the app and its row.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.notes"))
                .putExtra(Intent.EXTRA_REPLACING, true));
        // Sent right after the replacing removal, so together they look like an app update.
        added("com.example.notes", true);
        // After time is passed, an update must leave no dialog open and the row in place.
        Ui.pass(4000);
        assertTrue(dialogTexts().isEmpty());
        assertEquals(1, list.getChildCount());
        // R.id.pk is the row's uninstall button; it starts ACTION_DELETE for the package URI.
        list.getChildAt(0).findViewById(R.id.pk).performClick();
        Intent uninstall = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.notes", uninstall.getDataString());
        // The removal first shows "Uninstalling…" at once; after time passes it shows the finished
        // dialog with OK, and the row is gone.
        remove("com.example.notes");
        assertTrue(dialogTexts().contains("Uninstalling…"));
        Ui.pass(4000);
        assertTrue(dialogTexts().containsAll(Arrays.asList("Uninstall finished", "OK")));
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void installedAppsScreenKeepsItsReceiverUntilClosed() throws Exception {
        install("com.example.notes", "Notes", 2048);
        ActivityController<BjAppActivity> screen = Robolectric.buildActivity(BjAppActivity.class).setup();
        // Two pause and resume cycles leave the screen's receiver registered, so a later removal
        // still shows the screen's own dialog.
        screen.pause().resume().pause().resume();
        remove("com.example.notes");
        assertTrue(dialogTexts().contains("Uninstalling…"));
        // The screen handles its removals: no popup opens over it.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Once the screen is destroyed, a removal reaches only the app-wide receiver, which starts
        // the uninstall popup instead.
        screen.pause().stop().destroy();
        install("com.example.notes", "Notes", 2048);
        remove("com.example.notes");
        assertEquals(AppUninstallBjActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void advancedShowsAdLinksAndInstalledApps() throws Exception {
        // 3 MiB, 3145728 bytes, is expected as "3.00MB" in the summary along with the count of 1.
        install("com.example.notes", "Notes", 3 * 1024 * 1024);
        AdvancedActivityBj screen = Robolectric.buildActivity(AdvancedActivityBj.class).setup().get();
        Ui.until(() -> Ui.texts(screen).contains("Installed Apps\n1, 3.00MB"));
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.b2)).getChildCount());
        // links and opened pair by index: each link click must start the activity at the same
        // position.
        int[] links = {R.id.jk, R.id.jm, R.id.jh, R.id.po};
        Class<?>[] opened = {PictureBjActivity.class, VideoBjActivity.class, AudioBjActivity.class, BjAppActivity.class};
        for (int i = 0; i < links.length; i++) {
            screen.findViewById(links[i]).performClick();
            assertEquals(opened[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void smartCleanPopupOpensWhenTheScreenComesOn() throws Exception {
        // Without this, screen broadcasts could reach a ChargingManager still bound to an earlier
        // test's application.
        watchScreen();
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // A running process of another package gives the popup's clean something to stop. The
        // shadow records the package passed to killBackgroundProcesses, which the test waits for
        // below.
        ActivityManager.RunningAppProcessInfo game = new ActivityManager.RunningAppProcessInfo("com.example.game", 4242, null);
        game.pkgList = new String[] {"com.example.game"};
        shadowOf(manager).setProcesses(Collections.singletonList(game));
        // Smart clean off: the screen coming on opens nothing.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        Ui.idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        // Smart clean is switched on, then the screen goes off before it comes on, the order
        // ScreenMonitor reacts to: off loads the AUTO_CLEAN ad, and on opens the popup.
        BjuApp.getInstance().getSettingsManager().setSmartCleanEnabled(true);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Ui.idle();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        Activity popup = opened(AutoCleanBjActivity.class);
        Ui.until(() -> "com.example.game".equals(shadowOf(manager).getBackgroundPackage()));
        Ui.idle();
        assertEquals(Arrays.asList("Smart Clean", "Freed 0.0MB", "Ad"), Ui.texts(popup));
        // R.id.cb is the popup's close control, here and in the install and uninstall popups.
        popup.findViewById(R.id.cb).performClick();
        assertTrue(popup.isFinishing());
    }

    @Test
    public void installAndRemovePopupsOpenFromPackageBroadcasts() throws Exception {
        // 9 MiB is 9437184 bytes; divided by a million that is 9.437, shown as "9.44 MB", in the
        // mid tier.
        install("com.example.notes", "Notes", 9 * 1024 * 1024);
        added("com.example.notes", false);
        Activity installed = opened(AppInstallBjActivity.class);
        assertEquals(Arrays.asList("Notes", "Storage use [ mid ]", "This app takes some storage.", "Size: 9.44 MB"),
                Ui.texts(installed));
        // The popup shows the installed app's icon.
        assertNotNull(((ImageView) installed.findViewById(R.id.el)).getDrawable());
        installed.findViewById(R.id.cb).performClick();
        assertTrue(installed.isFinishing());
        remove("com.example.notes");
        Activity removed = opened(AppUninstallBjActivity.class);
        assertEquals(Collections.singletonList("App uninstalled"), Ui.texts(removed));
        removed.findViewById(R.id.cb).performClick();
        assertTrue(removed.isFinishing());
    }

    @Test
    public void installPopupTierBySizeAndUpdatesOpenNothing() throws Exception {
        // 25 MiB is 26214400 bytes, "26.21 MB", large. 1 MiB is 1048576 bytes, "1.05 MB", small. A
        // zero-length file still gets large, but no Size line, hence the null badge.
        long[] sizes = {25 * 1024 * 1024, 1024 * 1024, 0};
        String[] tiers = {"Storage use [large]", "Storage use [small]", "Storage use [large]"};
        String[] badges = {"Size: 26.21 MB", "Size: 1.05 MB", null};
        for (int i = 0; i < sizes.length; i++) {
            install("com.example.app" + i, "App " + i, sizes[i]);
            added("com.example.app" + i, false);
            List<String> texts = Ui.texts(opened(AppInstallBjActivity.class));
            assertTrue(texts.contains(tiers[i]));
            // Takes the first text starting with "Size:", or null when there is none.
            assertEquals(badges[i], texts.stream().filter(t -> t.startsWith("Size:")).findFirst().orElse(null));
        }
        // Both halves of an update, an add and a removal each marked replacing, must start no
        // popup.
        added("com.example.app0", true);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.app0"))
                .putExtra(Intent.EXTRA_REPLACING, true));
        Ui.idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * EXTRA_REPLACING true marks the add as an update rather than a fresh install; idle lets
     * receivers react before the caller checks.
     */
    private void added(String name, boolean update) {
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + name))
                .putExtra(Intent.EXTRA_REPLACING, update));
        Ui.idle();
    }

    /**
     * The app's receivers are registered at its start, but ChargingManager keeps its first instance
     * in a static field, which outlives the application of an earlier test in this JVM.
     */
    private void watchScreen() throws Exception {
        // Setting the private static field to null makes init() build a new instance bound to the
        // current application.
        Field instance = ChargingManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ChargingManager.init(BjuApp.getInstance());
    }

    private void remove(String name) {
        // The package leaves the package manager before the broadcast is sent, so receivers find
        // it already gone.
        shadowOf(app.getPackageManager()).deletePackage(name);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + name)));
        Ui.idle();
    }

    /** Starts the popup the app opened last, which must be of the given class. */
    private <T extends Activity> T opened(Class<T> expected) {
        // Idles first so any start queued by a receiver has happened before the started intent is
        // read.
        Ui.idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The popup is built from the very intent the app sent, so its extras reach it.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        // getShownDialogs() also returns dialogs since dismissed; isShowing() keeps only those
        // still open.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                texts.addAll(Ui.texts(dialog.getWindow().getDecorView()));
            }
        }
        return texts;
    }

    private void install(String name, String label, long size) throws Exception {
        // The file lives in external storage and is named after the package.
        File apk = new File(Environment.getExternalStorageDirectory(), name + ".apk");
        try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
            // setLength() gives the file exactly size bytes without writing data; this is the size
            // the screens later show.
            file.setLength(size);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.firstInstallTime = 1699963200000L; // 2023-11-14 12:00 UTC
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        // nonLocalizedLabel sets the label directly, with no resource lookup.
        info.applicationInfo.nonLocalizedLabel = label;
        // sourceDir points at the file made above, so the size is read from it.
        info.applicationInfo.sourceDir = apk.getPath();
        // installPackage() makes the package visible to the app's package-manager queries.
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}
