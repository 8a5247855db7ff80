/*
 * One request class serves several purchase kinds. The three setters fill different groups of
 * fields, and each returns this so they can be chained before sending. The reply is read into
 * Bean, which holds an order number and coin amounts.
 */
package com.jalrilio.duanju.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 金币购买
 */
public final class BuyApi implements IRequestApi {

    @Override
    public String getApi() {
        return "/api/goods/buy";
    }

    private int goods_id;

    public BuyApi setParams(int goodsId) {
        this.goods_id = goodsId;
        return this;
    }

    /** 解锁剧集：0 用金币，1 看完激励广告 */
    private int collection_id;
    private int unlock_type;

    public BuyApi setCollection(int collectionId, int unlockType) {
        this.collection_id = collectionId;
        this.unlock_type = unlockType;
        return this;
    }

    /** 抢先看订单所指的剧与集 */
    private int vod_id;
    private int collection_num;

    /**
     * setEpisode also writes collection_id, so calling it after setCollection replaces that value.
     * unlock_type keeps whatever was set before.
     */
    public BuyApi setEpisode(int vodId, int collectionId, int collectionNum) {
        this.vod_id = vodId;
        this.collection_id = collectionId;
        this.collection_num = collectionNum;
        return this;
    }

    public static class Bean {
        public String order_no;
        public int gold_coin;
        public int give_coin;
    }
}
