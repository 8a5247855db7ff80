/*
 * Turns the pop_layout_home_vod_single_download layout into an object with one typed, non-null
 * field per required view. Both inflate overloads inflate the layout unattached, add it to the
 * parent only on request, and then hand the root to bind. Bind looks up ten children by id in a
 * fixed order. It either builds the binding or throws naming the first id it could not find, so a
 * caller never receives a partly filled instance. The root must be a RelativeLayout because bind
 * casts it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.duanju.R;

public final class PopLayoutHomeVodSingleDownloadBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSingleMovieDownloadStatus;

  @NonNull
  public final LinearLayout llCacheLook;

  /**
   * Typed RelativeLayout, unlike the LinearLayout fields llCacheLook and llSingleMovieDownload, so
   * the view with id ll_set_num must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout llSetNum;

  @NonNull
  public final LinearLayout llSingleMovieDownload;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvAvailableSpace;

  @NonNull
  public final TextView tvCacheLook;

  @NonNull
  public final TextView tvSetNum;

  @NonNull
  public final TextView tvSingleMovieName;

  public PopLayoutHomeVodSingleDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivSingleMovieDownloadStatus,
      @NonNull LinearLayout llCacheLook, @NonNull RelativeLayout llSetNum,
      @NonNull LinearLayout llSingleMovieDownload, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvAvailableSpace, @NonNull TextView tvCacheLook,
      @NonNull TextView tvSetNum, @NonNull TextView tvSingleMovieName) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSingleMovieDownloadStatus = ivSingleMovieDownloadStatus;
    this.llCacheLook = llCacheLook;
    this.llSetNum = llSetNum;
    this.llSingleMovieDownload = llSingleMovieDownload;
    this.rlTop = rlTop;
    this.tvAvailableSpace = tvAvailableSpace;
    this.tvCacheLook = tvCacheLook;
    this.tvSetNum = tvSetNum;
    this.tvSingleMovieName = tvSingleMovieName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLayoutHomeVodSingleDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's own layout attributes without a parent to build LayoutParams
    // from; use the three-argument form when those matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutHomeVodSingleDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build fitting
    // LayoutParams, while adding the view stays under this method's control.
    View root = inflater.inflate(R.layout.pop_layout_home_vod_single_download, parent, false);
    // A true attachToParent requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutHomeVodSingleDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found;
    // only a run where all ten lookups succeed reaches the return inside it.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_single_movie_download_status;
      ImageView ivSingleMovieDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleMovieDownloadStatus == null) {
        break missingId;
      }

      id = R.id.ll_cache_look;
      LinearLayout llCacheLook = ViewBindings.findChildViewById(rootView, id);
      if (llCacheLook == null) {
        break missingId;
      }

      id = R.id.ll_set_num;
      RelativeLayout llSetNum = ViewBindings.findChildViewById(rootView, id);
      if (llSetNum == null) {
        break missingId;
      }

      id = R.id.ll_single_movie_download;
      LinearLayout llSingleMovieDownload = ViewBindings.findChildViewById(rootView, id);
      if (llSingleMovieDownload == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_available_space;
      TextView tvAvailableSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableSpace == null) {
        break missingId;
      }

      id = R.id.tv_cache_look;
      TextView tvCacheLook = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheLook == null) {
        break missingId;
      }

      id = R.id.tv_set_num;
      TextView tvSetNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSetNum == null) {
        break missingId;
      }

      id = R.id.tv_single_movie_name;
      TextView tvSingleMovieName = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleMovieName == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout; any other root type fails here with a
      // ClassCastException even after every child was found.
      return new PopLayoutHomeVodSingleDownloadBinding((RelativeLayout) rootView, ivClose,
          ivSingleMovieDownloadStatus, llCacheLook, llSetNum, llSingleMovieDownload, rlTop,
          tvAvailableSpace, tvCacheLook, tvSetNum, tvSingleMovieName);
    }
    // Reached only through a break: getResourceName turns the numeric id into its package:id/name
    // form, so a missing iv_close yields a message ending in id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
