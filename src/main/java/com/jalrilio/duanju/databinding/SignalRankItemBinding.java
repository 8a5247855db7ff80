/*
 * Wraps the signal_rank_item layout: a LinearLayout root with a thumbnail image and three text
 * views for description, set and title. inflate builds the tree, and bind looks up the four
 * children in order. bind returns a binding only if all four are present and otherwise throws with
 * the missing ID.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.duanju.R;

public final class SignalRankItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final TextView setText;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor takes thumbnail, description, set, title, which is not the field order.
   * descText, setText and titleText share a type, so swapped arguments would compile without
   * error.
   */
  public SignalRankItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView thumbImage,
      @NonNull TextView descText, @NonNull TextView setText, @NonNull TextView titleText) {
    this.rootLayout = rootView;
    this.descText = descText;
    this.thumbImage = thumbImage;
    this.setText = setText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SignalRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignalRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root requires attachToRoot false; when attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.signal_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignalRankItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first missing child ends the search. If iv_thumb and tv_des_text exist but tv_set_text
      // does not, id is left at tv_set_text and tv_title_text is never looked up.
      id = R.id.iv_thumb;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.tv_des_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_set_text;
      TextView setText = ViewBindings.findChildViewById(rootView, id);
      if (setText == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast comes last, so a root that isn't a LinearLayout only fails after all four
      // children are found.
      return new SignalRankItemBinding((LinearLayout) rootView, thumbImage, descText, setText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
