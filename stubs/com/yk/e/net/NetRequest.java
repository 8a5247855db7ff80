// Stand-in for the yk ad SDK's (com.yk.e) HTTP helper: nothing is fetched, every request answers empty.
package com.yk.e.net;

public final class NetRequest {
    public interface NetCallBack {
        void execute(String response);
    }

    public static void get(String url, NetCallBack callBack) {
        callBack.execute("");
    }
}
