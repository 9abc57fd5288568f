/*
 * Drives the app's notification logic through Robolectric shadows. One helper runs a scheduled job
 * the way the job library's platform service would. Another sends a battery-changed broadcast and
 * returns whatever notification then sits under a given id. Others act as the user: a swipe is a
 * cancel plus the delete intent delivered by hand, and a tap sends the content intent and reads
 * the activity it started. The tests combine these with shadowed memory figures or config changes,
 * then check layouts, icons, texts and target screens read from the shadow notification manager.
 */
package net.solmerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.widget.FrameLayout;

import com.da.cf.phonecler2.R;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v21.PlatformJobService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The cleaner notifications: the job scheduled at start reads the device and posts one, once until
 * it is dismissed or its tap opens a screen; the battery and package broadcasts post theirs; a tap opens the screen and is
 * logged. The shortcut job pins the home-screen shortcut.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChargingTest.FreshApp.class)
public class NotificationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Its shadow records every posted and cancelled notification; the tests read counts and
     * notifications by id from it.
     */
    private final NotificationManager manager =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Runs the job scheduled under the tag the way the library's job service does. */
    private static Job.Result runJob(String tag) throws Exception {
        // The library skips a periodic job that finished less than 2 s ago.
        Thread.sleep(2100);
        // Exactly one request must exist for the tag, so the job id taken below is unambiguous; a
        // second schedule under the same tag fails this assertion.
        Set<JobRequest> requests = JobManager.instance().getAllJobRequestsForTag(tag);
        assertEquals(1, requests.size());
        // JobProxy.Common carries out a request outside a real scheduler; it is given a
        // Robolectric-built PlatformJobService as its context and the id of the single request.
        JobProxy.Common common = new JobProxy.Common(Robolectric.buildService(PlatformJobService.class).get(),
                new JobCat(tag), requests.iterator().next().getJobId());
        JobRequest request = common.getPendingRequest(true, false);
        // The request is marked as starting before it is executed, in the order the service uses;
        // executeJobRequest runs the job and hands back its result.
        common.markStarting(request);
        Job.Result result = common.executeJobRequest(request, null);
        // Work the job posted to the main looper runs only once the looper is idled, so it happens
        // before the caller reads any state.
        Ui.idle();
        return result;
    }

    private Notification battery(int level, int temperature, int id) {
        // The scale is 100, so the level reads directly as a percentage. The temperature extra is
        // in tenths of a degree, so 41 is sent as 410.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature * 10));
        Ui.idle();
        // Null when nothing is posted under that id, which the tests use to assert that a
        // broadcast posted nothing.
        return shadowOf(manager).getNotification(id);
    }

    private List<String> texts(Notification notification) {
        // Inflates the custom RemoteViews into a throwaway FrameLayout so Ui.texts can collect the
        // visible, non-empty TextView strings in layout order.
        return Ui.texts(notification.contentView.apply(app, new FrameLayout(app)));
    }

    /** The user swipes it away: it goes and the system delivers its delete intent. */
    private void dismiss(Notification notification, int id) throws Exception {
        manager.cancel(id);
        // After the cancel, the delete intent saved in the PendingIntent is delivered by hand: the
        // receiver class it names is created by reflection and given the intent.
        Intent deleted = shadowOf(notification.deleteIntent).getSavedIntent();
        ((BroadcastReceiver) Class.forName(deleted.getComponent().getClassName()).newInstance())
                .onReceive(app, deleted);
    }

    /** The user taps it: the screen it opens. */
    private Intent tap(Notification notification) throws Exception {
        notification.contentIntent.send();
        Ui.idle();
        // The activity the content intent started, or null if it started none.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void scheduledJobPostsNotificationOnceUntilDismissed() throws Exception {
        // 200 free of 1000 means 800 of 1000 in use.
        Ui.memory(1000, 200);
        assertEquals(Job.Result.SUCCESS, runJob("notification_job_tag"));
        // Polled because the job's work can post back from a background thread.
        Ui.until(() -> shadowOf(manager).size() == 1);
        // RAM at 80 %, or the machine's CPU (usage or heat) if its reading comes first.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(R.layout.dq, notification.contentView.getLayoutId());
        assertEquals(R.mipmap.logo, notification.getSmallIcon().getResId());
        assertEquals(3, texts(notification).size());
        // A tap removes it without a delete intent; the screen it opens frees the trigger.
        Intent open = tap(notification);
        // The tap leaves the shadow notification in place, so the test cancels it by the id
        // carried in the opened intent's notification_type extra.
        manager.cancel(open.getIntExtra("notification_type", 0));
        runJob("notification_job_tag");
        // A fixed wait rather than Ui.until, since the expected outcome is an absence that polling
        // cannot confirm.
        Thread.sleep(300);
        Ui.idle();
        assertEquals(0, shadowOf(manager).size());
        // Starting the opened screen with its intent is what lets the next job run post again.
        Robolectric.buildActivity(Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class), open).setup();
        runJob("notification_job_tag");
        Ui.until(() -> shadowOf(manager).size() == 1);
    }

    @Test
    public void ramOverSixtyFivePercentPostsTheMemoryNotification() throws Exception {
        DataModule data = BjuApp.getInstance().getDataModule();
        // 350 free of 1000 is 65 % in use, which posts nothing.
        Ui.memory(1000, 350);
        // The trigger comes from the same DataModule; any posting happens asynchronously, hence
        // the wait and idle before checking that the manager is empty.
        data.refreshMemoryStatus(data.getNotificationTrigger());
        Thread.sleep(300);
        Ui.idle();
        assertEquals(0, shadowOf(manager).size());
        // 340 free is 660 of 1000 in use, past 65 %, and posts under id 6.
        Ui.memory(1000, 340);
        data.refreshMemoryStatus(data.getNotificationTrigger());
        Ui.until(() -> shadowOf(manager).getNotification(6) != null);
        Notification ram = shadowOf(manager).getNotification(6);
        assertEquals(List.of("Memory in use 76%", "Free memory to speed up the phone.", "Clean"), texts(ram));
        assertEquals(RAMBjActivity.class.getName(), tap(ram).getComponent().getClassName());
    }

    @Test
    public void batteryAndNewAppBroadcastsPostTheirNotifications() throws Exception {
        // At 31 % nothing posts; 30 % posts the low-battery notification under id 1.
        assertNull(battery(31, 32, 1));
        Notification low = battery(30, 32, 1);
        assertEquals("Battery level: 30%", texts(low).get(0));
        assertEquals(PowerBjActivity.class.getName(), tap(low).getComponent().getClassName());
        // One at a time: the hot battery waits until the low-battery one is dismissed.
        assertNull(battery(80, 41, 3));
        dismiss(low, 1);
        Notification hot = battery(80, 41, 3);
        assertEquals("Battery temperature 41.0\u2103", texts(hot).get(0));
        dismiss(hot, 3);
        // At 46 degrees it posts under id 2 rather than 3 and is dismissed at once, leaving
        // nothing shown before the package broadcast.
        dismiss(battery(80, 46, 2), 2);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        Ui.idle();
        // Drops any activity started so far, so tap reads only this notification's own target.
        shadowOf(app).clearNextStartedActivities();
        Notification added = shadowOf(manager).getNotification(4);
        assertEquals("An app was installed or removed", texts(added).get(0));
        assertEquals(MainBj.class.getName(), tap(added).getComponent().getClassName());
    }

    @Test
    public void tapOpensItsScreenAndIsLogged() throws Exception {
        Intent open = tap(battery(20, 32, 1));
        assertEquals(1, open.getIntExtra("notification_type", 0));
        // The log is read only after the screen is built from the tapped intent.
        Robolectric.buildActivity(PowerBjActivity.class, open).setup();
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("event")) {
            events.add(item.msg);
        }
        assertTrue(events.contains("fun/click/clean_notification_1"));
    }

    @Test
    public void nothingIsPostedWithTheNotificationFunctionOff() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ClipboardHelper.getInstance().attach(activity);
        String key = ActionType.FUNCTION_NOTIFICATION.getConfigKey();
        BaseConfig config = BjuApp.getInstance().getServiceFactory().getFallbackConfig();
        // An entry for the notification function in the shared fallback config switches it off, so
        // a 20 % battery posts nothing.
        config.functions.put(key, new FunctionInfo(0f, true, new ArrayList<>()));
        try {
            assertNull(battery(20, 32, 1));
        } finally {
            // Removed in finally so the shared config is restored even if the assertion fails; the
            // next line checks that posting resumes.
            config.functions.remove(key);
        }
        assertNotNull(battery(20, 32, 1));
    }

    @Test
    public void shortcutJobPinsTheShortcut() throws Exception {
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        assertEquals(Job.Result.SUCCESS, runJob("shortcut_job_tag"));
        // The job must leave exactly one pinned shortcut with this label.
        assertEquals(1, shortcuts.getPinnedShortcuts().size());
        assertEquals("Phone Cleaner", shortcuts.getPinnedShortcuts().get(0).getShortLabel().toString());
    }
}
