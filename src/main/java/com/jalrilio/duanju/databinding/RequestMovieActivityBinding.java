/*
 * Binds the request_movie_activity layout, whose root is a ScrollView, to eight typed child views
 * found by ID. inflate creates the tree and forwards its root to bind. bind resolves the IDs one
 * by one in ID-name order and builds the binding only after all eight are found. Any absent ID
 * ends binding with a NullPointerException naming that ID, so no partly filled binding is ever
 * returned.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.duanju.R;
import com.jalrilio.duanju.widget.FlowLayout;
import com.hjq.widget.view.SubmitButton;

public final class RequestMovieActivityBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    /**
     * Bound from R.id.atv_add, as an AppCompatTextView rather than a plain TextView.
     */
    @NonNull
    public final AppCompatTextView addTextView;

    @NonNull
    public final SubmitButton commitButton;

    @NonNull
    public final EditText movieNameEditText;

    /**
     * Bound from R.id.et_opcinal; the ID spelling differs from the field name, so layout edits
     * must keep that exact ID.
     */
    @NonNull
    public final EditText optionalEditText;

    @NonNull
    public final FlowLayout flowLayout;

    /**
     * Bound from R.id.iv_upload, distinct from uploadLayout, which comes from R.id.ll_upload.
     */
    @NonNull
    public final ImageView uploadImageView;

    /**
     * Bound from R.id.layout_body, a LinearLayout found somewhere under the scrolling root.
     */
    @NonNull
    public final LinearLayout layoutBody;

    @NonNull
    public final RelativeLayout uploadLayout;

    /**
     * Assigns the fields as given; the order of the nine parameters must match the call in bind,
     * since movieNameEditText and optionalEditText share the EditText type and a swap would still
     * compile.
     */
    public RequestMovieActivityBinding(@NonNull ScrollView rootView,
            @NonNull AppCompatTextView addTextView, @NonNull SubmitButton commitButton,
            @NonNull EditText movieNameEditText, @NonNull EditText optionalEditText,
            @NonNull FlowLayout flowLayout, @NonNull ImageView uploadImageView,
            @NonNull LinearLayout layoutBody, @NonNull RelativeLayout uploadLayout) {
        this.rootView = rootView;
        this.addTextView = addTextView;
        this.commitButton = commitButton;
        this.movieNameEditText = movieNameEditText;
        this.optionalEditText = optionalEditText;
        this.flowLayout = flowLayout;
        this.uploadImageView = uploadImageView;
        this.layoutBody = layoutBody;
        this.uploadLayout = uploadLayout;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static RequestMovieActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the layout_ attributes on the root ScrollView have no
        // container to apply to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RequestMovieActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the ScrollView root; attaching, if
        // asked for, happens separately below.
        View root = inflater.inflate(R.layout.request_movie_activity, parent, false);
        // parent must be non-null when attachToParent is true, as addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RequestMovieActivityBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each failed lookup breaks out with id still set to that lookup's ID; with et_movie_name
        // missing, atv_add and btn_commit are found first and the exception names et_movie_name.
        missingId: {
            id = R.id.atv_add;
            AppCompatTextView addTextView = ViewBindings.findChildViewById(rootView, id);
            if (addTextView == null) {
                break missingId;
            }

            id = R.id.btn_commit;
            SubmitButton commitButton = ViewBindings.findChildViewById(rootView, id);
            if (commitButton == null) {
                break missingId;
            }

            id = R.id.et_movie_name;
            EditText movieNameEditText = ViewBindings.findChildViewById(rootView, id);
            if (movieNameEditText == null) {
                break missingId;
            }

            id = R.id.et_opcinal;
            EditText optionalEditText = ViewBindings.findChildViewById(rootView, id);
            if (optionalEditText == null) {
                break missingId;
            }

            id = R.id.flow_layout;
            FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
            if (flowLayout == null) {
                break missingId;
            }

            id = R.id.iv_upload;
            ImageView uploadImageView = ViewBindings.findChildViewById(rootView, id);
            if (uploadImageView == null) {
                break missingId;
            }

            id = R.id.layout_body;
            LinearLayout layoutBody = ViewBindings.findChildViewById(rootView, id);
            if (layoutBody == null) {
                break missingId;
            }

            id = R.id.ll_upload;
            RelativeLayout uploadLayout = ViewBindings.findChildViewById(rootView, id);
            if (uploadLayout == null) {
                break missingId;
            }

            // All eight views exist at this point; the cast requires the root to be a ScrollView,
            // otherwise ClassCastException is thrown.
            return new RequestMovieActivityBinding((ScrollView) rootView, addTextView, commitButton,
                    movieNameEditText, optionalEditText, flowLayout, uploadImageView, layoutBody,
                    uploadLayout);
        }
        // The message carries the full resource name, for example
        // "com.jalrilio.duanju:id/ll_upload".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
