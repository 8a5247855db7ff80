package ad.view;

// Fails the load when it has not finished by the time this task runs.
public final class LoadTimeoutTask implements Runnable {
   public final AdLoader loader;

   public LoadTimeoutTask(AdLoader owner) {
      this.loader = owner;
   }

   @Override
   public final void run() {
      AdLoader o = this.loader;
      // Does nothing when the load already finished, so running late after success has no effect.
      if (!o.isLoadFinished) {
         AdLoader.failLoad(o, "load ad time out!");
         this.loader.isTimedOut = true;
      }
   }
}
