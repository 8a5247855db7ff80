/*
 * Declares the data-binding class for the cached video detail screen: typed fields for ten views
 * plus a bindable HomeVodCacheDetailViewModel. The binding behaviour is left to a subclass that
 * implements setModel. Every inflate and bind overload funnels into ViewDataBinding's
 * inflateInternal or bind with R.layout.activity_home_vod_detail. They use DataBindingUtil's
 * default component unless a deprecated overload passes one explicitly. The result is cast to this
 * abstract type, which is what callers hold.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.jalrilio.duanju.R;
import com.jalrilio.duanju.ui.home.cache.ui.detail.HomeVodCacheDetailViewModel;
import com.jalrilio.duanju.widget.TaskFloatView;

public abstract class ActivityHomeVodDetailBinding extends ViewDataBinding {
@NonNull
public final Button btnRetry;

@NonNull
public final ImageView ivBack;

@NonNull
public final ImageView ivError;

@NonNull
public final RelativeLayout loadingProgress;

@NonNull
public final RelativeLayout rlError;

@NonNull
public final RelativeLayout rlTopLook;

@NonNull
public final RelativeLayout rootLayout;

@NonNull
public final ViewPager2 rvHomeList;

@NonNull
public final TaskFloatView taskFloatView;

@NonNull
public final TextView tvTopLookTitle;

  /**
   * Holds whatever setModel last stored; getModel reads it directly and returns null until a model
   * has been set.
   */
  @Bindable
  public HomeVodCacheDetailViewModel mModel;

  /**
   * _localFieldCount tells the base class how many observable local fields to track for change
   * listeners. The ten views are assigned once here and never reassigned.
   */
  public ActivityHomeVodDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRetry, ImageView ivBack, ImageView ivError, RelativeLayout loadingProgress,
      RelativeLayout rlError, RelativeLayout rlTopLook, RelativeLayout rootLayout,
      ViewPager2 rvHomeList, TaskFloatView taskFloatView, TextView tvTopLookTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.ivBack = ivBack;
    this.ivError = ivError;
    this.loadingProgress = loadingProgress;
    this.rlError = rlError;
    this.rlTopLook = rlTopLook;
    this.rootLayout = rootLayout;
    this.rvHomeList = rvHomeList;
    this.taskFloatView = taskFloatView;
    this.tvTopLookTitle = tvTopLookTitle;
  }

  public abstract void setModel(@Nullable HomeVodCacheDetailViewModel model);

  @Nullable
  public HomeVodCacheDetailViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityHomeVodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeVodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null parent means the root gets no container layout params and is not attached.
    return (ActivityHomeVodDetailBinding)inflateInternal(inflater, R.layout.activity_home_vod_detail, null, false, _bindingComponent);
  }

  @NonNull
  public static ActivityHomeVodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeVodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object _bindingComponent) {
    // attachToParent is forwarded to the library rather than handled here, unlike the view-binding
    // classes that attach manually.
    return (ActivityHomeVodDetailBinding)inflateInternal(inflater, R.layout.activity_home_vod_detail, parent, attachToParent, _bindingComponent);
  }

  /**
   * bind does not inflate; it wraps an existing view tree, which must come from
   * activity_home_vod_detail for the cast to this type to hold.
   */
  public static ActivityHomeVodDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeVodDetailBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (ActivityHomeVodDetailBinding)bind(_bindingComponent, view, R.layout.activity_home_vod_detail);
  }
}
