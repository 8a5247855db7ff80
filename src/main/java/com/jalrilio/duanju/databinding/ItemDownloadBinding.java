/*
 * Keeps typed references to the eight required child views of the item_download layout and its
 * LinearLayout root. The inflate overloads create the tree, optionally add it to a parent, and
 * then call bind. bind fills each field by id in a fixed order and ends in one of two ways: it
 * returns a complete instance, or it throws a NullPointerException naming the first view it could
 * not find. Because the fields are final, rebinding a different tree means calling bind again for
 * a new instance.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.duanju.R;

public final class ItemDownloadBinding implements ViewBinding {
    /**
     * This is the root handed out by getRoot, the same view bind received, cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView btnAction;

    @NonNull
    public final AppCompatCheckBox checkbox;

    @NonNull
    public final ImageView ivThumbnail;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvSpeed;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTitle;

    /**
     * The constructor only stores its arguments. Finding and checking the views is done in bind,
     * which is the path that guarantees they all come from one layout.
     */
    public ItemDownloadBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAction,
            @NonNull AppCompatCheckBox checkbox, @NonNull ImageView ivThumbnail, @NonNull ProgressBar progressBar,
            @NonNull TextView tvProgress, @NonNull TextView tvSpeed, @NonNull TextView tvStatus,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.checkbox = checkbox;
        this.ivThumbnail = ivThumbnail;
        this.progressBar = progressBar;
        this.tvProgress = tvProgress;
        this.tvSpeed = tvSpeed;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated with no parent, so its layout params stay unset until a container
        // adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching lets the root pick up layout params for that
        // parent. Callers that pass attachToParent as true must also pass a non-null parent.
        View root = inflater.inflate(R.layout.item_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDownloadBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Each step sets id before its search, so a break always leaves the id of the absent
            // view. For example, if btn_action, checkbox and iv_thumbnail exist but progress_bar
            // does not, id ends as R.id.progress_bar, and tv_progress and the views after it are
            // skipped.
            id = R.id.btn_action;
            TextView btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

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

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tv_speed;
            TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed == null) {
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

            // The root is cast last, so it is checked only after all eight children are present.
            return new ItemDownloadBinding((LinearLayout) rootView, btnAction, checkbox, ivThumbnail, progressBar,
                    tvProgress, tvSpeed, tvStatus, tvTitle);
        }
        // A break is the only way to reach this point, and the resource name of id tells the
        // reader which layout entry was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
