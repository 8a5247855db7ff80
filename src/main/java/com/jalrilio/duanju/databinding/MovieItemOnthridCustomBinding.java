/*
 * Binds the movie_item_onthrid_custom layout: a LinearLayout root containing another LinearLayout,
 * a WrapRecyclerView, two ShapeRelativeLayouts and a TextView. inflate builds the tree and hands
 * the root to bind, which casts the root first and then resolves five child ids in order. bind
 * throws a NullPointerException naming the first id it cannot find. The root is stored twice, as
 * rootView and as itemLayout.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.duanju.R;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.widget.layout.WrapRecyclerView;

public final class MovieItemOnthridCustomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  // The same view as rootView.
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final LinearLayout layoutIsshow;

  @NonNull
  public final WrapRecyclerView recyclerView;

  @NonNull
  public final ShapeRelativeLayout srlChange;

  @NonNull
  public final ShapeRelativeLayout srlMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the root twice. bind passes the same LinearLayout for rootView and itemLayout, and
   * nothing here checks that other callers do the same.
   */
  public MovieItemOnthridCustomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLayout,
      @NonNull LinearLayout layoutIsshow, @NonNull WrapRecyclerView recyclerView,
      @NonNull ShapeRelativeLayout srlChange, @NonNull ShapeRelativeLayout srlMore,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.layoutIsshow = layoutIsshow;
    this.recyclerView = recyclerView;
    this.srlChange = srlChange;
    this.srlMore = srlMore;
    this.tvTitle = tvTitle;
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
  public static MovieItemOnthridCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieItemOnthridCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's LinearLayout root; a parent, when
    // present, just supplies LayoutParams, and attaching below needs it to be non-null.
    View root = inflater.inflate(R.layout.movie_item_onthrid_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieItemOnthridCustomBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so the error names the missing one.
    LinearLayout itemLayout = (LinearLayout) rootView;
    // The cast above runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException even when children are also missing.
    int id;
    missingId: {
      id = R.id.layout_isshow;
      LinearLayout layoutIsshow = ViewBindings.findChildViewById(rootView, id);
      if (layoutIsshow == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      WrapRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srl_change;
      ShapeRelativeLayout srlChange = ViewBindings.findChildViewById(rootView, id);
      if (srlChange == null) {
        break missingId;
      }

      id = R.id.srl_more;
      ShapeRelativeLayout srlMore = ViewBindings.findChildViewById(rootView, id);
      if (srlMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // itemLayout is passed as both root and item layout, because the root's own view cannot be
      // found by findChildViewById, which looks only below rootView.
      return new MovieItemOnthridCustomBinding(itemLayout, itemLayout, layoutIsshow, recyclerView,
          srlChange, srlMore, tvTitle);
    }
    // For example, a layout whose first three ids resolve but which lacks srl_more leaves id at
    // R.id.srl_more, and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
