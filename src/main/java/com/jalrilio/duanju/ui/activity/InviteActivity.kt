/*
 * Shows the invite rules and the stored invited count. When the button is tapped, it shares the
 * saved share text plus the app link through ShareUtils.
 */
package com.jalrilio.duanju.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.databinding.InviteActivityBinding
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.other.SPKey
import com.jalrilio.duanju.other.onFunnelClick
import com.jalrilio.duanju.ui.home.util.ShareUtils

/**
 * 邀请好友页：规则、已邀请人数，邀请按钮分享文案和链接
 */
class InviteActivity : AppActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = InviteActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.rulesTopText.setText(R.string.invite_rules_top)
        binding.infoText.setText(R.string.invite_info)
        binding.rulesText.setText(R.string.invite_rules)
        // Without a stored user the count shows 0.
        binding.invitedNumText.text = getString(R.string.invite_invited_num, MineSpUtils.getUserInfo()?.invited_num ?: 0)
        binding.inviteButton.onFunnelClick {
            val sp = SPUtils.getInstance()
            // The saved content and URL are joined with one space and read at tap time, so values
            // updated after the page opened are used.
            ShareUtils.share(this, sp.getString(SPKey.SHARE_CONTENT) + " " + sp.getString(SPKey.APP_SHARE_URL), "")
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, InviteActivity::class.java)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; from
            // an Activity the new page joins the caller's task.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
