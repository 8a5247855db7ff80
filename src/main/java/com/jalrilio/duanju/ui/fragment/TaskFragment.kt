/*
 * Runs the task page from a single TaskApi response. The full list goes to the general task list,
 * task_type 3 items go to the watch-time grid and task_type 1 items to signDays. Then the
 * seven-day strip, the coin text and possibly the daily sign-in dialog are drawn. Sign-in and
 * claim actions go through FunUtil; a RefreshTaskEvent repeats the whole request, while a
 * RefreshUserEvent redraws only the coin text. Whether a watch task can be claimed is decided
 * locally from StatsUtil's watched seconds, so it is re-evaluated each time a row is bound.
 */
package com.jalrilio.duanju.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.AppAdapter
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.app.TitleBarFragment
import com.jalrilio.duanju.databinding.ItemTaskBinding
import com.jalrilio.duanju.databinding.ItemTaskWatchRedpacketBinding
import com.jalrilio.duanju.databinding.TaskFragmentBinding
import com.jalrilio.duanju.http.api.TaskApi
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.RefreshTaskEvent
import com.jalrilio.duanju.other.RefreshUserEvent
import com.jalrilio.duanju.other.SPKey
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.activity.HomeActivity
import com.jalrilio.duanju.ui.dialog.DailySignInDialog
import com.jalrilio.duanju.ui.dialog.RulesNoticeDg
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 任务页：金币、七天签到、观看时长任务及任务列表
 */
class TaskFragment : TitleBarFragment<AppActivity>() {

    /**
     * Lazy because the adapter's constructor calls requireContext(), which works only once the
     * fragment is attached; the first access happens in initView.
     */
    private val taskAdapter by lazy { TaskAdapter() }

    private val watchTaskAdapter by lazy { WatchTaskAdapter() }

    /** 签到任务（task_type 1），按天排列 */
    private var signDays: List<TaskApi.TaskItemBean> = emptyList()

    /**
     * Assigned in onCreateView, which must run before initView; any earlier access throws.
     */
    private lateinit var binding: TaskFragmentBinding

