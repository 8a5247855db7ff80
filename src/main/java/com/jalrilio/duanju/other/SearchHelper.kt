/*
 * Keeps a search history of at most 10 strings, newest first, stored as a JSON array in SPUtils
 * and held in a single shared instance. getSearchData loads the stored list, folds in a legacy
 * list once, and refills the in-memory history. addSearchText edits that in-memory list and writes
 * it back whole. Call getSearchData first: otherwise an add saves only what is in memory and
 * overwrites the stored list.
 */
package com.jalrilio.duanju.other

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.reflect.TypeToken

class SearchHelper {
    /**
     * getSearchData returns this same list object, so callers see later adds and clears.
     */
    var history: MutableList<String> = mutableListOf()
    fun getSearchData(): List<String> {
        val json = SPUtils.getInstance().getString(getSearchTextKey())
        val existedList = mutableListOf<String>()
        MLog.error("=========>>> 搜索数据 " + json)
        if (!TextUtils.isEmpty(json)) {
            val temp = GsonUtils.fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type)
            existedList.addAll(temp)
        }

        // Merge the legacy movie search history into the current one, then drop the legacy entry
        val movieSearchText = SPUtils.getInstance().getString(MOVIE_SEARCH_TEXT)
        if (!TextUtils.isEmpty(movieSearchText)) {
            val movieList = mutableListOf<String>()
            val temp = GsonUtils.fromJson<List<String>>(movieSearchText, object : TypeToken<List<String>>() {}.type)
            movieList.addAll(temp)
            for (item in movieList) {
                if (!existedList.contains(item)) {
                    existedList.add(item)
                }
            }
            // Trimming from the end keeps the current entries ahead of legacy ones: 8 current plus
            // 5 new legacy gives 13, and the last 3 legacy items are dropped.
            while (existedList.size > 10) {
                existedList.removeAt(existedList.size - 1)
            }
            SPUtils.getInstance().put(getSearchTextKey(), GsonUtils.toJson(existedList), false)
            // Blanking the legacy key makes later calls skip this merge.
            SPUtils.getInstance().put(MOVIE_SEARCH_TEXT, "", false)
        }
        history.clear()
        history.addAll(existedList)
        return history
    }

    fun addSearchText(text: String): Boolean {
        // Repeating the newest entry changes nothing, returns false and reports nothing.
        if (history.size > 0 && history[0] == text) {
            return false
        }
        if (history.size > 0) {
            // Removes the first earlier copy so the text moves to the front instead of appearing
            // twice.
            for (i in 0..<history.size) {
                if (history[i] == text) {
                    history.removeAt(i)
                    break
                }
            }
        }
        StatsUtil.reportSearch(text)
        history.add(0, text)
        // A single removal restores the limit when the list held at most 10 before the insert.
        if (history.size > 10) {
            history.removeAt(history.size - 1)
        }

        val searchData = GsonUtils.toJson(history)
        MLog.error("=========>>> 搜索数据添加 " + searchData)

        SPUtils.getInstance().put(getSearchTextKey(), searchData, false)

        return true
    }

    fun clearSearchHistory() {
        history.clear()
        // Both keys are blanked so legacy entries cannot be merged back on the next load.
        SPUtils.getInstance().put(getSearchTextKey(), "", false)
        SPUtils.getInstance().put(MOVIE_SEARCH_TEXT, "", false)
    }

    companion object {
        private const val SEARCH_TEXT = "search_text"
        const val MOVIE_SEARCH_TEXT = "movie_search_text"

        /**
         * Holder's object initialization yields one SearchHelper, shared by all callers.
         */
        val instance: SearchHelper = Holder.searchHelper

        fun getSearchTextKey(): String {
            return SEARCH_TEXT
        }
    }

    object Holder {
        val searchHelper = SearchHelper()
    }


}
