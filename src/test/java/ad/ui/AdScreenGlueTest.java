/*
 * Robolectric tests for the listeners and tasks behind the ad screens: the reward video countdown,
 * dragging and clicking the game screen's floating view, and two WebViewClients routing URLs. Each
 * test builds the activity and sets the public fields the code reads. It then drives the object
 * directly and advances the main looper so that posted ticks run. downloads counts the requests
 * queued with the shadow DownloadManager.
 */
package ad.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import ad.Recorder;

import com.yk.e.activity.GameActivity;
import com.yk.e.activity.RewardVideoActivity;
import com.yk.e.activity.WebActivity;
import com.yk.e.callBack.MainRewardVideoAdCallBack;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The ad screens' listeners: reward countdown, floating-ball drag, URL routing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdScreenGlueTest {

    @Test
    public void rewardCountdownGrantsTheRewardOnceAtTheSkipPoint() {
        RewardVideoActivity activity = Robolectric.buildActivity(RewardVideoActivity.class).setup().get();
        Recorder rec = new Recorder();
        activity.adCallBack = rec.of(MainRewardVideoAdCallBack.class, "cb");
        activity.skipSeconds = 3;

        // One run with 5 shows 4 at once, so a tick shows its argument minus one and posts the
        // next tick a second later.
        new RewardCountdownTask(activity, 5).run();
        assertEquals("4", activity.countdownText.getText().toString());
        assertEquals(0, rec.count("cb.onReward"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("3", activity.countdownText.getText().toString());
        // The next second reaches the skip point of 3, which shows the skip label, hides the
        // countdown and fires onReward once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.skipText.getVisibility());
        assertEquals(View.GONE, activity.countdownText.getVisibility());
        assertEquals(1, rec.count("cb.onReward"));

        // Ticks at or past the skip point never grant a second reward.
        new RewardCountdownTask(activity, 2).run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, rec.count("cb.onReward"));
    }

    @Test
    public void pausedCountdownStopsTicking() {
        RewardVideoActivity activity = Robolectric.buildActivity(RewardVideoActivity.class).setup().get();
        // A skip point of 0 keeps the reward path out of the way, so only the pause flag matters.
        activity.skipSeconds = 0;
        activity.paused = true;
        new RewardCountdownTask(activity, 5).run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The first run still showed 4, but three seconds on the text has not moved, so a paused
        // tick does not advance the count.
        assertEquals("4", activity.countdownText.getText().toString());
    }

    /**
     * Each call builds a new DragTouchListener, so the press state it needs between DOWN and MOVE
     * or UP must live on the activity or view, not in the listener.
     */
    private static boolean touch(GameActivity a, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        return new DragTouchListener(a).onTouch(a.floatView, e);
    }

    private static GameActivity game() {
        GameActivity a = Robolectric.buildActivity(GameActivity.class).setup().get();
        // A 1000x2000 screen and a 100x50 view give limits of 900 for x and 1950 for y.
        a.screenWidth = 1000;
        a.screenHeight = 2000;
        a.floatView.layout(0, 0, 100, 50);
        return a;
    }

    @Test
    public void dragClampsTheBallInsideTheScreenByItsOwnWidthAndHeight() {
        GameActivity a = game();
        touch(a, MotionEvent.ACTION_DOWN, 0, 0);
        // From a press at the origin, a move to (950, 1990) would push the view past the limits,
        // so it is clamped to (900, 1950); large negative moves clamp to 0.
        touch(a, MotionEvent.ACTION_MOVE, 950, 1990);
        assertEquals(900f, a.floatView.getX(), 0f);
        assertEquals(1950f, a.floatView.getY(), 0f);
        touch(a, MotionEvent.ACTION_MOVE, -2000, -4000);
        assertEquals(0f, a.floatView.getX(), 0f);
        assertEquals(0f, a.floatView.getY(), 0f);
    }

    @Test
    public void releaseSnapsToTheNearestEdge() {
        GameActivity a = game();
        a.floatView.setX(30);
        a.floatView.setY(800);
        touch(a, MotionEvent.ACTION_DOWN, 0, 0);
        // Release snaps x to the nearer side: 30 goes to 0 and 850 to the right limit, 900.
        touch(a, MotionEvent.ACTION_UP, 0, 0);
        assertEquals(0f, a.floatView.getX(), 0f);

        a.floatView.setX(850);
        touch(a, MotionEvent.ACTION_UP, 0, 0);
        assertEquals(900f, a.floatView.getX(), 0f);

        a.floatView.setX(500);
        a.floatView.setY(1990);
        // A y past the bottom limit is pulled back to 1950 on release.
        touch(a, MotionEvent.ACTION_UP, 0, 0);
        assertEquals(1950f, a.floatView.getY(), 0f);
    }

    @Test
    public void releaseWithoutMovingIsAClickThatOpensTheMenu() {
        GameActivity a = game();
        a.floatView.setX(0);
        a.floatView.setY(700);
        touch(a, MotionEvent.ACTION_DOWN, 10, 10);
        // A release at the press point counts as a click: onTouch does not consume it, and the
        // menu is shown.
        assertFalse(touch(a, MotionEvent.ACTION_UP, 10, 10));
        assertEquals(View.VISIBLE, a.menuView.getVisibility());

        // ToggleClickListener flips the menu, here from visible to gone.
        new ToggleClickListener(a).onClick(a.floatView);
        assertEquals(View.GONE, a.menuView.getVisibility());

        // A drag far from the press point is no click.
        a.floatView.setX(0);
        touch(a, MotionEvent.ACTION_DOWN, 10, 10);
        // Moving the view 400 pixels between press and release, at the same touch coordinates,
        // makes it a drag: the release is consumed and the menu stays shut.
        a.floatView.setX(400);
        assertTrue(touch(a, MotionEvent.ACTION_UP, 10, 10));
        assertEquals(View.GONE, a.menuView.getVisibility());
    }

    private static int downloads() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount();
    }

    @Test
    public void gameClientRoutesApkTelWebAndOtherSchemes() {
        GameActivity a = game();
        GameWebViewClient client = new GameWebViewClient(a);

        // An .apk link is intercepted and queued as one download.
        assertTrue(client.shouldOverrideUrlLoading(a.webView, "http://cdn.test/app.apk"));
        assertEquals(1, downloads());

        // tel: links are stored in phoneUrl and start a dial intent.
        assertTrue(client.shouldOverrideUrlLoading(a.webView, "tel:10086"));
        assertEquals("tel:10086", a.phoneUrl);
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());

        // Plain https pages are left to the WebView and start nothing.
        assertFalse(client.shouldOverrideUrlLoading(a.webView, "https://game.test/play"));
        assertNull(shadowOf(a).getNextStartedActivity());

        // Any other scheme starts ACTION_VIEW from the application context with the URL as data,
        // and queues no download.
        assertTrue(client.shouldOverrideUrlLoading(a.webView, "weixin://dl/business"));
        Intent other = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals("weixin://dl/business", other.getDataString());
        assertEquals(1, downloads());
    }

    @Test
    public void webClientDownloadsOnlyWithAdDataAndRoutesTheRestAlike() {
        WebActivity a = Robolectric.buildActivity(WebActivity.class).setup().get();
        WebViewDownloadClient client = new WebViewDownloadClient(a);

        assertTrue(client.shouldOverrideUrlLoading(a.webView, "http://cdn.test/app.apk"));
        // Without adData the .apk link is still consumed but nothing is downloaded; setting adData
        // enables the download.
        assertEquals(0, downloads());
        a.adData = new com.yk.e.object.AdData();
        assertTrue(client.shouldOverrideUrlLoading(a.webView, "http://cdn.test/app.apk"));
        assertEquals(1, downloads());

        // Here tel: goes to telUrl, http pages load in place and a market: link is intercepted.
        assertTrue(client.shouldOverrideUrlLoading(a.webView, "tel:10086"));
        assertEquals("tel:10086", a.telUrl);
        assertFalse(client.shouldOverrideUrlLoading(a.webView, "http://page.test/"));
        assertTrue(client.shouldOverrideUrlLoading(a.webView, "market://details?id=x"));
    }
}
