// Stand-in for the yk ad SDK's (ads.material) Vungle material: a plain view that carries the loaded native ad.
package ads.material;

import android.widget.FrameLayout;

import com.vungle.ads.NativeAd;

public class VungleMaterial extends Material {
    public final NativeAd nativeAd;

    public VungleMaterial(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        view = new FrameLayout(nativeAd.context);
    }
}
