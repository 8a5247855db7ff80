/*
 * Binds a coin item layout whose ShapeRelativeLayout root is exposed twice, as rootView and
 * rootContainer, alongside a time label and three text views found by id. bind resolves the
 * children in order and either returns a complete binding or throws a NullPointerException naming
 * the first view it could not find; inflate builds the tree and delegates to bind.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.duanju.R;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;

public final class ItemCoinBinding implements ViewBinding {
  @NonNull
  public final ShapeRelativeLayout rootView;

  @NonNull
  public final ShapeRelativeLayout rootContainer;

  @NonNull
  public final ShapeTextView timeView;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final TextView giveCoinText;

  @NonNull
  public final TextView priceText;

  public ItemCoinBinding(@NonNull ShapeRelativeLayout rootView,
      @NonNull ShapeRelativeLayout rootContainer, @NonNull ShapeTextView timeView,
      @NonNull TextView coinText, @NonNull TextView giveCoinText, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.timeView = timeView;
    this.coinText = coinText;
    this.giveCoinText = giveCoinText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ShapeRelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ItemCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflates without attaching, so the parent only supplies layout parameters; attaching is done
    // below when attachToRoot is true.
    View root = inflater.inflate(R.layout.item_coin, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as the container, so it needs no lookup, but the cast throws
      // ClassCastException if the root is another type; it runs before any child lookup.
      ShapeRelativeLayout rootContainer = (ShapeRelativeLayout) rootView;

      // From here each null breaks out with id still set to the failing lookup. For example, a
      // missing tv_give_coin skips the tv_price search and the message names tv_give_coin.
      id = R.id.stv_time;
      ShapeTextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.tv_give_coin;
      TextView giveCoinText = ViewBindings.findChildViewById(rootView, id);
      if (giveCoinText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      return new ItemCoinBinding((ShapeRelativeLayout) rootView, rootContainer, timeView, coinText,
          giveCoinText, priceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
