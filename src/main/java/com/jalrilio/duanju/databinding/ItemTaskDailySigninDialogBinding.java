/*
 * Binds the item_task_daily_signin_dialog layout to typed references for two images and two text
 * views. The root ShapeRelativeLayout is exposed as both rootView and signinLayout. inflate
 * creates the tree and hands the root to bind, which finds the children by id in a fixed order. If
 * one is absent, bind throws a NullPointerException carrying that view's resource name.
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
import com.hjq.shape.layout.ShapeRelativeLayout;

public final class ItemTaskDailySigninDialogBinding implements ViewBinding {
  @NonNull
  public final ShapeRelativeLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ShapeRelativeLayout signinLayout;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvDay;

  public ItemTaskDailySigninDialogBinding(@NonNull ShapeRelativeLayout rootView,
      @NonNull ImageView ivChecked, @NonNull ImageView ivIcon,
      @NonNull ShapeRelativeLayout signinLayout, @NonNull TextView tvCoin,
      @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.ivIcon = ivIcon;
    this.signinLayout = signinLayout;
    this.tvCoin = tvCoin;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ShapeRelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ItemTaskDailySigninDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskDailySigninDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the new root. attachToParent is
    // applied afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_task_daily_signin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskDailySigninDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // signinLayout is the root itself, taken by a cast rather than a lookup, because
      // findChildViewById searches only below the root. It is the same object as rootView, and a
      // root of any other type throws ClassCastException here.
      ShapeRelativeLayout signinLayout = (ShapeRelativeLayout) rootView;

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      return new ItemTaskDailySigninDialogBinding((ShapeRelativeLayout) rootView, ivChecked, ivIcon,
          signinLayout, tvCoin, tvDay);
    }
    // Reached only through a break, when id still holds the id of the missing view, for example
    // tv_coin if that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
