/*
 * Hosts the four main tabs in a ViewPager switched from a bottom navigation list, and runs the
 * startup sequence. The GAID is fetched off the main thread, and then FunUtil.requestInit is
 * called. Only the init callback opens the newbie carousel on first launch and the one-time
 * long-drama tip. firstStart holds the pending-carousel state: it is derived once, saved in
 * onSaveInstanceState and restored on recreation, so a rotation before init returns still lets the
 * new instance show the carousel. switchFragment moves both the pager and the navigation
 * highlight, while navigation taps move only the pager.
 */
package com.jalrilio.duanju.ui.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.databinding.HomeActivityBinding
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.jalrilio.duanju.http.api.VodInfoRecommendApi
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.manager.InAppRatingTriggerManager
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.GaidUtils
import com.jalrilio.duanju.other.OpenLongDramaTabEvent
import com.jalrilio.duanju.other.SPKey
import com.jalrilio.duanju.ui.adapter.NavigationAdapter
import com.jalrilio.duanju.ui.fragment.MineFragment
import com.jalrilio.duanju.ui.fragment.TaskFragment
import com.jalrilio.duanju.ui.fragment.TheaterFragment
import com.jalrilio.duanju.ui.home.bean.VodRecommendBean
import com.jalrilio.duanju.ui.home.cache.ui.HomeCacheFragment
import com.jalrilio.duanju.ui.home.dialog.LongDramaUnlockedDialog
import com.jalrilio.duanju.ui.home.dialog.NewbieRecommendDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Bundle key under which firstStart survives activity recreation.
 */
private const val KEY_FIRST_START = "first_start"

/**
 * 首页：底部导航 + 页面容器
 */
class HomeActivity : AppActivity(), NavigationAdapter.OnNavigationListener {

    private lateinit var binding: HomeActivityBinding
    private lateinit var navigationAdapter: NavigationAdapter

    /**
     * 每个导航项一页（剧场、推荐、任务、我的）
     */
    private val pages: MutableList<Fragment> = mutableListOf(TheaterFragment(), HomeCacheFragment(), TaskFragment(), MineFragment())

    /** 首次启动、新手推荐轮播还未打开；旋转等重建时随保存的状态交给新页面 */
    private var firstStart = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HomeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 启动次数由评分引导计数（InAppRatingTriggerManager.onLaunch），此处在计数前读取
        firstStart = savedInstanceState?.getBoolean(KEY_FIRST_START) ?: (SPUtils.getInstance().getInt(SPKey.LAUNCH_COUNT, 0) == 0)
        // 启动时先在后台取 GAID 存入 SP，再初始化（随 init 上报）并拉取广告位配置（原由启动页发起）
        lifecycleScope.launch {
            // Runs on the IO dispatcher so the GAID lookup does not block the main thread; the
            // launch block then resumes on the main thread, so requestInit starts only after the
            // GAID is stored, or skipped when it is null.
            withContext(Dispatchers.IO) { GaidUtils.getGaid(this@HomeActivity)?.let { SPUtils.getInstance().put(SPKey.GAID, it) } }
            FunUtil.requestInit(this@HomeActivity, object : FunUtil.InitCallBack { override fun onResult(success: Boolean) {
                // 重建前的页面已销毁：这次返回由新页面处理
                if (isDestroyed) return
                // 初始化返回（p2p_config 已保存）后再打开新手推荐轮播，预览才能播放
                if (firstStart) {
                    // Cleared before showing, so a later onSaveInstanceState stores false and a
                    // recreated activity does not open the carousel a second time.
                    firstStart = false
                    showNewbieRecommendOnFirstStart()
                }
                // 下发的长剧开放提示每条只弹一次，"去看看"打开剧场的长剧频道
                val tip = SPUtils.getInstance().getString(SPKey.MOVIE_OPEN_TIP)
                // The tip is shown once per distinct text: a stored tip "A" whose shown marker is
                // also "A" is skipped, while a new tip "B" passes. The marker is written before
                // the dialog opens, and a failed init shows nothing.
                if (success && tip.isNotBlank() && tip != SPUtils.getInstance().getString(SPKey.MOVIE_OPEN_TIP_SHOWN)) {
                    SPUtils.getInstance().put(SPKey.MOVIE_OPEN_TIP_SHOWN, tip)
                    LongDramaUnlockedDialog(this@HomeActivity) { EventBus.getDefault().post(OpenLongDramaTabEvent()) }.show()
                }
            } })
        }
        // 启动计数与公告只在首次创建时，旋转等重建不再计数、不再弹出
        if (savedInstanceState == null) {
            // firstStart was already read above, so the launch count recorded here does not change
            // it for this instance.
            FunUtil.requestAdConfig(this)
            InAppRatingTriggerManager.onLaunch(this)
        }

