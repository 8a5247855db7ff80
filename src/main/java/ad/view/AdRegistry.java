/*
 * Provides one lazily created shared registry whose entries map any thread can read and write
 * concurrently.
 */
package ad.view;

import java.util.concurrent.ConcurrentHashMap;

public final class AdRegistry {
   public static volatile AdRegistry instance = null;
   public final ConcurrentHashMap entries = new ConcurrentHashMap<>();

   public static AdRegistry getInstance() {
      if (instance == null) {
         synchronized(AdRegistry.class) {
            // The second null check under the lock stops two racing threads from each creating an
            // instance.
            if (instance == null) {
               instance = new AdRegistry();
            }
         }
      }
      return instance;
   }
}
