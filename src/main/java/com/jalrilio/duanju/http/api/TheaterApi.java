/*
 * Lists the channels shown as theater tabs. ChannelBean is Serializable, so a channel can be
 * passed in an Intent or a Bundle.
 */
package com.jalrilio.duanju.http.api;

import com.hjq.http.config.IRequestApi;

import java.io.Serializable;

/**
 * 频道（剧场标签）
 */
public final class TheaterApi implements IRequestApi {

    @Override
    public String getApi() {
        return "/api/channel/get_list";
    }

    public static class ChannelBean implements Serializable {
        public int id;
        public String name;
        public int type;
    }
}
