package com.jalrilio.duanju.ui.fragment

import androidx.fragment.app.Fragment

/**
 * 单个分类排行页（由 ContainerActivity 按类名打开，参数 topic_name、topic_id、vod_type；页面随排行页的 issue 加入）
 */
class SingleRankFragment : Fragment()
