package ad.view;

import android.content.Context;

import com.yk.e.net.NetRequest;
import com.yk.e.util.Constant;

/**
 * Requests the SDK config from the current API host.
 */
public class ConfigRequest {
    public final Context context;
    public String path = "";

    public ConfigRequest(Context context) {
        this.context = context;
    }

    public void send(NetRequest.NetCallBack callBack) {
        NetRequest.get(Constant.commonApi + path, callBack);
    }
}
