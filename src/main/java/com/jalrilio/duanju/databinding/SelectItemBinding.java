/*
 * Wraps the select_item layout. inflate builds the view tree from R.layout.select_item, can add it
 * to a parent, and hands it to bind. bind finds the checkbox and the label and returns them with
 * the LinearLayout root. The lookup stops at the first missing child and throws.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.duanju.R;

public final class SelectItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatCheckBox selectCheckbox;

  @NonNull
  public final AppCompatTextView selectText;

  public SelectItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox selectCheckbox, @NonNull AppCompatTextView selectText) {
    this.rootLayout = rootView;
    this.selectCheckbox = selectCheckbox;
    this.selectText = selectText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the new root itself, which bind needs; attaching
    // happens afterwards through addView, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectItemBinding bind(@NonNull View rootView) {
    // id always holds the ID looked up last, so after a break it names the missing child: for
    // example tv_select_text, when the checkbox was found but the text view was not.
    int id;
    missingId: {
      id = R.id.tv_select_checkbox;
      AppCompatCheckBox selectCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selectCheckbox == null) {
        break missingId;
      }

      id = R.id.tv_select_text;
      AppCompatTextView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that isn't a LinearLayout
      // gives a ClassCastException, not a missing-ID error.
      return new SelectItemBinding((LinearLayout) rootView, selectCheckbox, selectText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
