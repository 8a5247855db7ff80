/*
 * Plain holder whose fields Gson fills from the reply by matching key names.
 */
package com.jalrilio.duanju.http.api;

/**
 * 用户信息（初始化接口返回，缓存在 SP）
 */
public class UserInfoBean {

    public int id;
    public String nickname;
    public int is_vip;
    public long vip_validity;
    public int ad_free_seconds;
    public int download_nums;
    public int gold_coin;
    public int give_coin;
    /** 已邀请人数 */
    public int invited_num;

    /**
     * Method form of the is_vip field; it returns the raw int rather than a boolean.
     */
    public int is_vip() {
        return is_vip;
    }
}
