/*
 * Holds a page's address and title, both of which start as empty strings, not null.
 */
package ad.ui;

/**
 * 页面信息
 */
public final class PageInfo {
    /**
     * 页面地址
     */
    public String url;

    /**
     * 页面标题
     */
    public String title;

    public PageInfo() {
        url = "";
        title = "";
    }
}
