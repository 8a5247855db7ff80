// Stand-in for the yk ad SDK's (callback) placement ad callback.
package callback;

import com.yk.e.callBack.MainAdCallBack;

public interface AdCallback extends MainAdCallBack {
}
