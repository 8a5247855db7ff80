/*
 * Binds the movie_item_vod_one_third card: a LinearLayout root with a FlowOneLineLayout, a
 * thumbnail, three TextViews, a ShapeTextView for the topic tag, a title and a cover-gradient
 * View. inflate builds the layout, optionally adds it to a parent, and passes the root to bind.
 * bind resolves the eight children in a fixed order and either returns a complete binding or
 * throws an exception naming the first missing id. Several ids are the same as in the one-half
 * card, but here flow_layout must be a FlowOneLineLayout and tv_tags_topic must also be present.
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
import com.jalrilio.duanju.widget.FlowOneLineLayout;
import com.hjq.shape.view.ShapeTextView;

public final class MovieItemVodOneThirdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FlowOneLineLayout flowLayout;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView localText;

  @NonNull
  public final TextView tagText;

  /**
   * Declared as ShapeTextView, so the view with id tv_tags_topic must be that class or a subclass
   * for the cast in bind to succeed.
   */
  @NonNull
  public final ShapeTextView topicTagText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View coverGradient;

  /**
   * The argument order in bind's constructor call must follow this parameter list; topicTagText
   * sits between tagText and titleText.
   */
  public MovieItemVodOneThirdBinding(@NonNull LinearLayout rootView,
      @NonNull FlowOneLineLayout flowLayout, @NonNull ImageView thumbImage,
      @NonNull TextView countText, @NonNull TextView localText, @NonNull TextView tagText,
      @NonNull ShapeTextView topicTagText, @NonNull TextView titleText,
      @NonNull View coverGradient) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.thumbImage = thumbImage;
    this.countText = countText;
    this.localText = localText;
    this.tagText = tagText;
    this.topicTagText = topicTagText;
    this.titleText = titleText;
    this.coverGradient = coverGradient;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static MovieItemVodOneThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieItemVodOneThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added in the branch below only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.movie_item_vod_one_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieItemVodOneThirdBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left early on the first null lookup, keeping id at the failing value;
    // later lookups are not attempted.
    missingId: {
      id = R.id.flow_layout;
      // The cast to FlowOneLineLayout happens inside the lookup, so a layout using a different
      // class for flow_layout throws ClassCastException before the null check.
      FlowOneLineLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_local;
      TextView localText = ViewBindings.findChildViewById(rootView, id);
      if (localText == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.tv_tags_topic;
      ShapeTextView topicTagText = ViewBindings.findChildViewById(rootView, id);
      if (topicTagText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_cover_bottom_gradient;
      View coverGradient = ViewBindings.findChildViewById(rootView, id);
      if (coverGradient == null) {
        break missingId;
      }

      // Reached only when all eight lookups are non-null; the root must be a LinearLayout for the
      // cast to hold.
      return new MovieItemVodOneThirdBinding((LinearLayout) rootView, flowLayout, thumbImage,
          countText, localText, tagText, topicTagText, titleText, coverGradient);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
