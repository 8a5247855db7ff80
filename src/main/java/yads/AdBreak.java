/*
 * Holds one ad break's data, fixed at construction, with accessors for its config and source and a
 * string label built from its timestamp.
 */
package yads;

import androidx.compose.foundation.text.selection.mRbVtS;

import java.util.ArrayList;
import java.util.List;

public final class AdBreak {
   public final List tags;
   public final String title;
   public final AdConfig2 config;
   public final AdSource source;
   public final AdPolicy policy;
   public final long timestampMillis;
   public final List items;

   /**
    * The passed lists are kept as they are, so later changes the caller makes to them show in
    * items and tags.
    */
   public AdBreak(AdSource source, ArrayList items, ArrayList tags, String title, AdConfig2 config, AdPolicy policy, long timestampMillis) {
      super();
      this.source = source;
      this.items = items;
      this.tags = tags;
      this.title = title;
      this.config = config;
      this.policy = policy;
      this.timestampMillis = timestampMillis;
   }

   public final AdConfig2 getConfig() {
      return config;
   }

   public final AdSource getSource() {
      return source;
   }

   @Override
   public final String toString() {
      return mRbVtS.xQj0ZwG("ad_break_#", timestampMillis);
   }
}
