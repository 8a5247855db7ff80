/*
 * Binds the pop_layout_home_vod_speed layout, whose LinearLayout root holds two ImageViews and a
 * RecyclerView. The inflate overloads inflate it unattached, optionally add it to a parent, and
 * defer to bind. Bind resolves the three children in order and throws on the first absent id.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.duanju.R;

public final class PopLayoutHomeVodSpeedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSpeedView;

  @NonNull
  public final RecyclerView rcvList;

  public PopLayoutHomeVodSpeedBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivSpeedView, @NonNull RecyclerView rcvList) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSpeedView = ivSpeedView;
    this.rcvList = rcvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLayoutHomeVodSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutHomeVodSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_layout_home_vod_speed, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutHomeVodSpeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_speed_view;
      ImageView ivSpeedView = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeedView == null) {
        break missingId;
      }

      // The id is looked up as rcv_List with its mixed case, so the layout's id must match that
      // spelling exactly.
      id = R.id.rcv_List;
      RecyclerView rcvList = ViewBindings.findChildViewById(rootView, id);
      if (rcvList == null) {
        break missingId;
      }

      // Casting to LinearLayout means a root of any other type throws ClassCastException here
      // rather than the missing-view error.
      return new PopLayoutHomeVodSpeedBinding((LinearLayout) rootView, ivClose, ivSpeedView,
          rcvList);
    }
    // Reached only by a break, with id naming the view not found; the message carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
