/*
 * Wraps a FrameLayout inflated from tab_item_sliding and holds its title ShapeTextView and line
 * ShapeView. The inflate overloads route through bind, which finds both children under the root in
 * a fixed order. The first child that is missing stops the lookup, and a NullPointerException
 * carries its resource name, so a caller never receives a binding with a null field.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.duanju.R;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;

public final class TabItemSlidingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShapeView lineView;

  @NonNull
  public final ShapeTextView titleView;

  /**
   * Takes the title before the line, matching the call in bind, even though the fields are
   * declared and assigned in the opposite order.
   */
  public TabItemSlidingBinding(@NonNull FrameLayout rootView, @NonNull ShapeTextView titleView,
      @NonNull ShapeView lineView) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemSlidingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemSlidingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attaching happens only through the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tab_item_sliding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemSlidingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The title is checked first, so when both views are missing the exception names
      // tv_tab_sliding_title rather than v_tab_sliding_line.
      id = R.id.tv_tab_sliding_title;
      ShapeTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.v_tab_sliding_line;
      ShapeView lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      return new TabItemSlidingBinding((FrameLayout) rootView, titleView, lineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
