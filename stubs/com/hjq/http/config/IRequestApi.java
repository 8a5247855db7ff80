package com.hjq.http.config;

/** Stand-in for hjq EasyHttp's API description: the path joined to the server host; the fields are the parameters. */
public interface IRequestApi {

    String getApi();
}
