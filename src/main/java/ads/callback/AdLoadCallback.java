/*
 * Names MainMaterialCallback as the type that material loaders' loadAd takes; it adds nothing.
 */
package ads.callback;

import com.yk.e.callBack.MainMaterialCallback;

public interface AdLoadCallback extends MainMaterialCallback {
}
