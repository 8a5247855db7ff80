/*
 * Holds typed references to the footer layout's root LinearLayout and its TextView. The inflate
 * overloads inflate the layout without attaching it, optionally add it to the parent, then pass
 * the root to bind. bind looks up the text view by id and either builds the binding or throws,
 * naming the missing id.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.duanju.R;

/**
 * 兑换商城列表底部"没有更多"尾部视图布局
 */
public final class LayoutExchangeStoreFooterBinding implements ViewBinding {
    @NonNull public final LinearLayout root;

    @NonNull public final TextView tvNoMore;

    public LayoutExchangeStoreFooterBinding(@NonNull LinearLayout root,
            @NonNull TextView tvNoMore) {
        this.root = root;
        this.tvNoMore = tvNoMore;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Returns the same object as getRoot, typed as LinearLayout.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return root;
    }

    @NonNull
    public static LayoutExchangeStoreFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must add the returned root to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutExchangeStoreFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means the inflater never attaches the view, so it is added at most once,
        // by the step below.
        View root = inflater.inflate(R.layout.layout_exchange_store_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutExchangeStoreFooterBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump to the shared error path while keeping the
        // id that was not found.
        missingId: {
            id = R.id.tv_no_more;
            TextView tvNoMore = ViewBindings.findChildViewById(rootView, id);
            if (tvNoMore == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout.
            return new LayoutExchangeStoreFooterBinding((LinearLayout) rootView, tvNoMore);
        }
        // Converts the numeric id into its readable resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
