/*
 * Turns markdown into styled text using a single lazily built Markwon instance. That instance is
 * set up for strikethrough, HTML, tables, autolinking, clickable spans and app theme colours. Both
 * entry points first rewrite every "---" to "___", because in CommonMark a "---" line under text
 * makes a heading while "___" is always a thematic break. They then either render into a TextView
 * or return a CharSequence, and on any exception they report it and fall back to unrendered text.
 * warmUp forces both lazy values early so the first render does not pay the build cost.
 */
package com.quadaro.meistertask.util

import android.text.util.Linkify
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.util.ErrorReporter
import app.core.ui.view.text.TextViewHelper
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.R
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.core.CorePlugin
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.linkify.LinkifyPlugin
import io.noties.markwon.movement.MovementMethodPlugin
import io.noties.markwon.urlprocessor.UrlProcessor
import org.commonmark.node.ThematicBreak
import java.util.regex.Pattern

object MarkdownRenderer {
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first callers still build only one
     * instance. That instance keeps the application context for the life of the process.
     */
    private val markwon by lazy {
        val context = Meistertask.appContext
        Markwon.builder(context)
            .usePlugin(CorePlugin.create())
            .usePlugin(StrikethroughPlugin.create())
            .usePlugin(HtmlPlugin.create { plugin ->
                // Two obfuscated tag handlers stood here (j.a.a.x.t.a.a(true), j.a.a.x.v.b.b());
                // neither is in Markwon 4.3.1 and they could not be identified, so only the
                // plugin's default handlers are registered.
                // plugin.addHandler(j.a.a.x.t.a.a(true))
                // plugin.addHandler(j.a.a.x.v.b.b())
            })
            .usePlugin(TablePlugin.create(context))
            .usePlugin(LinkifyPlugin.create())
            .usePlugin(MovementMethodPlugin.create(ClickableSpanMovementMethod.getInstance()))
            .usePlugin(object : AbstractMarkwonPlugin() {

                // Inline code uses the primary text and background colours, and code blocks use
                // the accent pair with no block margin.
                override fun configureTheme(builder: MarkwonTheme.Builder) {
                    builder.codeTextColor(ContextCompat.getColor(context, R.color.textColorPrimary))
                            .codeBackgroundColor(ContextCompat.getColor(context, R.color.backgroundPrimary))
                            .codeBlockTextColor(ContextCompat.getColor(context, R.color.textColorAccent))
                            .codeBlockBackgroundColor(ContextCompat.getColor(context, R.color.backgroundAccent))
                            .codeBlockMargin(0)
                }

                override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
                    // prefix links that do not start with `http` with `http://`
                    builder.urlProcessor(UrlProcessor { destination ->
                        if (!destination.startsWith("http")) "http://$destination" else destination
                    })
                }

                override fun configureVisitor(builder: MarkwonVisitor.Builder) {
                    // Replaces the default rule drawing, so a thematic break renders only as a
                    // line break.
                    builder.on(ThematicBreak::class.java) { visitor, _ -> visitor.ensureNewLine() }
                }
            })
            .build()
    }

    private val patternThematicBreak by lazy {
        // The pattern is a literal with no anchors, so it also matches mid-line and inside longer
        // dash runs.
        Pattern.compile("---")
    }

    @JvmStatic
    fun warmUp() {
        patternThematicBreak
        markwon
    }

    @JvmStatic
    fun setMarkdown(textView: TextView, markdown: String) {
        try {
            //Render markdown...
            val markdownToReplace = StringBuilder(markdown)
            replaceThematicBreaks(markdownToReplace)
            val cleanString = markdownToReplace.toString()
            markwon.setMarkdown(textView, cleanString)
        } catch (ex: Exception) {
            ErrorReporter.report(ex)
            textView.text = markdown
        }
        TextViewHelper.setClickableLinks(textView, textView.text, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
        //Finished formating markdown....
    }

    @JvmStatic
    @Synchronized
    fun renderMarkdown(sourceString: String?): CharSequence? {
        // Null or empty input returns null. @Synchronized serialises callers on the object's
        // monitor, which setMarkdown does not.
        if (null != sourceString && !sourceString.isEmpty()) {
            var cleanString: String = sourceString
            try {
                //Render markdown...
                val markdownToReplace = StringBuilder(sourceString)
                replaceThematicBreaks(markdownToReplace)
                cleanString = markdownToReplace.toString()
                val markdownNode = markwon.parse(cleanString)
                return markwon.render(markdownNode)
            } catch (ex: Exception) {
                ErrorReporter.report(ex)
                // If parsing or rendering fails, the already-rewritten text is returned, so "---"
                // appears as "___". setMarkdown instead falls back to the original input.
                return cleanString
            }
        }
        return null
    }

    private fun replaceThematicBreaks(markdownToReplace: StringBuilder) {
        // The matcher reads the StringBuilder live. Replacing three characters with three keeps
        // indices stable, so searching continues correctly; for example, "----" becomes "___-",
        // because the next search starts after the replaced run.
        val matcherThematicBreak = patternThematicBreak.matcher(markdownToReplace)
        while (matcherThematicBreak.find()) {
            val thematicBreakPosition = matcherThematicBreak.start()
            markdownToReplace.replace(thematicBreakPosition, thematicBreakPosition + 3, "___")
        }
    }
}