    override fun getLayoutId(): Int = R.layout.task_fragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TaskFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun initView() {
        binding.recyclerTask.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = taskAdapter
        }
        binding.recyclerWatchTask.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = watchTaskAdapter
        }
        binding.tvTaskTitle.setText(R.string.task_page_title)
        binding.apbCheckin.setOnClickListener { signIn() }
        binding.stvRules.setOnClickListener { RulesNoticeDg(requireContext(), getString(R.string.task_rules_text)).show() }
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // initView from crashing; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun initData() {
        EasyHttp.post(this).api(TaskApi())
            .request(object : HttpCallbackProxy<HttpData<TaskApi.TaskBean>>(this) {
                override fun onHttpSuccess(result: HttpData<TaskApi.TaskBean>) {
                    val list = result.result?.task_list ?: return
                    // taskAdapter gets the whole list, so sign-in and watch tasks also appear here
                    // next to their dedicated views.
                    taskAdapter.setItems(list.toMutableList())
                    watchTaskAdapter.setItems(list.filter { it.task_type == 3 }.toMutableList())
                    // The response order is kept, so the first type 1 item fills the first day
                    // slot.
                    signDays = list.filter { it.task_type == 1 }
                    bindSignIn()
                    showCoins()
                    // The dialog appears here only if the page is already resumed; otherwise
                    // onResume tries again once the page is shown.
                    showSignInDialog()
                    // 首页上有可领取的观看任务时，引导用户到任务页
                    (activity as? HomeActivity)?.showTaskGuide(!isResumed && list.any { isClaimable(it) })
                }
            })
    }

    /**
     * Being on screen hides the home-page guide, and the coin text and dialog check run again
     * because the day or the shown values may have changed while the page was hidden.
     */
    override fun onResume() {
        super.onResume()
        (activity as? HomeActivity)?.showTaskGuide(false)
        showCoins()
        showSignInDialog()
    }

    private fun showCoins() {
        binding.tvCoin.text = (AppApplication.loginStatus + AppApplication.languageMode).toString()
    }

    /** 签到天数、今日签到按钮及七天签到 */
    private fun bindSignIn() {
        // True only when the item marked as today is already finished; with no today item the
        // button stays enabled.
        val signedToday = signDays.any { it.istoday == 1 && it.is_finish == 1 }
        // Counts finished sign-in days, so three finished items show 3.
        binding.tvDays.text = getString(R.string.task_signed_days, signDays.count { it.is_finish == 1 })
        binding.apbCheckin.setText(if (signedToday) R.string.task_signed_today else R.string.daily_signin_btn)
        binding.apbCheckin.isEnabled = !signedToday
        val container = binding.llSevenDayContainer
        // Slots map to signDays by index. With five sign-in items, day6 and day7 become INVISIBLE,
        // which keeps their space so the row does not shift.
        listOf(container.day1, container.day2, container.day3, container.day4, container.day5, container.day6, container.day7)
            .forEachIndexed { index, day ->
                val item = signDays.getOrNull(index)
                day.root.visibility = if (item == null) View.INVISIBLE else View.VISIBLE
                if (item == null) return@forEachIndexed
                day.tvNormalTitle.text = item.content
                // Today's slot swaps the normal title block for the highlighted one.
                day.llNormal.visibility = if (item.istoday == 1) View.GONE else View.VISIBLE
                day.llSpecial.visibility = if (item.istoday == 1) View.VISIBLE else View.GONE
                day.tvSpecialTitle.setText(R.string.task_today)
                day.tvSubtitle.text = if (item.is_finish == 1) getString(R.string.task_done) else "+${item.gold_coin}"
                // Finished days get a mask and show the done text instead of the coin reward.
                day.vMask.visibility = if (item.is_finish == 1) View.VISIBLE else View.GONE
            }
    }

    /** 今日未签到时每天在任务页弹出一次签到弹窗 */
    private fun showSignInDialog() {
        // Needs the page on screen and an unfinished today item. While signDays is still empty
        // before the response, none() is true and nothing is shown.
        if (!isResumed || signDays.none { it.istoday == 1 && it.is_finish != 1 }) return
        if (SPUtils.getInstance().getString(SPKey.TASK_SIGN_DIALOG_DATE) == SPKey.getTodayDate()) return
        // The date is stored before showing, so the dialog appears at most once per day even if it
        // is dismissed without signing in.
        SPUtils.getInstance().put(SPKey.TASK_SIGN_DIALOG_DATE, SPKey.getTodayDate())
        DailySignInDialog(requireContext(), signDays) { signIn() }.show()
    }

    private fun signIn() {
        // Does nothing when today is already signed or no item is marked as today.
        val today = signDays.firstOrNull { it.istoday == 1 && it.is_finish != 1 } ?: return
        FunUtil.finishTask(requireActivity() as AppActivity, today.id, 0)
    }

    /** 观看任务已达到时长、尚未领取 */
    private fun isClaimable(item: TaskApi.TaskItemBean): Boolean =
        item.task_type == 3 && item.is_finish != 1 && StatsUtil.getWatchSeconds() >= item.num * 60

    /**
     * The when checks in order: finished tasks do nothing, sign-in tasks sign today, a watch task
     * that reached its time is claimed, and a watch task that has not sends the user to watch. For
     * example, num 10 needs 600 watched seconds, so at 599 the click navigates instead of
     * claiming. When the host is not HomeActivity, the safe call yields null and the host activity
     * is finished. Other task types do nothing.
     */
    private fun onTaskClick(item: TaskApi.TaskItemBean) {
        when {
            item.is_finish == 1 -> return
            item.task_type == 1 -> signIn()
            isClaimable(item) -> FunUtil.claimWatchTask(requireActivity() as AppActivity, item)
            // 去看剧：首页切到推荐页，否则回到播放页
            item.task_type == 3 -> (activity as? HomeActivity)?.switchFragment(1) ?: requireActivity().finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshTaskEvent(event: RefreshTaskEvent) {
        // Refetches everything, so both adapters, signDays and the strip are rebuilt from the
        // server.
        initData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUserEvent(event: RefreshUserEvent) {
        showCoins()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Inner so that rows can call this fragment's isClaimable and onTaskClick.
     */
    inner class TaskAdapter : AppAdapter<TaskApi.TaskItemBean>(requireContext()) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
            val binding = ItemTaskBinding.inflate(layoutInflater, parent, false)
            return object : AppViewHolder(binding.root) {
                override fun bind(position: Int) {
                    val item = getItem(position)
                    binding.tvTitle.text = item.content
                    binding.tvSubtitle.text = "+${item.gold_coin}"
                    // Done wins over claim, and claim wins over go.
                    binding.btnTask.setText(if (item.is_finish == 1) R.string.task_done else if (isClaimable(item)) R.string.task_claim else R.string.task_go)
                    // The click goes through onTaskClick, which checks the state again instead of
                    // trusting the label.
                    binding.btnTask.setOnClickListener { onTaskClick(item) }
                }
            }
        }
    }

    /** 观看时长任务：分钟数与金币，已领取的盖上遮罩，可领取的显示红点 */
    inner class WatchTaskAdapter : AppAdapter<TaskApi.TaskItemBean>(requireContext()) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
            val binding = ItemTaskWatchRedpacketBinding.inflate(layoutInflater, parent, false)
            return object : AppViewHolder(binding.root) {
                override fun bind(position: Int) {
                    val item = getItem(position)
                    binding.tvWatchTime.text = getString(R.string.task_watch_minutes, item.num)
                    binding.tvWatchCoin.text = if (item.is_finish == 1) getString(R.string.task_done) else "+${item.gold_coin}"
                    binding.vRedpacketMask.visibility = if (item.is_finish == 1) View.VISIBLE else View.GONE
                    // Uses the same isClaimable check as the claim button, so the dot and the
                    // label change together as watch time grows.
                    binding.vRedDot.visibility = if (isClaimable(item)) View.VISIBLE else View.GONE
                    // The whole cell is clickable here, unlike the button-only rows of
                    // TaskAdapter.
                    binding.root.setOnClickListener { onTaskClick(item) }
                }
            }
        }
    }
}
