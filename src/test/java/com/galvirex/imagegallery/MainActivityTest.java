/*
 * Robolectric tests that drive the app through AppScreen and check what a user would see: the
 * message rows, copy and share from a row, the banner, the calls to the ads service, and the
 * more-apps dialog. The dialog is tested against the stubs/ server, a server built in the test,
 * and a port with nothing listening. Tests that open More Apps first point the static
 * Global.Base_url at their server, then poll the main looper with waitUntil until the reply has
 * been handled. Private helpers read row texts, check started intents and swap fields by
 * reflection.
 */
package com.galvirex.imagegallery;

import static com.galvirex.imagegallery.AppScreen.moreAppsDialog;
import static com.galvirex.imagegallery.AppScreen.moreAppsList;
import static com.galvirex.imagegallery.AppScreen.row;
import static com.galvirex.imagegallery.AppScreen.spinner;
import static com.galvirex.imagegallery.AppScreen.spinnerMessage;
import static com.galvirex.imagegallery.AppScreen.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvirex.imagegallery.Fragment.CatMessageFragment;
import com.galvirex.imagegallery.Model.MsgListModel;
import com.galvirex.imagegallery.library.utilities.Global;
import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import moreapps.MoreAppsServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new instance for each test method, so each test starts its own MainActivity.
     */
    private final AppScreen screen = new AppScreen();

    @Test
    public void startShowsTheMessagesInOrder() {
        assertEquals("Messages", screen.activity.getTitle().toString());
        RecyclerView list = screen.messages();
        // The expected texts come from the fragment's own fill_with_data, so the rows are compared
        // with the same data the screen uses; row 0 is also checked against a literal.
        List<MsgListModel> messages = new CatMessageFragment().fill_with_data();
        assertEquals(100, list.getAdapter().getItemCount());
        assertEquals("The most important thing in the world is family and love", text(row(list, 0)));
        // These positions sample the second, a middle and the last of the 100 rows; row scrolls
        // each one into view first, because the RecyclerView only binds rows on screen.
        for (int position : new int[] {1, 57, 99}) {
            assertEquals(messages.get(position).getDesc(), text(row(list, position)));
        }
    }

    @Test
    public void copyPutsTheRowTextOnTheClipboard() {
        View row = row(screen.messages(), 3);
        row.findViewById(R.id.btn_copy).performClick();

        ClipboardManager clipboard = (ClipboardManager) screen.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(row), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareStartsAChooserWithTheRowText() {
        View row = row(screen.messages(), 57);
        row.findViewById(R.id.btn_share).performClick();

        // The share click should have started exactly this chooser, which carries the ACTION_SEND
        // intent in EXTRA_INTENT.
        Intent chooser = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Message : ", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(text(row), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void bannerShowsOnlyOnceAnAdHasLoaded() {
        AdView banner = (AdView) screen.activity.findViewById(R.id.adView);
        assertEquals(View.GONE, banner.getVisibility());

        // Calling the banner's own listener stands in for an ad arriving, so the test checks only
        // that the listener makes the view visible.
        banner.getAdListener().onAdLoaded();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void interstitialsOnEachNewViewAndEachCopy() throws Exception {
        CountingAds ads = new CountingAds();
        FragmentManager fragments = screen.activity.getSupportFragmentManager();
        android.support.v4.app.Fragment fragment = fragments.findFragmentById(android.R.id.content);
        set(fragment, "adsService", ads);
        fragments.beginTransaction().detach(fragment).commitNow();
        fragments.beginTransaction().attach(fragment).commitNow();
        assertEquals(1, ads.prepared);

        RecyclerView list = screen.messages();
        set(list.getAdapter(), "adsService", ads);
        row(list, 0).findViewById(R.id.btn_copy).performClick();
        row(list, 1).findViewById(R.id.btn_copy).performClick();
        assertEquals(2, ads.shownWhenLoaded);
    }

    @Test
    public void moreAppsListsTheServersAppsAndCloses() throws Exception {
        openMoreAppsFromTheStub();
        // Once the rows have arrived, the spinner is no longer showing.
        assertFalse(spinner().isShowing());
        assertEquals("Photo Vault", name(row(moreAppsList(), 0)));
        assertEquals("Daily Quotes", name(row(moreAppsList(), 1)));
        assertEquals("Birthday Cards", name(row(moreAppsList(), 2)));
        assertEquals(3, moreAppsList().getAdapter().getItemCount());

        moreAppsDialog().findViewById(R.id.img_close).performClick();
        assertFalse(moreAppsDialog().isShowing());
        assertFalse(spinner().isShowing());
    }

    @Test
    public void moreAppsListsTheRowsBeforeAnEntryThatLacksAKey() throws Exception {
        // The second entry lacks app_desc, img_link and app_link.
        Path data = Files.createTempFile("moreapps", ".json");
        Files.write(data, ("[{\"acc_type\":\"1\",\"app_name\":\"Photo Vault\",\"app_desc\":\"Keep every picture.\","
                + "\"img_link\":\"https://moreapps.example/p.png\",\"app_link\":\"market://details?id=com.example.p\"},"
                + "{\"acc_type\":\"1\",\"app_name\":\"No Link\"}]").getBytes(StandardCharsets.UTF_8));
        // The stub reads this file when it is constructed, so the property has to be set before
        // openMoreAppsFromTheStub. It can be cleared and the file deleted once that method
        // returns.
        System.setProperty("moreapps.data", data.toString());
        try {
            openMoreAppsFromTheStub();
        } finally {
            System.clearProperty("moreapps.data");
            Files.delete(data);
        }
        assertFalse(spinner().isShowing());
        // Only the entry before the incomplete one becomes a row.
        assertEquals(1, moreAppsList().getAdapter().getItemCount());
        assertEquals("Photo Vault", name(row(moreAppsList(), 0)));
    }

    @Test
    public void moreAppRowsCutLongDescriptionsAndOpenTheirLinks() throws Exception {
        openMoreAppsFromTheStub();
        View longRow = row(moreAppsList(), 0);
        // The row keeps the first 70 characters, with "<b>" and "</b>" counted as characters and
        // shown as text, and then appends "... Read More"; the shorter description below is shown
        // whole.
        assertEquals("Keep <b>every</b> picture & album in one place, sorted by date, and sh... Read More",
                ((TextView) longRow.findViewById(R.id.appdesc)).getText().toString());
        assertEquals("A new quote every morning.",
                ((TextView) row(moreAppsList(), 1).findViewById(R.id.appdesc)).getText().toString());
        assertEquals(R.drawable.noimage, shadowOf(((android.widget.ImageView) longRow.findViewById(R.id.appicon))
                .getDrawable()).getCreatedFromResId());

        // Both the get-app button and a tap on the whole row must start ACTION_VIEW with the
        // entry's app_link.
        longRow.findViewById(R.id.getappbutton).performClick();
        assertOpens("market://details?id=com.example.photovault");
        row(moreAppsList(), 2).performClick();
        assertOpens("market://details?id=com.example.birthdaycards");
    }

    @Test
    public void moreAppsSendsItsRequestAndKeepsTheSpinnerOnAnotherStatus() throws Exception {
        final AtomicReference<String> request = new AtomicReference<>();
        // Port 0 lets the system pick a free port on the loopback address.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The "\\A" delimiter makes the whole request body one token.
            request.set(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
            // A status other than the stub's "Success", with an empty data array.
            byte[] body = "{\"status\":\"Failed\",\"data\":[]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            Global.Base_url = "http://127.0.0.1:" + server.getAddress().getPort() + "/index";
            screen.tapMoreApps();
            // Waits for the request and then gives the reply a fixed second, since there is no
            // on-screen change to wait for.
            assertTrue(waitUntil(() -> request.get() != null, 10000));
            // A reply changes nothing on screen: give it a second to be handled.
            waitUntil(() -> false, 1000);
        } finally {
            server.stop(0);
        }
        JSONObject sent = new JSONObject(request.get());
        assertEquals("getMoreApplicationList", sent.getString("eventName"));
        assertEquals("1", sent.getString("acc_type"));
        assertEquals("200", sent.getString("limit"));
        // A reply with another status leaves the list without an adapter and the spinner showing
        // its fetching message.
        assertNull(moreAppsList().getAdapter());
        assertTrue(spinner().isShowing());
        assertEquals("Fetching data..", spinnerMessage());
    }

    @Test
    public void moreAppsWithoutAServerAsksToCheckTheConnection() throws Exception {
        int port;
        // A socket bound to port 0 and then closed leaves a port number with nothing listening, so
        // the app's request to it fails.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        Global.Base_url = "http://127.0.0.1:" + port + "/index";
        screen.tapMoreApps();

        // Allows up to 30 seconds for the failed connection to replace the spinner's fetching
        // message.
        assertTrue(waitUntil(() -> spinnerMessage().startsWith("Please"), 30000));
        assertEquals("Please Check Internet Connection...", spinnerMessage());
        assertTrue(spinner().isShowing());
        assertNull(moreAppsList().getAdapter());
    }

    /** Taps More Apps against the stubs/ server: the spinner shows until its rows arrive. */
    private void openMoreAppsFromTheStub() throws Exception {
        MoreAppsServer server = new MoreAppsServer();
        try {
            // The static Global.Base_url is shared by every test, so each test that taps More Apps
            // sets it first.
            Global.Base_url = server.url();
            screen.tapMoreApps();
            // The spinner already shows right after the tap, before any reply arrives.
            assertTrue(spinner().isShowing());
            assertEquals("Fetching data..", spinnerMessage());
            assertTrue(waitUntil(() -> moreAppsList().getAdapter() != null, 10000));
        } finally {
            // Stopping the server after the rows arrive doesn't remove them, because the data is
            // already on screen.
            server.stop();
        }
    }

    private void assertOpens(String link) {
        // Takes the next activity the app started, so each call checks a different click.
        Intent intent = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(link), intent.getData());
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.appname)).getText().toString();
    }

    private static void set(Object target, String name, Object value) throws Exception {
        // getDeclaredField looks only at the object's own runtime class, so the field must be
        // declared there and not in a superclass.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** Counts the app's calls instead of loading ads. */
    static class CountingAds extends AdsService {
        int prepared;
        int shownWhenLoaded;

        @Override
        public void createInterstitial(Context context) {
            prepared++;
        }

        @Override
        public void createInterstitial1(Context context) {
            shownWhenLoaded++;
        }
    }
}
