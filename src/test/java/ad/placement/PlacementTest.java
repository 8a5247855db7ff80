/*
 * Robolectric test of the placement singletons. It loads and shows through the interstitial, third
 * banner and pause-insert placements, idling the main looper so posted callbacks run. It then
 * checks the order of recorded callback calls and each placement's status. The static
 * AdLoader.noFill switch forces no-fill results and is reset after each test so it cannot leak
 * into later tests.
 */
package ad.placement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import ad.Recorder;

import callback.AdCallback;

import com.wangxiong.sdk.view.AdLoader;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The placement singletons load and show their own fixed slot through the SDK loader. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlacementTest {
    private final Recorder rec = new Recorder();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void fill() {
        AdLoader.noFill = false;
    }

    @Test
    public void aPlacementShowsOnlyWhatItsOwnSlotLoaded() {
        InterstitialPlacement interstitial = InterstitialPlacement.getInstance();
        ThirdBannerPlacement banner = ThirdBannerPlacement.getInstance();
        interstitial.load("other");
        // The slot name passed to load and getStatus is used interchangeably here; the test
        // expects the interstitial's own status whichever name is given.
        assertEquals(BasePlacement.STATUS_LOADING, interstitial.getStatus("interstitial"));
        idle();
        assertEquals(BasePlacement.STATUS_LOADED, interstitial.getStatus("other"));
        // The banner has loaded nothing, so it reports NONE even when asked with the
        // interstitial's name.
        assertEquals(BasePlacement.STATUS_NONE, banner.getStatus("interstitial"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        interstitial.showWithActivity(activity, "other", rec.of(AdCallback.class, "i"));
        banner.show(rec.of(AdCallback.class, "b"), "interstitial");
        idle();
        assertTrue(rec.calls.get(0).startsWith("i.onAdShow["));
        // After the interstitial shows and closes, the banner's show fails with 205 naming its own
        // slot.
        assertEquals(Arrays.asList("i.onAdClose", "b.onAdFail[205, ad not ready ThirdBanner]"), rec.calls.subList(1, 3));
        assertEquals(BasePlacement.STATUS_NONE, interstitial.getStatus("interstitial"));

        // A spent ad is not shown twice; without fill a load reports the failure to the slot's callback.
        PauseInsertPlacement pause = new PauseInsertPlacement();
        // load takes no callback, so the later 204 lands on p, the callback this failed show was
        // given.
        pause.show(rec.of(AdCallback.class, "p"), "");
        AdLoader.noFill = true;
        pause.load("");
        // The show above spent the interstitial's ad, so this second show fails with 205.
        interstitial.show(rec.of(AdCallback.class, "i2"), "");
        idle();
        assertEquals(Arrays.asList("p.onAdFail[205, ad not ready pauseInsert]", "p.onAdFail[204, no fill for pauseInsert]",
                "i2.onAdFail[205, ad not ready interstitial]"), rec.calls.subList(3, 6));
        // The failed no-fill load leaves the pause slot at NONE.
        assertEquals(BasePlacement.STATUS_NONE, pause.getStatus("pauseInsert"));
    }
}
