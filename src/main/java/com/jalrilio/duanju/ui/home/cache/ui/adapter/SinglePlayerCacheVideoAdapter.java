/*
 * Shows a list of videos, one row each, with title, cover, thumbnail, like and collect state, up
 * to two theme tags and a blurb. Only the row whose position equals callbacks.getCurrentPosition()
 * is attached to the ExoPlayer that VideoPlayerManager holds for that position; every other row is
 * reset to its cover with no player. Taps on likes, collects, tags, title, blurb and play go to
 * OnVideoClickListener, while taps, long presses, touches, seeking and retry on the video go to
 * ReelAdapterCallbacks. Each bind also preloads, through Glide, the thumbnails of the next three
 * items that have not been preloaded yet.
 */
package com.jalrilio.duanju.ui.home.cache.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jalrilio.duanju.R;
import com.jalrilio.duanju.http.glide.GlideRequests;
import com.jalrilio.duanju.other.FunUtil;
import com.jalrilio.duanju.other.MLog;
import com.jalrilio.duanju.other.StatsUtil;
import com.jalrilio.duanju.ui.home.ExpandableTextView.ExpandableTextView;
import com.jalrilio.duanju.ui.home.bean.VodRecommendBean;
import com.jalrilio.duanju.ui.home.cache.cache3.VideoPlayerManager;
import com.jalrilio.duanju.ui.home.cache.ui.view.VideoPlayerCacheView;
import com.jalrilio.duanju.ui.home.widget.RoundedImageView;

import java.util.HashMap;
import java.util.List;

public class SinglePlayerCacheVideoAdapter extends RecyclerView.Adapter<SinglePlayerCacheVideoAdapter.VideoViewHolder> {
    /**
     * Host hooks for playback and gestures; binding calls it without a null check, so it must not
     * be null. It also supplies the current position, the active flag and time formatting.
     */
    public final ReelAdapterCallbacks callbacks;
    public Context context;
    public List<VodRecommendBean> videoList;
    public OnVideoClickListener clickListener;
    /**
     * Keyed by the bean id turned into a string. Only membership is read, to skip items already
     * preloaded, and nothing in this class clears it, so each id is preloaded at most once per
     * adapter.
     */
    public HashMap<String,String> preloadedCoverUrls = new HashMap<>();
    /**
     * Overwritten by preloadNextItems with the last item it looked ahead at, not with the item
     * being bound.
     */
    public VodRecommendBean currentBean;
    public VideoPlayerCacheView cacheView;
    public VideoPlayerManager playerManager;

    public interface OnVideoClickListener {

        void onPlayClick(VodRecommendBean video, int position);

        void onMoreClick(VodRecommendBean video, int position);

        void onLikeClick(VodRecommendBean video, int position, ImageView likesView, TextView likeCountView);//喜欢按钮

        void onThemeTagClick(String theme);//主题标签

        void onCollectClick(VodRecommendBean video, int position, ImageView collectsView, TextView collectCountView);//收藏按钮

        void onCardClick(VodRecommendBean video, int position);

        void onDetailClick(VodRecommendBean video, int position);
    }

    /**
     * The list is kept by reference, not copied; appendVideos adds into it, so it must be a
     * mutable list.
     */
    public SinglePlayerCacheVideoAdapter(List<VodRecommendBean> videoList, Context context, VideoPlayerManager videoPlayerManager, ReelAdapterCallbacks reelAdapterCallbacks) {
        this.videoList = videoList;
        this.context = context;
        this.playerManager = videoPlayerManager;
        this.callbacks = reelAdapterCallbacks;
        this.cacheView = new VideoPlayerCacheView(context);
    }

