/*
 * Supplies the comment editor with mention suggestions for one task and turns a finished comment
 * into tagged text. On construction it queries the database in the background for the project that
 * owns the task, reached through the task's section, and turns that project's members into
 * Suggestion objects. Until that callback runs, only the two command suggestions can be offered.
 * filterSuggestions matches a query against the command labels and the members' primary text,
 * SuggestionViewProvider inflates a data-bound row for each match, and replaceMentionsWithTags
 * rewrites the chosen mentions as XML tags before the comment is sent.
 */
package com.quadaro.meistertask.features.task.comment.viewmodel

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.util.ModelChangeNotifier
import com.linkedin.android.spyglass.mentions.MentionSpan
import com.linkedin.android.spyglass.mentions.MentionsEditable
import com.linkedin.android.spyglass.suggestions.impl.BasicSuggestionsListBuilder
import com.linkedin.android.spyglass.suggestions.interfaces.Suggestible
import com.linkedin.android.spyglass.tokenization.QueryToken
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.GlobalSuggestionBinding as AdapterGlobalMentionBinding
import com.quadaro.meistertask.databinding.MemberBinding as AdapterMemberMentionsBinding
import com.quadaro.meistertask.assignee.model.CommandSuggestion
import com.quadaro.meistertask.features.task.comment.model.Suggestion
import com.quadaro.meistertask.view.adapter.viewmodels.GlobalSuggestionViewModel
import com.quadaro.meistertask.view.adapter.viewmodels.MemberViewModel
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Project_Table
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Section_Table
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.Task_Table
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.raizlabs.android.dbflow.sql.language.NameAlias
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.property.Property
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction
import java.util.Locale

class CommentViewModel(savedInstanceState: Bundle?, mainModelId: Long) : BaseViewModel2<Task>(savedInstanceState, mainModelId), ModelChangeNotifier.RecordChangeListener {

    private val appContext = Meistertask.getAppContext()

    /**
     * Members of the task's project, sorted by display name, and empty until the background query
     * returns a project.
     */
    private var members: List<Person> = mutableListOf()

    /**
     * One Suggestion per member, rebuilt as a whole whenever members is set.
     */
    private var suggestions = mutableListOf<Suggestion>()

    init {
        loadMembers()
    }

    // Loads the project of the task and its members, sorted by display name
    private fun loadMembers() {

        // Selects P.* from Project P joined to Section S on the section's project id and to Task T
        // on the task's section id, keeping only the task whose remoteId is mainModelId.
        val query = SQLite.select(Property<Project>(Project::class.java, NameAlias.rawBuilder("P.*").build()))
            .from(Project::class.java).`as`("P")
            .innerJoin(Section::class.java).`as`("S")
            .on(Section_Table.projectID_remoteId.withTable(NameAlias.builder("S").build())
                    .eq(Project_Table.remoteId.withTable(NameAlias.builder("P").build())))
            .innerJoin(Task::class.java).`as`("T")
            .on(Task_Table.sectionID_remoteId.withTable(NameAlias.builder("T").build())
                    .eq(Section_Table.remoteId.withTable(NameAlias.builder("S").build())))
            .where(*arrayOf(Task_Table.remoteId.withTable(NameAlias.builder("T").build()).eq(mainModelId))).async()
        // A null project, as when no row matches, leaves members and suggestions empty.
        query.querySingleResultCallback(QueryTransaction.QueryResultSingleCallback<Project> { _, project ->
            if (project != null) {
                members = project.members.sortedBy { it.displayName }
                rebuildSuggestions()
            }
        })
        // The query runs in the background, so the constructor returns before the members are
        // known.
        query.execute()
    }

    private fun rebuildSuggestions() {
        // A new list replaces the old one instead of clearing it, so the old list is never changed
        // while it is being read.
        suggestions = ArrayList()
        for (p in members) {
            suggestions.add(Suggestion(p))
        }
    }

    fun createSuggestionViewProvider(): SuggestionViewProvider {
        return SuggestionViewProvider()
    }

    inner class SuggestionViewProvider : BasicSuggestionsListBuilder() {
        override fun getView(suggestible: Suggestible,
            convertView: View?,
            parent: ViewGroup?,
            context: Context,
            inflater: LayoutInflater,
            resources: Resources): View {
            // Every suggestible is cast to Suggestion; CommandSuggestion items get the global
            // mention row, and all others get the member row.
            val item = suggestible as Suggestion
            return if (item is CommandSuggestion) {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.adapter_global_mention, parent, false) as AdapterGlobalMentionBinding
                binding.viewModel = GlobalSuggestionViewModel(item)
                binding.root
            } else {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.adapter_member_mentions, parent, false) as AdapterMemberMentionsBinding
                binding.model = MemberViewModel(item.firstName, item.lastName, item.avatarThumb, item.email)
                binding.root
            }
        }
    }

    // Replaces each mention span in the text by its XML tag
    fun replaceMentionsWithTags(commentBody: MentionsEditable, mentionSpans: List<MentionSpan>): String {
        var text = commentBody.toString()
        val sortedSpans = mentionSpans.toMutableList()
        // Spans are sorted by start position so the text between them can be copied left to right
        // with one running offset.
        sortedSpans.sortWith(Comparator { first, second ->
            commentBody.getSpanStart(first).compareTo(commentBody.getSpanStart(second))
        })
        // With no spans, the plain text is returned unchanged.
        if (sortedSpans.size > 0) {
            val parts = ArrayList<String>()
            var offset = 0
            // Example: for "Hi Ann ok" with one member span over Ann at 3..6 and remoteId 42, the
            // parts are "Hi ", "<person_id>42</person_id>" and " ok", which join to "Hi
            // <person_id>42</person_id> ok".
            sortedSpans.forEach { mentionSpan ->
                val suggestion = mentionSpan.mention as Suggestion

                val spanStart = commentBody.getSpanStart(mentionSpan)
                val spanEnd = commentBody.getSpanEnd(mentionSpan)

                // Copies the plain text from the end of the previous span up to the start of this
                // one.
                parts.add(text.substring(offset, spanStart))

                if (suggestion is CommandSuggestion) {
                    parts.add(suggestion.xmlTag)
                } else {
                    parts.add(String.format("<person_id>%s</person_id>", suggestion.remoteId))
                }

                offset = spanEnd
            }
            // Adds any text after the last span.
            if (offset < text.length) {
                parts.add(text.substring(offset))
            }

            text = parts.fold("") { acc, part -> "$acc$part" }
        }
        return text
    }

    fun filterSuggestions(queryToken: QueryToken): List<Suggestion> {
        // An empty query is contained in every string, so it lists both commands and every member.
        val query = queryToken.keywords.lowercase(Locale.getDefault())
        val newSuggestions = ArrayList<Suggestion>()

        val allString = appContext.getString(R.string.all)
        // A command is offered when its localized label contains the query, ignoring case; the
        // command's description comes from a separate string resource.
        if (allString.contains(query, true)) {
            newSuggestions.add(CommandSuggestion("all", allString, R.drawable.ic_suggestion_todo, appContext.getString(R.string.command_1)))
        }
        val hereString = appContext.getString(R.string.here)
        if (hereString.contains(query, true)) {
            newSuggestions.add(CommandSuggestion("here", hereString, R.drawable.ic_suggestion_here, appContext.getString(R.string.command_2)))
        }

        // Members keep the name order from loadMembers and always follow the commands.
        suggestions.forEach { suggestion ->
            if (suggestion.suggestiblePrimaryText.lowercase(Locale.getDefault()).contains(query, true)) {
                newSuggestions.add(suggestion)
            }
        }

        return newSuggestions
    }

}
