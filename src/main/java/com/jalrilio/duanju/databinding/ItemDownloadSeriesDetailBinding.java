/*
 * Keeps typed references to the five required child views of the item_download_series_detail
 * layout and its LinearLayout root. The inflate overloads build the tree and pass the root to
 * bind. bind looks up each child by id and either constructs an instance or throws with the name
 * of the first id it did not find.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.duanju.R;

public final class ItemDownloadSeriesDetailBinding implements ViewBinding {
    /**
     * This is the root returned by getRoot. It is the view bind received, cast to LinearLayout
     * only after every child lookup has succeeded.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatCheckBox checkbox;

    @NonNull
    public final ImageView ivThumbnail;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTitle;

    public ItemDownloadSeriesDetailBinding(@NonNull LinearLayout rootView, @NonNull AppCompatCheckBox checkbox,
            @NonNull ImageView ivThumbnail, @NonNull TextView tvProgress, @NonNull TextView tvStatus,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.ivThumbnail = ivThumbnail;
        this.tvProgress = tvProgress;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDownloadSeriesDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // This is a convenience form with no parent, so no layout params are taken from a
        // container and the view is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDownloadSeriesDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used here only to shape the root's layout params. The attach itself
        // happens below, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_download_series_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDownloadSeriesDetailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Lookups follow the order checkbox, iv_thumbnail, tv_progress, tv_status, tv_title.
            // If tv_progress is absent, id stays R.id.tv_progress at the break, and the last two
            // views are never searched.
            id = R.id.checkbox;
            AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.iv_thumbnail;
            ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnail == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast of the root comes only after all five lookups pass, so an absent child is
            // reported before any ClassCastException from a root of the wrong type.
            return new ItemDownloadSeriesDetailBinding((LinearLayout) rootView, checkbox, ivThumbnail, tvProgress,
                    tvStatus, tvTitle);
        }
        // Every successful path returns inside the labelled block, so this runs only after a
        // break. The message names the resource id that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
