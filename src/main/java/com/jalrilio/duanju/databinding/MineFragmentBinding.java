/*
 * Binds the mine_fragment layout: a LinearLayout root and twenty-eight descendant views (ten
 * SettingBars, several TextViews and shape views), each kept in a public final field. Callers get
 * an instance from inflate, which builds the view tree and passes its root to bind, or call bind
 * directly on a root that is already inflated. bind looks up every child id in a fixed order and
 * stops at the first one it cannot find, throwing a NullPointerException that names it. Only when
 * all twenty-eight are found does it cast the root and hand everything to the constructor.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.duanju.R;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.hjq.widget.layout.SettingBar;

/**
 * Every field is final and set once in the constructor, so a binding always refers to the same
 * views for its whole life, though the views themselves stay mutable.
 */
public final class MineFragmentBinding implements ViewBinding {
  /**
   * getRoot and getRootLayout both return this object: one as a plain View for the ViewBinding
   * interface, the other as a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivMineCircle;

  @NonNull
  public final LinearLayout llMineLogin;

  @NonNull
  public final FrameLayout redDot;

  @NonNull
  public final RelativeLayout rlVip;

  @NonNull
  public final SettingBar sbInvite;

  @NonNull
  public final SettingBar sbMineCharge;

  @NonNull
  public final SettingBar sbMineDownload;

  @NonNull
  public final SettingBar sbMineLanguage;

  @NonNull
  public final SettingBar sbMineOnline;

  @NonNull
  public final SettingBar sbMineServer;

  @NonNull
  public final SettingBar sbMineSetting;

  @NonNull
  public final SettingBar sbMineTask;

  @NonNull
  public final SettingBar sbMineWallet;

  @NonNull
  public final SettingBar sbMineWatch;

  @NonNull
  public final ShapeView shapVipTop;

  @NonNull
  public final ShapeRelativeLayout srlJoinvip;

  @NonNull
  public final ShapeTextView stvJoin;

  @NonNull
  public final TextView tv1080;

  @NonNull
  public final TextView tvAdFreeTime;

  /**
   * Declared as ShapeTextView, unlike most tv fields. The view under tv_discount must be that
   * type, or its assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ShapeTextView tvDiscount;

  @NonNull
  public final TextView tvDownloadNum;

  @NonNull
  public final TextView tvFirstLookTime;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvLoginstate;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvValidity;

  @NonNull
  public final TextView tvViplook;

  /**
   * Stores each argument as given, without checks. Only bind guarantees that none is null and that
   * each came from the same tree, so direct callers must supply matching views themselves.
   */
  public MineFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMineCircle,
      @NonNull LinearLayout llMineLogin, @NonNull FrameLayout redDot,
      @NonNull RelativeLayout rlVip, @NonNull SettingBar sbInvite,
      @NonNull SettingBar sbMineCharge, @NonNull SettingBar sbMineDownload,
      @NonNull SettingBar sbMineLanguage, @NonNull SettingBar sbMineOnline,
      @NonNull SettingBar sbMineServer, @NonNull SettingBar sbMineSetting,
      @NonNull SettingBar sbMineTask, @NonNull SettingBar sbMineWallet,
      @NonNull SettingBar sbMineWatch, @NonNull ShapeView shapVipTop,
      @NonNull ShapeRelativeLayout srlJoinvip, @NonNull ShapeTextView stvJoin,
      @NonNull TextView tv1080, @NonNull TextView tvAdFreeTime, @NonNull ShapeTextView tvDiscount,
      @NonNull TextView tvDownloadNum, @NonNull TextView tvFirstLookTime, @NonNull TextView tvFree,
      @NonNull TextView tvLoginstate, @NonNull TextView tvNickname, @NonNull TextView tvPoints,
      @NonNull TextView tvValidity, @NonNull TextView tvViplook) {
    this.rootView = rootView;
    this.ivMineCircle = ivMineCircle;
    this.llMineLogin = llMineLogin;
    this.redDot = redDot;
    this.rlVip = rlVip;
    this.sbInvite = sbInvite;
    this.sbMineCharge = sbMineCharge;
    this.sbMineDownload = sbMineDownload;
    this.sbMineLanguage = sbMineLanguage;
    this.sbMineOnline = sbMineOnline;
    this.sbMineServer = sbMineServer;
    this.sbMineSetting = sbMineSetting;
    this.sbMineTask = sbMineTask;
    this.sbMineWallet = sbMineWallet;
    this.sbMineWatch = sbMineWatch;
    this.shapVipTop = shapVipTop;
    this.srlJoinvip = srlJoinvip;
    this.stvJoin = stvJoin;
    this.tv1080 = tv1080;
    this.tvAdFreeTime = tvAdFreeTime;
    this.tvDiscount = tvDiscount;
    this.tvDownloadNum = tvDownloadNum;
    this.tvFirstLookTime = tvFirstLookTime;
    this.tvFree = tvFree;
    this.tvLoginstate = tvLoginstate;
    this.tvNickname = tvNickname;
    this.tvPoints = tvPoints;
    this.tvValidity = tvValidity;
    this.tvViplook = tvViplook;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation builds no LayoutParams from the layout root's layout_ attributes;
    // whoever adds the root to a container later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. A given parent then only supplies LayoutParams for
    // the root, and bind receives the layout's own root rather than the parent that LayoutInflater
    // returns when it attaches.
    View root = inflater.inflate(R.layout.mine_fragment, parent, false);
    // A true flag needs a non-null parent, because the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with ClassCastException if rootView is a ViewGroup but not a LinearLayout. It fails with
   * NullPointerException if any of the twenty-eight ids is not found below it, and a root that is
   * not a ViewGroup yields no children at all.
   */
  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so the error names the missing one.
    int id;
    // Labeled block: each failed lookup breaks out past the return to the throw below, so only a
    // fully resolved set of views ever reaches the constructor.
    missingId: {
      // Lookups run in the same order as the constructor's parameters. For example, if every id
      // before tv_nickname resolves but tv_nickname does not, id equals R.id.tv_nickname at the
      // break and no later lookup runs.
      id = R.id.iv_mine_circle;
      ImageView ivMineCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivMineCircle == null) {
        break missingId;
      }

      id = R.id.ll_mine_login;
      LinearLayout llMineLogin = ViewBindings.findChildViewById(rootView, id);
      if (llMineLogin == null) {
        break missingId;
      }

      id = R.id.redDot;
      FrameLayout redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.rl_vip;
      RelativeLayout rlVip = ViewBindings.findChildViewById(rootView, id);
      if (rlVip == null) {
        break missingId;
      }

      id = R.id.sb_invite;
      SettingBar sbInvite = ViewBindings.findChildViewById(rootView, id);
      if (sbInvite == null) {
        break missingId;
      }

      id = R.id.sb_mine_charge;
      SettingBar sbMineCharge = ViewBindings.findChildViewById(rootView, id);
      if (sbMineCharge == null) {
        break missingId;
      }

      id = R.id.sb_mine_download;
      SettingBar sbMineDownload = ViewBindings.findChildViewById(rootView, id);
      if (sbMineDownload == null) {
        break missingId;
      }

      id = R.id.sb_mine_language;
      SettingBar sbMineLanguage = ViewBindings.findChildViewById(rootView, id);
      if (sbMineLanguage == null) {
        break missingId;
      }

      id = R.id.sb_mine_online;
      SettingBar sbMineOnline = ViewBindings.findChildViewById(rootView, id);
      if (sbMineOnline == null) {
        break missingId;
      }

      id = R.id.sb_mine_server;
      SettingBar sbMineServer = ViewBindings.findChildViewById(rootView, id);
      if (sbMineServer == null) {
        break missingId;
      }

      id = R.id.sb_mine_setting;
      SettingBar sbMineSetting = ViewBindings.findChildViewById(rootView, id);
      if (sbMineSetting == null) {
        break missingId;
      }

      id = R.id.sb_mine_task;
      SettingBar sbMineTask = ViewBindings.findChildViewById(rootView, id);
      if (sbMineTask == null) {
        break missingId;
      }

      id = R.id.sb_mine_wallet;
      SettingBar sbMineWallet = ViewBindings.findChildViewById(rootView, id);
      if (sbMineWallet == null) {
        break missingId;
      }

      id = R.id.sb_mine_watch;
      SettingBar sbMineWatch = ViewBindings.findChildViewById(rootView, id);
      if (sbMineWatch == null) {
        break missingId;
      }

      id = R.id.shap_vip_top;
      ShapeView shapVipTop = ViewBindings.findChildViewById(rootView, id);
      if (shapVipTop == null) {
        break missingId;
      }

      id = R.id.srl_joinvip;
      ShapeRelativeLayout srlJoinvip = ViewBindings.findChildViewById(rootView, id);
      if (srlJoinvip == null) {
        break missingId;
      }

      id = R.id.stv_join;
      ShapeTextView stvJoin = ViewBindings.findChildViewById(rootView, id);
      if (stvJoin == null) {
        break missingId;
      }

      id = R.id.tv_1080;
      TextView tv1080 = ViewBindings.findChildViewById(rootView, id);
      if (tv1080 == null) {
        break missingId;
      }

      id = R.id.tv_ad_free_time;
      TextView tvAdFreeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAdFreeTime == null) {
        break missingId;
      }

      // The lookup's generic result is checked against ShapeTextView at this assignment, so a
      // plain TextView here would throw ClassCastException, not the missing-view error.
      id = R.id.tv_discount;
      ShapeTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_download_num;
      TextView tvDownloadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadNum == null) {
        break missingId;
      }

      id = R.id.tv_first_look_time;
      TextView tvFirstLookTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstLookTime == null) {
        break missingId;
      }

      id = R.id.tv_free;
      TextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tv_loginstate;
      TextView tvLoginstate = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginstate == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_validity;
      TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      id = R.id.tv_viplook;
      TextView tvViplook = ViewBindings.findChildViewById(rootView, id);
      if (tvViplook == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup succeeds, so a root missing a child
      // reports the missing id before any problem with its type.
      return new MineFragmentBinding((LinearLayout) rootView, ivMineCircle, llMineLogin, redDot,
          rlVip, sbInvite, sbMineCharge, sbMineDownload, sbMineLanguage, sbMineOnline, sbMineServer,
          sbMineSetting, sbMineTask, sbMineWallet, sbMineWatch, shapVipTop, srlJoinvip, stvJoin,
          tv1080, tvAdFreeTime, tvDiscount, tvDownloadNum, tvFirstLookTime, tvFree, tvLoginstate,
          tvNickname, tvPoints, tvValidity, tvViplook);
    }
    // id still holds the lookup that failed, so the message names its resource in
    // package:type/entry form, such as com.jalrilio.duanju:id/tv_points.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means inflate and bind either give a binding whose fields
    // are all set or give no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
