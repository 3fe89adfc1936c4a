/*
 * Adds a TextView extension that links matched text to a URL.
 */
package com.quadaro.meisterkit.onboarding.privacy

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.TextView
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 Turns every match of [substring] in this TextView into a clickable link to [url].
 */
fun TextView.registerLink(substring: String, url: String) {
    // LinkMovementMethod makes the spans that Linkify creates respond to taps.
    movementMethod = LinkMovementMethod.getInstance()

    Linkify.addLinks(
        this,
        Pattern.compile(substring),
        url,
        AcceptAllMatchFilter,
        NoopTransformFilter
    )
}

private object AcceptAllMatchFilter : Linkify.MatchFilter {
    override fun acceptMatch(s: CharSequence?, start: Int, end: Int) = true
}

private object NoopTransformFilter : Linkify.TransformFilter {
    /**
     * Linkify builds each link as the url argument followed by this result, so the empty string
     * makes every match open exactly url.
     */
    override fun transformUrl(match: Matcher?, url: String?) = ""
}
