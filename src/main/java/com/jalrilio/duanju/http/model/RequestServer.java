/*
 * Singleton server config. getHost reads the system property on every call, so a property set
 * later applies to the requests that follow.
 */
package com.jalrilio.duanju.http.model;

import com.hjq.http.config.IRequestServer;
import com.jalrilio.duanju.R;
import com.jalrilio.duanju.app.AppApplication;

/**
 * 服务器配置：主机地址取自资源 server_host，可由系统属性 duanju.server 覆盖（指向本机的服务）
 */
public final class RequestServer implements IRequestServer {

    private static final RequestServer INSTANCE = new RequestServer();

    public static RequestServer getInstance() {
        return INSTANCE;
    }

    private RequestServer() {}

    @Override
    public String getHost() {
        // The resource string is looked up even when the property is set, because it is evaluated
        // as the default argument; this needs the application instance to already exist.
        return System.getProperty("duanju.server",
                AppApplication.Companion.getApp().getString(R.string.server_host));
    }
}
