/*
 * Fragment for picking an episode in the player. It only supplies its layout through getLayoutId,
 * and its initView and initData hooks are empty.
 */
package com.jalrilio.duanju.ui.home.dialog

import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.TitleBarFragment

/**
 * 播放器 集数选择
 */
class VodSetNumFragment : TitleBarFragment<AppActivity?>() {

    companion object {
        fun newInstance(): VodSetNumFragment {
            return VodSetNumFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_vod_set_num
    }

    override fun initView() {

    }

    override fun initData() {
    }


}
