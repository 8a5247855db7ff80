/*
 * Wraps the tab_item_design layout: a RelativeLayout root with a ShapeTextView title and a line
 * view. bind looks up tv_tab_design_title and then v_tab_design_line, and builds the binding only
 * when both are present.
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
import com.hjq.shape.view.ShapeTextView;

public final class TabItemDesignBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Kept as a plain View, so a view of any type under v_tab_design_line is accepted.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final ShapeTextView titleText;

  /**
   * The title comes before the line view here, the reverse of the field order.
   */
  public TabItemDesignBinding(@NonNull RelativeLayout rootView, @NonNull ShapeTextView titleText,
      @NonNull View lineView) {
    this.rootLayout = rootView;
    this.lineView = lineView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TabItemDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root; a true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.tab_item_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemDesignBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_tab_design_title;
      ShapeTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_tab_design_line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      return new TabItemDesignBinding((RelativeLayout) rootView, titleText, lineView);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
