/*
 * Keeps typed references to the six required child views of the item_consume_record layout, plus
 * its ShapeLinearLayout root. Inflating goes through the three-argument overload, which hands the
 * new root to bind. bind checks the children in order and either builds an instance or throws for
 * the first absent id.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.duanju.R;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class ItemConsumeRecordBinding implements ViewBinding {
    /**
     * This is the layout root returned by getRoot. It is the view bind received, cast to
     * ShapeLinearLayout.
     */
    @NonNull
    public final ShapeLinearLayout rootView;

    @NonNull
    public final ImageView ivThumb;

    @NonNull
    public final TextView tvCoin;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    public ItemConsumeRecordBinding(@NonNull ShapeLinearLayout rootView, @NonNull ImageView ivThumb,
            @NonNull TextView tvCoin, @NonNull TextView tvSubtitle, @NonNull TextView tvTime, @NonNull TextView tvTip,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivThumb = ivThumb;
        this.tvCoin = tvCoin;
        this.tvSubtitle = tvSubtitle;
        this.tvTime = tvTime;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConsumeRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the detached form: there is no parent for layout params and nothing to attach
        // to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConsumeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done here with addView rather than by the inflater. A true attachToParent
        // with a null parent fails at that call.
        View root = inflater.inflate(R.layout.item_consume_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConsumeRecordBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Lookups run in the fixed order iv_thumb, tv_coin, tv_subtitle, tv_time, tv_tip,
            // tv_title. A break leaves id at the first view that was not found, and any views
            // after it are not searched.
            id = R.id.iv_thumb;
            ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivThumb == null) {
                break missingId;
            }

            id = R.id.tv_coin;
            TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvCoin == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast happens only after all six children are found. A wrong root type
            // therefore surfaces as ClassCastException only once every id is present.
            return new ItemConsumeRecordBinding((ShapeLinearLayout) rootView, ivThumb, tvCoin, tvSubtitle, tvTime,
                    tvTip, tvTitle);
        }
        // This is reached only through a break. The thrown message carries the resource name of
        // the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
