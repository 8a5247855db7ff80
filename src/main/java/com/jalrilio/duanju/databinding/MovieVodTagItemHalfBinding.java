/*
 * Binds movie_vod_tag_item_half, a layout made of one ShapeTextView. bind casts the root and
 * passes it as both rootView and tvTag, so writing to tvTag changes the root itself. No child
 * lookup occurs, so there is no missing-view error path.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrilio.duanju.R;
import com.hjq.shape.view.ShapeTextView;

public final class MovieVodTagItemHalfBinding implements ViewBinding {
  @NonNull
  public final ShapeTextView rootView;

  @NonNull
  public final ShapeTextView tvTag;

  public MovieVodTagItemHalfBinding(@NonNull ShapeTextView rootView,
      @NonNull ShapeTextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ShapeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MovieVodTagItemHalfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieVodTagItemHalfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation, then a manual addView when asked; a null parent with attachToParent true
    // throws.
    View root = inflater.inflate(R.layout.movie_vod_tag_item_half, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieVodTagItemHalfBinding bind(@NonNull View rootView) {
    // A null root is rejected here; otherwise the cast would let null through and yield a binding
    // with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the tag view.
    ShapeTextView tvTag = (ShapeTextView) rootView;

    return new MovieVodTagItemHalfBinding(tvTag, tvTag);
  }
}
