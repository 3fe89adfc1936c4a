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
import com.raizlabs.android.dbflow.structure.l.m.g_2
import g.h.a.a.h.f.k_2
import g.h.a.a.h.f.m_2
import g.h.a.a.h.f.o_2
import g.h.a.a.h.f.r
import g.h.a.a.h.f.z.b
import java.util.ArrayList

/**
 * Drives the widget setup screen: pick a project, then one of its sections, then save both under
 * this widget's id.
 */
class WidgetConfigurationViewModel(bundle: Bundle?, private val activity: AppCompatActivity) : FragmentViewModel<BaseMeisterModel>(bundle) {
    private var widgetId: Int = 0
    private var fragment: Fragment? = null
    private var projects: MutableList<Project> = mutableListOf()
    private var sections: MutableList<Section> = mutableListOf()
    private var selectedSection: Section? = null

    init {
        // Set first so that leaving by any path other than save reports a cancel, and the host
        // drops the new widget.
        activity.setResult(Activity.RESULT_CANCELED)
        val intent = activity.intent
        // With no extras, widgetId stays 0, which equals INVALID_APPWIDGET_ID, so the screen
        // closes below.
        intent.extras?.let { extras: Bundle ->
            widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        }

        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            activity.finish()
        }

    }

    override fun loadModel(): Fragment? {
        return fragment
    }

    override fun unregisterListener(): FragmentManager {
        return activity.supportFragmentManager
    }

    fun getTopFragment(): WidgetSpinnerAdapter {
        val spinnerItems: ArrayList<SpinnerItem> = ArrayList(projects.filter { it.name != null }.map {
            SpinnerItem(it.name!!, it.getProjectIconUrl(false), null, null)
        })

        // The adapter appends this label as a last row, hidden unless no project has a name.
        return WidgetSpinnerAdapter(activity, spinnerItems, activity.getString(2131952007))
    }

    fun projectSelectionListener(): AdapterView.OnItemSelectedListener {
        return object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, index: Int, id: Long) {
                // Skips positions past the list, e.g. index 0 when only the appended label row is
                // shown and projects is empty.
                if (projects.size > index) {
                    val project = projects[index]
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
                // Same guard as for projects. It also covers the time before the section query
                // returns, when sections is empty.
                if (sections.size > index) {
                    val section = sections[index]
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

        val pr = m_2.a("PR").a()
        val role = m_2.a("R").a()
        val project = m_2.a("P").a()

        // Left outer joins with project rights and roles under the aliases P, PR and R. Only
        // Project rows reach the callback below.
        r.a(b<Any>(Project::class.java, m_2.c("P.*").a())).a(Project::class.java)
            .a("P")
            .a(ProjectRight::class.java, k_2.a.LEFT_OUTER)
            .a("PR")
            .a(ProjectRight_Table.projectID_remoteId.a(pr).a(Project_Table.remoteId.a(project)))
            .a(Role::class.java, k_2.a.LEFT_OUTER)
            .a("R")
            .a(Role_Table.remoteId.a(role).a(ProjectRight_Table.roleID_remoteId.a(pr)))
            .a(Project_Table.status_.a(project).b(Project.ProjectStatus.Active.value))
            .a(ProjectRight_Table.personID_remoteId.a(pr).b(Person.getCurrentUserId()))
            .a(o_2.B()
                .b(ProjectRight_Table.roleID_remoteId.a(pr).e())
                .b(Role_Table.name.a(role).b("admin"))
                .b(Role_Table.name.a(role).b("member"))
            )
            .e()
            .a(object : g_2.f_2<Project> {
                override fun onListQueryResult(queryResult: g_2<Any?>, list: MutableList<Project>) {
                    // The first project's sections load at once, so the section spinner fills
                    // without a selection. An empty result loads none.
                    if (list.size > 0) {
                        loadSections(list[0])
                    }
                    projects = list
                    showFragment(212)
                }
            }).b()
    }

    fun onCancelClicked(v: View) {
        activity.finish()
    }

    private fun loadSections(project: Project?) {
        // Cleared before the query so the previous project's sections are not offered while the
        // new ones load.
        sections.clear()
        showFragment(80)
        // A null project leaves the section list empty.
        project?.let {
            Project.getActiveSections(project.remoteId, object : g_2.f_2<Section> {
                override fun onListQueryResult(queryResult: g_2<Any?>, tResult: MutableList<Section>) {
                    sections = tResult
                    showFragment(52)
                }
            })
        }
    }

    private fun setSection(section: Section?) {
        selectedSection = section
    }

    fun onSaveClicked(sender: View) {
        // Saving needs a selected section with a remote id and a current user id. Otherwise the
        // click does nothing and the screen stays open.
        selectedSection?.remoteId?.let { sectionId ->
            Person.getCurrentUserId()?.let { userId ->
                WidgetPreferences(activity, widgetId, userId, sectionId).save()

                val appWidgetManager = AppWidgetManager.getInstance(activity)
                NewTaskWidget.updater.updateWidget(activity, appWidgetManager, widgetId)

                // The host keeps the widget only when RESULT_OK carries this widget id.
                val result = Intent()
                result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                activity.setResult(Activity.RESULT_OK, result)
                activity.finish()
            }

        }
    }

    override fun shouldShowFragment(): Boolean {
        return true
    }
}
