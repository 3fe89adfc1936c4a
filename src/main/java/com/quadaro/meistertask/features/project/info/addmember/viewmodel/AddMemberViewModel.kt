package com.quadaro.meistertask.features.project.info.addmember.viewmodel

import android.os.Bundle
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.text.TextWatcherAdapter
import com.quadaro.meistertask.R
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectRight
import com.quadaro.shared.model.Role
import com.quadaro.shared.mvvm.viewmodel.RecyclerViewViewModel
import com.raizlabs.android.dbflow.sql.language.SQLite

/**
 * Invites a person to a project by email address: a known person is picked from the suggestions,
 * any other address invites a new person under the entered name. The list shows the current
 * members. The save action stores the invitation as a project right with the default role and
 * closes the screen.
 */
class AddMemberViewModel(
    savedInstanceState: Bundle?,
    private val activity: AppCompatActivity,
    private val projectId: Long
) : RecyclerViewViewModel<Project>(savedInstanceState, projectId, true) {

    private var name: String = ""
    private var email: String = ""

    private val members = ArrayList<Person>()

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = members.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                android.view.LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = members[position].displayName
        }
    }

    val nameTextWatcher: TextWatcher = object : TextWatcherAdapter() {
        override fun onTextChanged(text: String) {
            name = text.trim()
        }
    }

    private val emailTextWatcher: TextWatcher = object : TextWatcherAdapter() {
        override fun onTextChanged(text: String) {
            email = text.trim()
        }
    }

    override val hostActivity: AppCompatActivity get() = activity

    override fun hasHomeButton(): Boolean = true

    override fun getTitle(): String = activity.getString(R.string.action_add_member)

    override fun onModelLoaded() {
        members.clear()
        BaseMeisterModel.findModelWithId(Project::class.java, projectId)?.members?.let { members.addAll(it) }
        activity.runOnUiThread { adapter.notifyDataSetChanged() }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(activity)

    override fun createAdapter(recyclerView: RecyclerView): RecyclerView.Adapter<*> = adapter

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        activity.menuInflater.inflate(R.menu.edit_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.action_section_save) {
            invite()
            return true
        }
        return false
    }

    /**
     * Nothing is stored without an address or a loaded project.
     */
    private fun invite() {
        val project = BaseMeisterModel.findModelWithId(Project::class.java, projectId) ?: return
        if (email.isEmpty()) return
        val known = SQLite.select().from(Person::class.java).queryList().firstOrNull { it.email == email }
        // A new person takes a temporary id, like every model created here, so that the right
        // refers to it until the server gives it its own.
        val person = known ?: BaseMeisterModel.createEntity(Person::class.java).also {
            it.firstname = name
            // With a first name only, Person's own display name is the first name.
            it.displayName = name
            it.email = email
            it.save()
        }
        val right = BaseMeisterModel.createEntity(ProjectRight::class.java)
        right.setProject(project)
        right.setPerson(person)
        Role.getDefaultRole()?.let { right.setRole(it) }
        right.isNewPerson = known == null
        right.sendEmail = true
        right.save()
        activity.finish()
    }

    companion object {
        /**
         * Offers the email addresses of known people; picking one fills in the address.
         */
        @JvmStatic
        @BindingAdapter("memberInput")
        fun bindMemberInput(view: AutoCompleteTextView, viewModel: AddMemberViewModel?) {
            val emails = SQLite.select().from(Person::class.java).queryList().mapNotNull { it.email }
            view.setAdapter(ArrayAdapter(view.context, android.R.layout.simple_dropdown_item_1line, emails))
            viewModel?.let { view.addTextChangedListener(it.emailTextWatcher) }
        }
    }
}
