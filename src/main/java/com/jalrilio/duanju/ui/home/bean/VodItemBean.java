/*
 * A video's details together with its episodes and related series, as a Serializable value with
 * public fields. set_collect is the only setter and changes just the collected flag.
 */
package com.jalrilio.duanju.ui.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 影片详情（含剧集列表）
 */
public class VodItemBean implements Serializable {

    public int id;
    public String vod_name;
    public String vod_pic;
    public String vod_year;
    public String vod_tag;
    public String vod_director;
    public String vod_actor;
    public String vod_blurb;
    /** 0 短剧 1 长剧 */
    public Integer vod_type;
    public int vod_total;
    public String theme;
    /**
     * Episodes as VodCollectionBean items; extra_list holds the other videos of the series.
     */
    public List<VodCollectionBean> vod_collection;
    public List<VodSeriesItemBean> extra_list;
    public int collect_count;
    public int is_collect;
    /** 角标类型，3 为特殊剧集（详情页不展示广告） */
    public int icon_type;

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

    public int getVod_total() {
        return vod_total;
    }

    public String getTheme() {
        return theme;
    }

    public int getCollect_count() {
        return collect_count;
    }

    /**
     * Returns the raw int flag rather than a boolean.
     */
    public int is_collect() {
        return is_collect;
    }

    public void set_collect(int collect) {
        is_collect = collect;
    }
}
