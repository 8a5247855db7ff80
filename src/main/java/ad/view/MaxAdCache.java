/*
 * Keeps a process-wide concurrent map of MaxAd objects by key, reached through a lazily created
 * shared instance. cacheAd never replaces an ad already stored for a key.
 */
package ad.view;

import com.applovin.mediation.MaxAd;
import com.yk.e.util.AdLog;

import java.util.concurrent.ConcurrentHashMap;

public final class MaxAdCache {
   public final ConcurrentHashMap ads = new ConcurrentHashMap<>();
   public static volatile MaxAdCache instance;

   public static MaxAdCache getInstance() {
      if (instance == null) {
         synchronized(MaxAdCache.class) {
            if (instance == null) {
               instance = new MaxAdCache();
            }
         }
      }
      return instance;
   }

   // Keeps the first ad stored under a key.
   public final synchronized void cacheAd(String key, MaxAd ad) {
      try {
         // A later ad for an existing key is not stored, and a null key or ad throws, which is
         // only logged.
         this.ads.putIfAbsent(key, ad);
      } catch (Exception e) {
         AdLog.e(e.getMessage(), e);
      }
   }

}
