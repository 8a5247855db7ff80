/*
 * Binds the rank_fragment layout, whose root is itself a StatusLayout holding a RecyclerView and a
 * NestedViewPager. Bind finds the two children by id, reuses the root as the status layout, and
 * throws naming the first child id it could not find.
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
import com.hjq.widget.layout.NestedViewPager;

public final class RankFragmentBinding implements ViewBinding {
  @NonNull
  public final StatusLayout rootView;

  @NonNull
  public final RecyclerView rvHomeTab;

  /**
   * Refers to the same object as rootView, since bind passes the root for both arguments.
   */
  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final NestedViewPager vpHomePager;

  public RankFragmentBinding(@NonNull StatusLayout rootView, @NonNull RecyclerView rvHomeTab,
      @NonNull StatusLayout statusLayout, @NonNull NestedViewPager vpHomePager) {
    this.rootView = rootView;
    this.rvHomeTab = rvHomeTab;
    this.statusLayout = statusLayout;
    this.vpHomePager = vpHomePager;
  }

  @Override
  @NonNull
  public StatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.rank_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_home_tab;
      RecyclerView rvHomeTab = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeTab == null) {
        break missingId;
      }

      // The root view itself serves as the status layout
      StatusLayout statusLayout = (StatusLayout) rootView;

      // The root cast just above runs between the two lookups, so a root that is not a
      // StatusLayout throws ClassCastException after rv_home_tab is found but before vp_home_pager
      // is searched.
      id = R.id.vp_home_pager;
      NestedViewPager vpHomePager = ViewBindings.findChildViewById(rootView, id);
      if (vpHomePager == null) {
        break missingId;
      }

      return new RankFragmentBinding((StatusLayout) rootView, rvHomeTab, statusLayout, vpHomePager);
    }
    // id still holds whichever of rv_home_tab or vp_home_pager was absent, since the root itself
    // is never looked up by id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
