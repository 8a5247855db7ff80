/*
 * Shows a MessageDialog asking the user to turn on notifications; its confirm button opens the
 * notification settings through AppUtils.
 */
package com.jalrilio.duanju.other

import android.app.Activity
import com.hjq.base.BaseDialog
import com.jalrilio.duanju.R
import com.jalrilio.duanju.ui.dialog.MessageDialog

/**
 * 通知权限引导：收藏等操作后，通知未开启时弹窗引导去设置页打开
 */
object NotificationPopupManager {

    fun showPopup(activity: Activity) {
        // Nothing is shown for a finishing or destroyed activity, which cannot host a dialog, or
        // when AppUtils reports notifications already enabled.
        if (activity.isFinishing || activity.isDestroyed || AppUtils.isNotificationEnabled(activity)) {
            return
        }
        MessageDialog.Builder(activity)
            .setMessage(activity.getString(R.string.notification_popup_message))
            .setConfirm(activity.getString(R.string.notification_popup_open))
            .setCancel(activity.getString(R.string.common_cancel))
            .setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog?) {
                    AppUtils.openNotificationSettings(activity)
                }
            })
            .show()
    }
}
