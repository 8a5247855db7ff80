/*
 * Runs the three overlay panels of the long-drama player view: episode picking, playback speed,
 * and a "more" panel with scale modes, volume and brightness. Every view is looked up once from
 * parentView when the manager is built, and the init block then wires the toggle, background,
 * scale and seek bar listeners, so these ids must already be in the layout. Each panel opens from
 * a toggle, closes when its background is tapped, and its content view consumes touches. User
 * choices go out to the controller or to parentView's episode callback, while setEpisodes,
 * setVolume, setBrightness and updateSpeedLabel push outside state in.
 */
package com.jalrilio.duanju.longvideo.controller

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.longvideo.adapter.LongDramaEpisodeAdapter
import com.jalrilio.duanju.longvideo.adapter.LongDramaSpeedAdapter
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import com.jalrilio.duanju.ui.home.bean.VodSpeedBean
import com.jalrilio.duanju.ui.home.widget.GridItemDecoration

/**
 * 侧边栏管理（选集、倍速、设置面板）
 */
class LongDramaSidebarManager(
    private val parentView: LongDramaPlayerControllerView,
    private val controller: LongDramaPlayerController
) {

    /**
     * Taken from parentView and used for the grid layout managers, colour lookups and the
     * brightness query.
     */
    private val context = parentView.context

    // --- View 属性 ---
    private val episodeSidebar: View = parentView.findViewById(R.id.fl_episode_sidebar)
    private val episodeList: RecyclerView = parentView.findViewById(R.id.rv_sidebar_episodes)
    private val episodesToggle: TextView = parentView.findViewById(R.id.tv_episodes_toggle)

    private val speedSidebar: View = parentView.findViewById(R.id.fl_speed_sidebar)
    private val speedList: RecyclerView = parentView.findViewById(R.id.rv_sidebar_speeds)

    private val moreSidebar: View = parentView.findViewById(R.id.fl_more_sidebar)
    private val scaleDefault: TextView = parentView.findViewById(R.id.tv_scale_default)
    private val scaleFull: TextView = parentView.findViewById(R.id.tv_scale_full)
    private val scale16x9: TextView = parentView.findViewById(R.id.tv_scale_16_9)
    private val scale4x3: TextView = parentView.findViewById(R.id.tv_scale_4_3)
    private val volumeSeekBar: SeekBar = parentView.findViewById(R.id.seek_bar_volume)
    private val brightnessSeekBar: SeekBar = parentView.findViewById(R.id.seek_bar_brightness)

    /**
     * Stays null until the first setEpisodes call, so showEpisodeSidebar skips scrolling before
     * any data has arrived.
     */
    private var episodeAdapter: LongDramaEpisodeAdapter? = null
    /**
     * Created on the first showSpeedSidebar call; onSpeedSelected returns early while it is still
     * null.
     */
    private var speedAdapter: LongDramaSpeedAdapter? = null

    /**
     * This runs after the property initializers above because it is declared after them, so every
     * view field is already set when the listeners are attached.
     */
    init {
        setupClickListeners()
        setupScaleButtons()
        setupSeekBars()
    }

    private fun setupClickListeners() {
        // 选集侧栏
        episodesToggle.setOnClickListener { showEpisodeSidebar() }
        // A tap on the dimmed background closes the panel, and the content view below swallows its
        // own touches so they never reach this view.
        parentView.findViewById<View>(R.id.v_episode_sidebar_bg).setOnClickListener {
            hideEpisodeSidebar()
        }
        // 面板内容区消费触摸，避免点击穿透到背景
        parentView.findViewById<View>(R.id.ll_episode_sidebar_content).setOnTouchListener { _, _ -> true }

        // 倍速侧栏
        parentView.findViewById<TextView>(R.id.tv_speed_toggle)?.setOnClickListener { toggleSpeedSidebar() }
        parentView.findViewById<View>(R.id.v_speed_sidebar_bg).setOnClickListener { hideSpeedSidebar() }
        parentView.findViewById<View>(R.id.ll_speed_sidebar_content).setOnTouchListener { _, _ -> true }

        // 更多侧栏
        parentView.findViewById<View>(R.id.iv_video_more)?.setOnClickListener { showMoreSidebar() }
        parentView.findViewById<View>(R.id.v_more_sidebar_bg).setOnClickListener { hideMoreSidebar() }
        parentView.findViewById<View>(R.id.ll_more_sidebar_content).setOnTouchListener { _, _ -> true }
    }

    /**
     * 隐藏所有侧栏面板
     */
    fun hideAllSidebars() {
        // This changes only visibility; adapters, selections and seek bar values stay as they were
        // for the next opening.
        episodeSidebar.visibility = View.GONE
        speedSidebar.visibility = View.GONE
        moreSidebar.visibility = View.GONE
    }

    /**
     * 设置剧集数据
     */
    fun setEpisodes(episodes: List<VodCollectionBean>, selectedIndex: Int) {
        // This guard keeps the layout manager and the spacing decoration from being added again on
        // later calls, since a second decoration would double the gaps.
        if (episodeAdapter == null) {
            episodeList.layoutManager = GridLayoutManager(context, 4)
            episodeList.addItemDecoration(GridItemDecoration(4, ConvertUtils.dp2px(8f), false))
            episodeAdapter = LongDramaEpisodeAdapter(LongDramaEpisodeAdapter.LayoutType.GRID) { index, item ->
                episodeSidebar.visibility = View.GONE
                parentView.onEpisodeSelectedCallback?.invoke(index, item)
            }
            episodeList.adapter = episodeAdapter
        }
        episodeAdapter?.setData(episodes, selectedIndex)
        // A single-episode or empty list hides the toggle, so the panel cannot be opened from it.
        episodesToggle.visibility = if (episodes.size > 1) View.VISIBLE else View.GONE
        // For example, selectedIndex 2 with 10 episodes shows "EP.3 / EP.10".
        episodesToggle.text = "EP.${selectedIndex + 1} / EP.${episodes.size}"
    }

    /**
     * 更新倍速标签显示
     */
    fun updateSpeedLabel(speed: Float) {
        // This uses the same format as showSpeedSidebar, so the label matches the list names; for
        // example, 1.25f shows "1.25X".
        val speedText = if (speed == 1.0f) "1.0X" else "${speed}X"
        parentView.findViewById<TextView>(R.id.tv_speed_toggle)?.text = speedText
    }

    /**
     * 设置亮度滑块
     */
    fun setBrightness(value: Int) {
        // Setting progress from code reports fromUser as false, so the listener in setupSeekBars
        // does not send this value back to the controller.
        brightnessSeekBar.progress = value
    }

    /**
     * 设置音量滑块
     */
    fun setVolume(value: Int) {
        volumeSeekBar.progress = value
    }

    // ====== 选集侧栏 ======

    private fun showEpisodeSidebar() {
        controller.cancelAutoHide()
        episodeSidebar.visibility = View.VISIBLE
        // Scrolls so the selected episode is in view when the grid is long.
        episodeAdapter?.let { adapter ->
            episodeList.scrollToPosition(adapter.selectedPosition)
        }
    }

    private fun hideEpisodeSidebar() {
        episodeSidebar.visibility = View.GONE
    }

    // ====== 倍速侧栏 ======

    private fun toggleSpeedSidebar() {
        controller.cancelAutoHide()
        // 非全屏时交由外部切换横屏
        if (!parentView.isFullscreen()) {
            parentView.onLandscapeCallback?.invoke()
        } else {
            showSpeedSidebar()
        }
    }

    private fun showSpeedSidebar() {
        speedSidebar.visibility = View.VISIBLE
        if (speedAdapter == null) {
            speedList.layoutManager = GridLayoutManager(context, 3)
            speedAdapter = LongDramaSpeedAdapter(context, ArrayList())
            speedAdapter!!.clickListener = { index -> onSpeedSelected(index) }
            speedList.adapter = speedAdapter
        }
        val currentSpeed = controller.currentSpeed
        // Selection is matched by text instead of by float, so only speeds whose text equals one
        // of the six names get marked.
        val currentSpeedText = if (currentSpeed == 1.0f) "1.0X" else "${currentSpeed}X"
        val speedData = mutableListOf(
            VodSpeedBean(1, "0.5X", currentSpeedText == "0.5X"),
            VodSpeedBean(2, "0.75X", currentSpeedText == "0.75X"),
            VodSpeedBean(3, "1.0X", currentSpeedText == "1.0X"),
            VodSpeedBean(4, "1.25X", currentSpeedText == "1.25X"),
            VodSpeedBean(5, "1.5X", currentSpeedText == "1.5X"),
            VodSpeedBean(6, "2.0X", currentSpeedText == "2.0X")
        )
        // If nothing matched, for example a current speed of 3.0f giving "3.0X", the 1.0X entry at
        // index 2 is marked instead.
        val hasSelected = speedData.any { it.selectors }
        if (!hasSelected) {
            speedData.find { it.name == "1.0X" }?.selectors = true
        }
        speedAdapter?.updateSelection(speedData, speedData.indexOfFirst { it.selectors })
    }

    private fun hideSpeedSidebar() {
        speedSidebar.visibility = View.GONE
    }

    private fun onSpeedSelected(index: Int) {
        // The speed is parsed back from the tapped item's name, so list names and the parsing must
        // stay in step.
        val speeds = speedAdapter?.speeds ?: return
        if (index < 0 || index >= speeds.size) return
        // For example, "0.75X" becomes "0.75" and then 0.75f; text that cannot be parsed falls
        // back to 1.0f.
        val speedStr = speeds[index].name.replace("X", "")
        val speed = try {
            speedStr.toFloat()
        } catch (e: Exception) {
            1.0f
        }
        // The grid's selection moves before the new speed reaches the controller and the toggle
        // label.
        speedAdapter?.updateSelection(speeds, index)
        controller.setCurrentSpeed(speed)
        updateSpeedLabel(speed)
        speedSidebar.visibility = View.GONE
        // Toast 提示
        val strId = when (speed) {
            0.5f -> R.string.text_home_detail_speed_num_0_5
            0.75f -> R.string.text_home_detail_speed_num_0_75
            1.0f -> R.string.text_home_detail_speed_num_1_0
            1.25f -> R.string.text_home_detail_speed_num_1_25
            1.5f -> R.string.text_home_detail_speed_num_1_5
            2.0f -> R.string.text_home_detail_speed_num_2_0
            else -> 0
        }
        // Only the six listed speeds have a string, and any other value gets no toast because
        // strId stays 0.
        if (strId != 0) ToastUtils.showShort(strId)
    }

    // ====== 更多侧栏（画面比例 + 亮度/音量） ======

    private fun showMoreSidebar() {
        controller.cancelAutoHide()
        moreSidebar.visibility = View.VISIBLE
        // Both sliders are refreshed from the controller each time the panel opens, and because
        // this is set from code it is not written back.
        volumeSeekBar.progress = controller.getCurrentVolume()
        brightnessSeekBar.progress = controller.getCurrentBrightness(context)
    }

    private fun hideMoreSidebar() {
        moreSidebar.visibility = View.GONE
    }

    // --- 缩放按钮 ---
    private fun setupScaleButtons() {
        val whiteColor = ContextCompat.getColor(context, android.R.color.white)
        val primaryColor = ContextCompat.getColor(context, R.color.common_text_primary)

        fun setScaleTextColors(color: Int) {
            scaleDefault.setTextColor(color)
            scaleFull.setTextColor(color)
            scale16x9.setTextColor(color)
            scale4x3.setTextColor(color)
        }

        // Every scale button is reset to white before the chosen one is tinted, so only one button
        // shows as selected; the panel then closes.
        fun applyScaleMode(strategy: Int, resizeMode: Int, tvButton: TextView, aspectRatio: Float? = null) {
            setScaleTextColors(whiteColor)
            tvButton.setTextColor(primaryColor)
            controller.setCurrentScaleMode(strategy)
            parentView.setResizeMode(resizeMode)
            parentView.setAspectRatio(aspectRatio)
            hideMoreSidebar()
        }

        // The numeric strategy and resize mode values are passed through to the controller and
        // parentView exactly as written.
        scaleDefault.setOnClickListener {
            applyScaleMode(1, 0, scaleDefault)
        }
        scaleFull.setOnClickListener {
            applyScaleMode(2, 4, scaleFull)
        }
        scale16x9.setOnClickListener {
            // The 16:9 and 4:3 buttons share the same strategy and resize mode and differ only in
            // the aspect ratio they pass.
            applyScaleMode(1, 3, scale16x9, 16f / 9f)
        }
        scale4x3.setOnClickListener {
            applyScaleMode(1, 3, scale4x3, 4f / 3f)
        }
    }

    // --- 亮度 / 音量 SeekBar ---
    private fun setupSeekBars() {
        volumeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags by the user reach the controller, so progress set by setVolume or
                // showMoreSidebar cannot loop back into it.
                if (fromUser) controller.setVolume(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        brightnessSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) controller.setBrightness(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }
}
