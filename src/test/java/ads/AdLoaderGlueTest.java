/*
 * Exercises the ad-loading glue under Robolectric: loaders that build a platform object from a
 * JSON config, callback holders that pass each event to their own receiver and then to the
 * loader's, network adapters that report load, show, click and failure events, and a video
 * interstitial driven by tasks posted to the main looper. All tests log calls through one
 * Recorder, whose rec.of objects add entries such as "l.onAdLoaded" or "app.onAdFail[-1, 1000,
 * empty slot id]" to an ordered list. Assertions count entries or read exact positions. JUnit 4
 * builds a new test instance per method, so each test starts with a fresh Recorder and activity.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import Ilil.AppLovinListener;
import Ilil.BannerAdapter;
import Ilil.MaxBannerAdapter;

import ad.Recorder;

import ads.adapter.AppLovinNativeAdapter;
import ads.adapter.GoogleNativeAdapter;
import ads.adapter.NativeBannerAdapter;
import ads.adapter.VungleNativeAdapter;
import ads.callback.AdCallbackHolder;
import ads.callback.AdLoadCallback;
import ads.callback.BannerAdLoader;
import ads.callback.BannerCallbackHolder;
import ads.callback.CustomNativeAdLoader;
import ads.callback.MrecAdLoader;
import ads.callback.MrecCallbackHolder;
import ads.callback.SplashAdLoader;
import ads.callback.SplashCallbackHolder;
import ads.config.AdOptions;
import ads.wrapper.AppLovinMaterialLoader;
import ads.wrapper.NoOpAdLoader;
import ads.wrapper.VungleMaterialLoader;

import app.ads.interstitial.VideoAdHolder;
import app.ads.interstitial.VideoBufferTimeoutTask;
import app.ads.interstitial.VideoInterstitialAdapter;
import app.ads.interstitial.VideoPlayerSetupTask;

import callback.NativeAdCallback;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.yk.e.callBack.MainBannerCallBack;
import com.yk.e.callBack.MainCustomNativeAdCallBack;
import com.yk.e.callBack.MainInterstitialAdCallBack;
import com.yk.e.callBack.MainMRECCallBack;
import com.yk.e.callBack.MainSplashAdCallBack;
import com.yk.e.object.AdInfo;

import java.time.Duration;
import java.util.Arrays;

import listener.MrecListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import platform.AdMobAdPlatform;
import platform.AppLovinAdPlatform;
import platform.WxAdPlatform;

import sg.bigo.ads.api.AdError;

/** Loaders, adapters and callback holders of the ads packages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdLoaderGlueTest {
    /**
     * setup() takes the activity through create, start and resume, so adapters that attach views
     * or post work get a live activity; the mrec test checks that the loader hands this same
     * instance to its platform.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Shared by every listener made in a test, so entries from different listeners interleave in
     * call order, which the tests that read exact positions rely on.
     */
    private final Recorder rec = new Recorder();

    /**
     * Builds a loader under the key "mrec1" with the listener prefix "l" and requests at once;
     * callers read the log right after this returns, so a load or failure is reported before
     * requestAd returns.
     */
    private MrecAdLoader mrec(String config) throws Exception {
        MrecAdLoader loader = new MrecAdLoader(activity, "mrec1", rec.of(MrecListener.class, "l"));
        loader.requestAd(new JSONObject(config));
        return loader;
    }

    @Test
    public void mrecLoaderPicksThePlatformNamedInItsConfig() throws Exception {
        MrecAdLoader loader = mrec("{\"platform\":\"applovin\"}");
        assertTrue(loader.platformAd instanceof AppLovinAdPlatform);
        // The platform name in the config is also what getSubPlatform reports; the created
        // platform gets the loader's activity and the ad type 31, and one onAdLoaded reaches the
        // listener.
        assertEquals("applovin", loader.getSubPlatform());
        assertSame(activity, loader.platformAd.activity);
        assertEquals(31, loader.platformAd.apiAdType);
        assertEquals(1, rec.count("l.onAdLoaded"));

        assertTrue(mrec("{\"platform\":\"admob\"}").platformAd instanceof AdMobAdPlatform);
        assertTrue(mrec("{\"platform\":\"wx\"}").platformAd instanceof WxAdPlatform);
        // An unknown network falls back to the offline wx ad only when one is configured.
        assertTrue(mrec("{\"platform\":\"unity\",\"offline_adv\":\"1\"}").platformAd instanceof WxAdPlatform);
        // None of the four configs above failed, the unknown network with an offline ad included,
        // so no onAdFail has been logged yet.
        assertEquals(0, rec.count("l.onAdFail"));

        // The same unknown network without offline_adv: no platform is made, the loader counts as
        // expired, its sub-platform is empty and exactly one failure reaches the listener.
        MrecAdLoader none = mrec("{\"platform\":\"unity\"}");
        assertNull(none.platformAd);
        assertTrue(none.isExpired());
        assertEquals("", none.getSubPlatform());
        assertEquals(1, rec.count("l.onAdFail"));
    }

    @Test
    public void mrecLoadHandsTheConfiguredTimeoutToThePlatform() throws Exception {
        MrecAdLoader loader = new MrecAdLoader(activity, "mrec1", rec.of(MrecListener.class, "l"));
        loader.adConfig = new JSONObject("{\"platform\":\"admob\",\"timeout\":3}");
        loader.loadAd();
        // Still expired right after loadAd: the platform is built only when the main looper runs
        // the queued work, which idle() does next.
        assertTrue(loader.isExpired());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loader.platformAd instanceof AdMobAdPlatform);
        // The config's timeout is in seconds and the platform gets milliseconds: 3 becomes 3 ×
        // 1000 = 3000.
        assertEquals(3000, loader.platformAd.timeout);

        loader.adConfig = new JSONObject("{\"platform\":\"wx\"}");
        loader.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        // With no timeout key, the platform built from this config gets 10000 ms.
        assertEquals(10000, loader.platformAd.timeout);
    }

    @Test
    public void fanOutRunnablesReachTheHolderCallbackThenTheLoaderCallback() throws Exception {
        AdInfo info = new AdInfo();
        MrecAdLoader mrec = mrec("{\"platform\":\"wx\"}");
        // Drops the load entries mrec() logged, so the list compared below holds only the holders'
        // events.
        rec.calls.clear();
        // Swapped after loading; the holder still reaches it, so it reads the loader's current
        // mrecCallBack field.
        mrec.mrecCallBack = rec.of(MainMRECCallBack.class, "m2");
        new MrecCallbackHolder(mrec, null, rec.of(MainMRECCallBack.class, "m1")).onAdShow(info);

        BannerAdLoader banner = new BannerAdLoader();
        banner.activity = activity;
        banner.bannerCallBack = rec.of(MainBannerCallBack.class, "b2");
        new BannerCallbackHolder(banner, rec.of(MainBannerCallBack.class, "b1")).onAdClose();

        SplashAdLoader splash = new SplashAdLoader();
        splash.activity = activity;
        splash.splashCallBack = rec.of(MainSplashAdCallBack.class, "s2");
        new SplashCallbackHolder(splash, rec.of(MainSplashAdCallBack.class, "s1")).onAdShow(info);

        CustomNativeAdLoader custom = new CustomNativeAdLoader();
        custom.activity = activity;
        custom.adCallBack = rec.of(MainCustomNativeAdCallBack.class, "c2");
        new AdCallbackHolder(custom, rec.of(MainCustomNativeAdCallBack.class, "c1")).onAdVideoStart();
        // A missing first receiver is skipped; the loader's still hears the event.
        new AdCallbackHolder(custom, null).onAdVideoStart();

        // AdInfo is logged by its toString inside brackets, so the expected entries are built from
        // the same object.
        String i = "[" + info + "]";
        // Each pair shows the holder's own receiver hears the event before the loader's; the last
        // two c2 entries come from the two AdCallbackHolder calls, the second of which had no own
        // receiver.
        assertEquals(Arrays.asList("m1.onAdShow" + i, "m2.onAdShow" + i, "b1.onAdClose", "b2.onAdClose",
                "s1.onAdShow" + i, "s2.onAdShow" + i, "c1.onAdVideoStart", "c2.onAdVideoStart", "c2.onAdVideoStart"), rec.calls);
    }

    /**
     * Loads a banner adapter for the given slot through a holder without its own receiver, so
     * every event lands on the loader's callback under the prefix "app".
     */
    private BannerAdapter bigoBanner(String slot) {
        BannerAdLoader loader = new BannerAdLoader();
        loader.activity = activity;
        loader.bannerCallBack = rec.of(MainBannerCallBack.class, "app");
        BannerAdapter adapter = new BannerAdapter();
        adapter.platformConfig.placementId = slot;
        // Load or an empty-slot failure is reported before loadBanner returns, since the tests
        // read the log right after.
        adapter.loadBanner(activity, new BannerCallbackHolder(loader, null));
        return adapter;
    }

    @Test
    public void bigoBannerReportsLoadAndImpressionThroughTheHolder() {
        BannerAdapter adapter = bigoBanner("slot-1");
        assertEquals(1, rec.count("app.onAdLoaded"));
        // The native ad's interaction listener is called by hand: an impression is reported as
        // onAdShow and a click as onAdClick.
        adapter.nativeAd.interactionListener.onAdImpression();
        adapter.nativeAd.interactionListener.onAdClicked();
        assertEquals(1, rec.count("app.onAdShow"));
        assertEquals(1, rec.count("app.onAdClick"));
    }

    @Test
    public void bigoBannerFailuresReachTheAdCallback() {
        // An empty slot id fails at once with code 1000 and message "empty slot id", logging only
        // that one entry (entry 0).
        bigoBanner("");
        // The second banner loads (entry 1), then the SDK error is forwarded with its own code
        // 1001 and message behind the same leading -1, giving entry 2.
        bigoBanner("slot-1").nativeAd.interactionListener.onAdError(new AdError(1001, "render failed"));
        assertEquals("app.onAdFail[-1, 1000, empty slot id]", rec.calls.get(0));
        assertEquals("app.onAdFail[-1, 1001, render failed]", rec.calls.get(2));
    }

    @Test
    public void appLovinListenersTagTheNetworkWithApplovinPrefix() throws Exception {
        MaxBannerAdapter banner = new MaxBannerAdapter();
        MaxAd ad = new MaxAd("Mintegral", null);
        // On load the listener keeps the ad and names the source "applovin_" followed by the ad's
        // network name.
        new AppLovinListener(banner).onMaxAdLoaded(ad);
        assertEquals("applovin_Mintegral", banner.sourceName);
        assertSame(ad, banner.loadedAd);

        AppLovinNativeAdapter nativeAdapter = new AppLovinNativeAdapter();
        nativeAdapter.init(new JSONObject("{\"thirdPosID\":\"max-1\"}"), 4, "native", "plc", null);
        nativeAdapter.startLoad(activity, rec.of(NativeAdCallback.class, "n"));
        // The loaded ad's network is "AppLovin", hence the prefixed platform name.
        assertEquals("applovin_AppLovin", nativeAdapter.platformName);
        assertEquals(1, rec.count("n.onAdLoaded"));

        AppLovinMaterialLoader material = new AppLovinMaterialLoader();
        material.adOptions = new AdOptions();
        material.adOptions.posId = "max-1";
        material.loadAd(activity, rec.of(AdLoadCallback.class, "m"));
        assertEquals("applovin_AppLovin", material.adNetwork);
        // The material loader sets its size to 1000 by 570.
        assertEquals(1000, material.maxLoader.materialWidth);
        assertEquals(570, material.maxLoader.materialHeight);
        assertEquals(1, rec.count("m.onAdLoaded"));

        // Shown on screen the ad pays its (stand-in, zero) revenue and counts as shown; a tap is a click.
        material.revenue = -1;
        View adView = material.maxLoader.adViewHolder.adView;
        // Attaching the ad view to the window is what reports the show; performClick then reports
        // the click.
        activity.setContentView(adView);
        adView.performClick();
        assertEquals(0, material.revenue, 0);
        assertEquals(1, rec.count("m.onAdShow"));
        assertEquals(1, rec.count("m.onAdClick"));

        AppLovinMaterialLoader failing = new AppLovinMaterialLoader();
        failing.adOptions = new AdOptions();
        // No posId was set, so loading fails with code 1 and "empty ad unit id", the last entry
        // logged.
        failing.loadAd(activity, rec.of(AdLoadCallback.class, "f"));
        assertEquals("f.onAdFail[1, empty ad unit id]", rec.calls.get(rec.calls.size() - 1));
    }

    @Test
    public void materialExpiryFollowsTheLoadedNativeAd() {
        AppLovinMaterialLoader material = new AppLovinMaterialLoader();
        // Expired before any load, since no ad is held yet.
        assertTrue(material.isExpired2());
        material.adOptions = new AdOptions();
        material.adOptions.posId = "max-1";
        material.loadAd(activity, rec.of(AdLoadCallback.class, "m"));
        assertFalse(material.isExpired2());
        // Replacing the held ad with one whose MaxNativeAd is built with -1 makes the material
        // count as expired, so expiry reads the loader's current loadedAd.
        material.maxLoader.loadedAd = new MaxAd("AppLovin", new MaxNativeAd(-1));
        assertTrue(material.isExpired2());
        material.destroyAd();

        NoOpAdLoader noOp = new NoOpAdLoader();
        noOp.loadAd(activity, rec.of(AdLoadCallback.class, "x"));
        // The no-op loader logs nothing on load and is not expired afterwards.
        assertFalse(noOp.isExpired2());
        assertEquals(0, rec.count("x."));
    }

    @Test
    public void nativeAdaptersLoadTheUnitTheirConfigNames() throws Exception {
        JSONObject config = new JSONObject("{\"thirdPosID\":\"unit-1\"}");
        GoogleNativeAdapter google = new GoogleNativeAdapter();
        google.init(config, 4, "native", "plc", null);
        google.startLoad(activity, rec.of(NativeAdCallback.class, "g"));
        // The ad view's first child is the headline: "Test ad: " followed by the unit from
        // thirdPosID.
        TextView headline = (TextView) ((ViewGroup) google.adHolder.adView).getChildAt(0);
        assertEquals("Test ad: unit-1", headline.getText().toString());
        // onAdLoaded gets the ad view itself, as the first entry in the log.
        assertEquals("g.onAdLoaded[" + google.adHolder.adView + "]", rec.calls.get(0));

        NativeBannerAdapter banner = new NativeBannerAdapter();
        banner.init(config, 4, "native", "plc", null);
        banner.startLoad(activity, rec.of(NativeAdCallback.class, "f"));
        VungleNativeAdapter vungle = new VungleNativeAdapter();
        vungle.init(config, 4, "native", "plc", null);
        vungle.startLoad(activity, rec.of(NativeAdCallback.class, "v"));
        assertEquals(1, rec.count("f.onAdLoaded"));
        assertEquals(1, rec.count("v.onAdLoaded"));
        // The Vungle material hands on the loaded ad in its view.
        VungleMaterialLoader material = new VungleMaterialLoader();
        material.adOptions = new AdOptions();
        material.adOptions.posId = "unit-1";
        material.loadAd(activity, rec.of(AdLoadCallback.class, "vm"));
        assertEquals("unit-1", material.adData.nativeAd.placementId);
        // Entries so far are g, f, v, then vm at index 3; vm's argument is the view holding the
        // loaded ad, whose placement is the posId.
        assertEquals("vm.onAdLoaded[" + material.adData.view + "]", rec.calls.get(3));

        // A config without the id loads nothing.
        vungle.init(new JSONObject(), 4, "native", "plc", null);
        vungle.startLoad(activity, rec.of(NativeAdCallback.class, "e"));
        // An empty config fails with code -1 for this adapter and code 1 for the Google one (entry
        // 5); init replaces the unit set earlier.
        assertEquals("e.onAdFail[-1, empty placement id]", rec.calls.get(4));
        google.init(new JSONObject(), 4, "native", "plc", null);
        google.startLoad(activity, rec.of(NativeAdCallback.class, "ge"));
        assertEquals("ge.onAdFail[1, empty ad unit id]", rec.calls.get(5));
    }

    @Test
    public void eachAdapterLoadsItsOwnConfigsUnitWhateverWasSetUpLast() throws Exception {
        GoogleNativeAdapter google = new GoogleNativeAdapter();
        google.init(new JSONObject("{\"thirdPosID\":\"g-unit-8\"}"), 4, "native", "plc", null);
        VungleNativeAdapter vungle = new VungleNativeAdapter();
        vungle.init(new JSONObject("{\"thirdPosID\":\"vungle-9\"}"), 4, "native", "plc", null);
        // Both adapters were set up before either loads, the Vungle one last, yet each loads the
        // unit from its own init.
        google.startLoad(activity, rec.of(NativeAdCallback.class, "g"));
        vungle.startLoad(activity, rec.of(NativeAdCallback.class, "v"));
        TextView headline = (TextView) ((ViewGroup) google.adHolder.adView).getChildAt(0);
        assertEquals("Test ad: g-unit-8", headline.getText().toString());
        assertEquals("vungle-9", vungle.placementId);
    }

    @Test
    public void videoInterstitialPreparesItsPlayerBeforeTheBufferTimeout() {
        VideoInterstitialAdapter adapter = new VideoInterstitialAdapter();
        adapter.adCallback = rec.of(MainInterstitialAdCallBack.class, "i");
        // The timeout is posted 5 seconds out, before the player setup, which is posted to run at
        // once.
        adapter.handler.postDelayed(new VideoBufferTimeoutTask(adapter), 5000);
        adapter.handler.post(new VideoPlayerSetupTask(new VideoAdHolder(adapter, activity)));
        // Idling through 10 seconds of looper time runs the setup first and the timeout task after
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertSame(adapter.rootView, adapter.videoView.getParent());
        // The video view ends up under the adapter's root view and only onAdLoaded is logged, so
        // the timeout that ran after setup added no callback.
        assertEquals(Arrays.asList("i.onAdLoaded"), rec.calls);
    }
}
