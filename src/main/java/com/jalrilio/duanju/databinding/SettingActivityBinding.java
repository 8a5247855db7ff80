/*
 * Wraps the setting_activity layout, a LinearLayout holding eight SettingBar rows and a
 * ShapeTextView tag. inflate creates the tree and delegates to bind. bind casts the root, then
 * looks up each child by ID in a fixed order. It either builds the binding or throws, naming the
 * first ID it failed to find. The same root LinearLayout is exposed twice, as rootLayout and
 * settingsLayout.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.duanju.R;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.widget.layout.SettingBar;

public final class SettingActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SettingBar aboutBar;

  @NonNull
  public final SettingBar agreementBar;

  @NonNull
  public final SettingBar cacheBar;

  @NonNull
  public final SettingBar daynightBar;

  @NonNull
  public final SettingBar deleteBar;

  @NonNull
  public final SettingBar exitBar;

  @NonNull
  public final ShapeTextView newTag;

  /**
   * Holds the same object as rootLayout, since bind passes the root for both of these constructor
   * arguments.
   */
  @NonNull
  public final LinearLayout settingsLayout;

  @NonNull
  public final SettingBar updateBar;

  @NonNull
  public final SettingBar versionBar;

  /**
   * The parameter order differs from the field order, with settingsLayout second and newTag last.
   * Callers must follow the parameter list: most arguments share the SettingBar type, so swapping
   * two of them would still compile.
   */
  public SettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout settingsLayout, @NonNull SettingBar aboutBar,
      @NonNull SettingBar agreementBar, @NonNull SettingBar cacheBar,
      @NonNull SettingBar daynightBar, @NonNull SettingBar deleteBar, @NonNull SettingBar exitBar,
      @NonNull SettingBar updateBar, @NonNull SettingBar versionBar,
      @NonNull ShapeTextView newTag) {
    this.rootLayout = rootView;
    this.aboutBar = aboutBar;
    this.agreementBar = agreementBar;
    this.cacheBar = cacheBar;
    this.daynightBar = daynightBar;
    this.deleteBar = deleteBar;
    this.exitBar = exitBar;
    this.newTag = newTag;
    this.settingsLayout = settingsLayout;
    this.updateBar = updateBar;
    this.versionBar = versionBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root; parent, when given, only
    // supplies layout params, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type throws ClassCastException
      // even if every child exists.
      LinearLayout rootLayout = (LinearLayout) rootView;
      // Lookups run in the order about, agreement, cache, daynight, delete, exit, update, version,
      // then stv_new. The first null breaks out with id still set to that ID. If only
      // sb_setting_exit is absent, the message names it and the children after it are never
      // searched.
      id = R.id.sb_setting_about;
      SettingBar aboutBar = ViewBindings.findChildViewById(rootView, id);
      if (aboutBar == null) {
        break missingId;
      }

      id = R.id.sb_setting_agreement;
      SettingBar agreementBar = ViewBindings.findChildViewById(rootView, id);
      if (agreementBar == null) {
        break missingId;
      }

      id = R.id.sb_setting_cache;
      SettingBar cacheBar = ViewBindings.findChildViewById(rootView, id);
      if (cacheBar == null) {
        break missingId;
      }

      id = R.id.sb_setting_daynight;
      SettingBar daynightBar = ViewBindings.findChildViewById(rootView, id);
      if (daynightBar == null) {
        break missingId;
      }

      id = R.id.sb_setting_delete;
      SettingBar deleteBar = ViewBindings.findChildViewById(rootView, id);
      if (deleteBar == null) {
        break missingId;
      }

      id = R.id.sb_setting_exit;
      SettingBar exitBar = ViewBindings.findChildViewById(rootView, id);
      if (exitBar == null) {
        break missingId;
      }

      id = R.id.sb_setting_update;
      SettingBar updateBar = ViewBindings.findChildViewById(rootView, id);
      if (updateBar == null) {
        break missingId;
      }

      id = R.id.sb_setting_version;
      SettingBar versionBar = ViewBindings.findChildViewById(rootView, id);
      if (versionBar == null) {
        break missingId;
      }

      id = R.id.stv_new;
      ShapeTextView newTag = ViewBindings.findChildViewById(rootView, id);
      if (newTag == null) {
        break missingId;
      }

      return new SettingActivityBinding(rootLayout, rootLayout, aboutBar, agreementBar, cacheBar,
          daynightBar, deleteBar, exitBar, updateBar, versionBar, newTag);
    }
    // getResourceName turns the int ID into its full resource name for the message, which is
    // thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
