/*
 * Exercises services that have no screen, against loopback HTTP servers and Robolectric shadows.
 * Covered are the page-code report sent on first launch and its failure codes, the settings
 * store's persistence across a new ServiceFactory, and Settings.System writes gated by the
 * WRITE_SETTINGS app-op. The network tests point the page.service.url property at their own server
 * and restore it in finally. Requests answer through a DisplayHost whose fields the tests poll
 * with Ui.until, because the answer arrives from background work posted to the main thread.
 */
package net.solmerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;

import net.solmerex.stub.PageCodeServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;

/**
 * The parts without a screen: the page-code report, the settings store, Settings.System access.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    /**
     * The network tests set this property to point the report at their own server.
     */
    private static final String URL = "page.service.url";

    /**
     * Cast so the tests can reach its services and call onCreate directly.
     */
    private final BjuApp app = (BjuApp) RuntimeEnvironment.getApplication();

    @Test
    public void firstLaunchReportsInstallSourceOnce() throws Exception {
        // Port 0 lets the stub take a free port; getUrl then gives the address to use.
        PageCodeServer server = PageCodeServer.start(0);
        String saved = System.getProperty(URL);
        System.setProperty(URL, server.getUrl());
        try {
            // A fresh install from a store: no first-launch mark yet, an installer known.
            Settings.System.putString(app.getContentResolver(), app.getPackageName() + "is_first_launch", null);
            app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
            app.onCreate();
            SessionState state = app.getServiceFactory().getCacheStore().getOrCreateSessionState();
            // Right after onCreate the request is still in flight and the state is cached; the
            // wait ends when the answer clears it.
            assertTrue(RequestHandle.isCached(state));
            Ui.until(() -> !RequestHandle.isCached(state));
            // The server answered {"result":1} to the signed referrer and rts: success.
            assertEquals(0, state.getCode());
            // A second launch finds the mark set, and the session state it yields is not cached,
            // so the report went out once.
            app.onCreate();
            assertFalse(RequestHandle.isCached(app.getServiceFactory().getCacheStore().getOrCreateSessionState()));
        } finally {
            restore(saved);
            server.stop();
        }
    }

    @Test
    public void pageCodeFailsWithoutResultOrAnswer() throws Exception {
        // A plain JDK server on a free loopback port that answers every path with the two-byte
        // body {}, which has no result field.
        HttpServer other = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        other.createContext("/", exchange -> {
            // The declared length 2 must match the body written on the next line.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        other.start();
        String saved = System.getProperty(URL);
        System.setProperty(URL, "http://" + other.getAddress().getHostString() + ":" + other.getAddress().getPort() + "/");
        try {
            PageSender sender = app.getServiceFactory().getRemoteSender();
            Host host = new Host();
            sender.sendPageRequest(host, new SessionState(), "com.android.vending", 1L);
            Ui.until(() -> host.model != null);
            assertNull(host.error);
            // An answer without a result maps to code 2 with no error.
            assertEquals(2, host.model.getCode());
            // No server: the error reaches the host.
            other.stop(0);
            Host none = new Host();
            sender.sendPageRequest(none, new SessionState(), "com.android.vending", 1L);
            Ui.until(() -> none.model != null);
            assertNotNull(none.error);
            assertEquals(1, none.model.getCode());
        } finally {
            restore(saved);
        }
    }

    @Test
    public void settingsStoreSavesProfileAndItems() throws Exception {
        ActionRequestFactory requests = app.getServiceFactory().getService(ActionRequestFactory.class);
        Host profile = new Host();
        // On success (code 0) profile.json in the files directory holds the device model and SDK
        // level.
        requests.requestCleanAction(profile, new AdEvent());
        Ui.until(() -> profile.model != null);
        assertEquals(0, profile.model.getCode());
        JSONObject json = new JSONObject(new String(Files.readAllBytes(new File(app.getFilesDir(), "profile.json").toPath()), "UTF-8"));
        assertEquals(Build.MODEL, json.getString("model"));
        assertEquals(Build.VERSION.SDK_INT, json.getInt("sdk"));
        // No item yet: the current-item request answers 1.
        Host empty = new Host();
        // Before anything is saved, the current-item request answers 1.
        requests.requestScanAction(empty, new AdEvent());
        Ui.until(() -> empty.model != null);
        assertEquals(1, empty.model.getCode());
        SettingsStore store = app.getServiceFactory().getService(SettingsStore.class);
        store.saveValue("theme", "dark");
        store.saveValue("theme", "light");
        // After a restart of the app the items are still there.
        ServiceFactory restarted = new ServiceFactory(app);
        List<ConfigItem> items = restarted.getService(SettingsStore.class).loadItems("theme");
        assertEquals(2, items.size());
        assertEquals("dark", items.get(0).value);
        Host current = new Host();
        restarted.getService(ActionRequestFactory.class).requestScanAction(current, new AdEvent());
        Ui.until(() -> current.model != null);
        assertEquals(0, current.model.getCode());
        assertEquals("light", restarted.getService(SettingsStore.class).getCurrent().value);
    }

    @Test
    public void settingsHelperWritesOnlyWithWriteSettings() {
        SettingsHelper settings = new SettingsHelper(app);
        String mark = app.getPackageName() + "is_first_launch";
        // The launch marked itself (WRITE_SETTINGS is granted here).
        assertEquals("true", settings.getString(mark));
        settings.putLong("last_clean", 42L);
        assertEquals(42L, settings.getLong("last_clean"));
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Denying the app-op for this uid makes the helper skip writes: markFirstLaunch leaves the
        // cleared mark null, and the attempted 7 leaves 42 in place.
        shadowOf(ops).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        Settings.System.putString(app.getContentResolver(), mark, null);
        settings.markFirstLaunch();
        assertNull(settings.getString(mark));
        settings.putLong("last_clean", 7L);
        assertEquals(42L, settings.getLong("last_clean"));
    }

    private static void restore(String saved) {
        // System.setProperty rejects a null value, so an unset property is cleared instead.
        if (saved == null) {
            System.clearProperty(URL);
        } else {
            System.setProperty(URL, saved);
        }
    }

    /** What a request told its host. */
    private static class Host implements DisplayHost {
        /**
         * volatile because the answer can be written on another thread while Ui.until polls from
         * the test thread.
         */
        volatile AdEvent model;
        AdExtra error;

        @Override
        public void onEvent(AdEvent model, AdExtra error, Object extra) {
            // error is written before the volatile model, so once a poll sees model set, error is
            // visible too.
            this.error = error;
            this.model = model;
        }
    }
}
