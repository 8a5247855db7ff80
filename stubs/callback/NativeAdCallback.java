// Stand-in for the yk ad SDK's (callback) native ad callback.
package callback;

import com.yk.e.callBack.MainWdNativeAdCallback;

public interface NativeAdCallback extends MainWdNativeAdCallback {
}
