/*
 * Binds pay_activity, a NestedScrollView screen holding an ImageView, a VipCountdownView, a
 * TextView and six ShapeTextViews. inflate builds the tree, and bind resolves the nine children by
 * ID, stopping at the first absent one with a NullPointerException that names it. The resulting
 * binding gives the owning screen typed access to all nine views without further lookups.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.duanju.R;
import com.jalrilio.duanju.widget.VipCountdownView;
import com.hjq.shape.view.ShapeTextView;

public final class PayActivityBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ShapeTextView sbCopyCode;

  @NonNull
  public final ShapeTextView stvOrderid;

  @NonNull
  public final ShapeTextView stvPayOk;

  @NonNull
  public final ShapeTextView stvPaytime;

  @NonNull
  public final ShapeTextView stvPixcode;

  @NonNull
  public final ShapeTextView stvPrice;

  /**
   * Despite the stv prefix this field is a VipCountdownView; the lookup's generic type follows the
   * field, so a differently typed view under stv_time fails with ClassCastException.
   */
  @NonNull
  public final VipCountdownView stvTime;

  @NonNull
  public final TextView tvTip;

  public PayActivityBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivCode,
      @NonNull ShapeTextView sbCopyCode, @NonNull ShapeTextView stvOrderid,
      @NonNull ShapeTextView stvPayOk, @NonNull ShapeTextView stvPaytime,
      @NonNull ShapeTextView stvPixcode, @NonNull ShapeTextView stvPrice,
      @NonNull VipCountdownView stvTime, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivCode = ivCode;
    this.sbCopyCode = sbCopyCode;
    this.stvOrderid = stvOrderid;
    this.stvPayOk = stvPayOk;
    this.stvPaytime = stvPaytime;
    this.stvPixcode = stvPixcode;
    this.stvPrice = stvPrice;
    this.stvTime = stvTime;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation, then manual attachment; with attachToParent true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.pay_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayActivityBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in field order, and id tracks the current one so the error below names the
    // exact missing view. For example, a missing tv_tip is reported only after the eight earlier
    // views resolve.
    missingId: {
      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.sb_copy_code;
      ShapeTextView sbCopyCode = ViewBindings.findChildViewById(rootView, id);
      if (sbCopyCode == null) {
        break missingId;
      }

      id = R.id.stv_orderid;
      ShapeTextView stvOrderid = ViewBindings.findChildViewById(rootView, id);
      if (stvOrderid == null) {
        break missingId;
      }

      id = R.id.stv_pay_ok;
      ShapeTextView stvPayOk = ViewBindings.findChildViewById(rootView, id);
      if (stvPayOk == null) {
        break missingId;
      }

      id = R.id.stv_paytime;
      ShapeTextView stvPaytime = ViewBindings.findChildViewById(rootView, id);
      if (stvPaytime == null) {
        break missingId;
      }

      id = R.id.stv_pixcode;
      ShapeTextView stvPixcode = ViewBindings.findChildViewById(rootView, id);
      if (stvPixcode == null) {
        break missingId;
      }

      id = R.id.stv_price;
      ShapeTextView stvPrice = ViewBindings.findChildViewById(rootView, id);
      if (stvPrice == null) {
        break missingId;
      }

      id = R.id.stv_time;
      VipCountdownView stvTime = ViewBindings.findChildViewById(rootView, id);
      if (stvTime == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root cast expects a NestedScrollView; any other root type throws ClassCastException.
      return new PayActivityBinding((NestedScrollView) rootView, ivCode, sbCopyCode,
          stvOrderid, stvPayOk, stvPaytime, stvPixcode, stvPrice, stvTime, tvTip);
    }
    // Only reached via break; the name is looked up through the resources of the root's context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
