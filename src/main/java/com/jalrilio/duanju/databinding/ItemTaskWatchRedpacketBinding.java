/*
 * Binds the item_task_watch_redpacket layout, rooted in a ConstraintLayout, to typed references
 * for its children. These are a red packet container and image, two dot views, coin and time text,
 * a ShapeView mask, and four plain Views for the left and right line backgrounds and progress.
 * inflate creates the tree and sends its root to bind, which finds all eleven children by id in
 * declaration order. If a child is not found, bind throws a NullPointerException naming the first
 * missing one. The constructor only stores what it is given.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.duanju.R;
import com.hjq.shape.view.ShapeView;

public final class ItemTaskWatchRedpacketBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRedpacketContainer;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivWatchRedpacket;

  @NonNull
  public final TextView tvWatchCoin;

  @NonNull
  public final TextView tvWatchTime;

  /**
   * vLineLeftBg, vLineLeftProgress, vLineRightBg and vLineRightProgress are typed only as View, so
   * callers get no widget-specific methods on them.
   */
  @NonNull
  public final View vLineLeftBg;

  @NonNull
  public final View vLineLeftProgress;

  @NonNull
  public final View vLineRightBg;

  @NonNull
  public final View vLineRightProgress;

  @NonNull
  public final ShapeView vRedDot;

  @NonNull
  public final ShapeView vRedpacketMask;

  public ItemTaskWatchRedpacketBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flRedpacketContainer, @NonNull ImageView ivDot,
      @NonNull ImageView ivWatchRedpacket, @NonNull TextView tvWatchCoin,
      @NonNull TextView tvWatchTime, @NonNull View vLineLeftBg, @NonNull View vLineLeftProgress,
      @NonNull View vLineRightBg, @NonNull View vLineRightProgress, @NonNull ShapeView vRedDot,
      @NonNull ShapeView vRedpacketMask) {
    this.rootView = rootView;
    this.flRedpacketContainer = flRedpacketContainer;
    this.ivDot = ivDot;
    this.ivWatchRedpacket = ivWatchRedpacket;
    this.tvWatchCoin = tvWatchCoin;
    this.tvWatchTime = tvWatchTime;
    this.vLineLeftBg = vLineLeftBg;
    this.vLineLeftProgress = vLineLeftProgress;
    this.vLineRightBg = vLineRightBg;
    this.vLineRightProgress = vLineRightProgress;
    this.vRedDot = vRedDot;
    this.vRedpacketMask = vRedpacketMask;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout to spare callers a cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ItemTaskWatchRedpacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskWatchRedpacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the item's own root, which bind
    // expects. attachToParent is applied by the addView below, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_task_watch_redpacket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskWatchRedpacketBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The labeled block exits on the first null lookup, with id still holding that view's id.
    // Reaching the return inside means all eleven views were found, and the throw below is
    // skipped.
    missingId: {
      id = R.id.fl_redpacket_container;
      FrameLayout flRedpacketContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRedpacketContainer == null) {
        break missingId;
      }

      id = R.id.iv_dot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.iv_watch_redpacket;
      ImageView ivWatchRedpacket = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchRedpacket == null) {
        break missingId;
      }

      id = R.id.tv_watch_coin;
      TextView tvWatchCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchCoin == null) {
        break missingId;
      }

      id = R.id.tv_watch_time;
      TextView tvWatchTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchTime == null) {
        break missingId;
      }

      id = R.id.v_line_left_bg;
      View vLineLeftBg = ViewBindings.findChildViewById(rootView, id);
      if (vLineLeftBg == null) {
        break missingId;
      }

      id = R.id.v_line_left_progress;
      View vLineLeftProgress = ViewBindings.findChildViewById(rootView, id);
      if (vLineLeftProgress == null) {
        break missingId;
      }

      id = R.id.v_line_right_bg;
      View vLineRightBg = ViewBindings.findChildViewById(rootView, id);
      if (vLineRightBg == null) {
        break missingId;
      }

      id = R.id.v_line_right_progress;
      View vLineRightProgress = ViewBindings.findChildViewById(rootView, id);
      if (vLineRightProgress == null) {
        break missingId;
      }

      // vRedDot and vRedpacketMask are assigned as ShapeView. A view of another class under either
      // id throws ClassCastException at the assignment instead of reaching the missing-id path.
      id = R.id.v_red_dot;
      ShapeView vRedDot = ViewBindings.findChildViewById(rootView, id);
      if (vRedDot == null) {
        break missingId;
      }

      id = R.id.v_redpacket_mask;
      ShapeView vRedpacketMask = ViewBindings.findChildViewById(rootView, id);
      if (vRedpacketMask == null) {
        break missingId;
      }

      // Casting rootView assumes the root is a ConstraintLayout. Calling bind on any other root
      // fails here, after all children were found.
      return new ItemTaskWatchRedpacketBinding((ConstraintLayout) rootView, flRedpacketContainer,
          ivDot, ivWatchRedpacket, tvWatchCoin, tvWatchTime, vLineLeftBg, vLineLeftProgress,
          vLineRightBg, vLineRightProgress, vRedDot, vRedpacketMask);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
