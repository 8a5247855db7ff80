/*
 * Generic envelope that a reply is parsed into. getResult and getData return the same result
 * field, and isRequestSucceed compares code against CODE_SUCCESS.
 */
package com.jalrilio.duanju.http.model;

/**
 * 统一接口数据结构：{code, message, result}，code 为 10000 表示成功
 */
public class HttpData<T> {

    /** 请求成功的返回码 */
    public static final int CODE_SUCCESS = 10000;

    /** 返回码 */
    private int code;
    /** 提示语 */
    private String message;
    /** 数据 */
    private T result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }

    public T getData() {
        return result;
    }

    /**
     * A reply with no code leaves the field at 0, so such an envelope counts as failed.
     */
    public boolean isRequestSucceed() {
        return code == CODE_SUCCESS;
    }
}
