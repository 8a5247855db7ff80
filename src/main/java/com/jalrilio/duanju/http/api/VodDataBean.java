/*
 * One title as the list endpoints return it, filled by field name. It is Serializable, so it can
 * be passed between screens in an Intent or a Bundle.
 */
package com.jalrilio.duanju.http.api;

import java.io.Serializable;

/**
 * 影片列表项
 */
public class VodDataBean implements Serializable {

    public int id;
    public String vod_name;
    public int vod_type;
    public String vod_pic;
    public String vod_director;
    public String vod_actor;
    public String vod_year;
    public String vod_blurb;
    public int vod_total;
    public double vod_douban_score;
    public int view_count;
    public int icon_type;
    public int topic_id;
    public String topic_name;
    public String vod_tag;
    public String theme;
    public int is_local;
    /**
     * These booleans default to false whenever the reply does not contain them.
     */
    public boolean selectable;
    public boolean isselectState;
}
