/*
 * A MockWebServer plays the station's service, and each test points APIClient at it through the
 * "station.api" property. The tests then either move the main looper by virtual time to check the
 * 3 s hand-off to HomeActivity, or use idleUntil to let real network answers in. They cover the
 * preference reset, waiting offline behind a dialog, answered calls, a short network drop, and a
 * failed call with retry.
 */
package com.DordeNor.dordenor.dordenor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    /**
     * Only the mock service returns this URL; the 404 tests expect another one, so seeing this one
     * proves a service answer reached HomeActivity.
     */
    private static final String SERVED_URL = "http://127.0.0.1/served.mp3";
    /**
     * JUnit makes a new test object per test method, so each test gets a fresh server whose
     * request count starts at zero.
     */
    private final MockWebServer server = new MockWebServer();
    /** While false, the station's service answers 404, which no callback acts on. */
    private boolean answering;

    @Before
    public void startStation() throws Exception {
        // Paths ending in /upcoming get one empty object and every other path gets a one-element
        // array with a url, so each list parses to one entry and the URL call yields SERVED_URL.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!answering) return new MockResponse().setResponseCode(404);
                return new MockResponse().setBody(request.getPath().endsWith("/upcoming") ? "[{}]" : "[{\"url\":\"" + SERVED_URL + "\"}]");
            }
        });
        server.start();
        // The property must be set before the splash is created, because APIClient reads it when a
        // client is built.
        System.setProperty("station.api", server.url("/api/").toString());
    }

    @After
    public void stopStation() throws Exception {
        // The property is not cleared here; it keeps naming the stopped server until the next
        // @Before sets it again.
        server.shutdown();
    }

    @Test
    public void startOpensHomeAfterThreeSeconds() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // These are non-default seeds, so the asserts below can tell the splash's reset from
        // untouched defaults.
        prefs.edit().putBoolean("finish", true).putString("hours", "7").apply();
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        assertFalse(prefs.getBoolean("finish", true));
        assertEquals("", prefs.getString("hours", null));
        assertEquals(R.drawable.splash_screen, shadowOf(splash.findViewById(R.id.splashScreenLayout).getBackground()).getCreatedFromResId());

        // 2900 ms then 100 ms brackets the 3 s delay: nothing is started just before it and
        // HomeActivity is started exactly at it. With answering false the calls get 404, so home
        // carries the fallback URL.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("https://radio.example/listen.mp3", home.getStringExtra("url"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineStartWaitsBehindDialogUntilNetworkReturns() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reports the device offline; the broadcast delivers that change to
        // registered connectivity receivers.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Five seconds is past the 3 s delay, so an empty start queue shows the timer does not
        // open home while offline.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(context.getString(R.string.lost_internet), title(dialog));
        assertNull(shadowOf(controller.get()).peekNextStartedActivity());

        // A connected Wi-Fi NetworkInfo brings the device back online; after the broadcast the
        // dialog closes and 3 more seconds bring home with the fallback URL.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent home = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("https://radio.example/listen.mp3", home.getStringExtra("url"));
    }

    @Test
    public void answeredServiceCallsOpenHomeWithServedUrl() throws Exception {
        answering = true;
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        // idleUntil moves no clock, so the 3 s timer cannot fire while waiting, and the start must
        // come from the service's answers.
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(SERVED_URL, home.getStringExtra("url"));
        assertEquals(1, ((List<?>) home.getSerializableExtra("schedule")).size());
        assertEquals(1, ((List<?>) home.getSerializableExtra("upcoming")).size());
        assertEquals(3, server.getRequestCount());
        // 3 s later nothing more is started, so the timer does not open a second home screen after
        // the served answer did.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    @Test
    public void networkLostAndBackWithinThreeSecondsOpensHomeOnce() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        Robolectric.setupActivity(SplashScreenActivity.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(connectivity).setActiveNetworkInfo(online);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The network returns after 1 s, inside the 3 s delay; 5 s later exactly one start is
        // queued, so the first read finds it and the second finds none.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void failedUrlCallShowsDialogWhoseRetryAsksAgain() throws Exception {
        // ServerSocket(0) takes a free port and the try closes it at once, so calls to that port
        // are refused rather than answered with an error status.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("station.api", "http://127.0.0.1:" + closed.getLocalPort() + "/api/");
        }
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        // No clock moves here, so only the refused call, not the 3 s timer, can have acted by now.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Unable to fetch URL", title(dialog));

        answering = true;
        // This is switched before the click: the retry reaches this server only if it builds a new
        // client, because APIClient reads the property in getClient.
        System.setProperty("station.api", server.url("/api/").toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(SERVED_URL, shadowOf(splash).getNextStartedActivity().getStringExtra("url"));
    }

    private static CharSequence title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText();
    }

    /** Lets the service's answers, which reach the main looper from OkHttp's threads, in. */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Each round sleeps 50 ms, then runs the tasks already due without moving the virtual
        // clock. There are at most 100 rounds, about 5 s, and if the condition never holds it
        // returns anyway, leaving the caller's next assertion to fail.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
    }
}
