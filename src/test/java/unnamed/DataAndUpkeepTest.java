/*
 * These Robolectric tests cover the app's upkeep code: the data zip download and unzip, file
 * downloads, the stored udid and install time, trace uploads, AppFlood registration, the flip
 * animation, resource lookups and priority ordering. A LocalServer per test serves files, records
 * request paths and bodies, and decides through answers which requests to accept, and it is closed
 * after each test. Online settings are written into the MobclickAgent settings preferences, which
 * the app reads. A shadow Camera records the rotations the flip animation asks for.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Camera;
import android.preference.PreferenceManager;
import android.view.animation.Transformation;

import com.kxxxl.tjmc.R;
import com.lezzd.lib.GameApplication;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DataAndUpkeepTest.RecordingCamera.class)
public class DataAndUpkeepTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh server. Starting it can
     * throw IOException, hence the constructor.
     */
    private final LocalServer server = new LocalServer();
    private final GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    public DataAndUpkeepTest() throws IOException {
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void appStartLoadsTheDataZipWhenItsNameChanges() throws Exception {
        // The config points the more-games URL back at the local server.
        String config = "{\"push_params\":{\"items\":[{\"url\":\"push.json\"}]},\"url\":\"" + server.url("/more.json") + "\"}";
        String more = "{\"games\":[{\"pname\":\"com.c\",\"action\":\"http://c.example\"}]}";
        server.files.put("/data.zip", zip("config.json", config, "push.json", "{\"apkpackage\":\"com.a\"}",
                "more.json", more, "old.txt", "v1"));
        online("datazip_url", server.url("/data.zip"));
        online("datazip_name", "v1");

        // onCreate is called directly. The download runs in the background, so the test waits for
        // the parsed lists.
        app.onCreate();
        LocalServer.await(() -> app.sdkContext.adConfigList.size() == 1 && app.findAppData("com.c") != null);
        assertEquals("v1", prefs.getString("datazip_name", null));
        // The stored list follows the entry order in the zip.
        assertEquals("config.json,push.json,more.json,old.txt", prefs.getString("datazip_files", null));
        assertEquals("com.a", app.sdkContext.adConfigList.get(0).packageName);
        // The downloaded zip is deleted after it is unzipped.
        assertFalse(new File(app.getFilesDir(), "zipdata.zip").exists());

        // With the name still "v1", nothing is requested.
        app.onCreate(); // the same name: nothing is downloaded
        server.files.put("/data.zip", zip("config.json", config, "push.json", "{}", "more.json", more));
        online("datazip_name", "v2");
        // Changing the name to "v2" triggers a second download. Files listed for v1 but missing
        // from the new zip, such as old.txt, are deleted, which gives 2 requests in all.
        app.onCreate();
        LocalServer.await(() -> "v2".equals(prefs.getString("datazip_name", null)) && app.sdkContext.appIconList.size() == 1);
        assertFalse(new File(app.getFilesDir(), "old.txt").exists());
        assertEquals(2, server.requests.size());
    }

    @Test
    public void unzipSkipsEntriesOutsideItsFolder() throws Exception {
        File zipFile = new File(app.getCacheDir(), "a.zip");
        Files.write(zipFile.toPath(), zip("../evil.txt", "x", "in/ok.txt", "ok"));
        File dir = new File(app.getCacheDir(), "out");

        // The result names only the entry that was written. The "../" entry is neither written
        // outside the folder nor listed.
        assertEquals("ok.txt", ResourceHelper.unzipToDirectory(zipFile, dir));
        assertEquals("ok", Files.readString(new File(dir, "in/ok.txt").toPath()));
        assertFalse(new File(app.getCacheDir(), "evil.txt").exists());
    }

    @Test
    public void fileDownloaderLeavesOnlyACompleteFile() throws Exception {
        server.put("/whole", "whole");
        File whole = new File(app.getCacheDir(), "whole");
        File partial = new File(app.getCacheDir(), "partial");
        File refused = new File(app.getCacheDir(), "refused");

        new FileDownloader(app.sdkContext, whole.getPath(), server.url("/whole")).run();
        new FileDownloader(app.sdkContext, partial.getPath(), server.url("/partial")).run();
        // From here on the server refuses every request.
        server.answers = n -> false;
        new FileDownloader(app.sdkContext, refused.getPath(), server.url("/whole")).run();

        assertEquals("whole", Files.readString(whole.toPath()));
        // Apart from zips, only the complete file remains. The missing path and the refused
        // request leave nothing behind.
        assertEquals(Arrays.asList("whole"), Arrays.asList(app.getCacheDir().list((d, name) -> !name.endsWith(".zip"))));
    }

    @Test
    public void preferencesKeepOneUdidAndInstallTime() throws Exception {
        // The udid is cached for the process, which here outlives this test's app.
        Field cachedUdid = SdkPreferences.class.getDeclaredField("cachedUdid");
        cachedUdid.setAccessible(true);
        // Clears the static cache so that this test generates the udid itself.
        cachedUdid.set(null, null);
        long installTime = new SdkPreferences(app).getInstallTime();
        String udid = prefs.getString("udid", null);
        assertTrue(installTime > 0);
        // A second instance reads back the same install time and udid instead of making new ones.
        assertEquals(installTime, new SdkPreferences(app).getInstallTime());
        assertEquals(udid, prefs.getString("udid", null));
    }

    @Test
    public void tracesUploadAndThenGo() throws Exception {
        // 7 traces and 10 tombstones. The test waits until the folder is empty, then checks the
        // request count and that 5 bodies are trace texts.
        File dir = traces(7, 10);
        online("trace_url", server.url("/trace"));

        TraceUploader.start(app);
        LocalServer.await(() -> dir.list().length == 0);
        assertEquals(13, server.requests.size());
        assertEquals(5, server.bodies.stream().filter(body -> body.startsWith("trace ")).count());
    }

    @Test
    public void traceListStaysWhenNoneOfItsUploadsIsTaken() throws Exception {
        File dir = traces(3, 2);
        online("trace_url", server.url("/trace"));
        // The server accepts only requests numbered below 2.
        server.answers = n -> n < 2;

        new TraceCleaner(new TraceUploader(), app).run();

        assertEquals(4, server.requests.size());
        // With later uploads refused, both tombstones stay in the folder.
        assertEquals(Arrays.asList("tombstone_0", "tombstone_1"), sorted(dir.list()));
    }

    @Test
    public void appFloodRegistersRetriesAndUnregisters() {
        // Points the static registration URLs at the local server.
        com.appflood.d.b.A = server.url("/reg64");
        com.appflood.d.b.y = server.url("/reg");
        com.appflood.d.b.z = server.url("/unreg");
        SharedPreferences flags = app.getSharedPreferences("appflood", 0);

        assertTrue(AppFloodRegistrar.registerWithRetry(app, "id1", 64));
        assertTrue(flags.getBoolean("registered_64", false));
        // An empty id returns false and sends no request, as the request list shows.
        assertFalse(AppFloodRegistrar.registerWithRetry(app, "", 1));
        // Refusing request 1 makes the id2 registration retry once, giving two "/reg" entries.
        server.answers = n -> n != 1;
        assertTrue(AppFloodRegistrar.registerWithRetry(app, "id2", 1));
        assertTrue(flags.getBoolean("registered_1", false));
        AppFloodRegistrar.unregister(app, "id1", 64);
        assertFalse(flags.getBoolean("registered_64", true));
        assertEquals(Arrays.asList("/reg64?registration_id=id1", "/reg?registration_id=id2",
                "/reg?registration_id=id2", "/unreg?registration_id=id1"), server.requests);

        server.answers = n -> false;
        // With the interrupt flag set and every request refused, the retry loop stops after one
        // attempt and keeps the flag set. That makes 5 requests, and no flag is stored for id3.
        Thread.currentThread().interrupt();
        assertFalse(AppFloodRegistrar.registerWithRetry(app, "id3", 2));
        assertTrue(Thread.interrupted());
        assertEquals(5, server.requests.size());
        assertFalse(flags.contains("registered_2"));
    }

    @Test
    public void flipTurnsAboutTheAxisItsDirectionNames() {
        for (FlipDirection direction : FlipDirection.values()) {
            FlipAnimation flip = new FlipAnimation(0, direction);
            flip.initialize(100, 100, 100, 100);
            // Two steps per direction, one in each half of the turn, so each direction adds two
            // entries to turns.
            flip.applyTransformation(0.25f, new Transformation());
            flip.applyTransformation(0.75f, new Transformation());
        }
        assertEquals(Arrays.asList("Y90.0", "Y-270.0", "Y-90.0", "Y270.0", "X90.0", "X-270.0", "X-90.0", "X270.0"),
                RecordingCamera.turns);
    }

    @Test
    public void resourceHelperCopiesThePromptOnceAndFindsResources() throws Exception {
        // The first call copies the asset into a file. The second returns the same path and leaves
        // the changed content alone.
        File copy = new File(ResourceHelper.getPromptImagePath(app, "prompt.png"));
        assertArrayEquals(app.getAssets().open("prompt.png").readAllBytes(), Files.readAllBytes(copy.toPath()));
        Files.writeString(copy.toPath(), "changed");
        assertEquals(copy.getPath(), ResourceHelper.getPromptImagePath(app, "prompt.png"));
        assertEquals("changed", Files.readString(copy.toPath()));

        assertEquals(R.layout.push_notify, ResourceHelper.getLayoutResource(app, "push_notify"));
        assertEquals(R.id.tv_name, ResourceHelper.getIdResource(app, "tv_name"));
        assertEquals(R.drawable.default_iconeasygame, ResourceHelper.getDrawableResource(app, "default_iconeasygame"));
        // An unknown name gives 0.
        assertEquals(0, ResourceHelper.getDrawableResource(app, "missing"));
    }

    @Test
    public void comparatorsPutTheHighestPriorityFirst() {
        List<AppInfo> infos = new ArrayList<>();
        List<AdItem> items = new ArrayList<>();
        // Priorities 2, 5 and 3 sort to 5, 3, 2, highest first, for both comparators.
        for (int priority : new int[] {2, 5, 3}) {
            infos.add(new AppInfo());
            infos.get(infos.size() - 1).priority = priority;
            items.add(new AdItem());
            items.get(items.size() - 1).priority = priority;
        }
        infos.sort(new PriorityComparator(app.sdkContext));
        items.sort(new WeightComparator(app.sdkContext));
        assertEquals(Arrays.asList(5, 3, 2), Arrays.asList(infos.get(0).priority, infos.get(1).priority, infos.get(2).priority));
        assertEquals(Arrays.asList(5, 3, 2), Arrays.asList(items.get(0).priority, items.get(1).priority, items.get(2).priority));
        List<String> keys = new ArrayList<>(Arrays.asList("b", "missing", "a"));
        // Keys missing from the JSON come first, and the others follow in JSON order: "missing",
        // "a", "b".
        keys.sort(new JsonKeyOrderComparator(app, "{\"a\":1,\"b\":2}"));
        assertEquals(Arrays.asList("missing", "a", "b"), keys);
    }

    private void online(String key, String value) {
        app.getSharedPreferences(MobclickAgent.SETTINGS, 0).edit().putString(key, value).commit();
    }

    /** Writes the given numbers of trace and tombstone files into the trace folder. */
    private File traces(int traceCount, int tombstoneCount) throws Exception {
        File dir = new File(app.getFilesDir(), "traces");
        // The app's start runs a TraceCleaner that makes this folder; let it end before files come.
        LocalServer.await(dir::exists);
        // Joins any thread whose stack mentions TraceCleaner, so that it cannot remove the files
        // written below.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (Arrays.toString(thread.getStackTrace()).contains("TraceCleaner")) {
                thread.join();
            }
        }
        // Points the trace code at this folder.
        TraceConfig.filesPath = dir.getPath();
        for (int i = 0; i < traceCount; i++) {
            Files.writeString(new File(dir, i + ".trace").toPath(), "trace " + i);
        }
        for (int i = 0; i < tombstoneCount; i++) {
            Files.writeString(new File(dir, "tombstone_" + i).toPath(), "tombstone " + i);
        }
        return dir;
    }

    private static List<String> sorted(String[] names) {
        Arrays.sort(names);
        return Arrays.asList(names);
    }

    /**
     * Takes name and text pairs. An odd count makes the last name read past the end of the array
     * and throw.
     */
    private static byte[] zip(String... namesAndTexts) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                zip.putNextEntry(new ZipEntry(namesAndTexts[i]));
                zip.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        return bytes.toByteArray();
    }

    /** Records the turns FlipAnimation asks of its Camera. */
    @Implements(Camera.class)
    public static class RecordingCamera {
        /**
         * Static, because Robolectric calls these methods on shadow instances, so all cameras
         * share one list.
         */
        static final List<String> turns = new ArrayList<>();

        @Implementation
        protected void rotateX(float deg) {
            turns.add("X" + deg);
        }

        @Implementation
        protected void rotateY(float deg) {
            turns.add("Y" + deg);
        }
    }
}
