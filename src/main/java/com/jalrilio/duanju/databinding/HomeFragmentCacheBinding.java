/*
 * Declares the data-binding view holder for the home_fragment_cache layout. It keeps references to
 * a button, two images, a progress bar, content and empty containers, a ViewPager2 and a
 * TaskFloatView, plus a bindable HomeViewModel. Unlike the view bindings, it builds nothing
 * itself: every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id and casts the result. The overloads without a component
 * argument fill in DataBindingUtil's default component.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.jalrilio.duanju.R;
import com.jalrilio.duanju.ui.viewmodel.HomeViewModel;
import com.jalrilio.duanju.widget.TaskFloatView;

public abstract class HomeFragmentCacheBinding extends ViewDataBinding {
    @NonNull
    public final Button button;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final RelativeLayout emptyLayout;

    @NonNull
    public final ViewPager2 viewPager;

    @Bindable
    public HomeViewModel mViewModel;

    @NonNull
    public final TaskFloatView taskFloatView;

    /**
     * The first three arguments go straight to ViewDataBinding. The view arguments are stored
     * without checks, even though the fields are marked NonNull.
     */
    public HomeFragmentCacheBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    Button button, ImageView ivCover, ImageView ivIcon, ProgressBar progressBar,
                                    RelativeLayout contentLayout, RelativeLayout emptyLayout, ViewPager2 viewPager,
                                    TaskFloatView taskFloatView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.ivCover = ivCover;
        this.ivIcon = ivIcon;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.viewPager = viewPager;
        this.taskFloatView = taskFloatView;
    }

    /**
     * Abstract, so a concrete subclass supplies how the model is stored; this class only reads
     * mViewModel.
     */
    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    @Nullable
    public HomeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static HomeFragmentCacheBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static HomeFragmentCacheBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeFragmentCacheBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeFragmentCacheBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the object created for R.layout.home_fragment_cache is a
        // HomeFragmentCacheBinding; root and attachToRoot are passed through unchanged.
        return (HomeFragmentCacheBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_fragment_cache, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HomeFragmentCacheBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (HomeFragmentCacheBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_fragment_cache, null, false, component);
    }

    @Deprecated
    public static HomeFragmentCacheBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an existing view tree instead of inflating one, so the view must come from
        // home_fragment_cache.
        return (HomeFragmentCacheBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.home_fragment_cache);
    }
}
