/*
 * Wraps the splash_activity layout: a FrameLayout root holding a container FrameLayout, a
 * SlantedTextView and an AppCompatTextView. Callers either inflate, which adds the new root to a
 * parent only when asked, or pass an existing view to bind. bind resolves flContainer,
 * iv_splash_debug and iv_splash_name in that order.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.duanju.R;
import com.hjq.widget.view.SlantedTextView;

public final class SplashActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout containerLayout;

  /**
   * bind assigns whatever view carries iv_splash_debug to this SlantedTextView field, so a view of
   * another type under that ID fails with ClassCastException.
   */
  @NonNull
  public final SlantedTextView debugText;

  @NonNull
  public final AppCompatTextView nameText;

  public SplashActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerLayout, @NonNull SlantedTextView debugText,
      @NonNull AppCompatTextView nameText) {
    this.rootLayout = rootView;
    this.containerLayout = containerLayout;
    this.debugText = debugText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater leaves the root detached so it returns the root itself; a true attachToParent
    // then needs a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.splash_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A null from any lookup breaks out with id holding that ID, so the exception names the
      // first missing child: for example iv_splash_name, when the other two are found.
      id = R.id.flContainer;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.iv_splash_debug;
      SlantedTextView debugText = ViewBindings.findChildViewById(rootView, id);
      if (debugText == null) {
        break missingId;
      }

      id = R.id.iv_splash_name;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only once every child has been found.
      return new SplashActivityBinding((FrameLayout) rootView, containerLayout, debugText,
          nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
