/*
 * Binds the views of the movie_item_vod_one_half card, whose root is a ShapeLinearLayout: a
 * FlowLayout, a thumbnail image, four TextViews and a plain View named for the cover's bottom
 * gradient. inflate builds the layout and, when asked, adds it to a parent, then passes the root
 * to bind. bind finds the seven children in a fixed order. The first one that is absent stops the
 * search and becomes the subject of the thrown exception.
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
import com.jalrilio.duanju.widget.FlowLayout;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class MovieItemVodOneHalfBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView localText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as plain View, so the layout may use any view class for this id without changing the
   * binding.
   */
  @NonNull
  public final View coverGradient;

  public MovieItemVodOneHalfBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull FlowLayout flowLayout, @NonNull ImageView thumbImage, @NonNull TextView countText,
      @NonNull TextView localText, @NonNull TextView tagText, @NonNull TextView titleText,
      @NonNull View coverGradient) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.thumbImage = thumbImage;
    this.countText = countText;
    this.localText = localText;
    this.tagText = tagText;
    this.titleText = titleText;
    this.coverGradient = coverGradient;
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
  public static MovieItemVodOneHalfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieItemVodOneHalfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached; attaching happens in the branch below, so a true
    // attachToParent with a null parent is not allowed.
    View root = inflater.inflate(R.layout.movie_item_vod_one_half, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieItemVodOneHalfBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run flow_layout, iv_thumb, tv_count, tv_local, tv_tag, tv_title,
    // v_cover_bottom_gradient; if two are missing, only the earlier one in this order is reported.
    missingId: {
      id = R.id.flow_layout;
      // findChildViewById searches below rootView and casts the result to the variable's type, so
      // an id bound to a different widget class fails with ClassCastException rather than
      // returning null.
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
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

      // The root cast requires the layout's top element to be a ShapeLinearLayout; the argument
      // order must match the constructor's parameter list.
      return new MovieItemVodOneHalfBinding((ShapeLinearLayout) rootView, flowLayout, thumbImage,
          countText, localText, tagText, titleText, coverGradient);
    }
    // Reached only by a break, so id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
