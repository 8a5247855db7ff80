/*
 * Binds the home_activity layout: a RelativeLayout root holding a task guide animation view, a
 * RelativeLayout named rlSpeed, a navigation RecyclerView and a NoScrollViewPager. inflate builds
 * the tree and passes it to bind, which resolves the four children in order and either returns a
 * complete binding or throws, naming the first missing id. The binding only stores references and
 * holds no other state.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.duanju.R;
import com.jalrilio.duanju.widget.TaskGuideAnimView;
import com.hjq.widget.layout.NoScrollViewPager;

@SuppressWarnings("all")
public final class HomeActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  /**
   * Filled from the id iv_task_guide_anim, whose name differs from the field's, so searching the
   * layout by the field name will not find it.
   */
  @NonNull
  public final TaskGuideAnimView taskGuideAnim;

  @NonNull
  public final RelativeLayout rlSpeed;

  @NonNull
  public final RecyclerView rvHomeNavigation;

  @NonNull
  public final NoScrollViewPager vpHomePager;

  public HomeActivityBinding(@NonNull RelativeLayout root, @NonNull TaskGuideAnimView taskGuideAnim,
      @NonNull RelativeLayout rlSpeed, @NonNull RecyclerView rvHomeNavigation,
      @NonNull NoScrollViewPager vpHomePager) {
    this.root = root;
    this.taskGuideAnim = taskGuideAnim;
    this.rlSpeed = rlSpeed;
    this.rvHomeNavigation = rvHomeNavigation;
    this.vpHomePager = vpHomePager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return root;
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that only the explicit addView attaches the root; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.home_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // The lookups run in the order iv_task_guide_anim, rlSpeed, rv_home_navigation, vp_home_pager.
    // If the first two exist and the third is missing, the break leaves id at
    // R.id.rv_home_navigation for the message.
    missingId: {
      id = R.id.iv_task_guide_anim;
      TaskGuideAnimView taskGuideAnim = ViewBindings.findChildViewById(rootView, id);
      if (taskGuideAnim == null) {
        break missingId;
      }

      id = R.id.rlSpeed;
      RelativeLayout rlSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rlSpeed == null) {
        break missingId;
      }

      id = R.id.rv_home_navigation;
      RecyclerView rvHomeNavigation = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeNavigation == null) {
        break missingId;
      }

      id = R.id.vp_home_pager;
      NoScrollViewPager vpHomePager = ViewBindings.findChildViewById(rootView, id);
      if (vpHomePager == null) {
        break missingId;
      }

      return new HomeActivityBinding((RelativeLayout) rootView, taskGuideAnim, rlSpeed,
          rvHomeNavigation, vpHomePager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
