/*
 * One episode as a Serializable value with public fields and a few getters; sCheck is kept only
 * locally as selection state.
 */
package com.jalrilio.duanju.ui.home.bean;

import java.io.Serializable;

/**
 * 剧集（单集）
 */
public class VodCollectionBean implements Serializable {

    public int id;
    public int vod_id;
    public int collection_order;
    public String collection;
    /** 1 表示未解锁 */
    public int is_locked;
    /** 金币解锁价格 */
    public int price;
    /**
     * The download picker passes this through AppUtils.getPlaybackUrl to get the key it looks up
     * in VideoCacheManager.
     */
    public String m3u8_url;
    public String img_url;
    public int like_count;
    public int is_like;
    /** 选集面板中的选中状态（仅本地） */
    public transient boolean sCheck;

    public int getId() {
        return id;
    }

    public int getVod_id() {
        return vod_id;
    }

    public int getCollection_order() {
        return collection_order;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getLike_count() {
        return like_count;
    }

    /**
     * Returns the raw int flag rather than a boolean; 1 means locked.
     */
    public int is_locked() {
        return is_locked;
    }

    public int is_like() {
        return is_like;
    }

    public boolean isSCheck() {
        return sCheck;
    }

    public void setSCheck(boolean check) {
        sCheck = check;
    }
}
