// Stand-in for the yk ad SDK's (com.yk.e) common init callback.
package com.yk.e.inf;

public interface IComCallback {
    void onSuccess();

    void onFailed(int code, String msg);
}
