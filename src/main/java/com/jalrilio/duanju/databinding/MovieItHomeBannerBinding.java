/*
 * Binds the movie_it_home_banner layout, whose RelativeLayout root holds one XBanner, exposed as
 * the banner field. inflate creates the tree and passes its root to bind. bind finds the XBanner
 * by R.id.xBanner and throws a NullPointerException naming that id when it is absent.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.duanju.R;
import com.stx.xhb.xbanner.XBanner;

public final class MovieItHomeBannerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The field name differs from the layout id xBanner; the constructor's xBanner parameter is
   * stored here.
   */
  @NonNull
  public final XBanner banner;

  public MovieItHomeBannerBinding(@NonNull RelativeLayout rootView, @NonNull XBanner xBanner) {
    this.rootView = rootView;
    this.banner = xBanner;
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
  public static MovieItHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieItHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's root; a parent, if given, only supplies
    // LayoutParams, and a true flag needs it to be non-null.
    View root = inflater.inflate(R.layout.movie_it_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieItHomeBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.xBanner;
      XBanner xBanner = ViewBindings.findChildViewById(rootView, id);
      if (xBanner == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after the lookup succeeds, so a missing XBanner is
      // reported before a wrong root type.
      return new MovieItHomeBannerBinding((RelativeLayout) rootView, xBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
