/*
 * A recommended video as a Serializable value. The show_collection fields describe the one episode
 * it carries, and is_collect is the only field with a setter.
 */
package com.jalrilio.duanju.ui.home.bean;

import java.io.Serializable;

/**
 * 推荐影片（带一集可直接播放）
 */
public class VodRecommendBean implements Serializable {

    public int id;
    public String vod_name;
    public String vod_pic;
    public String theme;
    public String vod_blurb;
    /**
     * Primitive int, so unlike VodItemBean.vod_type it cannot be null.
     */
    public int vod_type;
    public int show_collection_id;
    public String show_collection_play_url;
    public String show_collection_pic_url;
    public int like_count;
    public int collect_count;
    public int is_like;
    public int is_collect;

    public int getId() {
        return id;
    }

    public String getVod_name() {
        return vod_name;
    }

    public String getVod_pic() {
        return vod_pic;
    }

    public String getVod_blurb() {
        return vod_blurb;
    }

    public String getTheme() {
        return theme;
    }

    public String getShow_collection_pic_url() {
        return show_collection_pic_url;
    }

    public int getLike_count() {
        return like_count;
    }

    public int getCollect_count() {
        return collect_count;
    }

    public int is_like() {
        return is_like;
    }

    public int is_collect() {
        return is_collect;
    }

    /**
     * Changes only the local flag; collect_count is left as it was.
     */
    public void set_collect(int collect) {
        is_collect = collect;
    }
}
