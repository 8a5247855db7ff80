/*
 * Holds one ranking section: a title, a topic id, its VodDataBean list, and a vodType that
 * defaults to 0.
 */
package com.jalrilio.duanju.ui.adapter

import com.jalrilio.duanju.http.api.VodDataBean

data class RankingBean(
    val title: String,
    val topic_id: Int,
    val list:MutableList<VodDataBean>,
    val vodType: Int=0
)
