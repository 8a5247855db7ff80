/*
 * Checks small helpers one call at a time: text appenders and concatenators, a pair list appender,
 * a class-name suffixer, the signals request factory and an ad break holder. Each test feeds fixed
 * inputs and compares the exact output.
 */
package app.glue

import android.app.Application
import android.net.Uri
import android.util.Pair
import app.log.TextAppender
import app.log.TextConcat
import app.pairs.PairListAppender
import app.reflect.ClassNameSuffixer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import signals.UpdateSignalsRequestFactory
import text.StringConcat
import yads.AdBreak
import yads.AdConfig2
import yads.AdPolicy
import yads.AdSource

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GlueHelpersTest {
    @Test
    fun stringHelpersAppendInArgumentOrder() {
        val sb = StringBuilder("tag:")
        // A null argument is written as "null", as StringBuilder.append does, and arguments follow
        // in the order given.
        TextAppender.appendAll(sb, "a", null, "c", "d")
        assertEquals("tag:anullcd", sb.toString())
        assertEquals("xy", TextConcat.concat("x", "y").toString())
        // StringConcat starts from the builder's current text, so the earlier appends come before
        // "12".
        assertEquals("tag:anullcd12", StringConcat.concat(sb, "1", "2"))
    }

    @Test
    fun pairsAreAddedAtTheEnd() {
        val list = arrayListOf<Any>()
        PairListAppender.addPair("k", "v", list)
        // The same pair added twice gives two entries at the end; nothing is deduplicated.
        PairListAppender.addPair("k", "v", list)
        assertEquals(listOf(Pair("k", "v"), Pair("k", "v")), list)
    }

    @Test
    fun classNameTakesTheRuntimeClass() {
        // 5 is boxed to java.lang.Integer and 5L to java.lang.Long; the suffix is joined with no
        // separator.
        assertEquals("java.lang.IntegerId", ClassNameSuffixer.concatClassName(5, "Id"))
        assertEquals("java.lang.Long_key", ClassNameSuffixer.concatClassName(5L, "_key"))
    }

    @Test
    fun signalsRequestBuilderCarriesTheUri() {
        val uri = Uri.parse("https://signals.test/update")
        assertEquals(uri, UpdateSignalsRequestFactory.createBuilder(uri).build().updateUri)
    }

    @Test
    fun adBreakKeepsItsPartsAndNamesItByTimestamp() {
        val source = AdSource()
        val config = AdConfig2()
        val items = arrayListOf<Any>("i1")
        val tags = arrayListOf<Any>("t1")
        val adBreak = AdBreak(source, items, tags, "mid", config, AdPolicy(), 1234L)
        // toString is "ad_break_#" followed by the timestamp; the next assertion shows source,
        // config, items and tags come back as passed.
        assertEquals("ad_break_#1234", adBreak.toString())
        assertEquals(listOf(source, config, items, tags), listOf(adBreak.getSource(), adBreak.getConfig(), adBreak.items, adBreak.tags))
    }
}
