/*
 * Profile tab that shows the stored user record and opens the download, task, goods, VIP and
 * invite pages. showUser reads MineSpUtils and SPUtils each time the fragment is created or
 * resumed. A RefreshUserEvent from elsewhere, such as PayActivity after an order, triggers
 * FunUtil.requestInit and then showUser again. The fragment registers with EventBus in initView
 * and unregisters in onDestroyView.
 */
package com.jalrilio.duanju.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.TitleBarFragment
import com.jalrilio.duanju.databinding.MineFragmentBinding
import com.jalrilio.duanju.other.DateUtil
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.other.RefreshUserEvent
import com.jalrilio.duanju.ui.activity.GoodsActivity
import com.jalrilio.duanju.ui.activity.HomeActivity
import com.jalrilio.duanju.ui.activity.InviteActivity
import com.jalrilio.duanju.ui.activity.VipActivity
import com.jalrilio.duanju.ui.home.cache.ui.download.DownloadActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

/**
 * 我的页：保存的用户信息（昵称、金币、会员及有效期、免广告时长、下载次数）与各入口
 */
class MineFragment : TitleBarFragment<AppActivity>() {

    private lateinit var binding: MineFragmentBinding

    override fun getLayoutId(): Int = R.layout.mine_fragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MineFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun initView() {
        // 项目中没有的页面（观看历史、语言、客服、服务器、设置）不显示入口
        listOf(binding.sbMineWatch, binding.sbMineLanguage, binding.sbMineOnline, binding.sbMineServer, binding.sbMineSetting)
            .forEach { it.visibility = View.GONE }
        binding.sbMineDownload.setOnClickListener { DownloadActivity.start(requireContext()) }
        // Index 2 is the task page in HomeActivity's pages; under any other host activity the tap
        // does nothing.
        binding.sbMineTask.setOnClickListener { (activity as? HomeActivity)?.switchFragment(2) }
        // Wallet and charge both open the same goods page.
        binding.sbMineWallet.setOnClickListener { startActivity(Intent(requireContext(), GoodsActivity::class.java)) }
        binding.sbMineCharge.setOnClickListener { startActivity(Intent(requireContext(), GoodsActivity::class.java)) }
        binding.srlJoinvip.setOnClickListener {
            val user = MineSpUtils.getUserInfo()
            // Missing user data falls back to an empty nickname, non-VIP 0 and validity 0.
            VipActivity.start(requireContext(), user?.nickname ?: "", user?.is_vip() ?: 0, user?.vip_validity ?: 0, false)
        }
        binding.sbInvite.setOnClickListener { InviteActivity.start(requireContext()) }
        // Guarded because registering the same subscriber twice throws in EventBus.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun initData() = showUser()

    override fun onResume() {
        super.onResume()
        showUser()
    }

    private fun showUser() {
        // With no stored user, the views keep whatever they showed before.
        val user = MineSpUtils.getUserInfo() ?: return
        val vip = user.is_vip() == 1
        binding.tvNickname.text = user.nickname
        binding.tvPoints.text = getString(R.string.mine_coins,
            SPUtils.getInstance().getInt("gold_coin", 0) + SPUtils.getInstance().getInt("give_coin", 0))
        binding.tvViplook.setText(if (vip) R.string.mine_vip else R.string.mine_join_vip)
        // vip_validity is in seconds, so it is multiplied by 1000 for Date; non-VIP users get an
        // empty line.
        binding.tvValidity.text = if (vip) getString(R.string.mine_vip_validity, DateUtil.formatDate(Date(user.vip_validity * 1000))) else ""
        // Ad-free time is also stored in seconds and converted to milliseconds for formatDuration.
        binding.tvAdFreeTime.text = getString(R.string.mine_ad_free_time, DateUtil.formatDuration(user.ad_free_seconds * 1000))
        binding.tvDownloadNum.text = getString(R.string.mine_download_num, user.download_nums)
    }

    /** 金币、会员变化后重新拉取用户信息（初始化接口） */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUserEvent(event: RefreshUserEvent) {
        // Returns early when getAttachActivity gives null.
        val activity = getAttachActivity() ?: return
        FunUtil.requestInit(activity, object : FunUtil.InitCallBack {
            override fun onResult(success: Boolean) = showUser()
        })
    }

    override fun onDestroyView() {
        // Pairs with the register in initView, so a recreated view registers again.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
