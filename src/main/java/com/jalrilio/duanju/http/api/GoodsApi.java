/*
 * Lists the goods on sale. Bean is one item, filled from the reply by field name or built in code
 * with the full constructor. Bean is Serializable, so it can be put in an Intent or a Bundle.
 */
package com.jalrilio.duanju.http.api;

import com.hjq.http.config.IRequestApi;

import java.io.Serializable;

/**
 * 商品列表（金币、VIP、抢先看）
 */
public final class GoodsApi implements IRequestApi {

    @Override
    public String getApi() {
        return "/api/goods/list";
    }

    public static class Bean implements Serializable {
        public int id;
        public String title;
        public String content;
        public String tag;
        /** 1 金币 2 VIP 5 抢先看 */
        public int type;
        public int pay_type;
        public int num;
        public int give_num;
        public int is_selected;
        public String icon;
        public double price;
        public double original_price;

        /**
         * The empty constructor lets Gson create a Bean and then set its fields from the reply.
         */
        public Bean() {
        }

        /**
         * Maps camelCase arguments onto the snake_case fields. The order matters: several ints and
         * two doubles sit next to each other, so swapping two of them still compiles and gives the
         * wrong item.
         */
        public Bean(int id, String title, String content, String tag, int type, int payType, int num,
                    int giveNum, int isSelected, String icon, double price, double originalPrice) {
            this.id = id;
            this.title = title;
            this.content = content;
            this.tag = tag;
            this.type = type;
            this.pay_type = payType;
            this.num = num;
            this.give_num = giveNum;
            this.is_selected = isSelected;
            this.icon = icon;
            this.price = price;
            this.original_price = originalPrice;
        }
    }
}
