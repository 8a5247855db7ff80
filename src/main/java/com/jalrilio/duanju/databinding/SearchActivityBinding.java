/*
 * Binds the search_activity layout: a LinearLayout root and twenty child views, among them a
 * search input, history and result containers, four list views, a refresh layout and a status
 * layout. inflate builds the tree and forwards its root to bind. bind resolves the twenty IDs one
 * after another in ID-name order and constructs the binding only after every lookup succeeds. The
 * first absent ID ends the process with a NullPointerException naming it. Fields are final and
 * public, so screens read the views straight from the binding.
 */
package com.jalrilio.duanju.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrilio.duanju.R;
import com.jalrilio.duanju.widget.ClearableEditText;
import com.jalrilio.duanju.widget.SearchFlowLayout;
import com.jalrilio.duanju.widget.StatusLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.widget.layout.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SearchActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Bound from R.id.bottom_layout and typed as a ScrollView, not a layout class.
     */
    @NonNull
    public final ScrollView bottomLayout;

    @NonNull
    public final ClearableEditText searchEditText;

    /**
     * historyLayout (R.id.history_layout, a LinearLayout) and historyRelativeLayout
     * (R.id.rl_history, a RelativeLayout) are two different views; check the ID before using
     * either.
     */
    @NonNull
    public final LinearLayout historyLayout;

    /**
     * Bound from R.id.iv_delete_history.
     */
    @NonNull
    public final ImageView deleteHistoryImageView;

    /**
     * Bound from R.id.recycler_view and typed as WrapRecyclerView, unlike the three plain
     * RecyclerView fields below.
     */
    @NonNull
    public final WrapRecyclerView recyclerView;

    /**
     * Bound from R.id.result_layout, a LinearLayout separate from historyLayout.
     */
    @NonNull
    public final LinearLayout resultLayout;

    /**
     * Bound from R.id.rl_back.
     */
    @NonNull
    public final RelativeLayout backLayout;

    @NonNull
    public final RelativeLayout historyRelativeLayout;

    /**
     * Bound from R.id.rl_refreshhot.
     */
    @NonNull
    public final RelativeLayout refreshHotLayout;

    /**
     * The hot, ranking and suggest lists come from R.id.rv_hot, R.id.rv_ranking and
     * R.id.rv_suggest; all three share the RecyclerView type, so the compiler cannot catch them
     * being swapped.
     */
    @NonNull
    public final RecyclerView hotRecyclerView;

    @NonNull
    public final RecyclerView rankingRecyclerView;

    @NonNull
    public final RecyclerView suggestRecyclerView;

    /**
     * Bound from R.id.search_history_flow_layout; SearchFlowLayout is a different class from the
     * FlowLayout bound in RequestMovieActivityBinding.
     */
    @NonNull
    public final SearchFlowLayout searchHistoryFlowLayout;

    /**
     * Bound from R.id.smart_refresh.
     */
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    /**
     * Bound from R.id.srl_request_movie; it and theaterSearchLayout, from R.id.srl_theater_search,
     * are both ShapeLinearLayout.
     */
    @NonNull
    public final ShapeLinearLayout requestMovieLayout;

    @NonNull
    public final ShapeLinearLayout theaterSearchLayout;

    @NonNull
    public final StatusLayout statusLayout;

    /**
     * Bound from R.id.suggest_layout; suggestRecyclerView is a separate view, from
     * R.id.rv_suggest.
     */
    @NonNull
    public final RelativeLayout suggestLayout;

    /**
     * Bound from R.id.tv_Hot with a capital H; resource IDs are case-sensitive, so the layout must
     * keep that spelling.
     */
    @NonNull
    public final TextView hotTextView;

    /**
     * Bound from R.id.tv_search and typed as ShapeTextView.
     */
    @NonNull
    public final ShapeTextView searchTextView;

    /**
     * Takes the root plus twenty views in the same order as the fields; several parameters share a
     * type, so a reordered call in bind would still compile but bind the wrong views.
     */
    public SearchActivityBinding(@NonNull LinearLayout rootView, @NonNull ScrollView bottomLayout,
            @NonNull ClearableEditText searchEditText, @NonNull LinearLayout historyLayout,
            @NonNull ImageView deleteHistoryImageView, @NonNull WrapRecyclerView recyclerView,
            @NonNull LinearLayout resultLayout, @NonNull RelativeLayout backLayout,
            @NonNull RelativeLayout historyRelativeLayout,
            @NonNull RelativeLayout refreshHotLayout, @NonNull RecyclerView hotRecyclerView,
            @NonNull RecyclerView rankingRecyclerView,
            @NonNull RecyclerView suggestRecyclerView,
            @NonNull SearchFlowLayout searchHistoryFlowLayout,
            @NonNull SmartRefreshLayout smartRefreshLayout,
            @NonNull ShapeLinearLayout requestMovieLayout,
            @NonNull ShapeLinearLayout theaterSearchLayout, @NonNull StatusLayout statusLayout,
            @NonNull RelativeLayout suggestLayout, @NonNull TextView hotTextView,
            @NonNull ShapeTextView searchTextView) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.searchEditText = searchEditText;
        this.historyLayout = historyLayout;
        this.deleteHistoryImageView = deleteHistoryImageView;
        this.recyclerView = recyclerView;
        this.resultLayout = resultLayout;
        this.backLayout = backLayout;
        this.historyRelativeLayout = historyRelativeLayout;
        this.refreshHotLayout = refreshHotLayout;
        this.hotRecyclerView = hotRecyclerView;
        this.rankingRecyclerView = rankingRecyclerView;
        this.suggestRecyclerView = suggestRecyclerView;
        this.searchHistoryFlowLayout = searchHistoryFlowLayout;
        this.smartRefreshLayout = smartRefreshLayout;
        this.requestMovieLayout = requestMovieLayout;
        this.theaterSearchLayout = theaterSearchLayout;
        this.statusLayout = statusLayout;
        this.suggestLayout = suggestLayout;
        this.hotTextView = hotTextView;
        this.searchTextView = searchTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params; attachToRoot is false, so the
        // LinearLayout root comes back for bind.
        View root = inflater.inflate(R.layout.search_activity, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchActivityBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in ID-name order, from bottom_layout to tv_search; id is assigned before
        // each search, so a break leaves it on the first absent ID and later IDs are never
        // checked.
        missingId: {
            id = R.id.bottom_layout;
            ScrollView bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.et_search;
            ClearableEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            id = R.id.history_layout;
            LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
            if (historyLayout == null) {
                break missingId;
            }

            id = R.id.iv_delete_history;
            ImageView deleteHistoryImageView = ViewBindings.findChildViewById(rootView, id);
            if (deleteHistoryImageView == null) {
                break missingId;
            }

            // findChildViewById returns the found view as the requested type, so a view of another
            // class under this ID makes the assignment throw ClassCastException rather than take
            // the missing-ID path; the same holds for every lookup here.
            id = R.id.recycler_view;
            WrapRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.result_layout;
            LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
            if (resultLayout == null) {
                break missingId;
            }

            id = R.id.rl_back;
            RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
            if (backLayout == null) {
                break missingId;
            }

            id = R.id.rl_history;
            RelativeLayout historyRelativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (historyRelativeLayout == null) {
                break missingId;
            }

            id = R.id.rl_refreshhot;
            RelativeLayout refreshHotLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshHotLayout == null) {
                break missingId;
            }

            id = R.id.rv_hot;
            RecyclerView hotRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (hotRecyclerView == null) {
                break missingId;
            }

            id = R.id.rv_ranking;
            RecyclerView rankingRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (rankingRecyclerView == null) {
                break missingId;
            }

            id = R.id.rv_suggest;
            RecyclerView suggestRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (suggestRecyclerView == null) {
                break missingId;
            }

            id = R.id.search_history_flow_layout;
            SearchFlowLayout searchHistoryFlowLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchHistoryFlowLayout == null) {
                break missingId;
            }

            id = R.id.smart_refresh;
            SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.srl_request_movie;
            ShapeLinearLayout requestMovieLayout = ViewBindings.findChildViewById(rootView, id);
            if (requestMovieLayout == null) {
                break missingId;
            }

            id = R.id.srl_theater_search;
            ShapeLinearLayout theaterSearchLayout = ViewBindings.findChildViewById(rootView, id);
            if (theaterSearchLayout == null) {
                break missingId;
            }

            id = R.id.status_layout;
            StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }

            id = R.id.suggest_layout;
            RelativeLayout suggestLayout = ViewBindings.findChildViewById(rootView, id);
            if (suggestLayout == null) {
                break missingId;
            }

            id = R.id.tv_Hot;
            TextView hotTextView = ViewBindings.findChildViewById(rootView, id);
            if (hotTextView == null) {
                break missingId;
            }

            id = R.id.tv_search;
            ShapeTextView searchTextView = ViewBindings.findChildViewById(rootView, id);
            if (searchTextView == null) {
                break missingId;
            }

            // Reached only when all twenty lookups returned views; the cast then requires the root
            // to be a LinearLayout.
            return new SearchActivityBinding((LinearLayout) rootView, bottomLayout, searchEditText,
                    historyLayout, deleteHistoryImageView, recyclerView, resultLayout, backLayout,
                    historyRelativeLayout, refreshHotLayout, hotRecyclerView, rankingRecyclerView,
                    suggestRecyclerView, searchHistoryFlowLayout, smartRefreshLayout,
                    requestMovieLayout, theaterSearchLayout, statusLayout, suggestLayout,
                    hotTextView, searchTextView);
        }
        // id still holds the failed lookup, so the name looks like
        // "com.jalrilio.duanju:id/rv_suggest".
        String missingId = rootView.getResources().getResourceName(id);
        // If history_layout and rl_back were both missing, the third lookup breaks out first, so
        // only history_layout appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
