/*
 * Binds the collection_fragment layout, which has a RelativeLayout root, to typed fields for five
 * child views: an ImageView, a TextView, a LinearLayout, a RecyclerView and a NestedViewPager.
 * inflate creates the tree without attaching it during inflation and passes the root to bind. bind
 * resolves the children in field order and throws on the first that is absent, so a returned
 * binding never has a null field.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.duanju.R;
import com.hjq.widget.layout.NestedViewPager;

public final class CollectionFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivControl;

  @NonNull
  public final TextView ivControlCancle;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final RecyclerView rvCollectionTab;

  @NonNull
  public final NestedViewPager vpCollectionPager;

  public CollectionFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivControl,
      @NonNull TextView ivControlCancle, @NonNull LinearLayout llControl,
      @NonNull RecyclerView rvCollectionTab, @NonNull NestedViewPager vpCollectionPager) {
    this.rootView = rootView;
    this.ivControl = ivControl;
    this.ivControlCancle = ivControlCancle;
    this.llControl = llControl;
    this.rvCollectionTab = rvCollectionTab;
    this.vpCollectionPager = vpCollectionPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static CollectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is built detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the fragment layout itself. The parent only
    // contributes layout params, and must be non-null if attachToParent is true because addView is
    // then called on it.
    View root = inflater.inflate(R.layout.collection_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it identifies the first missing child.
    // If ll_control and vp_collection_pager are both missing, ll_control is reported, since it is
    // checked third and the pager last.
    missingId: {
      id = R.id.iv_control;
      ImageView ivControl = ViewBindings.findChildViewById(rootView, id);
      if (ivControl == null) {
        break missingId;
      }

      id = R.id.iv_control_cancle;
      // The view for iv_control_cancle is held as a TextView, matching the field's declared type.
      TextView ivControlCancle = ViewBindings.findChildViewById(rootView, id);
      if (ivControlCancle == null) {
        break missingId;
      }

      id = R.id.ll_control;
      LinearLayout llControl = ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.rv_collection_tab;
      RecyclerView rvCollectionTab = ViewBindings.findChildViewById(rootView, id);
      if (rvCollectionTab == null) {
        break missingId;
      }

      id = R.id.vp_collection_pager;
      NestedViewPager vpCollectionPager = ViewBindings.findChildViewById(rootView, id);
      if (vpCollectionPager == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root of the inflated layout is not a
      // RelativeLayout.
      return new CollectionFragmentBinding((RelativeLayout) rootView, ivControl, ivControlCancle,
          llControl, rvCollectionTab, vpCollectionPager);
    }
    // The readable resource name is put in the message in place of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
