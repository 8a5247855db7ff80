/*
 * Keeps a vertical or horizontal list aligned to whole pages with a PagerSnapHelper, tracks which
 * page is snapped, and reports page transitions to a single OnPageChangeListener. The scroll
 * listener installed on attach sends state changes to applyScrollState and scroll deltas to
 * checkPageChangeOnScroll. These methods share currentPosition, previousPosition, isDragging and
 * pendingSettle. While a drag is in progress, onPageLeft fires early and currentPosition moves
 * ahead; at IDLE, updateSnapPosition reports onPageSettled. The first layout that has items posts
 * an initial onPageSelected. Programmatic jumps send onPageLeft first, then check the snapped page
 * after one post or after 800 ms.
 */
package xyz.telrefen.player.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * 底层自定义：TikTok 翻页逻辑主干。
 *
 * 这个类是整个短视频翻页体验的核心，主要做三件事：
 *
 * 1) 让列表按“整屏”方式吸附（PagerSnapHelper），保证每次只停在一个视频上；
 * 2) 追踪当前可见页变化，并通过回调通知上层播放器（切换 / 停止 / 初始化）；
 * 3) 把 RecyclerView 的布局与滚动事件统一收口，保证业务层只需关注页优。
 *
 * 与普通 LinearLayoutManager 的差异：
 *   - 使用 PagerSnapHelper 进行“整页吸附”，滑动一次只切一页，手势强制对齐，没有半屏停留；
 *   - 记住 `currentPosition` / `previousPosition` 便于精确回调（上一页、新页、是否末页）；
 *   - 支持延迟/强制滚动至指定页，并在滚动过程中持续校正当前页，避免误判；
 *   - 接管滚动状态机：空闲、拖拽、惯性，都分别更新当前页或拖拽标记；
 *   - 初次布局完成后回调 `onPageSelected` 保证首屏同步。
 *
 * 业务层提供的 `TikTokLayoutManager.OnPageChangeListener` 会在上述回调中被调用，
 * 上层只需要在回调里切换播放器即可。
 */
public class TikTokLayoutManager extends LinearLayoutManager {
    
    public int currentPosition = RecyclerView.NO_POSITION;  // 当前播放的页面position
    public int previousPosition = RecyclerView.NO_POSITION; // 上一个页面position
    /**
     * Created in every constructor. Only the attach step checks it for null; every other use calls
     * findSnapView on it directly, so it must stay non-null.
     */
    public SnapHelper snapHelper;
    public OnPageChangeListener pageChangeListener;
    /**
     * Set on attach and left in place after detach. Before the first attach it is null, and the
     * methods that post work skip posting.
     */
    public RecyclerView recyclerView;  // 保存RecyclerView引用
    /**
     * Kept so that detach removes exactly the instance added on attach. It is null while detached.
     */
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Set when a drag has already moved currentPosition to the new page. At IDLE the snapped page
     * then equals currentPosition, and this flag still lets updateSnapPosition report
     * onPageSettled. It is cleared at IDLE.
     */
    private boolean pendingSettle = false;
    /**
     * A one-shot flag that is never reset, so each manager instance attempts the initial selection
     * only once.
     */
    public boolean hasLaidOut = false;  // 标记是否已经完成布局
    /**
     * True only from DRAGGING until the next SETTLING or IDLE. It gates checkPageChangeOnScroll.
     */
    public boolean isDragging = false;  // 标记是否正在拖动
    /**
     * Assigned after applyScrollState runs, so during that call it still holds the previous state.
     */
    public int scrollState = RecyclerView.SCROLL_STATE_IDLE;  // 滚动状态
    
    /**
     * onPageLeft can fire well before onPageSettled. For example, dragging from page 0 to page 1
     * sends onPageLeft(0, true) as soon as page 1 becomes the snap view, and sends
     * onPageSettled(1, …) only at IDLE.
     */
    public interface OnPageChangeListener {
        /**
         * 页面选中回调
         * @param position 当前选中的页面
         */
        void onPageSelected(int position);
        
