/*
 * Binds the filter_fragment layout to typed, non-null view references: a RelativeLayout root
 * holding an app bar with a collapsing toolbar, a title area, eight tab RecyclerViews, a refresh
 * container, a status view and a main RecyclerView. Callers either inflate the layout through
 * inflate, which always ends in bind, or pass an already inflated view straight to bind. bind
 * looks up seventeen child views in a fixed order and hands them to the constructor, so an
 * instance exists only once every view has been found. All fields are final, so a binding refers
 * to one inflated hierarchy for its whole life.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.duanju.R;
import com.jalrilio.duanju.widget.StatusLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

@SuppressWarnings("all")
public final class FilterFragmentBinding implements ViewBinding {
  /**
   * The inflated top-level view itself rather than a lookup result; bind obtains it by casting
   * rootView.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * One of eight tab lists, each found by its own id; all eight are required, so removing any of
   * them from the layout makes bind throw.
   */
  @NonNull
  public final RecyclerView rvAudienceTab;

  @NonNull
  public final RecyclerView rvBackgroundTab;

  @NonNull
  public final RecyclerView rvLocalTab;

  @NonNull
  public final RecyclerView rvNewtimeTab;

  @NonNull
  public final RecyclerView rvSortTab;

  @NonNull
  public final RecyclerView rvThemeTab;

  @NonNull
  public final RecyclerView rvTypeTab;

  @NonNull
  public final RecyclerView rvYearTab;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final Toolbar sortToolbar;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final TextView tvbarTitle;

  /**
   * Stores each view as given and performs no lookups or checks, so views passed in from different
   * hierarchies are not detected here.
   */
  public FilterFragmentBinding(@NonNull RelativeLayout root, @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull LinearLayout llTop,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvAudienceTab, @NonNull RecyclerView rvBackgroundTab,
      @NonNull RecyclerView rvLocalTab, @NonNull RecyclerView rvNewtimeTab,
      @NonNull RecyclerView rvSortTab, @NonNull RecyclerView rvThemeTab,
      @NonNull RecyclerView rvTypeTab, @NonNull RecyclerView rvYearTab,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull Toolbar sortToolbar,
      @NonNull StatusLayout statusLayout, @NonNull TextView tvbarTitle) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.llTop = llTop;
    this.recyclerView = recyclerView;
    this.rlTitle = rlTitle;
    this.rvAudienceTab = rvAudienceTab;
    this.rvBackgroundTab = rvBackgroundTab;
    this.rvLocalTab = rvLocalTab;
    this.rvNewtimeTab = rvNewtimeTab;
    this.rvSortTab = rvSortTab;
    this.rvThemeTab = rvThemeTab;
    this.rvTypeTab = rvTypeTab;
    this.rvYearTab = rvYearTab;
    this.smartRefresh = smartRefresh;
    this.sortToolbar = sortToolbar;
    this.statusLayout = statusLayout;
    this.tvbarTitle = tvbarTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return root;
  }

  @NonNull
  public static FilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is never attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent,
    // while attaching is left to the explicit addView below; with attachToParent true and a null
    // parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.filter_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so when a required view is missing the exception comes after
    // the root may already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static FilterFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // The labelled block is left either by returning a complete binding or by a break. Falling
    // through means id still holds the id that failed. For example, if llTop is absent, the first
    // two lookups succeed, id is R.id.llTop and the message ends with the name resolved for that
    // id.
    missingId: {
      // Lookups search the descendants of rootView. Their order fixes which id is reported when
      // several views are missing: only the first one reached is named.
      id = R.id.appbarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_audience_tab;
      RecyclerView rvAudienceTab = ViewBindings.findChildViewById(rootView, id);
      if (rvAudienceTab == null) {
        break missingId;
      }

      id = R.id.rv_background_tab;
      RecyclerView rvBackgroundTab = ViewBindings.findChildViewById(rootView, id);
      if (rvBackgroundTab == null) {
        break missingId;
      }

      id = R.id.rv_local_tab;
      RecyclerView rvLocalTab = ViewBindings.findChildViewById(rootView, id);
      if (rvLocalTab == null) {
        break missingId;
      }

      id = R.id.rv_newtime_tab;
      RecyclerView rvNewtimeTab = ViewBindings.findChildViewById(rootView, id);
      if (rvNewtimeTab == null) {
        break missingId;
      }

      id = R.id.rv_sort_tab;
      RecyclerView rvSortTab = ViewBindings.findChildViewById(rootView, id);
      if (rvSortTab == null) {
        break missingId;
      }

      id = R.id.rv_theme_tab;
      RecyclerView rvThemeTab = ViewBindings.findChildViewById(rootView, id);
      if (rvThemeTab == null) {
        break missingId;
      }

      id = R.id.rv_type_tab;
      RecyclerView rvTypeTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTypeTab == null) {
        break missingId;
      }

      id = R.id.rv_year_tab;
      RecyclerView rvYearTab = ViewBindings.findChildViewById(rootView, id);
      if (rvYearTab == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.sortToolbar;
      Toolbar sortToolbar = ViewBindings.findChildViewById(rootView, id);
      if (sortToolbar == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tvbarTitle;
      TextView tvbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvbarTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout root that is not a RelativeLayout
      // throws ClassCastException only after all seventeen lookups have passed.
      return new FilterFragmentBinding((RelativeLayout) rootView, appBarLayout,
          collapsingToolbarLayout, llTop, recyclerView, rlTitle, rvAudienceTab, rvBackgroundTab,
          rvLocalTab, rvNewtimeTab, rvSortTab, rvThemeTab, rvTypeTab, rvYearTab, smartRefresh,
          sortToolbar, statusLayout, tvbarTitle);
    }
    // getResourceName returns the full package:type/entry name, so the error names the id instead
    // of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
