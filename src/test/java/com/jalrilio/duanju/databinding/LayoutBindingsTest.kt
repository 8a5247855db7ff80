/*
 * Inflates each listed view binding through its static inflate(LayoutInflater) method, found by
 * reflection, with an inflater themed by AppTheme. A failure becomes a "Name: root cause" string
 * and is collected rather than thrown. One run therefore lists every binding that fails, and the
 * final assertion shows them all.
 */
package com.jalrilio.duanju.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.jalrilio.duanju.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The bindings whose screens are absent: each inflates its own layout and finds every view it binds.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutBindingsTest {

    @Test
    fun eachBindingInflatesItsLayout() {
        // Wrapping the application in AppTheme lets the theme attributes used by the layouts
        // resolve.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val failures = listOf(
            AddressDialogBinding::class.java, CollectionFragmentBinding::class.java, RankFragmentBinding::class.java,
            ItemCollectionBinding::class.java, AlbumDialogBinding::class.java, AlbumItemBinding::class.java,
            BrowserActivityBinding::class.java, CopyDialogBinding::class.java, CopyPopupBinding::class.java,
            FilterFragmentBinding::class.java, ItHomeBannerBinding::class.java, ItHotWordBinding::class.java,
            ItLogWordBinding::class.java, ItemBannerItemBinding::class.java, MineFragmentBinding::class.java,
            NewFilterFragmentBinding::class.java, PreviewFilterFragmentBinding::class.java,
            RecardItemFragmentBinding::class.java, RegisterActivityBinding::class.java,
            RequestMovieActivityBinding::class.java, SearchActivityBinding::class.java,
            SearchSuggestBinding::class.java, SelectDialogBinding::class.java, SelectItemBinding::class.java,
            SettingActivityBinding::class.java, SplashActivityBinding::class.java,
            TabItemDesignBinding::class.java, TabItemFilterBinding::class.java, TabItemHomeBinding::class.java,
            TabItemHottestBinding::class.java, TabItemSlidingBinding::class.java,
            TagRequestMovieBinding::class.java, HomeFragmentCacheBinding::class.java
        ).mapNotNull { type ->
            runCatching {
                // inflate is static, so the receiver is null; a failure inside it arrives wrapped
                // by reflection, which is why the cause chain is followed to its last link.
                val binding = type.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
                // A binding without a root counts as a failure too.
                checkNotNull(binding.root)
            }.exceptionOrNull()?.let { "${type.simpleName}: ${generateSequence(it) { e -> e.cause }.last()}" }
        }
        // Comparing against an empty list puts all collected failures in the assertion message.
        assertEquals(emptyList<String>(), failures)
    }
}
