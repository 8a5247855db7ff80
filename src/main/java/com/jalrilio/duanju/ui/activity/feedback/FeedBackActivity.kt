/*
 * Collects feedback text, checks that it is not blank, and submits it with FeedbackSubmitApi while
 * a loading overlay covers the form. The overlay is shown before the request and hidden in
 * onHttpEnd. Only success toasts and closes the page, so after a failure the user can edit the
 * text and send it again.
 */
package com.jalrilio.duanju.ui.activity.feedback

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.databinding.ActivityFeedbackBinding
import com.jalrilio.duanju.http.api.FeedbackSubmitApi
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.other.onFunnelClick
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy

/**
 * 意见反馈：填写内容后提交
 */
class FeedBackActivity : AppActivity() {

    private lateinit var binding: ActivityFeedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.feedback_title)
        binding.etFeedbackInput.setHint(R.string.feedback_hint)
        binding.btnSubmit.setText(R.string.feedback_submit)
        // Hidden until a submit starts.
        binding.rlLoading.visibility = View.GONE
        binding.btnSubmit.onFunnelClick { submit() }
    }

    private fun submit() {
        // Trimmed first, so input of only spaces counts as empty and sends nothing.
        val content = binding.etFeedbackInput.text.toString().trim()
        if (content.isEmpty()) {
            toast(R.string.feedback_empty)
            return
        }
        binding.rlLoading.visibility = View.VISIBLE
        EasyHttp.post(this)
            .api(FeedbackSubmitApi().setParams(1, "", content, 0, 0))
            .request(object : HttpCallbackProxy<HttpData<String>>(this) {
                override fun onHttpSuccess(result: HttpData<String>) {
                    toast(R.string.feedback_sent)
                    finish()
                }

                override fun onHttpEnd(api: com.hjq.http.config.IRequestApi) {
                    // Runs when the request ends, after either success or failure, so the overlay
                    // comes down whichever way the request finished.
                    binding.rlLoading.visibility = View.GONE
                }
            })
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, FeedBackActivity::class.java))
        }
    }
}
