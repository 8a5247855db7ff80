/*
 * Binds the movie_item_banner_item layout: a RelativeLayout root with one ImageView, bannerIv.
 * inflate builds the tree and hands the root to bind. bind resolves R.id.bannerIv among the root's
 * descendants and either builds the binding or throws a NullPointerException carrying that id's
 * resource name.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.duanju.R;

public final class MovieItemBannerItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView bannerIv;

  public MovieItemBannerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bannerIv) {
    this.rootView = rootView;
    this.bannerIv = bannerIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static MovieItemBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no LayoutParams during inflation; whoever adds it to a
    // container later sets them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieItemBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.movie_item_banner_item, parent, false);
    // Attaching requires a non-null parent; the root is added by hand because inflate ran
    // unattached and returned the layout root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieItemBannerItemBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only hold R.id.bannerIv when the error is raised.
    int id;
    missingId: {
      id = R.id.bannerIv;
      ImageView bannerIv = ViewBindings.findChildViewById(rootView, id);
      if (bannerIv == null) {
        break missingId;
      }

      return new MovieItemBannerItemBinding((RelativeLayout) rootView, bannerIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
