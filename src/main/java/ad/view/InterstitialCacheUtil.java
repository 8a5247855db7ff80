/*
 * Provides a lazily created shared instance that holds a concurrent cache map and a fixed log tag.
 */
package ad.view;

import java.util.concurrent.ConcurrentHashMap;

public final class InterstitialCacheUtil {
   public final String tag = "OktMaxInterstitialCacheUtil";
   public final ConcurrentHashMap cache = new ConcurrentHashMap<>();
   public static volatile InterstitialCacheUtil instance;

   public static InterstitialCacheUtil getInstance() {
      if (instance == null) {
         synchronized(InterstitialCacheUtil.class) {
            // The second null check under the lock stops two threads from both creating an
            // instance.
            if (instance == null) instance = new InterstitialCacheUtil();
         }
      }
      return instance;
   }


}
