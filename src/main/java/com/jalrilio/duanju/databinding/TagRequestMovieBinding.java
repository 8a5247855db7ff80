/*
 * Binds a tag_request_movie layout whose root view is itself the title, so rootView and titleView
 * refer to the same ShapeTextView object. Unlike the other bindings, bind does no child lookup at
 * all; it only rejects a null root and casts it.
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

public final class TagRequestMovieBinding implements ViewBinding {
  @NonNull
  public final ShapeTextView rootView;

  @NonNull
  public final ShapeTextView titleView;

  public TagRequestMovieBinding(@NonNull ShapeTextView rootView,
      @NonNull ShapeTextView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ShapeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TagRequestMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagRequestMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tag_request_movie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagRequestMovieBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at run time, so this guard fails early with a
    // message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields get this one cast object; a root that is not a ShapeTextView throws
    // ClassCastException here.
    ShapeTextView titleView = (ShapeTextView) rootView;

    return new TagRequestMovieBinding((ShapeTextView) rootView, titleView);
  }
}
