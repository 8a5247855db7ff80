package com.jalrilio.duanju.http.api;

/**
 * 无数据的返回
 */
public class EmptyBean {
}
