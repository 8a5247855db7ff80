/*
 * Binds the pop_layout_long_drama_desc layout: a LinearLayout root with one ImageView and five
 * TextViews. Inflation hands the new root to bind, which checks the six children in declaration
 * order and either returns a complete binding or throws on the first one absent. The class only
 * holds references and sets no text itself.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.duanju.R;

public final class PopLayoutLongDramaDescBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvActor;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDirector;

  @NonNull
  public final TextView tvTitleTop;

  @NonNull
  public final TextView tvYear;

  /**
   * Keeps references only; it neither checks for null nor changes any view, so the non-null
   * guarantee comes from bind.
   */
  public PopLayoutLongDramaDescBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvActor, @NonNull TextView tvDesc, @NonNull TextView tvDirector,
      @NonNull TextView tvTitleTop, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvActor = tvActor;
    this.tvDesc = tvDesc;
    this.tvDirector = tvDirector;
    this.tvTitleTop = tvTitleTop;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLayoutLongDramaDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutLongDramaDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, so the view is added at most once,
    // in the branch below, and only on request.
    View root = inflater.inflate(R.layout.pop_layout_long_drama_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutLongDramaDescBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path; id is reassigned
    // before each lookup, so it names the view being sought.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_actor;
      TextView tvActor = ViewBindings.findChildViewById(rootView, id);
      if (tvActor == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_director;
      TextView tvDirector = ViewBindings.findChildViewById(rootView, id);
      if (tvDirector == null) {
        break missingId;
      }

      id = R.id.tv_title_top;
      TextView tvTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTop == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      return new PopLayoutLongDramaDescBinding((LinearLayout) rootView, ivClose, tvActor, tvDesc,
          tvDirector, tvTitleTop, tvYear);
    }
    // For example, if tv_director is absent, the lookups for iv_close, tv_actor and tv_desc
    // succeed and the fourth breaks out. The message then names tv_director, and tv_title_top and
    // tv_year are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
