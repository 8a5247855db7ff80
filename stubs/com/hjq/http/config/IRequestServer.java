package com.hjq.http.config;

/** Stand-in for hjq EasyHttp's server configuration: the base URL that API paths are joined to. */
public interface IRequestServer {

    String getHost();
}
