/*
 * Robolectric tests for core helpers: host failover, the fallback advertising id, the load
 * timeout, the one-shot show on resume, and the debug tool's click listeners, config parsing and
 * opener. They share the application preferences file named by LocalSaveUtil.NAME. Each test also
 * has a Recorder whose calls pile up across its steps, so the indices and counts asserted depend
 * on call order. HostManager and AdReportManager come from getInstance, so the request counts are
 * compared against their starting values.
 */
package ad.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ImageView;

import ad.Recorder;
import ad.ui.AdDataParseTask;
import ad.ui.DebugToolContext;
import ad.ui.PageInfo;

import com.yk.e.activity.DebugToolActivity;
import com.yk.e.util.Constant;
import com.yk.e.util.LocalSaveUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The yk SDK core helpers of ad.view: host failover, ad id, timeout, resume show, debug tool. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdCoreTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences saved = app.getSharedPreferences(LocalSaveUtil.NAME, Context.MODE_PRIVATE);
    private final Recorder rec = new Recorder();

    @Test
    public void hostUpdateKeepsAWorkingHostAndFailsOverOnHostException() {
        HostManager hosts = HostManager.getInstance(app);
        // Two candidate hosts with h1 current: a HostException moves to the next host without
        // reporting, and one on the last host reports onFail with code -1.
        hosts.hosts.addAll(Arrays.asList("http://h1.test/", "http://h2.test/"));
        Constant.commonApi = "http://h1.test/";
        HostUpdateCallback callback = new HostUpdateCallback(new ConfigRequest(app), rec.of(AdCallback.class, "cb"), null);

        callback.execute("HostException");
        assertEquals("http://h2.test/", Constant.commonApi);
        assertEquals(Collections.emptyList(), rec.calls);

        callback.execute("HostException");
        assertEquals(Arrays.asList("cb.onFail[-1, HostException]"), rec.calls);

        // An empty response records no call and saves no host; the next recorded call, at index 1,
        // is the onResult.
        callback.execute("");
        assertFalse(saved.contains(hosts.hostKey));

        // A real response saves the current host under hostKey and forwards the body to onResult.
        callback.execute("{\"code\":0}");
        assertEquals("http://h2.test/", saved.getString(hosts.hostKey, null));
        assertEquals("cb.onResult[{\"code\":0}]", rec.calls.get(1));
    }

    @Test
    public void emptyAdvertisingIdIsReplacedBeforeItIsStoredAndForwarded() {
        GpAdidCallback callback = new GpAdidCallback(app, rec.of(GpAdidReceiver.class, "r"));
        // An empty id is replaced by a generated 36-character value, which is stored under
        // DeviceGPADID and forwarded instead.
        callback.onGpAdidFetched("");
        String fallback = saved.getString("DeviceGPADID", "");
        assertEquals(36, fallback.length());
        assertEquals("r.onGpAdidFetched[" + fallback + "]", rec.calls.get(0));

        // A nonempty id is stored unchanged.
        callback.onGpAdidFetched("38400000-8cf0-11bd-b23e-10b96e40000d");
        assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d", saved.getString("DeviceGPADID", ""));
    }

    @Test
    public void timeoutFailsOnlyAnUnfinishedLoad() {
        AdLoader pending = new AdLoader();
        pending.callback = rec.of(AdCallback.class, "p");
        // The timeout marks an unfinished loader as timed out and fails it with code -1.
        new LoadTimeoutTask(pending).run();
        assertTrue(pending.isTimedOut);
        assertEquals(Arrays.asList("p.onFail[-1, load ad time out!]"), rec.calls);

        AdLoader done = new AdLoader();
        done.callback = rec.of(AdCallback.class, "d");
        // Once isLoadFinished is set, the timeout changes nothing and records no call.
        done.isLoadFinished = true;
        new LoadTimeoutTask(done).run();
        assertFalse(done.isTimedOut);
        assertEquals(1, rec.calls.size());
    }

    @Test
    public void pendingAdShowsOnceOnTheNextResume() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdHost host = new AdHost();
        host.showCallback = rec.of(AdCallback.class, "h");
        ResumeCallback resume = new ResumeCallback(host);
        // Without pendingShow a resume does nothing.
        resume.onActivityResumed(activity);
        assertEquals(0, rec.count("h.onEvent"));

        host.pendingShow = true;
        resume.onActivityResumed(activity);
        // The first resume after pendingShow sends one onEvent and keeps the resumed activity; the
        // second adds nothing, so the pending show is one-shot.
        resume.onActivityResumed(activity);
        assertEquals(1, rec.count("h.onEvent"));
        assertSame(activity, host.activityRef.get());
    }

    @Test
    public void debugToolButtonsLoadFirstThenShow() {
        DebugToolActivity tool = Robolectric.buildActivity(DebugToolActivity.class).setup().get();
        ImageView icon = new ImageView(tool);
        AdReportManager report = AdReportManager.getInstance(tool);
        int requests = report.requestCount;

        RewardAdClickListener reward = new RewardAdClickListener(tool, "reward-1", icon);
        // The first click loads, costing one request; the second shows the loaded ad without a new
        // request.
        reward.onClick(icon);
        assertTrue(reward.adLoaded);
        assertEquals(requests + 1, report.requestCount);
        reward.onClick(icon);
        assertEquals("Reward： onAdShow", ShadowToast.getTextOfLatestToast());
        assertEquals(requests + 1, report.requestCount);

        SplashClickListener splash = new SplashClickListener(tool, "splash-1", icon);
        // The splash load completes on the main looper, so adLoaded turns true only after idling;
        // showing and closing the ad clears it again.
        splash.onClick(icon);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.adLoaded);
        splash.onClick(icon);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Splash： onAdClose", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.adLoaded);

        // noFill is set only around this load, which fails with 204 and leaves adLoaded false.
        com.wangxiong.sdk.view.AdLoader.noFill = true;
        InterstitialClickListener inter = new InterstitialClickListener(tool, "inter-1", icon);
        inter.onClick(icon);
        shadowOf(Looper.getMainLooper()).idle();
        com.wangxiong.sdk.view.AdLoader.noFill = false;
        assertFalse(inter.adLoaded);
        assertEquals("广告加载失败，code=204，msg=no fill for inter-1", ShadowToast.getTextOfLatestToast());

        new RewardAdClickListener(tool, "", icon).onClick(icon);
        assertEquals("Reward： 广告位ID为空", ShadowToast.getTextOfLatestToast());
        // The three loads above account for the +3, so the empty-id click made no request.
        assertEquals(requests + 3, report.requestCount);
    }

    @Test
    public void debugToolListsThePlacementsOfTheAdConfig() {
        DebugToolActivity tool = Robolectric.buildActivity(DebugToolActivity.class).setup().get();
        HashMap<String, String> result = new HashMap<>();
        // A config whose adList maps reward to one placement named rv_main with third-party id
        // ca-app-1.
        result.put("result", "{\"data\":{\"adList\":{\"reward\":[{\"rv_main\":[{\"thirdPosID\":\"ca-app-1\"}]}]}}}");
        // With 0 the result is parsed into adDataMap, keyed by ad type, with the placement name as
        // title and its id as url.
        new AdDataParseTask(new DebugToolContext(tool, tool), 0, result).run();
        PageInfo page = tool.adDataMap.get("reward");
        assertEquals("rv_main", page.title);
        assertEquals("ca-app-1", page.url);

        // With 1 instead of 0, the same result yields the failure toast.
        new AdDataParseTask(new DebugToolContext(tool, tool), 1, result).run();
        assertEquals("广告参数获取失败", ShadowToast.getTextOfLatestToast());

        // The opener starts DebugToolActivity from the application context, which needs
        // FLAG_ACTIVITY_NEW_TASK.
        new DebugToolOpener(new SdkDebugTool(), app).open();
        Intent opened = shadowOf((Application) app).getNextStartedActivity();
        assertEquals(DebugToolActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
