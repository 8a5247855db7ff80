/*
 * Binds the movie_item_vod_one_half_topic layout, a ShapeLinearLayout root holding a title and
 * four parallel slots. Each slot numbered 01 to 04 has a ShapeLinearLayout container, an ImageView
 * and a TextView. inflate builds the tree and passes the root to bind. bind resolves all thirteen
 * children by id in a fixed order and builds the binding only when every one is present. Otherwise
 * it throws and names the first id that was missing. Callers reach a slot through the matching
 * numbered fields, for example layout02, image02 and text02.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.duanju.R;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class MovieItemVodOneHalfTopicBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  /**
   * The four image fields map to ids ivimg01 to ivimg04; the suffix matches the layoutNN and
   * textNN of the same slot.
   */
  @NonNull
  public final ImageView image01;

  @NonNull
  public final ImageView image02;

  @NonNull
  public final ImageView image03;

  @NonNull
  public final ImageView image04;

  @NonNull
  public final ShapeLinearLayout layout01;

  @NonNull
  public final ShapeLinearLayout layout02;

  @NonNull
  public final ShapeLinearLayout layout03;

  @NonNull
  public final ShapeLinearLayout layout04;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView text01;

  @NonNull
  public final TextView text02;

  @NonNull
  public final TextView text03;

  @NonNull
  public final TextView text04;

  /**
   * Parameters arrive grouped by kind (all images, then all layouts, then title, then all texts),
   * not slot by slot, and the call in bind must keep this order.
   */
  public MovieItemVodOneHalfTopicBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ImageView image01, @NonNull ImageView image02, @NonNull ImageView image03,
      @NonNull ImageView image04, @NonNull ShapeLinearLayout layout01,
      @NonNull ShapeLinearLayout layout02, @NonNull ShapeLinearLayout layout03,
      @NonNull ShapeLinearLayout layout04, @NonNull TextView titleText, @NonNull TextView text01,
      @NonNull TextView text02, @NonNull TextView text03, @NonNull TextView text04) {
    this.rootView = rootView;
    this.image01 = image01;
    this.image02 = image02;
    this.image03 = image03;
    this.image04 = image04;
    this.layout01 = layout01;
    this.layout02 = layout02;
    this.layout03 = layout03;
    this.layout04 = layout04;
    this.titleText = titleText;
    this.text01 = text01;
    this.text02 = text02;
    this.text03 = text03;
    this.text04 = text04;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ShapeLinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static MovieItemVodOneHalfTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieItemVodOneHalfTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below so that the root is added at most once; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.movie_item_vod_one_half_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieItemVodOneHalfTopicBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go images 01-04, layouts 01-04, tv_title, then texts 01-04; for example, if only
    // ivimg03 is absent, ivimg01 and ivimg02 resolve, the block breaks with id set to
    // R.id.ivimg03, and the message ends in id/ivimg03.
    missingId: {
      id = R.id.ivimg01;
      ImageView image01 = ViewBindings.findChildViewById(rootView, id);
      if (image01 == null) {
        break missingId;
      }

      id = R.id.ivimg02;
      ImageView image02 = ViewBindings.findChildViewById(rootView, id);
      if (image02 == null) {
        break missingId;
      }

      id = R.id.ivimg03;
      ImageView image03 = ViewBindings.findChildViewById(rootView, id);
      if (image03 == null) {
        break missingId;
      }

      id = R.id.ivimg04;
      ImageView image04 = ViewBindings.findChildViewById(rootView, id);
      if (image04 == null) {
        break missingId;
      }

      id = R.id.layout01;
      // The generic lookup casts to ShapeLinearLayout on assignment, so a layoutNN id declared as
      // another view class throws ClassCastException instead of reaching the null check.
      ShapeLinearLayout layout01 = ViewBindings.findChildViewById(rootView, id);
      if (layout01 == null) {
        break missingId;
      }

      id = R.id.layout02;
      ShapeLinearLayout layout02 = ViewBindings.findChildViewById(rootView, id);
      if (layout02 == null) {
        break missingId;
      }

      id = R.id.layout03;
      ShapeLinearLayout layout03 = ViewBindings.findChildViewById(rootView, id);
      if (layout03 == null) {
        break missingId;
      }

      id = R.id.layout04;
      ShapeLinearLayout layout04 = ViewBindings.findChildViewById(rootView, id);
      if (layout04 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvtext01;
      TextView text01 = ViewBindings.findChildViewById(rootView, id);
      if (text01 == null) {
        break missingId;
      }

      id = R.id.tvtext02;
      TextView text02 = ViewBindings.findChildViewById(rootView, id);
      if (text02 == null) {
        break missingId;
      }

      id = R.id.tvtext03;
      TextView text03 = ViewBindings.findChildViewById(rootView, id);
      if (text03 == null) {
        break missingId;
      }

      id = R.id.tvtext04;
      TextView text04 = ViewBindings.findChildViewById(rootView, id);
      if (text04 == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups succeed, so no field of the result is null; the root
      // cast fails if the top element is not a ShapeLinearLayout.
      return new MovieItemVodOneHalfTopicBinding((ShapeLinearLayout) rootView, image01, image02,
          image03, image04, layout01, layout02, layout03, layout04, titleText, text01, text02,
          text03, text04);
    }
    // id still holds the value set just before the failed lookup, which gives the exception its
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
