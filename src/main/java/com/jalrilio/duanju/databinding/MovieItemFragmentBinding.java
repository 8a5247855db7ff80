/*
 * Binds the movie_item_fragment layout, whose root is a StatusLayout containing a
 * SmartRefreshLayout and a WrapRecyclerView. inflate creates the tree and hands its root to bind.
 * bind finds recycler_view and then smart_refresh among the root's descendants and fails with a
 * NullPointerException naming the first one missing. The root itself is exposed twice, as rootView
 * and as statusLayout.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.duanju.R;
import com.jalrilio.duanju.widget.StatusLayout;
import com.hjq.widget.layout.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MovieItemFragmentBinding implements ViewBinding {
  @NonNull
  public final StatusLayout rootView;

  @NonNull
  public final WrapRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * Always the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final StatusLayout statusLayout;

  public MovieItemFragmentBinding(@NonNull StatusLayout rootView,
      @NonNull WrapRecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull StatusLayout statusLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.smartRefresh = smartRefresh;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public StatusLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static MovieItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if any, only provides LayoutParams here. Attaching happens below, so bind gets the
    // StatusLayout and not the parent, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.movie_item_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieItemFragmentBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.recycler_view;
      WrapRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      // Taken from the root instead of by lookup, because findChildViewById searches only below
      // rootView and cannot return the root's own view. A ViewGroup root that is not a
      // StatusLayout fails here with ClassCastException.
      StatusLayout statusLayout = (StatusLayout) rootView;

      return new MovieItemFragmentBinding((StatusLayout) rootView, recyclerView, smartRefresh,
          statusLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
