/*
 * Robolectric tests of the com.appnext classes bundled with the app. They cover the job and alarm
 * schedulers fed by ConfigData, AppSettings' reading of its JSON sections, PlaybackVideoView's
 * listener, and both MoPub custom-event adapters loading one native ad from a placement id. Each
 * test calls a class the way its host SDK would. It then reads the outcome back from shadowed
 * system services or from a recording MoPub listener.
 */
package net.solmerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.view.View;

import com.appnext.base.data.model.ConfigData;
import com.appnext.base.services.OperationJobService;
import com.appnext.base.services.OperationService;
import com.appnext.base.services.provider.SchedulerProvider;
import com.appnext.base.services.scheduler.AlarmScheduler;
import com.appnext.core.AppnextError;
import com.appnext.core.settings.AppSettings;
import com.appnext.nativeads.NativeAd;
import com.appnext.sdk.adapters.mopub.nativeads.native_ads2.AppnextMopubCallbacks;
import com.appnext.video.PlaybackVideoView;
import com.mopub.nativeads.CustomEventNative;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.StaticNativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The com.appnext parts, each driven the way the Appnext SDK or MoPub calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppnextTest {
    /**
     * One minute in milliseconds; every interval and latency below is compared in these units.
     */
    private static final long MINUTE = 60000L;

    /**
     * Robolectric's application. The job scheduler and alarm manager taken from it are shadowed,
     * so the pending jobs and alarms can be read back.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void schedulerProviderSchedulesJobsByCycle() {
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        SchedulerProvider provider = SchedulerProvider.getInstance(app);
        // Every 20 minutes, never run: periodic from now.
        ConfigData interval = new ConfigData("stats", "t1", "on", "20", "minute", "interval");
        // With no last-update time stored for key stats, the job repeats every value times unit,
        // here 20 minutes.
        provider.schedule(interval, false);
        // Jobs are keyed by the task id's hashCode, so rescheduling the same task replaces its job
        // rather than adding one.
        JobInfo job = jobs.getPendingJob("t1".hashCode());
        assertEquals(OperationJobService.class.getName(), job.getService().getClassName());
        assertTrue(job.isPersisted());
        assertTrue(job.isPeriodic());
        assertEquals(20 * MINUTE, job.getIntervalMillis());
        // The config key travels in the job's extras under "key".
        assertEquals("stats", job.getExtras().getString("key"));
        // Last run 5 minutes ago: one run 20 minutes after it.
        long now = System.currentTimeMillis();
        // The last run is stored as key plus "_lastupdate" in the appnext_base preferences.
        // commit() writes it at once, so the next schedule() reads it.
        app.getSharedPreferences("appnext_base", 0).edit().putLong("stats_lastupdate", now - 5 * MINUTE).commit();
        provider.schedule(interval, false);
        job = jobs.getPendingJob("t1".hashCode());
        assertFalse(job.isPeriodic());
        // Expected latency is the 20-minute interval minus the 5 minutes elapsed, 15 minutes, less
        // the few milliseconds since now was taken. That gives the window above 14 and up to 15
        // minutes.
        assertTrue(job.getMinLatencyMillis() > 14 * MINUTE && job.getMinLatencyMillis() <= 15 * MINUTE);
        // A job scheduled as a single delayed run carries a "schedule" extra of "true".
        assertEquals("true", job.getExtras().getString("schedule"));
        // Daily at a clock time two hours ahead, within half an hour.
        String time = new SimpleDateFormat("HHmm", Locale.US).format(new Date(now + 120 * MINUTE));
        ConfigData daily = new ConfigData("daily", "t2", "on", time, "time", "interval");
        provider.schedule(daily, false);
        long latency = jobs.getPendingJob("t2".hashCode()).getMinLatencyMillis();
        assertTrue(latency >= 88 * MINUTE && latency <= 150 * MINUTE);
        // A task of type once, with no value or unit, gives a job that runs once rather than
        // periodically.
        ConfigData once = new ConfigData("once", "t3", "on", null, null, "once");
        provider.schedule(once, false);
        assertFalse(jobs.getPendingJob("t3".hashCode()).isPeriodic());
        // Off or without a status: nothing.
        provider.schedule(new ConfigData("off", "t4", "off", "20", "minute", "interval"), false);
        provider.schedule(new ConfigData("none", "t5", "", "20", "minute", "interval"), false);
        // t1 was scheduled twice under one id, so it counts once. t2 and t3 add one each, while t4
        // with status off and t5 with an empty status add none: 3 in all.
        assertEquals(3, jobs.getAllPendingJobs().size());
        // Only the listed tasks' jobs are cancelled.
        provider.cancelAll(Arrays.asList(daily, once));
        // cancelAll() removes t2 and t3, leaving only t1, which cancel() then removes.
        assertEquals(1, jobs.getAllPendingJobs().size());
        provider.cancel(interval);
        assertTrue(jobs.getAllPendingJobs().isEmpty());
    }

    @Test
    public void alarmSchedulerSchedulesAlarms() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        AlarmScheduler scheduler = new AlarmScheduler(app);
        // A value of 2 with unit hours should repeat every 120 minutes.
        ConfigData task = new ConfigData("stats", "t1", "on", "2", "hours", "interval");
        scheduler.scheduleCampaign(task, false, null);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // Plain RTC, not a wakeup alarm, so it does not wake a sleeping device.
        assertEquals(AlarmManager.RTC, alarm.getType());
        assertEquals(120 * MINUTE, alarm.getIntervalMs());
        // The alarm's PendingIntent starts OperationService and carries the config key under
        // "config_data_obj".
        assertEquals(OperationService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals("stats", shadowOf(alarm.operation).getSavedIntent().getStringExtra("config_data_obj"));
        // cancel() takes the task and removes its alarm, leaving none scheduled.
        scheduler.cancel(task);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void appSettingsKeepSectionsReadBeforeABrokenOne() {
        // Three sections: settings, read through getSetting(), and new and existing, read through
        // getValue(section, name).
        AppSettings settings = new AppSettings("{\"settings\":{\"interval\":5},\"new\":{\"a\":\"1\"},"
                + "\"existing\":{\"b\":\"2\"}}");
        // Numbers come back as strings: interval 5 reads as "5".
        assertEquals("5", settings.getSetting("interval"));
        assertEquals("1", settings.getValue("new", "a"));
        assertEquals("2", settings.getValue("existing", "b"));
        // An unknown section gives null rather than an exception.
        assertNull(settings.getValue("other", "a"));
        // Here existing is a number, not an object. settings and new, parsed before it, still
        // answer, but lookups in existing give null.
        AppSettings broken = new AppSettings("{\"settings\":{\"interval\":5},\"new\":{\"a\":\"1\"},\"existing\":7}");
        assertEquals("5", broken.getSetting("interval"));
        assertEquals("1", broken.getValue("new", "a"));
        assertNull(broken.getValue("existing", "b"));
        // Without a settings object every setting is absent.
        assertNull(new AppSettings("{\"new\":{}}").getSetting("interval"));
    }

    @Test
    public void playbackVideoViewTellsStartAndPause() {
        PlaybackVideoView video = new PlaybackVideoView(app);
        List<Integer> heard = new ArrayList<>();
        // Each callback records the shadow's state at that moment. START inside onPlay and PAUSE
        // inside onPause show the listener runs after the underlying start or pause has taken
        // effect.
        video.setPlaybackListener(new PlaybackVideoView.PlaybackListener() {
            @Override
            public void onPlay() {
                heard.add(shadowOf(video).getCurrentVideoState());
            }

            @Override
            public void onPause() {
                heard.add(shadowOf(video).getCurrentVideoState());
            }
        });
        video.start();
        video.pause();
        assertEquals(Arrays.asList(org.robolectric.shadows.ShadowVideoView.START,
                org.robolectric.shadows.ShadowVideoView.PAUSE), heard);
    }

    @Test
    public void apiAdapterLoadsOneAd() {
        // A real activity is needed: the ad view is placed in its content view, and the tap's
        // activity start is read from its shadow.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Loads mopub = new Loads();
        // Local extras are empty; the server extras carry the placement id and categories built by
        // extras().
        new com.appnext.sdk.adapters.mopub.nativeads.AppnextMoPubCustomEventNative()
                .loadNativeAd(activity, mopub, new HashMap<>(), extras("p1"));
        Ui.idle();
        StaticNativeAd ad = mopub.ad;
        assertEquals("Ad p1", ad.getTitle());
        assertEquals("Tools", ad.getText());
        // Delta 0: the rating must come back exactly 4.5.
        assertEquals(4.5, ad.getStarRating(), 0);
        assertEquals("https://cdn.example/p1/icon.png", ad.getIconImageUrl());
        assertEquals("https://cdn.example/p1/wide.png", ad.getMainImageUrl());
        assertEquals("Install", ad.getCallToAction());
        // Only the shape of the z value is checked: one digit, the placement id, then one more
        // digit.
        assertTrue(ad.getPrivacyInformationIconClickThroughUrl()
                .matches("https://www.appnext.com/privacy_policy/index.html\\?z=\\dp1\\d"));
        // Shown: the impression is recorded once the view is on screen; a tap opens the ad's page.
        View view = new View(activity);
        activity.setContentView(view);
        // The view is already in the activity's content when prepare() registers it, and the idle
        // that follows lets the impression be recorded.
        ad.prepare(view);
        Ui.idle();
        assertTrue(ad.isImpressionRecorded());
        view.performClick();
        // The tap starts an activity whose data URI names the placement id p1.
        assertEquals("market://details?id=p1", shadowOf(activity).getNextStartedActivity().getDataString());
        Loads none = new Loads();
        new com.appnext.sdk.adapters.mopub.nativeads.AppnextMoPubCustomEventNative()
                .loadNativeAd(activity, none, new HashMap<>(), Collections.emptyMap());
        assertEquals(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR, none.error);
    }

    @Test
    public void nativeAdsAdapterLoadsOneAd() {
        List<String> heard = new ArrayList<>();
        // The listener is registered statically on the adapter class, which is why the finally
        // block clears it so later tests hear no callbacks.
        com.appnext.sdk.adapters.mopub.nativeads.native_ads2.AppnextMoPubCustomEventNative.registerNativeAdListener(
                new AppnextMopubCallbacks() {
                    @Override
                    public void onAdLoaded(NativeAd nativeAd, Map<String, Object> local, Map<String, String> server) {
                        heard.add("loaded");
                    }

                    @Override
                    public void onError(NativeAd nativeAd, AppnextError error, Map<String, Object> local,
                                        Map<String, String> server) {
                        heard.add("error");
                    }

                    @Override
                    public void onAdClicked(NativeAd nativeAd, Map<String, Object> local, Map<String, String> server) {
                        // clicks and impressions are read from the NativeAd when each callback
                        // fires, so the numbers are running counts.
                        heard.add("clicked " + nativeAd.clicks);
                    }

                    @Override
                    public void adImpression(NativeAd nativeAd, Map<String, Object> local, Map<String, String> server) {
                        heard.add("impression " + nativeAd.impressions);
                    }
                });
        try {
            Loads mopub = new Loads();
            new com.appnext.sdk.adapters.mopub.nativeads.native_ads2.AppnextMoPubCustomEventNative()
                    .loadNativeAd(app, mopub, new HashMap<>(), extras("p2"));
            Ui.idle();
            StaticNativeAd ad = mopub.ad;
            assertEquals("Ad p2", ad.getTitle());
            assertEquals("Tools", ad.getText());
            assertEquals(4.5, ad.getStarRating(), 0);
            assertEquals("https://cdn.example/p2/icon.png", ad.getIconImageUrl());
            assertEquals("https://cdn.example/p2/wide.png", ad.getMainImageUrl());
            assertEquals("Install", ad.getCallToAction());
            assertNotNull(ad.getPrivacyInformationIconImageUrl());
            // Unlike the other adapter, the privacy link is exactly the base page with z set to
            // the placement id, with no extra digits.
            assertEquals("https://www.appnext.com/privacy_policy/index.html?z=p2",
                    ad.getPrivacyInformationIconClickThroughUrl());
            View view = new View(app);
            // The view is never attached and no idle runs, yet the impression is reported, before
            // the click counts as the first click.
            ad.prepare(view);
            view.performClick();
            assertEquals(Arrays.asList("loaded", "impression 1", "clicked 1"), heard);
            Loads none = new Loads();
            new com.appnext.sdk.adapters.mopub.nativeads.native_ads2.AppnextMoPubCustomEventNative()
                    .loadNativeAd(app, none, new HashMap<>(), Collections.emptyMap());
            assertEquals(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR, none.error);
        } finally {
            // Clears the static listener even when an assertion above fails.
            com.appnext.sdk.adapters.mopub.nativeads.native_ads2.AppnextMoPubCustomEventNative.registerNativeAdListener(null);
        }
    }

    /**
     * Server extras for one load. The categories value comes back as the ad's text, which is why
     * both loads expect "Tools".
     */
    private static Map<String, String> extras(String placement) {
        Map<String, String> extras = new HashMap<>();
        extras.put("AppnextPlacementId", placement);
        extras.put("AppnextCategories", "Tools");
        return extras;
    }

    /** What MoPub heard of a load. */
    private static class Loads implements CustomEventNative.CustomEventNativeListener {
        /**
         * Null until onNativeAdLoaded. The tests read it directly after a load, and error likewise
         * after a failure.
         */
        StaticNativeAd ad;
        NativeErrorCode error;

        @Override
        public void onNativeAdLoaded(StaticNativeAd ad) {
            this.ad = ad;
        }

        @Override
        public void onNativeAdFailed(NativeErrorCode errorCode) {
            error = errorCode;
        }
    }
}
