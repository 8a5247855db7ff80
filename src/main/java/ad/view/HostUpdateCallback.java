/*
 * Handles the response of a configuration request. A non-empty normal response saves the current
 * common API address as the stored host and forwards the response to the optional callback. The
 * literal "HostException" response makes the host manager switch hosts, with a HostSwitchCallback
 * wrapping this object. An empty or null response does nothing.
 */
package ad.view;

import android.content.Context;
import android.text.TextUtils;

import com.yk.e.net.NetRequest;
import com.yk.e.util.AdLog;
import com.yk.e.util.Constant;
import com.yk.e.util.LocalSaveUtil;

public final class HostUpdateCallback implements NetRequest.NetCallBack {
   public final ConfigRequest holder;
   public final AdCallback callback;
   public final AdRequestManager.RequestListener listener;

   public HostUpdateCallback(ConfigRequest holder, AdCallback callback, AdRequestManager.RequestListener listener) {
      this.holder = holder;
      this.callback = callback;
      this.listener = listener;
   }

   // A valid response keeps the current API host; "HostException" asks the host manager for another host.
   @Override
   public final void execute(String response) {
      if (!TextUtils.isEmpty(response) && !"HostException".equals(response)) {
         HostManager hostManager = HostManager.getInstance(this.holder.context);
         Context context = this.holder.context;
         String commonApi = Constant.commonApi;
         AdLog.d(hostManager.tag, "setNewHost " + commonApi);
         // The value saved is Constant.commonApi as it stands when the response arrives, not
         // anything taken from the response itself.
         LocalSaveUtil.put(context, hostManager.hostKey, commonApi);
         AdCallback u = this.callback;
         // With no callback the host is still saved and the response is simply dropped.
         if (u != null) {
            u.onResult(response);
         }
      } else if ("HostException".equals(response)) {
         HostManager.getInstance(this.holder.context).switchHost(new HostSwitchCallback(this));
      }

   }
}
