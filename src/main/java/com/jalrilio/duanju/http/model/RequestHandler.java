/*
 * Turns raw HTTP responses into typed results. requestSuccess checks the HTTP status and reads the
 * body once. It returns the body as text when String is asked for; otherwise it checks the
 * envelope's code and hands the whole JSON to Gson. requestFail wraps I/O errors in one carrying
 * the localized network message and passes other errors through unchanged.
 */
package com.jalrilio.duanju.http.model;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.request.HttpRequest;
import com.jalrilio.duanju.R;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 请求处理类：解析 {code, message, result} 结构，返回码不是 10000 时作为失败处理
 */
public final class RequestHandler implements IRequestHandler {

    private final Application mApplication;
    private final Gson mGson = new Gson();

    public RequestHandler(Application application) {
        mApplication = application;
    }

    @Override
    public Object requestSuccess(HttpRequest<?> httpRequest, Response response, Type type) throws Throwable {
        // A caller that asks for the raw Response gets it before the body is read, so that caller
        // still owns the body and must close it.
        if (Response.class.equals(type)) {
            return response;
        }
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + ": " + response.message());
        }
        ResponseBody body = response.body();
        // body.string() consumes the stream, so the text is read once here and reused by both the
        // String path and the JSON path. A null body is treated as empty text.
        String text = body != null ? body.string() : "";
        if (String.class.equals(type)) {
            return text;
        }
        JsonElement element = JsonParser.parseString(text);
        if (element.isJsonObject()) {
            JsonObject json = element.getAsJsonObject();
            // A reply without code counts as 0 and fails. For example, {"code":10000,...} passes,
            // while {"code":401,"message":"x"} throws IllegalStateException("x").
            int code = json.has("code") ? json.get("code").getAsInt() : 0;
            if (code != HttpData.CODE_SUCCESS) {
                // Falls back to "code N" when message is absent or JSON null.
                String message = json.has("message") && !json.get("message").isJsonNull()
                        ? json.get("message").getAsString() : "code " + code;
                throw new IllegalStateException(message);
            }
        }
        // The whole element, envelope included, is given to Gson, so type should have the
        // envelope's shape, such as HttpData<T>. JSON that is not an object, such as an array,
        // skips the code check.
        return mGson.fromJson(element, type);
    }

    @Override
    public Throwable requestFail(HttpRequest<?> httpRequest, Throwable throwable) {
        if (throwable instanceof IOException) {
            // The original IOException is kept as the cause, so the HTTP status text from
            // requestSuccess can still be reached.
            return new IOException(mApplication.getString(R.string.common_network_error), throwable);
        }
        return throwable;
    }
}
