/*
 * Runs a vertical feed of episode rows for one series. Each VodCollectionBean in collections
 * becomes a row built from item_home_cache_single_player_detail, holding a PlayerView, a seek bar,
 * series info, tag chips and a lock overlay for locked episodes. Series-wide data comes from the
 * shared vodItem, while per-episode data (cover, order, lock, likes) comes from each collection.
 * VideoViewHolder is an inner class, so it reads the adapter's context, vodItem, currentIndex,
 * collectionId and both listeners directly. Player gestures, seeking and retry go out through the
 * final callbacks object, and info-panel taps go through clickListener, which each tap reads when
 * it fires. The host changes rows in place through the public helpers or the string payloads, and
 * calls preloadNext to warm the image cache for upcoming covers.
 */
package com.jalrilio.duanju.ui.home.cache.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.databinding.ObservableField;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.jalrilio.duanju.R;
import com.jalrilio.duanju.other.AppUtils;
import com.jalrilio.duanju.other.FunUtil;
import com.jalrilio.duanju.other.MLog;
import com.jalrilio.duanju.other.StatsUtil;
import com.jalrilio.duanju.ui.activity.InviteActivity;
import com.jalrilio.duanju.ui.home.ExpandableTextView.ExpandableTextView;
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean;
import com.jalrilio.duanju.ui.home.bean.VodItemBean;
import com.jalrilio.duanju.ui.home.cache.cache3.VideoPlayerManager;
import com.jalrilio.duanju.widget.AdCountdownView;
import com.hjq.shape.layout.ShapeLinearLayout;

import java.util.HashMap;
import java.util.List;

/**
 * Item count always equals collections.size(). Every row uses the same layout and there is no
 * getItemViewType override, so any holder can be recycled for any episode.
 */
public class SinglePlayerCacheDetailAdapter extends RecyclerView.Adapter<SinglePlayerCacheDetailAdapter.VideoViewHolder> {

    /**
     * Held by reference. appendCollections, prependCollections and appendCollectionsAt mutate this
     * list directly, and updateData swaps in the caller's own list object, so the caller and the
     * adapter share one list.
     */
    public List<VodCollectionBean> collections;
    public Context context;
    public OnVideoDetailClickListener clickListener;

    public int playingPosition = -1;
    public VideoPlayerManager playerManager;
    public final DetailAdapterCallbacks callbacks;
    /**
     * Together with collectionId, this picks which row hides its thumbnail in bindCollection. The
     * rule applies only when collectionId is above 0, and then only the row whose position equals
     * currentIndex hides it. updateData sets both values.
     */
    public int currentIndex = -1;
    public long collectionId = 0;
    /**
     * Host hooks for the player area. The holder calls onPlayerClick, onPlayerLongPress,
     * onPlayerTouch, onPlayPauseClick, onRetry, onSeekStart, onSeekStop and formatProgress,
     * passing the position captured when the row was bound.
     */
    public interface DetailAdapterCallbacks {
        void onPlayerAttached(VideoViewHolder holder, int position, @Nullable ExoPlayer oldPlayer);
        boolean canShowAd();
        void onPlayerClick(int position);
        void onPlayPauseClick(int position, ImageView playPauseIcon);
        void onRetry(int position);
        void onSeekStart();
        void onSeekStop(int position, long progress);
        String formatProgress(long durationMs);
        void onPlayerLongPress(int position, RelativeLayout speedLayout);
        void onPlayerTouch(int position, MotionEvent event, RelativeLayout speedLayout);
        void onBackPressed();
        void onTagSelected(String label);
        int getPreloadCount();

    }

    public void setVodItem(VodItemBean vodItem) {
        this.vodItem = vodItem;
    }

    public int getPlayingPosition() {
        return playingPosition;
    }
    /**
     * Series-level data shared by every row. While it is null, bindCollection and bindDetails skip
     * the title, episode total, collect state, tags and blurb, so rows bound earlier show whatever
     * the layout or a recycled holder left there.
     */
    public VodItemBean vodItem;
    public SinglePlayerCacheDetailAdapter(List<VodCollectionBean> collections, Context context,
                                          VideoPlayerManager playerManager, DetailAdapterCallbacks callbacks) {
        this.collections = collections;
        this.context = context;
        this.playerManager = playerManager;
        this.callbacks = callbacks;
    }
    /**
     * Maps vod_id + "_" + collection_order to the cover URL already sent to Glide by preloadNext.
     * Only the key is checked, and nothing in this class removes entries, so through preloadNext
     * each key triggers at most one preload.
     */
    public HashMap<String, String> preloadedKeys = new HashMap<>();
    /**
     * Scratch field written by preloadNext. After a call it holds the last upcoming collection
     * that was in range, not the episode being played.
     */
    public VodCollectionBean currentCollection;
    public void appendCollections(List<VodCollectionBean> list) {
        // The size is taken before addAll so the notified range starts at the first new index.
        // With 10 rows and 5 new ones, this reports inserts at 10 through 14. An empty list adds
        // nothing and notifies a zero-length range.
        int oldSize = collections.size();
        collections.addAll(list);
        notifyItemRangeInserted(oldSize, list.size());
    }

    public void prependCollections(List<VodCollectionBean> list){
        // New items go in front, so every existing row moves down by list.size(). Indices that
        // callers keep into this list, such as currentIndex or playingPosition, need the same
        // shift to keep pointing at the same episode.
        collections.addAll(0, list);
        notifyItemRangeInserted(0, list.size());
    }

    public final void preloadCover(int position,VodCollectionBean collection){
        // The position is used only in this log line. Glide's preload fetches the cover into its
        // caches without a target view, so the later into(thumbnail) in bindCollection can be
        // served from cache.
        MLog.error("=============>>> 缓存位置 "+position);
        Glide.with(context)
                .load(collection.getImg_url())
                .preload();
    }