    public void setOnVideoClickListener(OnVideoClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * A codeData of 1 means collected and shows the selected icon; any other value shows the plain
     * icon. The count text is refreshed from the bean in both cases, and a null holder is ignored.
     */
    public void bindCollectState(int codeData, VideoViewHolder videoViewHolder, VodRecommendBean vodRecommendBean) {
        if(videoViewHolder!=null){
            if(codeData == 1){
                //已收藏
               videoViewHolder.collectIcon.setImageResource(R.drawable.ic_home_collect_selector);
                videoViewHolder.collectCountText.setText(FunUtil.INSTANCE.formatCount(vodRecommendBean.getCollect_count()));
            }else{
                //未收藏
                videoViewHolder.collectIcon.setImageResource(R.drawable.ic_home_collect);
                videoViewHolder.collectCountText.setText(FunUtil.INSTANCE.formatCount(vodRecommendBean.getCollect_count()));
            }
        }
    }

    /**
     * Same rule as bindCollectState, for likes: 1 means liked, any other value means not liked,
     * and the count always comes from the bean's like_count.
     */
    public void bindLikeState(int codeData, VideoViewHolder videoViewHolder, VodRecommendBean vodRecommendBean) {
        if(videoViewHolder!=null){
            if(codeData == 1){
                //已点赞
                videoViewHolder.likeIcon.setImageResource(R.drawable.ic_home_like_selector);
                videoViewHolder.likeCountText.setText(FunUtil.INSTANCE.formatCount(vodRecommendBean.getLike_count()));
            }else{
                //未点赞
                videoViewHolder.likeIcon.setImageResource(R.drawable.ic_home_like);
                videoViewHolder.likeCountText.setText(FunUtil.INSTANCE.formatCount(vodRecommendBean.getLike_count()));
            }
        }
    }

    /**
     * Makes the holder's cover thumbnail visible again; a null holder is ignored.
     */
    public void showHolderThumbnail(int position, VideoViewHolder videoViewHolder) {
        if(videoViewHolder!=null){
            videoViewHolder.thumbnail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks ahead up to three items past curPosition and stops at the end of the list. For
     * example, with curPosition 5 and a list of 7, only item 6 is checked, since 7 and 8 are out
     * of range. Two beans with the same id are preloaded once.
     */
    public void preloadNextItems(int curPosition) {
        //加载下一个
        if (curPosition+1<videoList.size()){
            currentBean = videoList.get(curPosition+1);
            String cover = currentBean.getShow_collection_pic_url();
            if(!preloadedCoverUrls.containsKey(currentBean.getId()+"")){
                preloadedCoverUrls.put(currentBean.getId()+"",cover);
                //执行预加载
                preloadCover(curPosition+1,currentBean);
            }
        }
        //预加载下下一个
        if (curPosition+2<videoList.size()){
            currentBean = videoList.get(curPosition+2);
            String cover = currentBean.getShow_collection_pic_url();
            if(!preloadedCoverUrls.containsKey(currentBean.getId()+"")){
                preloadedCoverUrls.put(currentBean.getId()+"",cover);
                //执行预加载
                preloadCover(curPosition+2,currentBean);
            }
        }

        //预加载下下下一个
        if (curPosition+3<videoList.size()){
            currentBean = videoList.get(curPosition+3);
            String cover = currentBean.getShow_collection_pic_url();
            if(!preloadedCoverUrls.containsKey(currentBean.getId()+"")){
                preloadedCoverUrls.put(currentBean.getId()+"",cover);
                //执行预加载
                preloadCover(curPosition+3,currentBean);
            }
        }
    }

    /**
     * Replaces the list and rebinds every row. preloadedCoverUrls is kept, so ids preloaded before
     * are not preloaded again.
     */
    public void setVideoList(List<VodRecommendBean> allData) {
        this.videoList = allData;
        notifyDataSetChanged();
    }

    /**
     * Inner class, so it can read the adapter's context, callbacks, playerManager and
     * clickListener directly.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public PlayerView playerView;
        public ExpandableTextView blurbText; //简介
        public ImageView thumbnail;
        public RoundedImageView coverImage; //封面
        public ImageView collectIcon; //收藏
        public ImageView likeIcon;//点赞
        public ImageView moreIcon;//更多
        public TextView titleText ;//标题
        public TextView collectCountText;
        public TextView likeCountText;
        public Button playButton;
        public TextView firstTagText ;
        public TextView secondTagText;
        public LinearLayout rightPanel;
        public LinearLayout bottomInfoPanel;
        public ImageView playPauseIcon;
        public ImageView loadingIcon;
        public SeekBar seekBar;
        public LinearLayout timeLayout;
        public TextView currentTimeText;
        public TextView totalTimeText;
        public LinearLayout errorLayout;
        public Button retryButton;
        public boolean isSeeking = false;
        /**
         * position and bean are set on each bind; the click handlers read them at click time, so
         * they follow the holder when it is recycled.
         */
        public int position;
        public VodRecommendBean bean;
        /**
         * Last player fetched from playerManager for this row's position; it can be null.
         */
        public ExoPlayer player;
        @SuppressLint({"WrongViewCast", "ClickableViewAccessibility"})
        public VideoViewHolder(View itemView) {
            super(itemView);

            // 初始化视图
            playerView = itemView.findViewById(R.id.playerViewCache);
            blurbText = itemView.findViewById(R.id.expandTextView);
            thumbnail = itemView.findViewById(R.id.ivThumbnail);
            coverImage = itemView.findViewById(R.id.rivImage);
            collectIcon =  itemView.findViewById(R.id.ivCollect);
            likeIcon = itemView.findViewById(R.id.ivLikes);
            moreIcon = itemView.findViewById(R.id.ivMore);
            titleText = itemView.findViewById(R.id.tvTitle );
            collectCountText = itemView.findViewById(R.id.tvCollect);
            likeCountText = itemView.findViewById(R.id.tvLikes);
            playButton = itemView.findViewById(R.id.btPlay);
            firstTagText = itemView.findViewById(R.id.tv_label );
            secondTagText =  itemView.findViewById(R.id.tv_label1);
            rightPanel =  itemView.findViewById(R.id.rightPanel);
            bottomInfoPanel =  itemView.findViewById(R.id.llBottomInfo);
            playPauseIcon = itemView.findViewById(R.id.ivPlayPause);
            loadingIcon = itemView.findViewById(R.id.ivPlayLoading);
            seekBar = itemView.findViewById(R.id.seekBar);
            timeLayout = itemView.findViewById(R.id.llTime);
            currentTimeText = itemView.findViewById(R.id.tvCurrentTime);
            totalTimeText = itemView.findViewById(R.id.tvTotalTime);
            errorLayout = itemView.findViewById(R.id.errorLayout);
            retryButton = itemView.findViewById(R.id.btnRetry);


            // Runs after every findViewById, because the listeners are set on those views.
            initListener();

            // Lets code that only has the item view get back to its holder.
            itemView.setTag(this);
        }


        /**
         * Set once, at creation. These handlers read the bean and position fields, so they stay
         * right across rebinds, unlike the listeners bindData sets per bind.
         */
        private void initListener() {

            likeIcon.setOnClickListener(v -> onLikeIconClick(v));

            collectIcon.setOnClickListener(v -> onCollectIconClick(v));

            moreIcon.setOnClickListener(v -> onMoreIconClick(v));

            blurbText.setOnClickListener(v -> onBlurbClick(v));

            titleText.setOnClickListener(v -> onTitleClick(v));

            playButton.setOnClickListener(v -> onPlayButtonClick(v));
        }

        @SuppressLint("ClickableViewAccessibility")
        public void bindData(VodRecommendBean vodRecommendBean,int position) {
            this.bean = vodRecommendBean;
            this.position = position;
            //视频标题
            titleText.setText(vodRecommendBean.getVod_name());
            //加载封面图
            GlideRequests glideRequests = (GlideRequests) Glide.with(context);
            // The main cover comes from vod_pic and falls back to a default drawable if loading
            // fails.
            glideRequests
                    .load(vodRecommendBean.getVod_pic())
                    .error(R.drawable.ic_common_default_varical)
                    .into(coverImage);

            //加载缩略图
            RequestBuilder<Drawable> thumbRequest = Glide.with(context)
                    .load(vodRecommendBean.getShow_collection_pic_url())
                    .placeholder(android.R.color.transparent)
                    .error(android.R.color.transparent);
            // A transparent placeholder and error image mean nothing is drawn over the video area
            // while the thumbnail loads or if it fails.
            thumbRequest.into(thumbnail);

            Glide.with(context).load(R.drawable.ic_home_play_loading).into(loadingIcon);

            // is_like of 1 means liked; is_collect below uses the same rule. This matches
            // bindLikeState and bindCollectState.
            if(vodRecommendBean.is_like() == 1){
               //已点赞
                likeIcon.setImageResource(R.drawable.ic_home_like_selector);
            }else{
                //未点赞
                likeIcon.setImageResource(R.drawable.ic_home_like);
            }

            if(vodRecommendBean.is_collect() == 1){
                //已收藏
                collectIcon.setImageResource(R.drawable.ic_home_collect_selector);
            }else{
                //未收藏
                collectIcon.setImageResource(R.drawable.ic_home_collect);
            }

            likeCountText.setText(FunUtil.INSTANCE.formatCount(vodRecommendBean.getLike_count()));//点赞数量
            collectCountText.setText(FunUtil.INSTANCE.formatCount(vodRecommendBean.getCollect_count()));// 收藏数量

            // Theme is a comma-separated list. For "a,b,c" the views show a and b, and c is not
            // shown; for "a" only the first view shows. INVISIBLE keeps the second view's space. A
            // null or empty theme hides both.
            if(!StringUtils.isEmpty(vodRecommendBean.getTheme())){
                String[] tags =  vodRecommendBean.getTheme().split(",");
                if(tags.length>=2){
                    firstTagText.setVisibility(View.VISIBLE);
                    secondTagText.setVisibility(View.VISIBLE);
                    firstTagText.setText(tags[0]);
                    secondTagText.setText(tags[1]);

                    //点击标签
                    firstTagText.setOnClickListener(v -> onFirstTagClick(tags, v));
                    secondTagText.setOnClickListener(v -> onSecondTagClick(tags, v));
                }else if(tags.length==1){
                    firstTagText.setVisibility(View.VISIBLE);
                    secondTagText.setVisibility(View.INVISIBLE);
                    firstTagText.setText(tags[0]);

                    firstTagText.setOnClickListener(v -> onSingleTagClick(tags, v));
                }
            }else{
                firstTagText.setVisibility(View.INVISIBLE);
                secondTagText.setVisibility(View.INVISIBLE);
            }

            // The blurb is blanked when empty so a recycled row does not keep the previous item's
            // text.
            if(!vodRecommendBean.getVod_blurb().isEmpty()){
               blurbText.setText(vodRecommendBean.getVod_blurb());
            }else{
               blurbText.setText("");
            }

            // The video-area listeners capture the position passed to this bind, not the holder
            // field.
            playerView.setOnClickListener(v -> {
                onVideoItemClick(position,v);//单击事件
            });

            playerView.setOnLongClickListener(v ->  {
                return onVideoLongClick(position,v); //长按事件
            });

            // onVideoTouch returns false, so the touch is not consumed and the click and
            // long-press listeners still get it after the host has seen the event.
            playerView.setOnTouchListener((view, event) -> onVideoTouch(position,view,event));

            retryButton.setOnClickListener(v -> {
                onRetryClick(position,v);
            });

            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only drags by the user update the time label here; changes to progress made
                    // in code leave it alone.
                    if(fromUser) {
                        currentTimeText.setText(callbacks.formatTime(progress));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // While the user drags, the time row replaces the bottom info panel and the
                    // bar grows to three times its height; onStopTrackingTouch undoes all three.
                    callbacks.onStartSeek();
                    timeLayout.setVisibility(View.VISIBLE);
                    bottomInfoPanel.setVisibility(View.GONE);
                    // 放大进度条
                    seekBar.animate()
                            .scaleY(3.0f)
                            .setDuration(200)
                            .start();
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The raw progress value is handed over as it is; turning it into a player
                    // position is left to onSeekTo.
                    long progress = (seekBar != null) ? seekBar.getProgress() : 0;
                    callbacks.onSeekTo(position, progress);
                    timeLayout.setVisibility(View.GONE);
                    bottomInfoPanel.setVisibility(View.VISIBLE);
                    // 恢复原大小
                    seekBar.animate()
                            .scaleY(1.0f)
                            .setDuration(200)
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    seekBar.animate().cancel();
                                }
                            })
                            .start();
                }
            });

            // Only the row at the host's current position gets a player. Every other row has its
            // player cleared and its cover, icons, progress and time labels reset, so a recycled
            // row never shows another item's playback state.
            int currentPosition = callbacks.getCurrentPosition();
            // Fetched for every row but used only when this row is the current one.
            player = playerManager.getPlayer(position);
            //只有当前显示的页面才加载，其他页面都不处理
            if (currentPosition == position){
                Log.i("devlog","当前位置："+currentPosition+"--"+callbacks.isActive());
                // 清除旧的player绑定
                if (playerView.getPlayer()!=player){
                    playerView.setPlayer(null);
                    playerView.setPlayer(player);
                }
                if(player!=null){
                    //找到player后，需要找到是否在播放，没有则显示开始封面，如果有则隐藏开始封面
                    if(player.isPlaying() && callbacks.isActive()){
                        callbacks.onVideoPlaying();
                    }

                    // The cover hides only while playing, and the loading icon shows only in
                    // STATE_BUFFERING. For example, a paused but ready player keeps the cover
                    // visible with no spinner.
                    thumbnail.setVisibility(player.isPlaying()?View.GONE:View.VISIBLE);
                    boolean shouldShowLoading = (player.getPlaybackState() == Player.STATE_BUFFERING);
                    loadingIcon.setVisibility(shouldShowLoading ? View.VISIBLE : View.GONE);
                    errorLayout.setVisibility(View.GONE); //隐藏错误视图
                    // Hands the holder and its player to the host, which can then drive
                    // hideThumbnail, showThumbnail and the progress views.
                    callbacks.onPlayerBound(this, position,player);
                }
            }else{
                //清除player绑定
                playerView.setPlayer(null);
                //显示视频封面
                thumbnail.setVisibility(View.VISIBLE);
                //隐藏暂停
                playPauseIcon.setVisibility(View.GONE);
                //隐藏Loading
                loadingIcon.setVisibility(View.GONE);
                //隐藏错误布局
                errorLayout.setVisibility(View.GONE);
                //重置进度条和时间
                seekBar.setProgress(0);
                // Time labels are reset to zero along with the progress bar for rows that are not
                // current.
                currentTimeText.setText("00:00");
                totalTimeText.setText("00:00");
            }
        }

        /**
         * Hides the error view before asking the host to retry. Showing it again is up to the
         * host.
         */
        public final void onRetryClick(int position, View view) {
            StatsUtil.trackClick(view);
            //隐藏错误布局
            errorLayout.setVisibility(View.GONE);
            callbacks.onRetry(position);
        }

        /**
         * Returns false so the event is not consumed and the other playerView listeners still
         * fire.
         */
        public final boolean onVideoTouch(int position,View view,MotionEvent event){
            callbacks.onVideoTouch(position,event);
            return false;
        }

        public final void onSecondTagClick(String[] tags, View v) {
            StatsUtil.trackClick(v);
            notifyThemeTagClick(tags[1]);
        }

        public final void onSingleTagClick(String[] tags, View v) {
            StatsUtil.trackClick(v);
            notifyThemeTagClick(tags[0]);
        }

        /**
         * Returns true, which consumes the long press, so no click fires after it.
         */
        public final boolean onVideoLongClick(int position,View view){
            callbacks.onItemLongPress(position);
            return true;
        }

        /**
         * Each handler below logs the click with StatsUtil first and then forwards it. Video taps
         * go to callbacks; the rest go to clickListener.
         */
        private void onVideoItemClick(int position, View view) {
            StatsUtil.trackClick(view);
            callbacks.onVideoClick(position);
        }

        /**
         * Used when there are at least two tags. onSingleTagClick does the same for the one-tag
         * case.
         */
        public final void onFirstTagClick(String[] tags, View v) {
            StatsUtil.trackClick(v);
            notifyThemeTagClick(tags[0]);
        }

        /**
         * Title and blurb taps both lead to onDetailClick.
         */
        private void onTitleClick(View v) {
            StatsUtil.trackClick(v);
            notifyDetailClick();
        }

        private void onPlayButtonClick(View v) {
            StatsUtil.trackClick(v);
            notifyPlayClick();
        }

        public final void onLikeIconClick(View v) {
            StatsUtil.trackClick(v);
            notifyLikeClick();
        }

        public final void onCollectIconClick(View v) {
            StatsUtil.trackClick(v);
            notifyCollectClick();
        }

        public final void onMoreIconClick(View v) {
            StatsUtil.trackClick(v);
            notifyMoreClick();
        }

        public final void onBlurbClick(View v) {
            StatsUtil.trackClick(v);
            notifyDetailClick();
        }

         //隐藏封面图
        public final void hideThumbnail(){
            thumbnail.setVisibility(View.GONE);
        }

        public final void showThumbnail(){
            thumbnail.setVisibility(View.VISIBLE);
        }

        /**
         * The notify methods do nothing when no listener is set. Like and collect also pass the
         * icon and count views, so the listener can update them, for example with bindLikeState or
         * bindCollectState.
         */
        private void notifyLikeClick() {
            if (clickListener != null) {
                clickListener.onLikeClick(bean,position,likeIcon,likeCountText);
            }
        }

        private void notifyPlayClick() {
            if (clickListener != null) {
                clickListener.onPlayClick(bean,position);
            }
        }

        private void notifyCollectClick() {
            if (clickListener != null) {
                clickListener.onCollectClick(bean,position,collectIcon,collectCountText);
            }
        }

        /**
         * Forwards a single tag string taken from the split theme.
         */
        public final void notifyThemeTagClick(String tags){
            if (clickListener != null) {
                clickListener.onThemeTagClick(tags);
            }
        }

        public final void notifyDetailClick() {
            if (clickListener != null) {
                clickListener.onDetailClick(bean,position);
            }
        }

        private void notifyMoreClick() {
            if (clickListener != null) {
                clickListener.onMoreClick(bean,position);
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video_cache_single_player, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        // The row is bound before the look-ahead preload, so its own images are requested first.
        holder.bindData(videoList.get(position),position );

        //预加载后续封面
        preloadNextItems(position);
    }

    public void prepareItem(int position,VideoViewHolder holder) {
        if (position < 0 || position >= videoList.size()) return;

        VodRecommendBean item = videoList.get(position);
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    // 预加载封面图
    public void preloadCover(int position, VodRecommendBean video) {
        MLog.error("=============>>> "+"缓存位置 "+position);
        Glide.with(context)
                .load(video.getShow_collection_pic_url())
                .preload();
    }

    /**
     * Implemented by the host. It owns playback and seeking and supplies the current position, the
     * active flag and time formatting that bindData relies on.
     */
    public interface ReelAdapterCallbacks {
        void onVideoPlaying();
        void onVideoClick(int position);
        void onStartSeek();
        void onSeekTo(int position, long progress);
        void onPlayerBound(VideoViewHolder holder, int position, @Nullable Player player);
        int getCurrentPosition();
        String formatTime(long progress);
        boolean isActive();
        void onRetry(int position);
        void onItemLongPress(int position);
        void onVideoTouch(int position, MotionEvent event);
        void onTagClick(String tag);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<VodRecommendBean> getVideoList() {
        return videoList;
    }

    /**
     * The old size is read before addAll so the inserted range starts at the old end. For example,
     * 10 items plus 5 new ones gives notifyItemRangeInserted(10, 5). The list passed to the
     * constructor or to setVideoList grows too.
     */
    public void appendVideos(List<VodRecommendBean> newVideos) {
        int currentSize = videoList.size();
        videoList.addAll(newVideos);
        notifyItemRangeInserted(currentSize, newVideos.size());
    }
}