        /**
         * 页面离开回调
         * @param position 离开的页面
         * @param isSwipingForward 是否向前滑动（向下/向右）
         */
        void onPageLeft(int position, boolean isSwipingForward);
        
        /**
         * 页面稳定回调（整页滑动完成后，包括惯性）
         * @param position 稳定的页面
         * @param isLastPage 是否是最后一页
         */
        void onPageSettled(int position, boolean isLastPage);
        
        /**
         * 滚动状态改变回调
         * @param state 滚动状态 (SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING, SCROLL_STATE_SETTLING)
         */
        void onPageScrollStateChanged(int state);
    }
    
    // 三种构造函数：默认纵向、指定方向、支持 XML inflater
    public TikTokLayoutManager(Context context) {
        super(context);
        // The snap helper is only created here. It is bound to a RecyclerView in
        // onAttachedToWindow.
        initSnapHelper();
    }
    
    public TikTokLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        initSnapHelper();
    }
    
    /**
     * Used by XML inflation; LinearLayoutManager reads orientation and related attributes from
     * attrs.
     */
    public TikTokLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initSnapHelper();
    }
    
    public void setPageChangeListener(OnPageChangeListener listener) {
        // There is a single listener, and setting one replaces the old one. Every call site checks
        // for null, so passing null silences all callbacks.
        this.pageChangeListener = listener;
    }
    
    /**
     * Declared final, so the constructor call cannot be dispatched to a subclass override before
     * that subclass is initialized.
     */
    public final void initSnapHelper() {
        // 1️⃣ PagerSnapHelper 让滑动结束后必然停在某集，解决“半页”悬停；
        snapHelper = new PagerSnapHelper();
    }
    
    /**
     * 检查布局是否完成
     */
    public boolean isLaidOut() {
        return hasLaidOut;
    }
    
    /**
     * 检查第一个可见项是否已到达指定位置
     * @param preloadCount 比较的位置
     * @return 第一个可见项位置 >= preloadCount 时返回 true
     */
    public boolean shouldLoadMore(int preloadCount) {
        int firstVisible = findFirstVisibleItemPosition();
        // findFirstVisibleItemPosition gives NO_POSITION (-1) when no child is laid out, so the
        // result is false for any preloadCount of 0 or more. With preloadCount 5, a first visible
        // item of 5 gives true.
        return firstVisible >= preloadCount;
    }
    
    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        super.onAttachedToWindow(recyclerView);
        this.recyclerView = recyclerView;  // 保存RecyclerView引用
        // 2️⃣ 只有真正挂载后才能绑定 SnapHelper，依赖 RecyclerView 才有意义；
        if (snapHelper != null) {
            snapHelper.attachToRecyclerView(recyclerView);
        }
        
        // 3️⃣ 订阅底层滚动事件，统一在 applyScrollState/ checkPageChange 里处理状态；
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                // Page callbacks run before the listener's onPageScrollStateChanged. At IDLE, for
                // example, onPageSettled arrives before onPageScrollStateChanged(IDLE).
                applyScrollState(newState);
                scrollState = newState;
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(newState);
                }
            }
            
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // dx and dy are passed along but not used; only the drag state and the snap view
                // matter.
                checkPageChangeOnScroll(dx, dy);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }
    
    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        // Only the scroll listener is removed; the recyclerView reference and the snap helper
        // binding stay.
        super.onDetachedFromWindow(view, recycler);
        if (scrollListener != null) {
            view.removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
    }
    
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Exceptions from the parent layout are caught and printed here, so they do not propagate
        // out of the layout pass.
        try {
            // 4️⃣ 首次布局完成后通知初始页，保证第一个视频一定被选中；
            super.onLayoutChildren(recycler, state);
            
            // 确保在布局完成后才触发回调
            if (!hasLaidOut && state.getItemCount() > 0) {
                // Set before posting, so even if the posted check finds no snap view, the initial
                // selection is not attempted again.
                hasLaidOut = true;
                postInitialSelection();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 初始化时选中吸附所在的页
     */
    public final void postInitialSelection() {
        if (recyclerView == null) return;
        
        // 使用post确保在当前布局循环完成后执行
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                View snapView = snapHelper.findSnapView(TikTokLayoutManager.this);
                if (snapView != null) {
                    int index = getPosition(snapView);
                    // Only currentPosition is set. previousPosition stays NO_POSITION, and no
                    // onPageLeft is sent for the first page.
                    currentPosition = index;
                    if (pageChangeListener != null) {
                        pageChangeListener.onPageSelected(index);
                    }
                }
            }
        });
    }
    
    /**
     * 当前是否为末页
     */
    public final boolean isAtLastPosition() {
        final int count = getItemCount();
        if (count == 0) {
            return false;
        }
        
        // Uses the page that is snapped right now, not currentPosition, so the answer can change
        // during a drag. With 10 items, a snapped position of 9 gives true.
        View snapView = snapHelper.findSnapView(this);
        if (snapView == null) {
            return false;
        }
        
        final int position = getPosition(snapView);
        return position == count - 1;
    }
    
    /**
     * 跳转到指定页面
     */
    @Override
    public void scrollToPosition(int position) {
        // 提前通知上层先“离开”当前页，防止播放器滞留
        if (pageChangeListener != null && currentPosition != RecyclerView.NO_POSITION) {
            // Direction compares the target with the current page.
            pageChangeListener.onPageLeft(currentPosition, position > currentPosition);
        }
        // This only requests a layout without animation, which is why the snapped page is read one
        // post later.
        super.scrollToPosition(position);
        // 延迟一帧校验，确保 snap 结果落在期望页上
        if (recyclerView != null) {
            // Checks one post later and reports settled only if the snapped page changed;
            // isLastPage reflects whether the snapped page is the last one.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    View snapView = snapHelper.findSnapView(TikTokLayoutManager.this);
                    if (snapView != null) {
                        int newPosition = getPosition(snapView);
                        // If the jump lands on the page already held in currentPosition, no
                        // onPageSettled follows the onPageLeft sent above.
                        if (newPosition != currentPosition) {
                            previousPosition = currentPosition;
                            currentPosition = newPosition;
                            if (pageChangeListener != null) {
                                pageChangeListener.onPageSettled(newPosition, isAtLastPosition());
                            }
                        }
                    }
                }
            });
        }
    }
    
    /**
     * 跳转到指定页面，800ms 后再校验吸附结果
     */
    public void scrollToPositionWithDelayedCheck(int position) {
        if (pageChangeListener != null && currentPosition != RecyclerView.NO_POSITION) {
            pageChangeListener.onPageLeft(currentPosition, position > currentPosition);
        }
        // Calls the parent directly, so the one-post check from the overridden scrollToPosition is
        // not also scheduled; only the 800 ms check runs.
        super.scrollToPosition(position);
        if (recyclerView != null) {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    View snapView = snapHelper.findSnapView(TikTokLayoutManager.this);
                    if (snapView != null) {
                        int newPosition = getPosition(snapView);
                        if (newPosition != currentPosition) {
                            previousPosition = currentPosition;
                            currentPosition = newPosition;
                            if (pageChangeListener != null) {
                                pageChangeListener.onPageSettled(newPosition, isAtLastPosition());
                            }
                        }
                    }
                }
            }, 800L);
        }
    }
    
    /**
     * 平滑滚动到指定位置
     * @param notifyLeft 是否先回调离开当前页
     */
    public void smoothScrollToPosition(int position, boolean notifyLeft) {
        // Before attach nothing happens at all: no leave callback and no scroll.
        if (recyclerView != null) {
            if (notifyLeft && currentPosition != RecyclerView.NO_POSITION) {
                boolean isForward = position > currentPosition;
                if (pageChangeListener != null) {
                    pageChangeListener.onPageLeft(currentPosition, isForward);
                }
            }
            // This scroll is not a drag, so checkPageChangeOnScroll ignores it and currentPosition
            // is unchanged until IDLE. With current 2 and target 3, updateSnapPosition then sends
            // onPageLeft(2, true) again before onPageSettled(3, …).
            recyclerView.smoothScrollToPosition(position);
        }
    }
    
    public final void applyScrollState(int state) {
        // 5️⃣ 状态机：拖拽开始 -> 中途可视为“准备离开”，停下 -> 校正当前页。
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // Runs before the flags are cleared because updateSnapPosition reads isDragging
                // and pendingSettle.
                updateSnapPosition();
                pendingSettle = false;
                isDragging = false;
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                // Called before isDragging is set, so a snap change already present when the drag
                // starts is reported once here, and onScrolled picks up later changes.
                notifyPageChangeIfNeeded();
                isDragging = true;
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                // 惯性阶段不再视为拖拽
                isDragging = false;
                break;
        }
    }
    
    public int getScrollState() {
        return scrollState;
    }
    
    public final void notifyPageChangeIfNeeded() {
        // Sends onPageLeft without changing any position state. While currentPosition is still
        // NO_POSITION, a snapped page reports as onPageLeft(-1, true).
        View currentView = snapHelper.findSnapView(this);
        if (currentView != null) {
            int newPosition = getPosition(currentView);
            if (newPosition != currentPosition) {
                boolean isForward = newPosition > currentPosition;
                // 吸附页已与当前页不同，通知上层离开当前页
                if (pageChangeListener != null) {
                    pageChangeListener.onPageLeft(currentPosition, isForward);
                }
            }
        }
    }
    
    /**
     * If the page changed, for example from 3 to 4, it shifts previous to 3 and current to 4,
     * sends onPageLeft(3, true), then onPageSettled(4, …). If the page did not change, it settles
     * again only after a drag or an early drag advance.
     */
    public final void updateSnapPosition() {
        View snapView = snapHelper.findSnapView(this);
        if (snapView == null) {
            return;
        }
        
        int newPosition = getPosition(snapView);
        if (newPosition != currentPosition) {
            previousPosition = currentPosition;
            currentPosition = newPosition;
            
            // Skipped on the first change, when there was no earlier page to leave.
            if (pageChangeListener != null && previousPosition != RecyclerView.NO_POSITION) {
                boolean isForward = currentPosition > previousPosition;
                pageChangeListener.onPageLeft(previousPosition, isForward);
            }
            
            if (pageChangeListener != null) {
                final boolean isLastPage = isAtLastPosition();
                pageChangeListener.onPageSettled(currentPosition, isLastPage);
            }
        } else if ((isDragging || pendingSettle) && pageChangeListener != null) {
            final boolean isLastPage = isAtLastPosition();
            pageChangeListener.onPageSettled(currentPosition, isLastPage);
        }
    }
    
    public final void checkPageChangeOnScroll(int dx, int dy) {
        if (isDragging) {
            View currentView = snapHelper.findSnapView(this);
            if (currentView != null) {
                int newPosition = getPosition(currentView);
                // Does nothing before a first page is known, so the initial page comes only from
                // postInitialSelection or from updateSnapPosition.
                if (newPosition != currentPosition && currentPosition != RecyclerView.NO_POSITION) {
                    boolean isForward = newPosition > currentPosition;
                    // 提前通知上层“准备离开当前页”，便于提前暂停旧视频
                    if (pageChangeListener != null) {
                        pageChangeListener.onPageLeft(currentPosition, isForward);
                    }
                    // Advances currentPosition without touching previousPosition; pendingSettle
                    // lets updateSnapPosition at IDLE still report the settle.
                    currentPosition = newPosition;
                    pendingSettle = true;
                }
            }
        }
    }
    
    public int getCurrentPosition() {
        // 对外暴露当前页位置（由 SnapHelper 计算），供 UI 做状态判断
        View snapView = snapHelper.findSnapView(this);
        return snapView != null ? getPosition(snapView) : currentPosition;
    }
    
    public int getPreviousPosition() {
        // Updated by updateSnapPosition and the jump checks, but not by the early advance during a
        // drag.
        return previousPosition;
    }
    
}
