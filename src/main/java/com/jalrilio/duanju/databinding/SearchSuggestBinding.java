/*
 * Binds the search_suggest layout: a LinearLayout root with an icon ImageView and a name TextView.
 * inflate builds the tree and passes its root to bind. bind finds ivIcon and then tvSuggestName,
 * and returns a binding only when both exist; otherwise it throws, naming the missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.duanju.R;

public final class SearchSuggestBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Bound from R.id.ivIcon; this layout's IDs use camel case, unlike the snake_case IDs of the
     * other bindings here.
     */
    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView suggestNameView;

    public SearchSuggestBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
            @NonNull TextView suggestNameView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.suggestNameView = suggestNameView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchSuggestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchSuggestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root take layout params from it without being added; attachment
        // happens only through the branch below.
        View root = inflater.inflate(R.layout.search_suggest, parent, false);
        // A true attachToParent with a null parent fails in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchSuggestBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // If both IDs were missing, only ivIcon is reported, since it is looked up first and its
        // break skips the second lookup.
        missingId: {
            id = R.id.ivIcon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.tvSuggestName;
            TextView suggestNameView = ViewBindings.findChildViewById(rootView, id);
            if (suggestNameView == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout.
            return new SearchSuggestBinding((LinearLayout) rootView, iconView, suggestNameView);
        }
        // The reported name has the form "package:type/entry", for example
        // "com.jalrilio.duanju:id/ivIcon".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
