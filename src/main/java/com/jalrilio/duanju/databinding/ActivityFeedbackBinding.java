/*
 * Turns the feedback screen layout into one object holding typed, non-null references to its root
 * ConstraintLayout and fourteen child views. Both inflate overloads build the view tree from
 * R.layout.activity_feedback and pass it to bind. bind looks up each child by id and either
 * returns a fully populated binding or throws, naming the first id it could not find. Callers
 * reach the tree through getRoot or getRootLayout, and individual widgets through the public final
 * fields.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.duanju.R;
import com.hjq.bar.TitleBar;

/**
 * Instances are always complete: the constructor takes every view as non-null, and bind calls it
 * only after every lookup has succeeded.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * The same object is returned by getRoot and getRootLayout. bind casts the passed root to
   * ConstraintLayout, so a layout whose top element is another type fails there with a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etFeedbackInput;

  @NonNull
  public final ImageView ivFeedbackDelete;

  @NonNull
  public final ImageView ivFeedbackImageSelect;

  @NonNull
  public final ImageView ivFeedbackSelect;

  @NonNull
  public final LinearLayout llRightRecord;

  @NonNull
  public final View messageOval;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlImageEmpty;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RelativeLayout rlSuggestTop;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvInputSize;

  public ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etFeedbackInput, @NonNull ImageView ivFeedbackDelete,
      @NonNull ImageView ivFeedbackImageSelect, @NonNull ImageView ivFeedbackSelect,
      @NonNull LinearLayout llRightRecord, @NonNull View messageOval,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlImageEmpty,
      @NonNull RelativeLayout rlLoading, @NonNull RelativeLayout rlSuggestTop,
      @NonNull ScrollView scrollView, @NonNull TitleBar titleBar, @NonNull TextView tvInputSize) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etFeedbackInput = etFeedbackInput;
    this.ivFeedbackDelete = ivFeedbackDelete;
    this.ivFeedbackImageSelect = ivFeedbackImageSelect;
    this.ivFeedbackSelect = ivFeedbackSelect;
    this.llRightRecord = llRightRecord;
    this.messageOval = messageOval;
    this.progressBar = progressBar;
    this.rlImageEmpty = rlImageEmpty;
    this.rlLoading = rlLoading;
    this.rlSuggestTop = rlSuggestTop;
    // The field is spelled scrollview while the parameter is scrollView; both hold the view found
    // under R.id.scrollview.
    this.scrollview = scrollView;
    this.titleBar = titleBar;
    this.tvInputSize = tvInputSize;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers can use
   * layout-specific methods without a cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params for the root.
    // Attaching is done separately below, so the value handed to bind is always the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each successful lookup falls through to the next, and any null breaks out of this labelled
    // block, skipping the constructor call while id still holds the id that failed. The checks run
    // in field order, so if both et_feedback_input and tv_input_size are absent, et_feedback_input
    // is the one reported.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_feedback_input;
      EditText etFeedbackInput = ViewBindings.findChildViewById(rootView, id);
      if (etFeedbackInput == null) {
        break missingId;
      }

      id = R.id.iv_feedback_delete;
      ImageView ivFeedbackDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackDelete == null) {
        break missingId;
      }

      id = R.id.iv_feedback_image_select;
      ImageView ivFeedbackImageSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackImageSelect == null) {
        break missingId;
      }

      id = R.id.iv_feedback_select;
      ImageView ivFeedbackSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackSelect == null) {
        break missingId;
      }

      id = R.id.ll_right_record;
      LinearLayout llRightRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRightRecord == null) {
        break missingId;
      }

      id = R.id.message_oval;
      View messageOval = ViewBindings.findChildViewById(rootView, id);
      if (messageOval == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_image_empty;
      RelativeLayout rlImageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlImageEmpty == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.rl_suggest_top;
      RelativeLayout rlSuggestTop = ViewBindings.findChildViewById(rootView, id);
      if (rlSuggestTop == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_input_size;
      TextView tvInputSize = ViewBindings.findChildViewById(rootView, id);
      if (tvInputSize == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((ConstraintLayout) rootView, btnSubmit, etFeedbackInput,
          ivFeedbackDelete, ivFeedbackImageSelect, ivFeedbackSelect, llRightRecord, messageOval,
          progressBar, rlImageEmpty, rlLoading, rlSuggestTop, scrollview, titleBar, tvInputSize);
    }
    // getResourceName gives the full package:type/entry name, so a missing et_feedback_input
    // yields a message ending in id/et_feedback_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
