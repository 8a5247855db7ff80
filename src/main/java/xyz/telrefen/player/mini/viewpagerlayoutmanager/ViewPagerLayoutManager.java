/*
 * Pages a vertical list with a PagerSnapHelper and reports page events to an OnViewPagerListener.
 * scrollVerticallyBy records the dy of each scroll step. A child attach/detach listener,
 * registered on attach, uses that dy to mark each detached page as next or previous. It also
 * signals init completion when an attach leaves exactly one child. When scrolling becomes idle
 * with exactly one child laid out, the snapped page is reported along with whether it is the last
 * item.
 */
package xyz.telrefen.player.mini.viewpagerlayoutmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ViewPagerLayoutManager extends LinearLayoutManager {
    public PagerSnapHelper snapHelper;  // 贴边帮助类
    /**
     * Created in the constructor. Attach removes it before adding it, so repeated attaches to one
     * RecyclerView do not register it twice.
     */
    public RecyclerView.OnChildAttachStateChangeListener childAttachStateChangeListener;
    public OnViewPagerListener listener;
    public RecyclerView recyclerView;
    // 最近一次纵向滑动距离
    public int lastScrollDy;

    public void setListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    // 始终允许纵向滑动
    @Override
    public boolean canScrollVertically() {
        // Replaces the orientation-based answer from LinearLayoutManager with a constant true.
        return true;
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        initSnapHelper();
    }

    public ViewPagerLayoutManager(Context context) {
        super(context);
        initSnapHelper();
    }

    /**
     * 初始化辅助类
     */
    private void initSnapHelper() {

        snapHelper = new PagerSnapHelper();
        childAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Fires whenever an attach leaves exactly one child, for example the first page of
                // a fresh layout. Attaches that join existing children do not fire it.
                if (listener != null && getChildCount() == 1) {
                    listener.onInitComplete();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {

                // 根据最近一次滑动方向区分 下滑/上滑
                if ( lastScrollDy>=0) {//上移
                    if (listener != null) {
                        listener.onPageDetached(true, getPosition(view));
                    }
                } else {//下移
                    if (listener != null) {
                        listener.onPageDetached(false, getPosition(view));
                    }
                }
            }
        };
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        recyclerView = view;
        recyclerView.removeOnChildAttachStateChangeListener(childAttachStateChangeListener);
        recyclerView.addOnChildAttachStateChangeListener(childAttachStateChangeListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE: {
                View view = snapHelper.findSnapView(this);
                if (view == null) {
                    return;
                }
                int position = getPosition(view);
                // Exactly one child means neighbouring pages have already been detached. With 10
                // items and snapped position 9, this sends onPageSelected(9, true); with two
                // children still attached, nothing is sent.
                if (listener != null && getChildCount() == 1) {  // 仅在只有一个子 View 时回调
                    listener.onPageSelected(
                            position,
                            position ==  getItemCount() - 1
                    );


                }

            }
            break;
        }
    }

    public boolean isFirstVisibleAtOrAfter(int position) {
        // NO_POSITION (-1) from an empty layout makes this false for any position of 0 or more.
        return findFirstVisibleItemPosition() >= position;
    }


    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Recorded before the parent scrolls, because children recycled during that scroll fire
        // the detach callback, which reads this value.
        lastScrollDy=dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
