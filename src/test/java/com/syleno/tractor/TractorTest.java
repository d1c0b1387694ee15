/*
 * Drives the game activity through the static Tractor methods that the native code calls, with
 * Robolectric building a fresh activity before each test. The checks read what those calls leave
 * behind: AdfurikunLayout children of the content view, dialogs, started Intents, log lines and
 * the vibrator. The leaderboard tests follow the GoogleApiClient state: onStart connects it and
 * stopping disconnects it. While it is disconnected, a score is dropped and the leaderboard only
 * reconnects. A "reconnect required" result also disconnects it.
 */
package com.syleno.tractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

import net.adcrops.sdk.AdcController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowVibrator;

/**
 * What the game does, through Tractor's static methods as the native code calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class TractorTest {

    private ActivityController<Tractor> controller;
    private Tractor tractor;

    /**
     * setup() runs onCreate through onResume, so the leaderboard client is already connected when
     * each test begins.
     */
    @Before
    public void start() {
        // The banners are static and outlive an earlier test's activity.
        Tractor.adfurikunView = null;
        // Without these resets, a banner left by an earlier test would belong to that test's
        // activity and not to this one's content view.
        Tractor.adfurikunTopBannerView = null;
        Tractor.adfurikunTitleIconView = null;
        Tractor.adfurikunResultIconView = null;
        controller = Robolectric.buildActivity(Tractor.class).setup();
        tractor = controller.get();
    }

    /**
     * Collects only the direct AdfurikunLayout children of the content frame, so the counts show
     * how many banner views were added.
     */
    private List<AdfurikunLayout> banners() {
        ViewGroup content = tractor.findViewById(android.R.id.content);
        List<AdfurikunLayout> banners = new ArrayList<AdfurikunLayout>();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof AdfurikunLayout) {
                banners.add((AdfurikunLayout) content.getChildAt(i));
            }
        }
        return banners;
    }

    private static int topMargin(View view) {
        // The cast holds because banners are children of the FrameLayout content view.
        return ((FrameLayout.LayoutParams) view.getLayoutParams()).topMargin;
    }

    @Test
    public void startsResumedWithVolumeKeysOnMusic() {
        // Initialization succeeds only while the app holds INTERNET; the "online" log under
        // "myTag" comes from the connectivity check at start.
        assertTrue(AdcController.isInstance());
        assertEquals(AudioManager.STREAM_MUSIC, tractor.getVolumeControlStream());
        assertTrue(ShadowLog.getLogsForTag("myTag").stream().anyMatch(l -> l.msg.equals("online")));
    }

    @Test
    public void pausesResumesAndDestroysWithBannersUp() {
        Tractor.adfuriBanner();
        Tractor.adfuriTitleIcon();
        Tractor.adfuriResultIcon();
        // Runs the full lifecycle with all three banners up. Destroy is expected to kill the
        // process and leave a popup showing.
        controller.pause().resume().pause().stop().destroy();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void exitWithNoBannersUpShowsThePopupBeforeTheActivityGoes() {
        List<Boolean> popupUpAtDestroy = new ArrayList<Boolean>();
        // The proxy answers every lifecycle callback with null, which fits because all of them
        // return void. It acts only on onActivityDestroyed.
        tractor.getApplication().registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks)
                Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[] {Application.ActivityLifecycleCallbacks.class}, (proxy, method, args) -> {
                            if (method.getName().equals("onActivityDestroyed")) {
                                // True only if the popup is already up and the process is not yet
                                // killed, so the popup must come before the kill.
                                popupUpAtDestroy.add(ShadowDialog.getLatestDialog() != null
                                        && !ShadowProcess.wasKilled(Process.myPid()));
                            }
                            return null;
                        }));
        controller.pause().stop().destroy();
        // A single entry also shows that the activity was destroyed exactly once.
        assertEquals(List.of(true), popupUpAtDestroy);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void onNewIntentKeepsTheNewest() {
        Intent newest = new Intent("newest");
        // onNewIntent must replace the activity's Intent, or getIntent() would still return the
        // launch Intent.
        controller.newIntent(newest);
        assertSame(newest, tractor.getIntent());
    }

    @Test
    public void backKeyIsLoggedAndGoesBack() {
        // Both down and up events are needed; the back key acts on the up event.
        tractor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tractor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowLog.getLogsForTag("OniPass2").stream().anyMatch(l -> l.msg.equals("Back pressed")));
        assertTrue(tractor.isFinishing());
    }

    @Test
    public void isOnlineOnlyOnWifiOrMobile() {
        ConnectivityManager cm = (ConnectivityManager) tractor.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's default active network is connected and counts as online.
        assertTrue(tractor.isOnline());
        // A connected network of any other type than Wi-Fi or mobile, here Bluetooth, is not
        // online.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_BLUETOOTH, 0, true, NetworkInfo.State.CONNECTED));
        assertFalse(tractor.isOnline());
        // With no active network at all, the check returns false instead of failing.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(tractor.isOnline());
    }

    @Test
    public void tweetOpensTheIntentUrlWithUtf8Text() {
        Tractor.tweet("高得点 100");
        Intent intent = shadowOf(tractor).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The text is expected as UTF-8 percent-encoding, with the space sent as '+'.
        assertEquals("http://twitter.com/intent/tweet?text=%E9%AB%98%E5%BE%97%E7%82%B9+100",
                intent.getDataString());
    }

    @Test
    public void vibrateVibrates() {
        Tractor.vibrate();
        ShadowVibrator vibrator = shadowOf((android.os.Vibrator) tractor.getSystemService(Context.VIBRATOR_SERVICE));
        assertTrue(vibrator.isVibrating());
    }

    @Test
    public void showAIDShowsThePopup() {
        Tractor.showAID();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void footerBannerIsAddedOnceAtTheBottom() {
        // The second call finds the static view already set and adds nothing.
        Tractor.adfuriBanner();
        Tractor.adfuriBanner();
        assertEquals(1, banners().size());
        assertSame(Tractor.adfurikunView, banners().get(0));
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) Tractor.adfurikunView.getLayoutParams()).gravity);
    }

    @Test
    public void headerBannerHidesAndShowsTheSameView() {
        Tractor.adfuriTopBanner();
        AdfurikunLayout banner = Tractor.adfurikunTopBannerView;
        // Hiding only makes the view invisible; the view stays attached and is reused when it is
        // shown again.
        Tractor.adfuriTopBannerHidden();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        Tractor.adfuriTopBanner();
        assertSame(banner, Tractor.adfurikunTopBannerView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banners().size());
    }

    @Test
    public void iconRowsSitAtTheirShareOfTheDisplayAndHideAndShow() {
        int height = tractor.getWindowManager().getDefaultDisplay().getHeight();
        Tractor.adfuriTitleIcon();
        Tractor.adfuriResultIcon();
        // The top margin is the display height times a share, cut to an int; for example, a height
        // of 800 gives 416 for the title row and 296 for the result row.
        assertEquals((int) (height * 0.52), topMargin(Tractor.adfurikunTitleIconView));
        assertEquals((int) (height * 0.37), topMargin(Tractor.adfurikunResultIconView));
        Tractor.removeAdfuriTitleIcon();
        Tractor.removeAdfuriResultIcon();
        assertEquals(View.INVISIBLE, Tractor.adfurikunTitleIconView.getVisibility());
        assertEquals(View.INVISIBLE, Tractor.adfurikunResultIconView.getVisibility());
        Tractor.adfuriTitleIcon();
        Tractor.adfuriResultIcon();
        assertEquals(View.VISIBLE, Tractor.adfurikunTitleIconView.getVisibility());
        assertEquals(View.VISIBLE, Tractor.adfurikunResultIconView.getVisibility());
        // Hiding and showing again reuses the two icon rows, so exactly these two are attached.
        assertEquals(2, banners().size());
    }

    @Test
    public void wallShowsItsDialog() {
        Tractor.adfuriWall();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void interstitialShowsAtItsFrequency() {
        for (int i = 0; i < 4; i++) {
            // A dialog shows on the first call and then whenever the call counter modulo the
            // frequency is 0. Two dialogs from four calls fits a frequency of 2 or 3.
            Tractor.adfuriInter();
        }
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void leaderboardShowsTheBestReportedScore() {
        Tractor.rankingReportScore(120, 0);
        // Only a score above the stored best replaces it, so 80 leaves 120 in place.
        Tractor.rankingReportScore(80, 0);
        Tractor.rankingLeaderBoard(0);
        Intent screen = shadowOf(tractor).getNextStartedActivityForResult().intent;
        assertEquals(tractor.getString(R.string.leaderboard_id),
                screen.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));
        assertEquals(120, screen.getLongExtra(Games.Leaderboards.EXTRA_BEST_SCORE, -1));

        // Stopped, the client is disconnected: the score is not submitted, and the leaderboard
        // connects again before it shows.
        controller.pause().stop();
        // The client is disconnected, so submitScore returns without submitting and 500 is lost.
        Tractor.rankingReportScore(500, 0);
        // While disconnected, this call only connects and starts no screen; the next call shows
        // it.
        Tractor.rankingLeaderBoard(0);
        assertNull(shadowOf(tractor).getNextStartedActivityForResult());
        Tractor.rankingLeaderBoard(0);
        assertEquals(120, shadowOf(tractor).getNextStartedActivityForResult().intent
                .getLongExtra(Games.Leaderboards.EXTRA_BEST_SCORE, -1));
    }

    @Test
    public void reconnectRequiredResultDisconnects() {
        // The screen is started for a result with the leaderboard request code, which
        // onActivityResult compares.
        Tractor.rankingLeaderBoard(0);
        Intent screen = shadowOf(tractor).getNextStartedActivityForResult().intent;
        // This result code, under that request code, makes the client disconnect, so the next call
        // only reconnects.
        shadowOf(tractor).receiveResult(screen, GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED, null);
        Tractor.rankingLeaderBoard(0);
        assertNull(shadowOf(tractor).getNextStartedActivityForResult());
    }
}