    /**
     * Host hooks for taps on the info panels and lock overlay. The holder passes the collection
     * and position recorded at its last bind, plus the views the host may update in place, such as
     * the like icon and count for a like toggle.
     */
    public interface OnVideoDetailClickListener {
        void onMoreClick(VodCollectionBean collection, int position, TextView speedTopText);
        void onTitleClick(VodCollectionBean collection, int position);
        void onLikeClick(VodCollectionBean collection,int position, ImageView likeIcon, TextView likeCount);
        void onBottomBarClick(VodCollectionBean collection, int position);
        void onShareClick(VodCollectionBean collection, int position);
        void onCollectClick(VodCollectionBean collection, int position,ImageView collectIcon,TextView collectCount);
        void onAdLockClick(VodCollectionBean collection, int position,LinearLayout lockLayout,TextView tvAdLookNum);
        void onSpeedClick(VodCollectionBean collection, int position);
        void onUnlockClick(VodCollectionBean collection, int position,LinearLayout lockLayout);
        void onDownloadClick(VodCollectionBean collection, int position);
        void onPlayToggleClick(int position, ImageView playPauseIcon);
        void onTagClick(String label);
        void onJoinVip();
    }

    public void setClickListener(OnVideoDetailClickListener listener) {
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_cache_single_player_detail, parent, false);
        return new VideoViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        MLog.infoTagged("devuser","onBindViewHolder 被调用 - position: " + position + ", holder: " + holder.hashCode());
        VodCollectionBean collection = collections.get(position);
        // Full bind. Every state that bindCollection sets is reapplied, including the listeners
        // that capture this position.
        holder.bindCollection(collection, position);
    }

    /**
     * collect is the caller's flag, where 1 means collected and any other value shows the plain
     * icon. The count always comes from the passed vodItem rather than the adapter's field. A null
     * holder makes this a no-op.
     */
    public void updateCollectState(int collect,VideoViewHolder holder,VodItemBean vodItem){
        if (null==holder){
            return;
        }
        if (collect == 1) {
            holder.collectIcon.setImageResource(R.drawable.ic_home_collect_selector);
            VideoViewHolder.getCollectCountText(holder).setText(FunUtil.INSTANCE.formatCount(vodItem.getCollect_count()));
        } else {
            holder.collectIcon.setImageResource(R.drawable.ic_home_collect);
            VideoViewHolder.getCollectCountText(holder).setText(FunUtil.INSTANCE.formatCount(vodItem.getCollect_count()));
        }
    }

    /**
     * Does nothing unless mCollectionCollect holds true. In that case the icon follows
     * mVodItem.is_collect(), where 1 means collected, and the count text is refreshed from the
     * same item.
     */
    public void bindCollectState(ObservableField<Boolean> mCollectionCollect, VodItemBean mVodItem, VideoViewHolder holder) {
        if (mCollectionCollect.get()) {
            if (holder==null){
                return;
            }
            if (mVodItem.is_collect()==1) {
                holder.collectIcon.setImageResource(R.drawable.ic_home_collect_selector);
            }else{
                holder.collectIcon.setImageResource(R.drawable.ic_home_collect);
            }
            VideoViewHolder.getCollectCountText(holder).setText(FunUtil.INSTANCE.formatCount(mVodItem.getCollect_count()));
        }
    }

    /**
     * Like state is per episode, so it reads the collection rather than vodItem; is_like 1 picks
     * the selected icon. The count is formatted with FunUtil like the collect count.
     */
    public void bindLikeState(VodCollectionBean mCollection, VideoViewHolder holder) {
        if (holder==null){
            return;
        }
        if (mCollection.is_like() == 1) {
            holder.likeIcon.setImageResource(R.drawable.ic_home_like_selector);
        } else {
            holder.likeIcon.setImageResource(R.drawable.ic_home_like);
        }
        VideoViewHolder.getLikeCountText(holder).setText(FunUtil.INSTANCE.formatCount(mCollection.getLike_count()));
    }

    /**
     * Always reveals lockLayout first, then picks one of three looks for the ad-unlock area based
     * on the saved collection_ad_num and AppUtils.getCollectionAdRemaining.
     */
    public void updateAdState(VideoViewHolder holder){
        if (null==holder){
            return;
        }
        holder.lockLayout.setVisibility(View.VISIBLE);
        // A saved collection_ad_num of 100 or more skips all ad-count handling and leaves the
        // overlay as bound. showAdProgress and bindCollection use the same threshold.
        if ( SPUtils.getInstance().getInt("collection_ad_num")>=100 ){
            return;
        }
        // Example: with collection_ad_num 5, a remaining value of 5 or more takes this branch,
        // while 3 falls to the else branch, which keeps the title and count text.
        if (AppUtils.INSTANCE.getCollectionAdRemaining() >= SPUtils.getInstance().getInt("collection_ad_num")){
            // charge_app_type 0, which is also the default when the key is unset, shows a fixed
            // message in the countdown view. Any other value runs a live countdown and dims the
            // count text.
            int mExamine = SPUtils.getInstance().getInt("charge_app_type", 0);
            if (mExamine == 0) {
                holder.adCountdownView.setVisibility(View.VISIBLE);
                holder.adLookTitleText.setVisibility(View.GONE);
                holder.adLookCountText.setVisibility(View.GONE);
                holder.adCountdownView.setText(context.getString(R.string.get_free_coin_to_unlock));
                holder.adCountdownView.setTextColor(context.getResources().getColor(com.hjq.base.R.color.white));
            } else {
                holder.adCountdownView.setVisibility(View.VISIBLE);
                holder.adLookTitleText.setVisibility(View.GONE);
                holder.adLookCountText.setTextColor(context.getResources().getColor(R.color.color_33ffffff));
                holder.adLockLayout.setBackground(context.getDrawable(R.drawable.bg_home_detail_ad_look_end));
                // If the gold button is not set to sit on top, the top button is made visible here
                // and the bottom one hidden.
                if (!AppUtils.INSTANCE.isGoldTopShow()) {
                    holder.goldTopButton.setVisibility(View.VISIBLE);
                    holder.goldBottomButton.setVisibility(View.GONE);
                }
                // Stopped before restarting so each call counts down from the newly computed
                // seconds.
                holder.adCountdownView.stopCountdown();
                // On API 26 and newer the end-of-day helper supplies the seconds; older devices
                // use getSecondsUntilSaoPauloMidnight instead.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    holder.adCountdownView.startCountdown(
                            AppUtils.INSTANCE.getSecondsUntilSaoPauloEndOfDay()
                    );
                } else {
                    holder.adCountdownView.startCountdown(
                            AppUtils.INSTANCE.getSecondsUntilSaoPauloMidnight());
                }
            }
        }else {
            // Below the limit, the countdown view hides and the title and count text are shown in
            // white.
            holder.adLookCountText.setTextColor(context.getResources().getColor(com.hjq.base.R.color.white));
            holder.adCountdownView.setVisibility(View.GONE);
            holder.adLookTitleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches the overlay to the progress look after an ad. The countdown hides, the title and
     * count show, and the count text becomes the today-count string followed by remaining/total
     * and a closing full-width parenthesis, for example 2/5） for 2 of 5.
     */
    public void showAdProgress(VideoViewHolder holder) {
        if (null==holder){
            return;
        }
        if (SPUtils.getInstance().getInt("collection_ad_num")>=100){
            return;
        }
        // If the gold button is not set to sit on top, it moves to the bottom and the overlay gets
        // the plain unlock background.
        if (!AppUtils.INSTANCE.isGoldTopShow()) {
            VideoViewHolder.getGoldTopButton(holder).setVisibility(View.GONE);
            holder.goldBottomButton.setVisibility(View.VISIBLE);
            holder.adLockLayout.setBackground(context.getDrawable(R.drawable.bg_home_detail_look_unlock));
        }
        holder.adCountdownView.setVisibility(View.GONE);
        holder.adLookTitleText.setVisibility(View.VISIBLE);
        holder.adLookCountText.setVisibility(View.VISIBLE);
        holder.adLookCountText.setTextColor(context.getResources().getColor(com.hjq.base.R.color.white));
        holder.adLookCountText.setText(context.getResources().getString(R.string.text_home_today_look_ad_text)+AppUtils.INSTANCE.getCollectionAdRemaining()+"/"+SPUtils.getInstance().getInt("collection_ad_num")+"）");
    }

    /**
     * RecyclerView passes the payloads given to notifyItemChanged. An empty list means a full bind
     * was requested or the payloads were dropped, so the two-argument bind runs.
     */
    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position,
                                 @NonNull List<Object> payloads) {
        MLog.infoTagged("devuser","onBindViewHolder with payloads 被调用 - position: " + position + ", payloads: " + payloads.toString());

        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Each payload is handled in order, and several can arrive together. Any other payload
            // value is ignored.
            for (Object payload : payloads) {
                // update_info reapplies series-level data from vodItem and shows the info panels,
                // without touching the player, cover or lock state.
                if (payload.equals("update_info")) {
                    MLog.log(3, "devuser","进入更新");
                    bindDetails(holder);
                }
                // update_locked hides the overlay without reading the collection's is_locked flag.
                if (payload.equals("update_locked")) {
                    MLog.log(3, "devuser","进入更新");
                    holder.lockLayout.setVisibility(View.GONE );
                }
                // update_locked_all rereads is_locked from the list, so the overlay matches the
                // current data. Example: 1 shows it, 0 hides it.
                if (payload.equals("update_locked_all")) {
                    MLog.log(3, "devuser","进入更新全部");
                    VodCollectionBean collection = collections.get(position);
                    if (collection.is_locked() == 1) {
                        holder.lockLayout.setVisibility(View.VISIBLE);
                    }else{
                        holder.lockLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Repeats the vodItem part of bindCollection and also shows the info panels through
     * showBottomInfo. With a null vodItem, nothing changes. Tag taps here call
     * StatsUtil.trackClick and clickTag inline rather than through the holder's named tag
     * handlers.
     */
    public void bindDetails(VideoViewHolder holder) {
        if (vodItem!=null) {
            showBottomInfo(holder);
            VideoViewHolder.getTitleText(holder).setText(vodItem.getVod_name());
            holder.episodeCountText.setText(context.getResources().getString(R.string.text_home_detail_ji_ep) + vodItem.getVod_total());
            if (vodItem.is_collect() == 1) {
                holder.collectIcon.setImageResource(R.drawable.ic_home_collect_selector);
            } else {
                holder.collectIcon.setImageResource(R.drawable.ic_home_collect);
            }
            holder.collectCountText.setText(FunUtil.INSTANCE.formatCount(vodItem.getCollect_count()));
            // Sets the first tag early, or hides it when the theme is empty. The split below then
            // decides how many tags appear.
            if (!StringUtils.isEmpty(vodItem.getTheme())) {
                holder.tagOneText.setText(vodItem.getTheme().split(",")[0]);
            } else {
                holder.tagOneText.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(vodItem.getVod_blurb())) {
                holder.descriptionText.setText(vodItem.getVod_blurb());
            }

            // Theme is a comma-separated list. "Romance,Revenge,CEO,Drama" splits into four parts
            // and shows only the first three, while "Romance,Revenge" shows two. String.split
            // drops trailing empty parts, so "Romance,," counts as one.
            if (!StringUtils.isEmpty(vodItem.getTheme())) {
                String[] strings = vodItem.getTheme().split(",");
                if (strings.length >= 3) {
                    holder.tagOneText.setVisibility(View.VISIBLE);
                    holder.tagTwoText.setVisibility(View.VISIBLE);
                    holder.tagThreeText.setVisibility(View.VISIBLE);
                    holder.tagOneText.setText(strings[0]);
                    holder.tagTwoText.setText(strings[1]);
                    holder.tagThreeText.setText(strings[2]);
                    // Each listener captures strings, so a tap sends the label shown at bind time
                    // even if vodItem later changes without a rebind.
                    holder.tagOneText.setOnClickListener(v -> {
                        StatsUtil.trackClick(v);
                        VideoViewHolder.clickTag(holder, strings[0]);
                    });
                    holder.tagTwoText.setOnClickListener(v -> {
                        StatsUtil.trackClick(v);
                        VideoViewHolder.clickTag(holder, strings[1]);
                    });
                    holder.tagThreeText.setOnClickListener(v -> {
                        StatsUtil.trackClick(v);
                        VideoViewHolder.clickTag(holder, strings[2]);
                    });
                } else if (strings.length == 2) {
                    holder.tagOneText.setVisibility(View.VISIBLE);
                    holder.tagTwoText.setVisibility(View.VISIBLE);
                    holder.tagOneText.setText(strings[0]);
                    holder.tagTwoText.setText(strings[1]);
                    holder.tagOneText.setOnClickListener(v -> {
                        StatsUtil.trackClick(v);
                        VideoViewHolder.clickTag(holder, strings[0]);
                    });
                    holder.tagTwoText.setOnClickListener(v -> {
                        StatsUtil.trackClick(v);
                        VideoViewHolder.clickTag(holder, strings[1]);
                    });
                } else if (strings.length == 1) {
                    holder.tagOneText.setVisibility(View.VISIBLE);
                    holder.tagOneText.setText(strings[0]);
                    holder.tagOneText.setOnClickListener(v -> {
                        StatsUtil.trackClick(v);
                        VideoViewHolder.clickTag(holder, strings[0]);
                    });
                }
            } else {
                // This runs after the GONE set above, so with an empty theme the first tag ends up
                // INVISIBLE and keeps its space in the row.
                holder.tagOneText.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Makes the info panels, episode bar and bottom bar visible. topRightPanel is checked for null
     * here and in the other panel helpers, so a layout without it still works.
     */
    public void showBottomInfo(VideoViewHolder holder){
        if (null==holder){
            return;
        }
        holder.bottomInfoPanel.setVisibility(View.VISIBLE);
        holder.rightPanel.setVisibility(View.VISIBLE);
        if (null!=holder.topRightPanel){
            holder.topRightPanel.setVisibility(View.VISIBLE);
        }
        holder.collectionLayout.setVisibility(View.VISIBLE);
        holder.detailBottomPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Control mode: the episode bar, bottom bar and seek bar show, while the info panels and the
     * play/pause icon go INVISIBLE. INVISIBLE keeps their space, so the visible parts do not
     * shift.
     */
    public void showControls(VideoViewHolder holder) {
        MLog.infoTagged("devuser","进入："+holder);
        if (null==holder){
            return;
        }
        holder.collectionLayout.setVisibility(View.VISIBLE);
        holder.detailBottomPanel.setVisibility(View.VISIBLE);
        holder.seekBar.setVisibility(View.VISIBLE);
        holder.bottomInfoPanel.setVisibility(View.INVISIBLE);
        holder.rightPanel.setVisibility(View.INVISIBLE);
        if (null!=holder.topRightPanel){
            holder.topRightPanel.setVisibility(View.INVISIBLE);
        }
        holder.playPauseIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * Counterpart of showControls. It collapses the episode bar, bottom bar and seek bar with GONE
     * so they free their space, and leaves the info panels and the play/pause icon INVISIBLE.
     */
    public void hideControls(VideoViewHolder holder) {
        if (null==holder){
            return;
        }
        holder.collectionLayout.setVisibility(View.GONE);
        holder.detailBottomPanel.setVisibility(View.GONE);
        holder.seekBar.setVisibility(View.GONE);
        holder.bottomInfoPanel.setVisibility(View.INVISIBLE);
        holder.rightPanel.setVisibility(View.INVISIBLE);
        if (null!=holder.topRightPanel){
            holder.topRightPanel.setVisibility(View.INVISIBLE);
        }
        holder.playPauseIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * A null holder is ignored, as with the other view helpers, so this can be called for a row
     * that currently has no holder.
     */
    public void hideLock(VideoViewHolder holder){
        if (null==holder){
            return;
        }
        holder.lockLayout.setVisibility(View.GONE);
    }

    /**
     * Items always go to the end, and oldSize is used only for the notification. It must equal
     * collections.size() before this call, for example 10 when 10 rows exist, for the reported
     * range to cover the new rows.
     */
    public void appendCollectionsAt(int oldSize, List<VodCollectionBean> list) {
        collections.addAll(list);
        notifyItemRangeInserted(oldSize, list.size());
    }

    @Override
    public int getItemCount() {
        return collections.size();
    }

    /**
     * Each holder reads the adapter's current context, vodItem, currentIndex, collectionId,
     * callbacks and clickListener rather than copies. Views are looked up once in the constructor;
     * per-row data and position-bound listeners come from bindCollection.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ExoPlayer player;
        public ExpandableTextView descriptionText;
        public ImageView thumbnail;
        public ImageView collectIcon;
        public ImageView likeIcon;
        public ImageView playPauseIcon;
        public TextView titleText;
        public TextView collectCountText;
        public TextView likeCountText;
        public TextView episodeText;
        public TextView episodeCountText;
        public TextView tagOneText;
        public TextView tagTwoText;
        public TextView tagThreeText;
        public TextView adLookCountText;
        public TextView adLookTitleText;
        public AdCountdownView adCountdownView;
        public LinearLayout rightPanel;
        public LinearLayout bottomInfoPanel;
        public RelativeLayout collectionLayout;
        public LinearLayout detailBottomPanel;
        public LinearLayout adComingPrompt;
        public TextView adComingTitle;
        public TextView adComingCancel;
        public View joinVipIcon;
        public RelativeLayout speedLayout;
        public LinearLayout shareLayout;
        public LinearLayout lockLayout;
        public LinearLayout adLockLayout;
        public LinearLayout adPromptLayout;
        public Button adPromptBuyButton;
        public Button adPromptWatchButton;
        public Button goldTopButton;
        public Button goldBottomButton;
        public LinearLayout downloadLayout;
        public LinearLayout topRightPanel;
        public ImageView moreTopIcon;
        public TextView speedTopText;
        public LinearLayout speedTopLayout;
        public PlayerView playerView;
        public ImageView playLoadingIcon;
        public SeekBar seekBar;
        public LinearLayout timeLayout;
        public TextView currentTimeText;
        public TextView totalTimeText;
        public ShapeLinearLayout inviteLayout;
        public LinearLayout errorLayout;
        public Button retryButton;
        /**
         * Set at each bind and read by the notify methods when a tap fires. Before the first bind
         * they are -1 and null.
         */
        public int boundPosition = -1;
        public VodCollectionBean boundCollection;

        /**
         * Every findViewById must run before setupClickListeners, which uses most of these fields
         * without null checks.
         */
        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            descriptionText = itemView.findViewById(R.id.expandTextView1);
            thumbnail = itemView.findViewById(R.id.ivThumbnail);
            collectIcon = itemView.findViewById(R.id.ivCollect);
            likeIcon = itemView.findViewById(R.id.ivLikes);
            playPauseIcon = itemView.findViewById(R.id.ivPlayPause);
            titleText = itemView.findViewById(R.id.tvTitle);
            collectCountText = itemView.findViewById(R.id.tvCollect);
            likeCountText = itemView.findViewById(R.id.tvLikes);
            episodeText = itemView.findViewById(R.id.tvCurrentCollection);
            episodeCountText = itemView.findViewById(R.id.tvCountCollection);
            tagOneText = itemView.findViewById(R.id.tv_label);
            tagTwoText = itemView.findViewById(R.id.tv_label1);
            tagThreeText = itemView.findViewById(R.id.tv_label2);
            adLookCountText = itemView.findViewById(R.id.tv_ad_look_num);
            adLookTitleText = itemView.findViewById(R.id.tv_ad_look_title);
            adCountdownView = itemView.findViewById(R.id.tv_ad_look_down);
            rightPanel = itemView.findViewById(R.id.rightPanel);
            bottomInfoPanel = itemView.findViewById(R.id.llBottomInfo);
            collectionLayout = itemView.findViewById(R.id.rlHeji);
            detailBottomPanel = itemView.findViewById(R.id.llDetailBot);
            adComingPrompt = itemView.findViewById(R.id.llAdComingPrompt);
            adComingTitle = itemView.findViewById(R.id.tvAdComingTitle);
            adComingCancel = itemView.findViewById(R.id.tvAdComingCancel);
            joinVipIcon = itemView.findViewById(R.id.ivJoinVip);
            speedLayout = itemView.findViewById(R.id.rlSpeed);
            shareLayout = itemView.findViewById(R.id.ll_share);
            lockLayout = itemView.findViewById(R.id.ll_lock);
            adLockLayout = itemView.findViewById(R.id.ll_ad_lock);
            adPromptLayout = itemView.findViewById(R.id.ll_ad_prompt);
            adPromptBuyButton = itemView.findViewById(R.id.btn_ad_prompt_buy);
            adPromptWatchButton = itemView.findViewById(R.id.btn_ad_prompt_watch);
            goldTopButton = itemView.findViewById(R.id.btn_gold_top);
            goldBottomButton = itemView.findViewById(R.id.btn_gold_bottom);
            downloadLayout = itemView.findViewById(R.id.ll_download);
            topRightPanel = itemView.findViewById(R.id.topRightPanel);
            moreTopIcon = itemView.findViewById(R.id.ivMoreTop);
            speedTopText = itemView.findViewById(R.id.tvSpeedTop);
            speedTopLayout = itemView.findViewById(R.id.llSpeedTop);
            playerView = itemView.findViewById(R.id.playerView);
            playLoadingIcon = itemView.findViewById(R.id.ivPlayLoading);
            seekBar = itemView.findViewById(R.id.seekBar);
            timeLayout = itemView.findViewById(R.id.llTime);
            currentTimeText = itemView.findViewById(R.id.tvCurrentTime);
            totalTimeText = itemView.findViewById(R.id.tvTotalTime);
            errorLayout = itemView.findViewById(R.id.errorLayout);
            retryButton = itemView.findViewById(R.id.btnRetry);
            inviteLayout = itemView.findViewById(R.id.layout_invite);
            setupClickListeners();
            // Storing the holder as the row's tag lets code that only has the item view get this
            // holder back through getTag.
            itemView.setTag(this);
        }

        /**
         * Static accessors, used by the adapter's helpers, that return the given holder's view
         * field.
         */
        public static ExpandableTextView getDescriptionText(VideoViewHolder holder) {
            return holder.descriptionText;  // 通过 holder 访问
        }

        public static Button getGoldTopButton(VideoViewHolder holder) {
            return holder.goldTopButton;  // 通过 holder 访问
        }

        public static Button getGoldBottomButton(VideoViewHolder holder) {
            return holder.goldBottomButton;  // 通过 holder 访问
        }

        public static TextView getTagThreeText(VideoViewHolder holder) {
            return holder.tagThreeText;  // 通过 holder 访问
        }

        public static TextView getTitleText(VideoViewHolder holder) {
            return holder.titleText;  // 通过 holder 访问
        }

        public static TextView getCollectCountText(VideoViewHolder holder) {
            return holder.collectCountText;  // 通过 holder 访问
        }

        public static TextView getTagOneText(VideoViewHolder holder) {
            return holder.tagOneText;  // 通过 holder 访问
        }

        public static TextView getLikeCountText(VideoViewHolder holder) {
            return holder.likeCountText;  // 通过 holder 访问
        }

        public static TextView getEpisodeCountText(VideoViewHolder holder) {
            return holder.episodeCountText;  // 通过 holder 访问
        }

        public static TextView getTagTwoText(VideoViewHolder holder) {
            return holder.tagTwoText;  // 通过 holder 访问
        }

        /**
         * Routes a tag label to clickListener.onTagClick through notifyTagClick, so nothing
         * happens while no listener is set.
         */
        public static void clickTag(VideoViewHolder holder, String word) {
            holder.notifyTagClick(word);  // 通过 holder 调用
        }

        public static TextView getAdLookTitleText(VideoViewHolder holder) {
            return holder.adLookTitleText;  // 通过 holder 访问
        }

        public static TextView getAdLookCountText(VideoViewHolder holder) {
            return holder.adLookCountText;  // 通过 holder 访问
        }

        @OptIn(markerClass = UnstableApi.class)
        public void bindCollection(VodCollectionBean collection, int position) {
            MLog.infoTagged("devuser","进入bind");
            boundCollection = collection;

            boundPosition = position;
            // Example: after updateData(list, item, 4, 17), row 4 hides its cover and every other
            // row shows it. With collectionId 0, visibility stays as the recycled holder had it.
            if (collectionId>0){
                if (currentIndex>=0&&currentIndex==position){
                    thumbnail.setVisibility(View.GONE);
                }else{
                    thumbnail.setVisibility(View.VISIBLE);
                }
            }
            // These lambdas capture position, so they report this bind's position until the row is
            // bound again.
            playerView.setOnClickListener(v -> onPlayerClicked(position, v));

            // Long press returns true, consuming the gesture so no click follows it.
            playerView.setOnLongClickListener(v -> onPlayerLongPressed(position, v));

            // Touch returns false, so the event still reaches the click and long-click handling
            // set above.
            playerView.setOnTouchListener((v, event) -> onPlayerTouched(position, v, event));

            // Replaces the listener from setupClickListeners. After binding, taps on this icon go
            // to callbacks.onPlayPauseClick instead of clickListener.onPlayToggleClick.
            playPauseIcon.setOnClickListener(v -> onPlayPausePressed(position, v));

            retryButton.setOnClickListener(v -> onRetryPressed(position, v));

            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user drags update the time text; progress set by code does not. The raw
                    // progress value is passed unchanged to formatProgress.
                    if (fromUser) {
                        currentTimeText.setText(callbacks.formatProgress(progress));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // While dragging, the time labels replace the info panels and the play/pause
                    // icon.
                    timeLayout.setVisibility(View.VISIBLE);
                    bottomInfoPanel.setVisibility(View.GONE);
                    if (rightPanel != null) {
                        rightPanel.setVisibility(View.GONE);
                    }
                    if (topRightPanel != null) {
                        topRightPanel.setVisibility(View.GONE);
                    }
                    if (playPauseIcon != null) {
                        playPauseIcon.setVisibility(View.GONE);
                    }
                    // The bar grows to three times its height over 200 ms while dragging, and
                    // shrinks back on release.
                    seekBar.animate().scaleY(3f).setDuration(200).start();
                    if (callbacks != null) {
                        callbacks.onSeekStart();
                    }
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Progress is read before the layout changes and is sent with the bound
                    // position to onSeekStop.
                    long progress = seekBar != null ? seekBar.getProgress() : 0L;
                    timeLayout.setVisibility(View.GONE);
                    bottomInfoPanel.setVisibility(View.VISIBLE);
                    rightPanel.setVisibility(View.VISIBLE);
                    if (topRightPanel != null) {
                        topRightPanel.setVisibility(View.VISIBLE);
                    }
                    // Play/pause stays hidden after a seek; only the info panels come back.
                    playPauseIcon.setVisibility(View.GONE);
                    // Once the bar is back to normal height, the end action cancels any animation
                    // still queued on it.
                    seekBar.animate().scaleY(1f).setDuration(200).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            seekBar.animate().cancel();
                        }
                    }).start();
                    if (callbacks != null) {
                        callbacks.onSeekStop(position, progress);
                    }
                }
            });

            Glide.with(context)
                .load(R.drawable.ic_home_play_loading)
                .into(playLoadingIcon);

            // Subtitles are lifted to 30% of the player's height above its bottom edge. The call
            // is skipped when the PlayerView has no subtitle view.
            if (playerView.getSubtitleView() != null) {
                playerView.getSubtitleView().setBottomPaddingFraction(0.3f);
            }

            // is_show_tab 0 hides the VIP entry. The same key decides the download layout at the
            // end of this method.
            if (SPUtils.getInstance().getInt("is_show_tab") == 0) {
                joinVipIcon.setVisibility(View.GONE);
            }

            // Same series-level block as bindDetails, except tag taps go through the holder's
            // named handlers.
            if (vodItem!=null) {
                titleText.setText(vodItem.getVod_name());
                episodeCountText.setText(context.getResources().getString(R.string.text_home_detail_ji_ep) + vodItem.getVod_total());
                if (vodItem.is_collect() == 1) {
                    collectIcon.setImageResource(R.drawable.ic_home_collect_selector);
                } else {
                    collectIcon.setImageResource(R.drawable.ic_home_collect);
                }
                collectCountText.setText(FunUtil.INSTANCE.formatCount(vodItem.getCollect_count()));
                if (!StringUtils.isEmpty(vodItem.getTheme())) {
                    tagOneText.setText(vodItem.getTheme().split(",")[0]);
                } else {
                    tagOneText.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(vodItem.getVod_blurb())) {
                    descriptionText.setText(vodItem.getVod_blurb());
                }

                if (!StringUtils.isEmpty(vodItem.getTheme())) {
                    // One, two or three labels each get a listener. With four or more parts, the
                    // extra labels are ignored.
                    String[] strings = vodItem.getTheme().split(",");
                    if (strings.length >= 3) {
                        tagOneText.setVisibility(View.VISIBLE);
                        tagTwoText.setVisibility(View.VISIBLE);
                        tagThreeText.setVisibility(View.VISIBLE);
                        tagOneText.setText(strings[0]);
                        tagTwoText.setText(strings[1]);
                        tagThreeText.setText(strings[2]);
                        tagOneText.setOnClickListener(v -> onFirstTagClicked(strings, v));
                        tagTwoText.setOnClickListener(v -> onSecondTagTapped(strings, v));
                        tagThreeText.setOnClickListener(v -> onThirdTagClicked(strings, v));
                    } else if (strings.length == 2) {
                        tagOneText.setVisibility(View.VISIBLE);
                        tagTwoText.setVisibility(View.VISIBLE);
                        tagOneText.setText(strings[0]);
                        tagTwoText.setText(strings[1]);
                        tagOneText.setOnClickListener(v -> onFirstTagTapped(strings, v));
                        tagTwoText.setOnClickListener(v -> onSecondTagClicked(strings, v));
                    } else if (strings.length == 1) {
                        tagOneText.setVisibility(View.VISIBLE);
                        tagOneText.setText(strings[0]);
                        tagOneText.setOnClickListener(v -> onSingleTagClicked(strings, v));
                    }
                } else {
                    tagOneText.setVisibility(View.INVISIBLE);
                }
            }
            // A transparent placeholder and error image keep the area blank while loading and
            // after a failed load.
            Glide.with(context)
                .load(collection.getImg_url())
                .placeholder(android.R.color.transparent)
                .error(android.R.color.transparent)
                .into(thumbnail);
            // The episode label is the resource prefix followed by collection_order, for example
            // the prefix and 12.
            episodeText.setText(context.getResources().getString(R.string.text_home_detail_ji_ep)+ collection.getCollection_order());
            // With an unlock count above 1, the title gains a suffix such as （3 EP） for 3. A count
            // of 1 or less shows the plain title.
            if (AppUtils.INSTANCE.getAdUnlockNum() > 1){
                adLookTitleText.setText(context.getResources().getString(R.string.text_home_detail_lock_ad_look)+"（"+AppUtils.INSTANCE.getAdUnlockNum()+" EP）");
            }else{
                adLookTitleText.setText(context.getResources().getString(R.string.text_home_detail_lock_ad_look));
            }
            // Locked episodes pick the top or bottom gold button and a matching background.
            // lockLayout's own visibility is not set here; updateAdState or the update_locked_all
            // payload sets it.
            if (collection.is_locked()==1){
                if (AppUtils.INSTANCE.isGoldTopShow()) {
                    goldTopButton.setVisibility(View.VISIBLE);
                    goldBottomButton.setVisibility(View.GONE);
                    adLockLayout.setBackground(context.getDrawable(R.drawable.bg_home_detail_look_ad_unlock));
                }else{
                    goldTopButton.setVisibility(View.GONE);
                    goldBottomButton.setVisibility(View.VISIBLE);
                    adLockLayout.setBackground(context.getDrawable(R.drawable.bg_home_detail_look_unlock));
                }
                // Same 100 threshold as updateAdState. At or above it the count is hidden;
                // otherwise it reads remaining/total, as in showAdProgress.
                if ( SPUtils.getInstance().getInt("collection_ad_num")>=100 ){
                    adLookCountText.setVisibility(View.GONE);
                }else{
                    adLookCountText.setVisibility(View.VISIBLE);
                    adLookCountText.setText(context.getResources().getString(R.string.text_home_today_look_ad_text)+AppUtils.INSTANCE.getCollectionAdRemaining()+"/"+SPUtils.getInstance().getInt("collection_ad_num")+"）");
                }
            }else{
                // Unlocked episodes hide both the lock overlay and the ad prompt.
                lockLayout.setVisibility(View.GONE);
                adPromptLayout.setVisibility(View.GONE);
            }
            // Download visibility is reapplied on each bind, so a recycled holder follows the
            // current is_show_tab value.
            if (SPUtils.getInstance().getInt("is_show_tab") == 0) {
                downloadLayout.setVisibility(View.GONE);
            }else{
                downloadLayout.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The tag handlers differ only by name and index. Each logs the click and forwards the
         * label at its index to clickTag.
         */
        public final void onSingleTagClicked(String[] words, View view) {
            StatsUtil.trackClick(view);
            clickTag(this, words[0]);
        }

        public final void onFirstTagTapped(String[] words, View view) {
            StatsUtil.trackClick(view);
            clickTag(this, words[0]);
        }

        public final void onFirstTagClicked(String[] words, View view) {
            StatsUtil.trackClick(view);
            clickTag(this, words[0]);
        }

        public final void onSecondTagTapped(String[] words, View view) {
            StatsUtil.trackClick(view);
            clickTag(this, words[1]);
        }

        public final void onSecondTagClicked(String[] words, View view) {
            StatsUtil.trackClick(view);
            clickTag(this, words[1]);
        }

        public final void onThirdTagClicked(String[] words, View view) {
            StatsUtil.trackClick(view);
            clickTag(this, words[2]);
        }

        /**
         * Each notify method forwards to clickListener with boundCollection and boundPosition as
         * they are at tap time. It does nothing while the listener is null.
         */
        public final void notifyMoreClick() {
            if (clickListener != null) {
                clickListener.onMoreClick(boundCollection, boundPosition, speedTopText);
            }
        }

        public final void notifyBottomBarClick() {
            if (clickListener != null) {
                clickListener.onBottomBarClick(boundCollection, boundPosition);
            }
        }

        public final void notifyTitleClick() {
            if (clickListener != null) {
                clickListener.onTitleClick(boundCollection, boundPosition);
            }
        }

        public final void notifyShareClick() {
            if (clickListener != null) {
                clickListener.onShareClick(boundCollection, boundPosition);
            }
        }

        public final void notifyLikeClick() {
            if (clickListener != null) {
                clickListener.onLikeClick(boundCollection, boundPosition, likeIcon, likeCountText);
            }
        }

        public final void notifyCollectClick() {
            if (clickListener != null) {
                clickListener.onCollectClick(boundCollection, boundPosition, collectIcon, collectCountText);
            }
        }

        public final void notifyJoinVip() {
            if (clickListener != null) {
                clickListener.onJoinVip();
            }
        }

        public final void notifyTagClick(String label) {
            if (clickListener != null) {
                clickListener.onTagClick(label);
            }
        }

        public final void notifyPlayToggleClick() {
            if (clickListener != null) {
                clickListener.onPlayToggleClick(boundPosition, playPauseIcon);
            }
        }

        public final void notifyDownloadClick() {
            if (clickListener != null) {
                clickListener.onDownloadClick(boundCollection, boundPosition);
            }
        }

        public final void notifyAdLockClick() {
            if (clickListener != null) {
                clickListener.onAdLockClick(boundCollection, boundPosition, lockLayout,adLookCountText);
            }
        }

        public final void notifyUnlockClick() {
            if (clickListener != null) {
                clickListener.onUnlockClick(boundCollection, boundPosition, lockLayout);
            }
        }

        public final void notifySpeedClick() {
            if (clickListener != null) {
                clickListener.onSpeedClick(boundCollection, boundPosition);
            }
        }

        /**
         * View handlers log the tap with StatsUtil.trackClick before forwarding. Title and
         * description both lead to notifyTitleClick, and both gold buttons lead to
         * notifyUnlockClick.
         */
        public final void onLikeClick(View view) {
            StatsUtil.trackClick(view);
            notifyLikeClick();
        }

        public final void onCollectIconClick(View view) {
            StatsUtil.trackClick(view);
            notifyCollectClick();
        }

        public final void onShareClick(View view) {
            StatsUtil.trackClick(view);
            notifyShareClick();
        }

        public final void onTitleClick(View view) {
            StatsUtil.trackClick(view);
            notifyTitleClick();
        }

        public final void onDescriptionClick(View view) {
            StatsUtil.trackClick(view);
            notifyTitleClick();
        }

        public final void onBottomBarClick(View view) {
            StatsUtil.trackClick(view);
            notifyBottomBarClick();
        }

        public final void onPlayPauseIconClick(View view) {
            StatsUtil.trackClick(view);
            notifyPlayToggleClick();
        }

        public final void onAdLockClick(View view) {
            StatsUtil.trackClick(view);
            notifyAdLockClick();
        }

        public final void onGoldTopClick(View view) {
            StatsUtil.trackClick(view);
            notifyUnlockClick();
        }

        public final void onGoldBottomClick(View view) {
            StatsUtil.trackClick(view);
            notifyUnlockClick();
        }

        /**
         * Opens the invite screen directly with the adapter's context instead of going through
         * clickListener.
         */
        public final void onInviteClick(View view) {
            StatsUtil.trackClick(view);
            InviteActivity.Companion.start(context);
        }

        public final void onDownloadClick(View view) {
            StatsUtil.trackClick(view);
            notifyDownloadClick();
        }

        /**
         * speedTopLayout and speedTopText both reach notifyMoreClick, while moreTopIcon goes to
         * notifySpeedClick.
         */
        public final void onPlayerMoreClick(View view) {
            StatsUtil.trackClick(view);
            notifyMoreClick();
        }

        public final void onSpeedTopClick(View view) {
            StatsUtil.trackClick(view);
            notifyMoreClick();
        }

        public final void onMoreTopClick(View view) {
            StatsUtil.trackClick(view);
            notifySpeedClick();
        }

        public final void onJoinVipClick(View view) {
            StatsUtil.trackClick(view);
            notifyJoinVip();
        }

        /**
         * Attaches listeners once per holder. They read the bound fields at tap time, so a rebind
         * needs no new listeners here. Optional views are null-checked, and speedTopText gets a
         * listener only when speedTopLayout is absent, so only one of the two is wired.
         */
        private void setupClickListeners() {
            likeIcon.setOnClickListener(this::onLikeClick);
            collectIcon.setOnClickListener(this::onCollectIconClick);
            shareLayout.setOnClickListener(this::onShareClick);
            titleText.setOnClickListener(this::onTitleClick);
            descriptionText.setOnClickListener(this::onDescriptionClick);
            collectionLayout.setOnClickListener(this::onBottomBarClick);
            playPauseIcon.setOnClickListener(this::onPlayPauseIconClick);
            goldTopButton.setOnClickListener(this::onGoldTopClick);
            goldBottomButton.setOnClickListener(this::onGoldBottomClick);
            adLockLayout.setOnClickListener(this::onAdLockClick);
            inviteLayout.setOnClickListener(this::onInviteClick);
            downloadLayout.setOnClickListener(this::onDownloadClick);
            if (joinVipIcon != null) {
                joinVipIcon.setOnClickListener(this::onJoinVipClick);
            }
            if (moreTopIcon != null) {
                moreTopIcon.setOnClickListener(this::onMoreTopClick);
            }
            if (speedTopLayout != null) {
                speedTopLayout.setOnClickListener(this::onPlayerMoreClick);
            } else if (speedTopText != null) {
                speedTopText.setOnClickListener(this::onSpeedTopClick);
            }
        }

        /**
         * Player taps are logged, then sent to callbacks with the position captured at bind time.
         */
        public final void onPlayerClicked(int position, View view) {
            StatsUtil.trackClick(view);
            if (callbacks != null) {
                callbacks.onPlayerClick(position);
            }
        }

        public final boolean onPlayerLongPressed(int position, View view) {
            if (callbacks != null) {
                callbacks.onPlayerLongPress(position, speedLayout);
            }
            return true;
        }

        public final boolean onPlayerTouched(int position, View view, MotionEvent event) {
            if (callbacks != null) {
                callbacks.onPlayerTouch(position, event, speedLayout);
            }
            return false;
        }

        public final void onPlayPausePressed(int position, View view) {
            StatsUtil.trackClick(view);
            if (callbacks != null) {
                callbacks.onPlayPauseClick(position, playPauseIcon);
            }
        }

        /**
         * The error layout is hidden only when callbacks exist, right before onRetry runs for this
         * position.
         */
        public final void onRetryPressed(int position, View view) {
            StatsUtil.trackClick(view);
            if (callbacks != null) {
                errorLayout.setVisibility(View.GONE);
                callbacks.onRetry(position);
            }
        }
    }

    /**
     * Replaces the list, series item, thumbnail index and collectionId together, then rebinds
     * every row with notifyDataSetChanged, because the thumbnail rule and series info touch all
     * rows. The adapter keeps newCollections itself, not a copy.
     */
    public void updateData(List<VodCollectionBean> newCollections, VodItemBean newVodItem, int index, long collectionId) {
        this.collections = newCollections;
        this.vodItem = newVodItem;
        this.currentIndex = index;
        this.collectionId = collectionId;
        notifyDataSetChanged();
    }

    // 预加载后面三集的封面，同一个 key 只加载一次
    public void preloadNext(int position){
        // Example: at position 7 with 9 items, only index 8 is in range, so only its cover is
        // preloaded. At position 3 with 20 items, indices 4, 5 and 6 are checked.
        if (position+1 < collections.size()) {
            currentCollection = collections.get(position+1);
            // The key joins vod_id and collection_order, for example 42_5, so the same episode
            // reached from another position is not fetched twice.
            String key= currentCollection.getVod_id() + "_" + currentCollection.getCollection_order();
            if (!preloadedKeys.containsKey(key)) {
                // The key is stored before preloadCover runs, so a failed Glide load is not
                // retried by this method.
                preloadedKeys.put(key,currentCollection.getImg_url());
                preloadCover(position+1, currentCollection);
            }
        }
        if (position+2 < collections.size()) {
            currentCollection = collections.get(position+2);
            String key= currentCollection.getVod_id() + "_" + currentCollection.getCollection_order();
            if (!preloadedKeys.containsKey(key)) {
                preloadedKeys.put(key,currentCollection.getImg_url());
                preloadCover(position+2, currentCollection);
            }
        }
        if (position+3 < collections.size()){
            currentCollection = collections.get(position+3);
            String key= currentCollection.getVod_id() + "_" + currentCollection.getCollection_order();
            if (!preloadedKeys.containsKey(key)) {
                preloadedKeys.put(key,currentCollection.getImg_url());
                preloadCover(position+3, currentCollection);
            }
        }
    }
}