        // Menu item order must match pages: 0 theater, 1 cache, 2 task, 3 mine. MineFragment
        // relies on index 2 being the task page.
        navigationAdapter = NavigationAdapter(this)
        navigationAdapter.setItems(
            mutableListOf(
                NavigationAdapter.MenuItem(getString(R.string.home_nav_theater), ContextCompat.getDrawable(this, R.drawable.home_nav_theater)),
                NavigationAdapter.MenuItem(getString(R.string.home_nav_cache), ContextCompat.getDrawable(this, R.drawable.home_nav_cache)),
                NavigationAdapter.MenuItem(getString(R.string.home_nav_task), ContextCompat.getDrawable(this, R.drawable.home_nav_task)),
                NavigationAdapter.MenuItem(getString(R.string.home_nav_mine), ContextCompat.getDrawable(this, R.drawable.home_nav_mine))
            )
        )
        navigationAdapter.setOnNavigationListener(this)
        binding.rvHomeNavigation.adapter = navigationAdapter

        // A limit equal to the page count keeps every page's fragment attached once created,
        // instead of destroying pages far from the current one.
        binding.vpHomePager.offscreenPageLimit = pages.size
        // Only the visible page reaches RESUMED; the others stop at STARTED. getItem is called
        // only when no fragment is already registered for a position, so after recreation the
        // restored fragments are reused instead of the new instances in pages.
        binding.vpHomePager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = pages.size

            override fun getItem(position: Int): Fragment = pages[position]
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_FIRST_START, firstStart)
    }

    /**
     * 切换到第 index 页，并选中对应的导航项
     */
    fun switchFragment(index: Int) {
        // Out-of-range indexes are ignored, leaving pager and navigation unchanged.
        if (index !in pages.indices) {
            return
        }
        // Jumps without smooth scrolling. The highlight is set separately because callers such as
        // MineFragment bypass the navigation list.
        binding.vpHomePager.setCurrentItem(index, false)
        navigationAdapter.setSelectedPosition(index)
    }

    /**
     * 有可领取的观看任务时播放任务引导动画，打开任务页时停止
     */
    fun showTaskGuide(show: Boolean) {
        binding.taskGuideAnim.visibility = if (show) View.VISIBLE else View.GONE
        if (show) binding.taskGuideAnim.startEnterAnimation() else binding.taskGuideAnim.stopAnimations()
    }

    override fun onNavigationItemSelected(position: Int): Boolean {
        if (position !in pages.indices) {
            return false
        }
        binding.vpHomePager.setCurrentItem(position, false)
        return true
    }

    /**
     * 新用户第一次启动：从服务器取推荐，打开新手推荐轮播
     */
    private fun showNewbieRecommendOnFirstStart() {
        EasyHttp.post(this)
            .api(VodInfoRecommendApi().setParams("", 0))
            .request(object : HttpCallbackProxy<HttpData<ArrayList<VodRecommendBean>>>(this) {
                override fun onHttpSuccess(result: HttpData<ArrayList<VodRecommendBean>>) {
                    // A null result counts as an empty list. An empty list, or an activity that is
                    // already finishing, opens no dialog.
                    val list = result.result.orEmpty()
                    if (list.isEmpty() || isFinishing) {
                        return
                    }
                    val dialog = NewbieRecommendDialog(this@HomeActivity, this@HomeActivity)
                    dialog.show()
                    dialog.setVodList(list)
                }
            })
    }
}
