/*
 * Robolectric tests that launch the app through its launcher Intent, open tabs from their
 * TabSpecs' content Intents, and check the tips list, description images, web tabs and push toggle
 * against ServerReplacement, which serves local files and records POSTs. The server is started
 * before each test but binds only once per JVM. AsyncTasks run on real background threads, so
 * waitFor polls and idles the main looper to let their onPostExecute run. Expected tips and image
 * sizes come from the fixture files the server serves.
 */
package com.ixtania.edmondclark.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.*;

import com.google.android.gcm.GCMRegistrar;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The preferences file and pushnotif key the settings tab stores its choice in, read back by
     * the toggle tests.
     */
    private final SharedPreferences preferences = context.getSharedPreferences("application_preferences", Context.MODE_PRIVATE);

    @Before
    public void startServer() throws Exception {
        // start returns at once after its first call, so every test shares the one server.
        ServerReplacement.start();
    }

    private TabHost startApp() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Checks that the manifest's launcher is tabbar before building it from that Intent.
        assertEquals(tabbar.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(tabbar.class, launch).setup().get().getTabHost();
    }

    private Activity startTab(String tag, Class<? extends Activity> activity) {
        // Starts the app so the TabSpec exists, then builds the tab's activity directly from the
        // Intent that spec holds.
        return Robolectric.buildActivity(activity, shadowOf(shadowOf(startApp()).getSpecByTag(tag)).getContentAsIntent()).setup().get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls for at most about 5 seconds (100 rounds of 50 ms), idling the main looper each
        // round so queued onPostExecute calls run; the final assert fails the test if done is
        // still false.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static BitmapDrawable image(Activity activity, int id) {
        // Gives null while no image has been set, which the waits and the missing-image check rely
        // on.
        return (BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable();
    }

    @Test
    public void startShowsFourTabsOnTips() {
        TabHost tabHost = startApp();
        assertEquals("tips", tabHost.getCurrentTabTag());
        // The host puts no indicators into the TabWidget, which tabbar's icon listener needs.
        tabHost.setOnTabChangedListener(null);
        String[] tags = {"tips", "tiphistory", "about", "settings"};
        Class<?>[] contents = {MainActivity.class, webActivity.class, webActivity.class, settingsActivity.class};
        // Switching to each tab in order checks both its tag and the activity class its content
        // Intent starts.
        for (int i = 0; i < 4; i++) {
            tabHost.setCurrentTab(i);
            Intent content = shadowOf(shadowOf(tabHost).getCurrentTabSpec()).getContentAsIntent();
            assertEquals(tags[i], tabHost.getCurrentTabTag());
            assertEquals(contents[i].getName(), content.getComponent().getClassName());
        }
        assertEquals("http://www.tipster.example/aboutme.html", shadowOf(shadowOf(tabHost).getSpecByTag("about")).getContentAsIntent().getStringExtra("link"));
    }

    @Test
    public void tipHistoryTabLoadsItsLink() {
        Activity web = startTab("tiphistory", webActivity.class);
        WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://www.tipster.example/tiphistory.php", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void tipsTabListsTipsAndOpensTappedTip() throws Exception {
        Activity main = startTab("tips", MainActivity.class);
        ListView list = main.findViewById(android.R.id.list);
        // The fixture holds three tips; waiting on the count lets the background load and
        // onPostExecute finish first.
        waitFor(() -> list.getCount() == 3);
        assertEquals("Real Madrid - Barcelona: 1", list.getItemAtPosition(0));
        assertEquals("Juventus - Milan: X", list.getItemAtPosition(2));
        // Row 1 is the second tip in the fixture; its four extras must match that tip's JSON
        // fields.
        shadowOf(list).performItemClick(1);
        Intent tip = shadowOf(main).getNextStartedActivity();
        assertEquals(descriptionActiviti.class.getName(), tip.getComponent().getClassName());
        assertEquals(Arrays.asList("Liverpool", "Chelsea", "Over 2.5", "Goals on both sides."),
                Arrays.asList(tip.getStringExtra("home"), tip.getStringExtra("away"), tip.getStringExtra("tip"), tip.getStringExtra("descriptionTip")));
    }

    private Activity describe(String home, String away) throws Exception {
        Activity activity = Robolectric.buildActivity(descriptionActiviti.class, new Intent().putExtra("home", home)
                .putExtra("away", away).putExtra("tip", "X").putExtra("descriptionTip", "Close")).setup().get();
        assertEquals(Arrays.asList(home, away, "X", "Close"), Arrays.asList(text(activity, R.id.hometext),
                text(activity, R.id.awaytext), text(activity, R.id.tip), text(activity, R.id.desctext)));
        // The images load one after the other: once the away one shows, the home one is done.
        waitFor(() -> image(activity, R.id.awayimg) != null);
        return activity;
    }

    @Test
    public void descriptionShowsTipAndTeamImages() throws Exception {
        Activity activity = describe("Real Madrid", "Barcelona");
        // 1100x600 is halved once to keep both sides at least 250; 200x200 stays whole.
        assertEquals(550, image(activity, R.id.homeimg).getBitmap().getWidth());
        assertEquals(300, image(activity, R.id.homeimg).getBitmap().getHeight());
        assertEquals(200, image(activity, R.id.awayimg).getBitmap().getWidth());
        // A team with no image file gets a 404, so its download throws and the home view keeps no
        // drawable.
        assertNull(image(describe("Nowhere", "Chelsea"), R.id.homeimg));
    }

    @Test
    public void pushToggleStoresChoiceAndRegisters() {
        ToggleButton toggle = startTab("settings", settingsActivity.class).findViewById(R.id.toggleButton);
        // With no stored choice the toggle starts checked.
        assertTrue(toggle.isChecked());
        toggle.performClick();
        assertFalse(preferences.getBoolean("pushnotif", true));
        toggle.performClick();
        assertTrue(preferences.getBoolean("pushnotif", false));
        // Switching on registers, and GCMRegistrar.register here stores a random id at once, so it
        // is non-empty right after the click.
        assertTrue(GCMRegistrar.getRegistrationId(context).length() > 0);
        // Switched off again, the registration that was kept is dropped.
        toggle.performClick();
        assertEquals("", GCMRegistrar.getRegistrationId(context));
    }

    @Test
    public void pushOnWhenRegisteredSendsRegistrationToServer() throws Exception {
        // Registering first and storing pushnotif off makes the click a switch-on with an id
        // already held, which is the case that posts it to the server.
        GCMRegistrar.register(context);
        preferences.edit().putBoolean("pushnotif", false).commit();
        startTab("settings", settingsActivity.class).findViewById(R.id.toggleButton).performClick();
        waitFor(() -> !ServerReplacement.posts.isEmpty());
        // Extra wait so that a second, unwanted POST would arrive before the size is checked.
        Thread.sleep(200);
        assertEquals(1, ServerReplacement.posts.size());
        // Each record is the path, a space and the form body, and a form-encoded body holds no
        // spaces.
        String[] post = ServerReplacement.posts.get(0).split(" ");
        assertEquals("/dev/secureodds/src/php/apns2.php", post[0]);
        // Field order is not checked, only that these three pairs are among the posted ones.
        assertTrue(Arrays.asList(post[1].split("&")).containsAll(Arrays.asList("task=register", "appname=tipster",
                "devicetoken=" + GCMRegistrar.getRegistrationId(context))));
    }
}
