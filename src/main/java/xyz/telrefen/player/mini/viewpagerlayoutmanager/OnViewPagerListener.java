package xyz.telrefen.player.mini.viewpagerlayoutmanager;

/**
 * Callbacks from ViewPagerLayoutManager. Positions come from getPosition on the snapped or
 * detached view.
 */
public interface OnViewPagerListener {
    /**
     * will be call when the scroll becomes idle on a page
     * @param position the selected page
     * @param isBottom whether it is the last page
     */
    public void onPageSelected(int position,boolean isBottom);

    /**
     * will be call when init the complete
     */
    public void onInitComplete();

    /**
     * will be call when detach from window
     *
     * @param isNext  default is true
     * @param position the detached page
     */
    public void onPageDetached(boolean isNext,int position);


}
