package com.jalrilio.duanju.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.databinding.InviteActivityBinding

/**
 * 邀请好友页
 */
class InviteActivity : AppActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(InviteActivityBinding.inflate(layoutInflater).root)
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, InviteActivity::class.java)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
