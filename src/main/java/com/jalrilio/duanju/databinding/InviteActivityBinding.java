/*
 * Gives typed access to the seven child views of the invite screen under its LinearLayout root.
 * inflate builds the tree without attaching it, optionally adds it to the parent, and passes the
 * root to bind. bind resolves each child by id in a fixed order and either returns a complete
 * binding or throws.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.duanju.R;
import com.hjq.shape.view.ShapeTextView;

public final class InviteActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton inviteButton;

  @NonNull
  public final FrameLayout qrCodeLayout;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ShapeTextView invitedNumText;

  @NonNull
  public final TextView rulesText;

  @NonNull
  public final TextView rulesTopText;

  public InviteActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton inviteButton, @NonNull FrameLayout qrCodeLayout,
      @NonNull ImageView qrCodeImage, @NonNull TextView infoText,
      @NonNull ShapeTextView invitedNumText, @NonNull TextView rulesText,
      @NonNull TextView rulesTopText) {
    this.rootView = rootView;
    this.inviteButton = inviteButton;
    this.qrCodeLayout = qrCodeLayout;
    this.qrCodeImage = qrCodeImage;
    this.infoText = infoText;
    this.invitedNumText = invitedNumText;
    this.rulesText = rulesText;
    this.rulesTopText = rulesTopText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static InviteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing false keeps the inflater from attaching the view while still letting the parent
    // supply layout parameters; attachment is done explicitly below.
    View root = inflater.inflate(R.layout.invite_activity, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order shown, and the first null breaks out with id still set to that
    // view's id. For example, if tv_info is absent, the three lookups after it are skipped and the
    // exception names tv_info.
    missingId: {
      id = R.id.apb_invite;
      AppCompatButton inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.flQRCode;
      FrameLayout qrCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeLayout == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.tv_invited_num;
      ShapeTextView invitedNumText = ViewBindings.findChildViewById(rootView, id);
      if (invitedNumText == null) {
        break missingId;
      }

      id = R.id.tv_ruls;
      TextView rulesText = ViewBindings.findChildViewById(rootView, id);
      if (rulesText == null) {
        break missingId;
      }

      id = R.id.tv_ruls_top;
      TextView rulesTopText = ViewBindings.findChildViewById(rootView, id);
      if (rulesTopText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast throws ClassCastException if
      // the layout's top view is not a LinearLayout.
      return new InviteActivityBinding((LinearLayout) rootView, inviteButton, qrCodeLayout,
          qrCodeImage, infoText, invitedNumText, rulesText, rulesTopText);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message
    // identifies the missing view; this runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
