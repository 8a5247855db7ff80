/*
 * Adds a step to page snapping: whenever scrolling becomes idle, it measures how far the snap view
 * still is from its aligned spot and smoothly scrolls by that amount. attachToRecyclerView keeps
 * the RecyclerView and adds a scroll listener that updates isSettling and calls smoothSnapToTarget
 * at IDLE. The snap target for flings is still chosen by PagerSnapHelper.
 */
package xyz.telrefen.player.mini.viewpagerlayoutmanager;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义SnapHelper，确保总是能回弹
 */
public class SmoothPagerSnapHelper extends PagerSnapHelper {
    
    /**
     * Recomputed on every scroll state change; it is true only during SETTLING.
     */
    public boolean isSettling = false;
    public RecyclerView recyclerView;
    
    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    SmoothPagerSnapHelper.this.isSettling = (newState == RecyclerView.SCROLL_STATE_SETTLING);
                    
                    // isSettling was just set to false for IDLE, so this branch runs on every
                    // IDLE.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !SmoothPagerSnapHelper.this.isSettling) {
                        // 停止滚动时，确保吸附到合适位置
                        smoothSnapToTarget();
                    }
                }
            });
        }
    }
    
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // 沿用父类的目标位置计算
        return super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
    }
    
    public final void smoothSnapToTarget() {
        // Each step returns quietly when there is no view, layout manager or snap view, for
        // example before attach or with an empty list.
        if (recyclerView == null) return;
        
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) return;
        
        View snapView = findSnapView(layoutManager);
        if (snapView == null) return;
        
        int[] snapDistance = calculateDistanceToFinalSnap(layoutManager, snapView);
        // The array holds the remaining x and y offsets. [0, 0] means the view is already aligned.
        // A value such as [0, 120] starts a 120-pixel animated scroll, which ends in another IDLE
        // that finds zero distance.
        if (snapDistance[0] != 0 || snapDistance[1] != 0) {
            recyclerView.smoothScrollBy(snapDistance[0], snapDistance[1]);
        }
    }
}
