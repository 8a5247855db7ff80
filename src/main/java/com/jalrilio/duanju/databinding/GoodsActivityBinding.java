/*
 * Binds the goods_activity layout: a ConstraintLayout root with a charge button, a top image, two
 * WrapRecyclerView lists, a TitleBar and an intro text. Both inflate overloads end in bind, which
 * resolves the six child views in a fixed order and builds the binding only when all of them
 * exist; otherwise it throws with the resource name of the first missing id. All fields are final,
 * so one binding always refers to a single inflated tree.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.duanju.R;
import com.hjq.bar.TitleBar;
import com.hjq.widget.layout.WrapRecyclerView;

@SuppressWarnings("all")
public final class GoodsActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatButton apbCharge;

  @NonNull
  public final ImageView ivTopBg;

  /**
   * recyclerView and recyclerVip have the same type but come from different ids, recycler_view and
   * recycler_vip, so swapping them in the constructor call would still compile.
   */
  @NonNull
  public final WrapRecyclerView recyclerView;

  @NonNull
  public final WrapRecyclerView recyclerVip;

  @NonNull
  public final TitleBar ttbGood;

  @NonNull
  public final TextView tvIntro;

  public GoodsActivityBinding(@NonNull ConstraintLayout root, @NonNull AppCompatButton apbCharge,
      @NonNull ImageView ivTopBg, @NonNull WrapRecyclerView recyclerView,
      @NonNull WrapRecyclerView recyclerVip, @NonNull TitleBar ttbGood, @NonNull TextView tvIntro) {
    this.root = root;
    this.apbCharge = apbCharge;
    this.ivTopBg = ivTopBg;
    this.recyclerView = recyclerView;
    this.recyclerVip = recyclerVip;
    this.ttbGood = ttbGood;
    this.tvIntro = tvIntro;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return root;
  }

  @NonNull
  public static GoodsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root is never attached and gets no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params. Attaching is
    // then done by addView only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.goods_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // Example: if iv_top_bg is absent, apb_charge is found first, id becomes R.id.iv_top_bg, the
    // break skips the constructor, and the message names iv_top_bg.
    missingId: {
      id = R.id.apb_charge;
      AppCompatButton apbCharge = ViewBindings.findChildViewById(rootView, id);
      if (apbCharge == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      WrapRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_vip;
      WrapRecyclerView recyclerVip = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVip == null) {
        break missingId;
      }

      id = R.id.ttb_good;
      TitleBar ttbGood = ViewBindings.findChildViewById(rootView, id);
      if (ttbGood == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException after all six lookups have succeeded.
      return new GoodsActivityBinding((ConstraintLayout) rootView, apbCharge, ivTopBg, recyclerView,
          recyclerVip, ttbGood, tvIntro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
