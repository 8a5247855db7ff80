/*
 * Keeps typed references to the views of the item_coin_vip layout so that callers can reach them
 * without repeated id lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind finds each required child by id, then either returns a filled instance or throws an
 * error naming the first id it could not find. All fields are final and set once, so an instance
 * stays tied to the single tree it was bound from.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.duanju.R;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;

public final class ItemCoinVipBinding implements ViewBinding {
    /**
     * This is the layout root returned by getRoot. bind passes the same object here and to
     * rootLayout, so the two fields always refer to one view.
     */
    @NonNull
    public final ShapeRelativeLayout rootView;

    @NonNull
    public final ShapeRelativeLayout rootLayout;

    @NonNull
    public final ShapeTextView stvTime;

    @NonNull
    public final TextView tv1080;

    @NonNull
    public final TextView tvFree;

    @NonNull
    public final TextView tvOriginalPrice;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvTitle;

    public ItemCoinVipBinding(@NonNull ShapeRelativeLayout rootView, @NonNull ShapeRelativeLayout rootLayout,
            @NonNull ShapeTextView stvTime, @NonNull TextView tv1080, @NonNull TextView tvFree,
            @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.stvTime = stvTime;
        this.tv1080 = tv1080;
        this.tvFree = tvFree;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvPrice = tvPrice;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ShapeRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCoinVipBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater cannot build layout params for the root, so the root's
        // own layout attributes are dropped until a container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCoinVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while attach is false still gives the root layout params that suit that
        // parent, and the add happens in the next step. When attachToParent is true, parent must
        // be non-null or addView throws.
        View root = inflater.inflate(R.layout.item_coin_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCoinVipBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of another type fails with
            // ClassCastException instead of the missing-id message.
            ShapeRelativeLayout rootLayout = (ShapeRelativeLayout) rootView;

            // Each step stores its id before searching, so at a break id holds the missing view's
            // id. For example, if stv_time and tv_1080 are found but tv_free is not, id is left as
            // R.id.tv_free.
            id = R.id.stv_time;
            ShapeTextView stvTime = ViewBindings.findChildViewById(rootView, id);
            if (stvTime == null) {
                break missingId;
            }

            id = R.id.tv_1080;
            TextView tv1080 = ViewBindings.findChildViewById(rootView, id);
            if (tv1080 == null) {
                break missingId;
            }

            id = R.id.tv_free;
            TextView tvFree = ViewBindings.findChildViewById(rootView, id);
            if (tvFree == null) {
                break missingId;
            }

            id = R.id.tv_original_price;
            TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalPrice == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemCoinVipBinding(rootLayout, rootLayout, stvTime, tv1080, tvFree, tvOriginalPrice,
                    tvPrice, tvTitle);
        }
        // This is reached only through a break, because every path that finds all views returns
        // inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
