/*
 * Wraps the task_fragment layout, a ConstraintLayout root, and gives typed access to its buttons,
 * containers, lists, text views and status layout. Every creation path ends in bind, which
 * resolves the child views one at a time in a fixed order. The first lookup that comes back null
 * aborts the rest and throws with that view's resource name. One entry, the seven-day container,
 * is not stored as a raw view; it is wrapped in its own nested LayoutTaskSevenDayBinding. The
 * object is built only when all lookups succeed.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.duanju.R;
import com.jalrilio.duanju.widget.StatusLayout;
import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeView;
import com.hjq.widget.layout.WrapRecyclerView;

public final class TaskFragmentBinding implements ViewBinding {
    /**
     * The same object that getRoot returns. bind casts the passed view to this type, so a
     * differently rooted layout fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton apbCheckin;

    @NonNull
    public final AppCompatButton btnWatchTaskAction;

    @NonNull
    public final ShapeView ivTopBg;

    @NonNull
    public final LinearLayout llCheckinBottomContainer;

    @NonNull
    public final LinearLayout llCoinArea;

    @NonNull
    public final LinearLayout llExchangeStore;

    @NonNull
    public final LinearLayout llNormalTaskTopContainer;

    @NonNull
    public final LinearLayout llSevenDayBottomContainer;

    /**
     * Holds a nested binding rather than a view; the container view itself is reached through that
     * binding, not through a field here.
     */
    @NonNull
    public final LayoutTaskSevenDayBinding llSevenDayContainer;

    @NonNull
    public final LinearLayout llSevenDayTopContainer;

    @NonNull
    public final LinearLayout llWatchTaskContainer;

    @NonNull
    public final WrapRecyclerView recyclerTask;

    @NonNull
    public final WrapRecyclerView recyclerView;

    @NonNull
    public final WrapRecyclerView recyclerWatchTask;

    @NonNull
    public final RecyclerView rvAdProgress;

    @NonNull
    public final ShapeLinearLayout sllCheckinContainer;

    @NonNull
    public final StatusLayout statusLayout;

    @NonNull
    public final LinearLayout stvRules;

    @NonNull
    public final TitleBar tbTask;

    @NonNull
    public final TextView tvCoin;

    @NonNull
    public final TextView tvDays;

    @NonNull
    public final TextView tvMinecoin;

    @NonNull
    public final TextView tvTaskTitle;

    @NonNull
    public final TextView tvWatchTaskHeaderSubtitle;

    @NonNull
    public final TextView tvWatchTaskHeaderTitle;

    @NonNull
    public final View vWatchDivider;

    /**
     * Takes each view already resolved; bind is the only caller shown and passes arguments in
     * declaration order. Direct callers must keep that order, because several parameters share a
     * type (three WrapRecyclerView, six TextView) and a swap would still compile.
     */
    public TaskFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton apbCheckin,
            @NonNull AppCompatButton btnWatchTaskAction, @NonNull ShapeView ivTopBg,
            @NonNull LinearLayout llCheckinBottomContainer,
            @NonNull LinearLayout llCoinArea, @NonNull LinearLayout llExchangeStore,
            @NonNull LinearLayout llNormalTaskTopContainer,
            @NonNull LinearLayout llSevenDayBottomContainer,
            @NonNull LayoutTaskSevenDayBinding llSevenDayContainer,
            @NonNull LinearLayout llSevenDayTopContainer,
            @NonNull LinearLayout llWatchTaskContainer,
            @NonNull WrapRecyclerView recyclerTask,
            @NonNull WrapRecyclerView recyclerView,
            @NonNull WrapRecyclerView recyclerWatchTask,
            @NonNull RecyclerView rvAdProgress,
            @NonNull ShapeLinearLayout sllCheckinContainer,
            @NonNull StatusLayout statusLayout, @NonNull LinearLayout stvRules,
            @NonNull TitleBar tbTask, @NonNull TextView tvCoin,
            @NonNull TextView tvDays, @NonNull TextView tvMinecoin,
            @NonNull TextView tvTaskTitle, @NonNull TextView tvWatchTaskHeaderSubtitle,
            @NonNull TextView tvWatchTaskHeaderTitle, @NonNull View vWatchDivider) {
        this.rootView = rootView;
        this.apbCheckin = apbCheckin;
        this.btnWatchTaskAction = btnWatchTaskAction;
        this.ivTopBg = ivTopBg;
        this.llCheckinBottomContainer = llCheckinBottomContainer;
        this.llCoinArea = llCoinArea;
        this.llExchangeStore = llExchangeStore;
        this.llNormalTaskTopContainer = llNormalTaskTopContainer;
        this.llSevenDayBottomContainer = llSevenDayBottomContainer;
        this.llSevenDayContainer = llSevenDayContainer;
        this.llSevenDayTopContainer = llSevenDayTopContainer;
        this.llWatchTaskContainer = llWatchTaskContainer;
        this.recyclerTask = recyclerTask;
        this.recyclerView = recyclerView;
        this.recyclerWatchTask = recyclerWatchTask;
        this.rvAdProgress = rvAdProgress;
        this.sllCheckinContainer = sllCheckinContainer;
        this.statusLayout = statusLayout;
        this.stvRules = stvRules;
        this.tbTask = tbTask;
        this.tvCoin = tvCoin;
        this.tvDays = tvDays;
        this.tvMinecoin = tvMinecoin;
        this.tvTaskTitle = tvTaskTitle;
        this.tvWatchTaskHeaderSubtitle = tvWatchTaskHeaderSubtitle;
        this.tvWatchTaskHeaderTitle = tvWatchTaskHeaderTitle;
        this.vWatchDivider = vWatchDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the field set at construction, the view to hand to setContentView or return from
        // a fragment's onCreateView.
        return rootView;
    }

    @NonNull
    public static TaskFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent: the root gets no parent-derived layout params and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TaskFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when attaching is requested, so parent only shapes the
        // layout params. The addView below does the attaching and needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.task_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TaskFragmentBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each step stores the id it is about to look up before searching. A break then leaves id
        // holding the failed lookup, which the code after the block turns into a readable name.
        // Reaching the return inside the block means every lookup succeeded.
        missingId: {
            // Lookup order is the order of these assignments, not layout order. For example, if
            // both tv_coin and tv_days are absent, the message names tv_coin because it is checked
            // first.
            id = R.id.apb_checkin;
            AppCompatButton apbCheckin = ViewBindings.findChildViewById(rootView, id);
            if (apbCheckin == null) {
                break missingId;
            }

            id = R.id.btn_watch_task_action;
            AppCompatButton btnWatchTaskAction = ViewBindings.findChildViewById(rootView, id);
            if (btnWatchTaskAction == null) {
                break missingId;
            }

            id = R.id.iv_top_bg;
            ShapeView ivTopBg = ViewBindings.findChildViewById(rootView, id);
            if (ivTopBg == null) {
                break missingId;
            }

            id = R.id.ll_checkin_bottom_container;
            LinearLayout llCheckinBottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (llCheckinBottomContainer == null) {
                break missingId;
            }

            id = R.id.ll_coin_area;
            LinearLayout llCoinArea = ViewBindings.findChildViewById(rootView, id);
            if (llCoinArea == null) {
                break missingId;
            }

            id = R.id.ll_exchange_store;
            LinearLayout llExchangeStore = ViewBindings.findChildViewById(rootView, id);
            if (llExchangeStore == null) {
                break missingId;
            }

            id = R.id.ll_normal_task_top_container;
            LinearLayout llNormalTaskTopContainer = ViewBindings.findChildViewById(rootView, id);
            if (llNormalTaskTopContainer == null) {
                break missingId;
            }

            id = R.id.ll_seven_day_bottom_container;
            LinearLayout llSevenDayBottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (llSevenDayBottomContainer == null) {
                break missingId;
            }

            id = R.id.ll_seven_day_container;
            // Fetched as a plain View because it is only used as the root of the nested binding,
            // not stored directly.
            View llSevenDayContainer = ViewBindings.findChildViewById(rootView, id);
            if (llSevenDayContainer == null) {
                break missingId;
            }
            // Binding happens right after the null check, before the remaining lookups. Any
            // failure inside it comes from LayoutTaskSevenDayBinding.bind, not from this method's
            // missingId path, so id still holds ll_seven_day_container at that point.
            LayoutTaskSevenDayBinding binding_llSevenDayContainer = LayoutTaskSevenDayBinding
                    .bind(llSevenDayContainer);

            id = R.id.ll_seven_day_top_container;
            LinearLayout llSevenDayTopContainer = ViewBindings.findChildViewById(rootView, id);
            if (llSevenDayTopContainer == null) {
                break missingId;
            }

            id = R.id.ll_watch_task_container;
            LinearLayout llWatchTaskContainer = ViewBindings.findChildViewById(rootView, id);
            if (llWatchTaskContainer == null) {
                break missingId;
            }

            id = R.id.recycler_task;
            WrapRecyclerView recyclerTask = ViewBindings.findChildViewById(rootView, id);
            if (recyclerTask == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            WrapRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.recycler_watch_task;
            WrapRecyclerView recyclerWatchTask = ViewBindings.findChildViewById(rootView, id);
            if (recyclerWatchTask == null) {
                break missingId;
            }

            id = R.id.rv_ad_progress;
            // Typed as a plain RecyclerView, unlike the three WrapRecyclerView lists before it.
            RecyclerView rvAdProgress = ViewBindings.findChildViewById(rootView, id);
            if (rvAdProgress == null) {
                break missingId;
            }

            id = R.id.sll_checkin_container;
            ShapeLinearLayout sllCheckinContainer = ViewBindings.findChildViewById(rootView, id);
            if (sllCheckinContainer == null) {
                break missingId;
            }

            id = R.id.status_layout;
            StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }

            id = R.id.stv_rules;
            LinearLayout stvRules = ViewBindings.findChildViewById(rootView, id);
            if (stvRules == null) {
                break missingId;
            }

            id = R.id.tb_task;
            TitleBar tbTask = ViewBindings.findChildViewById(rootView, id);
            if (tbTask == null) {
                break missingId;
            }

            id = R.id.tv_coin;
            TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvCoin == null) {
                break missingId;
            }

            id = R.id.tv_days;
            TextView tvDays = ViewBindings.findChildViewById(rootView, id);
            if (tvDays == null) {
                break missingId;
            }

            id = R.id.tv_minecoin;
            TextView tvMinecoin = ViewBindings.findChildViewById(rootView, id);
            if (tvMinecoin == null) {
                break missingId;
            }

            id = R.id.tv_task_title;
            TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTaskTitle == null) {
                break missingId;
            }

            id = R.id.tv_watch_task_header_subtitle;
            TextView tvWatchTaskHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvWatchTaskHeaderSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_watch_task_header_title;
            TextView tvWatchTaskHeaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvWatchTaskHeaderTitle == null) {
                break missingId;
            }

            id = R.id.v_watch_divider;
            // Last lookup; it is held as a bare View, so any view type with this id satisfies it.
            View vWatchDivider = ViewBindings.findChildViewById(rootView, id);
            if (vWatchDivider == null) {
                break missingId;
            }

            // Only reached once all twenty-six lookups succeeded. The nested binding, not the raw
            // container view, is passed in the seven-day slot.
            return new TaskFragmentBinding((ConstraintLayout) rootView, apbCheckin,
                    btnWatchTaskAction, ivTopBg, llCheckinBottomContainer, llCoinArea, llExchangeStore,
                    llNormalTaskTopContainer, llSevenDayBottomContainer, binding_llSevenDayContainer,
                    llSevenDayTopContainer, llWatchTaskContainer, recyclerTask, recyclerView,
                    recyclerWatchTask, rvAdProgress, sllCheckinContainer, statusLayout, stvRules,
                    tbTask, tvCoin, tvDays, tvMinecoin, tvTaskTitle, tvWatchTaskHeaderSubtitle,
                    tvWatchTaskHeaderTitle, vWatchDivider);
        }
        // getResourceName gives the full package:type/entry form of the failed id, so the message
        // identifies the exact missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning a binding whose non-null fields
        // would be null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
