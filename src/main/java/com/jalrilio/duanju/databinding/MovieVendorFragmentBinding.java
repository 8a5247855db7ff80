/*
 * Binds the movie_vendor_fragment screen, whose root is itself a StatusLayout holding a
 * RecyclerView and a SmartRefreshLayout. inflate builds the layout and hands it to bind. bind
 * looks up only the two children by id and reuses the root as statusLayout. As a result, a failure
 * can only name recycler_view or smart_refresh.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.duanju.R;
import com.jalrilio.duanju.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MovieVendorFragmentBinding implements ViewBinding {
  @NonNull
  public final StatusLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * Always the same object as rootView; bind fills it from the root, not from a child lookup.
   */
  @NonNull
  public final StatusLayout statusLayout;

  public MovieVendorFragmentBinding(@NonNull StatusLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefresh,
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
  public static MovieVendorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieVendorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached below only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.movie_vendor_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieVendorFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Two lookups, recycler_view then smart_refresh; a missing one breaks out with id set to it.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      // No id lookup: the root is cast to StatusLayout and used as this field, so a root of
      // another class throws ClassCastException.
      StatusLayout statusLayout = (StatusLayout) rootView;

      return new MovieVendorFragmentBinding((StatusLayout) rootView, recyclerView, smartRefresh,
          statusLayout);
    }
    // Only the two looked-up ids can reach this point, since the statusLayout step cannot break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
