/*
 * Binds the views of the movie_item_source_list layout into typed fields: a horizontal scroll
 * view, a LinearLayout that holds the source entries and a title TextView. Both inflate overloads
 * build the view tree and pass it to bind. bind looks up each child by id in a fixed order and
 * either returns a binding with every field set or throws an exception naming the first id it
 * could not find. The root LinearLayout is exposed twice, as rootView and as rootContainer.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.duanju.R;

public final class MovieItemSourceListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView movieSourceScroll;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final LinearLayout sourceList;

  @NonNull
  public final TextView titleText;

  public MovieItemSourceListBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView movieSourceScroll, @NonNull LinearLayout rootContainer,
      @NonNull LinearLayout sourceList, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.movieSourceScroll = movieSourceScroll;
    this.rootContainer = rootContainer;
    this.sourceList = sourceList;
    this.titleText = titleText;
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
  public static MovieItemSourceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieItemSourceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses the parent's LayoutParams but leaves adding to
    // the branch below, so the root is attached once and only on request; a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.movie_item_source_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieItemSourceListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the id being
    // searched, so the message below names exactly the missing view.
    missingId: {
      id = R.id.hsv_movie_source;
      HorizontalScrollView movieSourceScroll = ViewBindings.findChildViewById(rootView, id);
      if (movieSourceScroll == null) {
        break missingId;
      }

      // No lookup happens here: rootContainer is the root itself, and a root that is not a
      // LinearLayout fails with ClassCastException.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.ll_movie_source;
      LinearLayout sourceList = ViewBindings.findChildViewById(rootView, id);
      if (sourceList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new MovieItemSourceListBinding((LinearLayout) rootView, movieSourceScroll,
          rootContainer, sourceList, titleText);
    }
    // getResourceName turns the numeric id into its package:type/name form so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
