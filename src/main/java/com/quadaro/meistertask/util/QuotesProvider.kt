package com.quadaro.meistertask.util

import android.content.Context
import com.quadaro.meistertask.R

/**
 * The quotes of the dashboard greeting, read from the string arrays quotes_text and quotes_source
 * (same order, one source per text).
 */
class QuotesProvider(private val context: Context) {

    class Quote(@JvmField val text: String, @JvmField val source: String)

    fun getQuotes(): Array<Quote> {
        val texts = context.resources.getStringArray(R.array.quotes_text)
        val sources = context.resources.getStringArray(R.array.quotes_source)
        return Array(texts.size) { Quote(texts[it], sources[it]) }
    }
}
