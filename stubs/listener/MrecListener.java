// Stand-in for the yk ad SDK's (listener) MREC listener.
package listener;

import com.yk.e.callBack.MainMRECCallBack;

public interface MrecListener extends MainMRECCallBack {
}
