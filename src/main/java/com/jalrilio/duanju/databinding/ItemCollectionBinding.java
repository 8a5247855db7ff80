/*
 * Keeps typed references to the views of the item_collection layout, whose root is a StatusLayout.
 * The inflate overloads build the tree and call bind. bind searches for nine required children in
 * a fixed order and stops at the first one that is absent, throwing with that view's resource
 * name. Only when every search succeeds does it cast the root and call the constructor, which just
 * stores what it is given.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.duanju.R;
import com.jalrilio.duanju.widget.StatusLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.widget.layout.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ItemCollectionBinding implements ViewBinding {
    /**
     * getRoot returns this. bind passes the same cast root for statusLayout as well, so rootView
     * and statusLayout are always the same object.
     */
    @NonNull
    public final StatusLayout rootView;

    @NonNull
    public final AppCompatButton apbSelectedAll;

    @NonNull
    public final AppCompatButton apbSelectedCancel;

    @NonNull
    public final AppCompatButton apbSelectedDelete;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final LinearLayout llSelectable;

    @NonNull
    public final WrapRecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rlGuess;

    @NonNull
    public final ShapeButton sbSwitch;

    @NonNull
    public final SmartRefreshLayout smartRefresh;

    @NonNull
    public final StatusLayout statusLayout;

    /**
     * The constructor stores its arguments without checking them. Views from different trees would
     * be accepted, so code other than bind must keep them consistent itself.
     */
    public ItemCollectionBinding(@NonNull StatusLayout rootView, @NonNull AppCompatButton apbSelectedAll,
            @NonNull AppCompatButton apbSelectedCancel, @NonNull AppCompatButton apbSelectedDelete,
            @NonNull LinearLayout llEmpty, @NonNull LinearLayout llSelectable, @NonNull WrapRecyclerView recyclerView,
            @NonNull RelativeLayout rlGuess, @NonNull ShapeButton sbSwitch, @NonNull SmartRefreshLayout smartRefresh,
            @NonNull StatusLayout statusLayout) {
        this.rootView = rootView;
        this.apbSelectedAll = apbSelectedAll;
        this.apbSelectedCancel = apbSelectedCancel;
        this.apbSelectedDelete = apbSelectedDelete;
        this.llEmpty = llEmpty;
        this.llSelectable = llSelectable;
        this.recyclerView = recyclerView;
        this.rlGuess = rlGuess;
        this.sbSwitch = sbSwitch;
        this.smartRefresh = smartRefresh;
        this.statusLayout = statusLayout;
    }

    @Override
    @NonNull
    public StatusLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the root's layout params are not derived
        // from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated against parent only so that its layout params fit that parent.
        // The addView below does the actual attach and needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_collection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCollectionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The ids are looked up in declaration order, and id is updated before each search. If
            // the first three buttons exist but ll_empty does not, the loop breaks with id equal
            // to R.id.ll_empty, and the later views are never searched.
            id = R.id.apb_selected_all;
            AppCompatButton apbSelectedAll = ViewBindings.findChildViewById(rootView, id);
            if (apbSelectedAll == null) {
                break missingId;
            }

            id = R.id.apb_selected_cancel;
            AppCompatButton apbSelectedCancel = ViewBindings.findChildViewById(rootView, id);
            if (apbSelectedCancel == null) {
                break missingId;
            }

            id = R.id.apb_selected_delete;
            AppCompatButton apbSelectedDelete = ViewBindings.findChildViewById(rootView, id);
            if (apbSelectedDelete == null) {
                break missingId;
            }

            id = R.id.ll_empty;
            LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.ll_selectable;
            LinearLayout llSelectable = ViewBindings.findChildViewById(rootView, id);
            if (llSelectable == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            WrapRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rl_guess;
            RelativeLayout rlGuess = ViewBindings.findChildViewById(rootView, id);
            if (rlGuess == null) {
                break missingId;
            }

            id = R.id.sb_switch;
            ShapeButton sbSwitch = ViewBindings.findChildViewById(rootView, id);
            if (sbSwitch == null) {
                break missingId;
            }

            id = R.id.smart_refresh;
            SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
            if (smartRefresh == null) {
                break missingId;
            }

            // The root is cast only after all nine lookups succeed. A missing child is therefore
            // reported by name before a root of the wrong type could raise ClassCastException.
            StatusLayout statusLayout = (StatusLayout) rootView;

            return new ItemCollectionBinding((StatusLayout) rootView, apbSelectedAll, apbSelectedCancel,
                    apbSelectedDelete, llEmpty, llSelectable, recyclerView, rlGuess, sbSwitch, smartRefresh,
                    statusLayout);
        }
        // getResourceName turns the int id left by the break into a readable name, so the
        // exception identifies the layout entry that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
