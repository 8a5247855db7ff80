// Stand-in for the yk ad SDK's (com.yk.e) APK downloader: hands the link to android.app.DownloadManager.
package com.yk.e.util;

import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

public final class DownloadManager {
    public void get(Context context, JSONObject mainParams, String adPlcID, String url) {
        android.app.DownloadManager dm = (android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        dm.enqueue(new android.app.DownloadManager.Request(Uri.parse(url)).setDescription(adPlcID));
    }
}
