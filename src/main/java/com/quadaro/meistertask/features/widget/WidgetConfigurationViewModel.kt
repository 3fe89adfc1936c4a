/*
 * Runs the screen that configures a task widget: it reads the widget id from the launching intent,
 * loads the current user's active projects, and fills a project spinner and a section spinner.
 * Choosing a project reloads its sections asynchronously, and choosing a section only records it.
 * Saving stores the user and section through WidgetPreferences, updates the widget and returns the
 * id to the host. Spinner indexes map back to the lists only because the adapters and the
 * listeners skip null names in the same way, so that filter must stay in step.
 */
package com.quadaro.meistertask.features.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.quadaro.meistertask.features.widget.spinner.SpinnerItem
import com.quadaro.meistertask.features.widget.spinner.WidgetSpinnerAdapter
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectRight
import com.quadaro.shared.model.ProjectRight_Table
import com.quadaro.shared.model.Project_Table
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Role_Table
import com.quadaro.shared.model.Section
import com.quadaro.shared.mvvm.viewmodel.FragmentViewModel
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction
import com.raizlabs.android.dbflow.sql.language.Join
import com.raizlabs.android.dbflow.sql.language.NameAlias
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.property.Property
import java.util.ArrayList

class WidgetConfigurationViewModel(bundle: Bundle?, private val activity: AppCompatActivity) : FragmentViewModel<BaseMeisterModel>(bundle) {
    /**
     * Stays 0 when the intent has no extras, which equals AppWidgetManager.INVALID_APPWIDGET_ID,
     * so init then finishes the activity.
     */
    private var widgetId: Int = 0
    private var fragment: Fragment? = null
    private var projects: MutableList<Project> = mutableListOf()
    private var sections: MutableList<Section> = mutableListOf()
    private var selectedSection: Section? = null

    init {
        // Set first so that leaving by any path other than a successful save reports cancellation
        // to the widget host, as app-widget configuration expects.
        activity.setResult(Activity.RESULT_CANCELED)
        val intent = activity.intent
        intent.extras?.let { extras: Bundle ->
            widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        }

        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            activity.finish()
        }

    }

    override fun getFragmentToShow(): Fragment? {
        return fragment
    }

    override fun getFragmentManager(): FragmentManager {
        return activity.supportFragmentManager
    }

    fun getTopFragment(): WidgetSpinnerAdapter {
        // Projects with a null name are skipped, the same filter projectSelectionListener applies,
        // so an index means the same project in both.
        val spinnerItems: ArrayList<SpinnerItem> = ArrayList(projects.filter { it.name != null }.map {
            SpinnerItem(it.name!!, it.getProjectIconUrl(false), null, null)
        })

        // The adapter appends this label as a last row that it shows only when there are no other
        // rows, for example when the project list is empty.
        return WidgetSpinnerAdapter(activity, spinnerItems, activity.getString(2131952007))
    }

    fun projectSelectionListener(): AdapterView.OnItemSelectedListener {
        return object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, index: Int, id: Long) {
                val namedProjects = projects.filter { it.name != null }
                // The bound covers the lone label row: with no named projects the visible row is
                // index 0, and 0 is not below size 0, so nothing loads.
                if (namedProjects.size > index) {
                    val project = namedProjects[index]
                    loadSections(project)
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {
                // ignored
            }
        }
    }

    fun buildSectionAdapter(): WidgetSpinnerAdapter {
        val spinnerItems: ArrayList<SpinnerItem> = arrayListOf()
        sections.forEach {section ->
            section.name?.let { name ->
                spinnerItems.add(SpinnerItem(name, null, section.getSectionIconResourceID(), section.getColor()))
            }
        }

        return WidgetSpinnerAdapter(activity, spinnerItems, activity.getString(2131952228))
    }

    fun sectionSelectionListener(): AdapterView.OnItemSelectedListener {
        return object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, index: Int, id: Long) {
                val namedSections = sections.filter { it.name != null }
                // Same guard as for projects; nothing is persisted until onSaveClicked.
                if (namedSections.size > index) {
                    val section = namedSections[index]
                    setSection(section)
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {
                // ignored
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // These names must match the as() aliases below, since withTable qualifies columns by
        // them.
        val pr = NameAlias.builder("PR").build()
        val role = NameAlias.builder("R").build()
        val project = NameAlias.builder("P").build()

        // Asynchronously selects only project columns for active projects where the current user
        // has a ProjectRight whose role is missing or named admin or member.
        SQLite.select(Property<Any>(Project::class.java, NameAlias.rawBuilder("P.*").build())).from(Project::class.java)
            .`as`("P")
            .join(ProjectRight::class.java, Join.JoinType.LEFT_OUTER)
            .`as`("PR")
            .on(ProjectRight_Table.projectID_remoteId.withTable(pr).eq(Project_Table.remoteId.withTable(project)))
            .join(Role::class.java, Join.JoinType.LEFT_OUTER)
            .`as`("R")
            .on(Role_Table.remoteId.withTable(role).eq(ProjectRight_Table.roleID_remoteId.withTable(pr)))
            .where(Project_Table.status_.withTable(project).eq(Project.ProjectStatus.Active.value))
            .and(ProjectRight_Table.personID_remoteId.withTable(pr).eq(Person.getCurrentUserId()))
            .and(OperatorGroup.clause()
                .or(ProjectRight_Table.roleID_remoteId.withTable(pr).isNull())
                .or(Role_Table.name.withTable(role).eq("admin"))
                .or(Role_Table.name.withTable(role).eq("member"))
            )
            .async()
            .queryListResultCallback(object : QueryTransaction.QueryResultListCallback<Project> {
                override fun onListQueryResult(queryResult: QueryTransaction<Any?>, list: MutableList<Project>) {
                    // Requests the first project's sections before projects is replaced, so
                    // sections fill without a user selection; an empty result leaves sections
                    // unchanged.
                    if (list.size > 0) {
                        loadSections(list[0])
                    }
                    projects = list
                    notifyPropertyChanged(212)
                }
            }).execute()
    }

    fun onCancelClicked(v: View) {
        activity.finish()
    }

    /**
     * Clearing and notifying first empties the section spinner while the query runs and drops
     * selectedSection, so a save cannot use the previous project's section; a null project only
     * clears.
     */
    private fun loadSections(project: Project?) {
        sections.clear()
        selectedSection = null
        notifyPropertyChanged(80)
        project?.let {
            Project.getActiveSections(project.remoteId, object : QueryTransaction.QueryResultListCallback<Section> {
                override fun onListQueryResult(queryResult: QueryTransaction<Any?>, tResult: MutableList<Section>) {
                    sections = tResult
                    notifyPropertyChanged(52)
                }
            })
        }
    }

    private fun setSection(section: Section?) {
        selectedSection = section
    }

    fun onSaveClicked(sender: View) {
        // Saving does nothing and the screen stays open unless a selected section has a remote id
        // and a current user id exists.
        selectedSection?.remoteId?.let { sectionId ->
            Person.getCurrentUserId()?.let { userId ->
                WidgetPreferences(activity, widgetId, userId, sectionId).save()

                val appWidgetManager = AppWidgetManager.getInstance(activity)
                NewTaskWidget.updateWidget(activity, appWidgetManager, widgetId)

                // RESULT_OK carrying the same widget id replaces the cancelled result set in init.
                val result = Intent()
                result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                activity.setResult(Activity.RESULT_OK, result)
                activity.finish()
            }

        }
    }

    override fun isAddToBackStack(): Boolean {
        return true
    }
}
