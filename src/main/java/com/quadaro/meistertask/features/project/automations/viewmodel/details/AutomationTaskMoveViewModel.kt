/*
 * Backs the screen where a task-move automation's target project and section are chosen. Both
 * onStart and restoreFromParams call loadProjects, which fetches the dashboard projects in a
 * coroutine, finds the project owning the selected section (or the automation's own section),
 * loads its sections and records both spinner indices. The spinner listeners reload sections on a
 * project change and store the chosen section id, which putActionParams writes as section_id. The
 * companion's binders fill the two spinners and apply the recorded indices after posting to the
 * view.
 */
package com.quadaro.meistertask.features.project.automations.viewmodel.details

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import app.util.ProjectUtil
import com.google.gson.JsonObject
import com.quadaro.meistertask.features.project.automations.viewmodel.AutomationsNavigator
import com.quadaro.meistertask.features.widget.spinner.SpinnerItem
import com.quadaro.meistertask.features.widget.spinner.WidgetSpinnerAdapter
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Section
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * ViewModel for Automation -> Task Move
 */
class AutomationTaskMoveViewModel(bundle: Bundle?, objectId: Long, projectId: Long, navigator: AutomationsNavigator?) : AutomationBaseViewModel<ObjectAction>(bundle, projectId, objectId, navigator) {
    /**
     * Set to true only when the section being resolved, or its project, can't be found; no
     * sections or indices are loaded then.
     */
    var sectionNotFound: Boolean = false
        private set

    /**
     * Remote id of the target section, -1 while none is known; putActionParams omits the key while
     * it stays -1.
     */
    private var selectedSectionId = -1L
    /**
     * Remote id of the project whose sections were last requested, so loadSections returns early
     * for the same project; -1 before any load.
     */
    private var loadedProjectId = -1L

    var projects: List<Project> = ArrayList()
        private set

    var sections: MutableList<Section> = ArrayList()
        private set

    /**
     * Position in projects to show, -1 until a match is found; the binders skip setSelection for
     * -1.
     */
    var projectIndex = -1
        private set

    var sectionIndex = -1
        private set

    /**
     * Each flag swallows the first onItemSelected of its spinner, so the selection a spinner
     * reports on its own after binding doesn't reload sections or overwrite selectedSectionId.
     */
    private var skipProjectSelection = true

    private var skipSectionSelection = true

    override fun onStart() {
        super.onStart()
        loadProjects()
    }

    private fun selectProjectOfSection() {
        if (projects.isEmpty()) {
            return
        }

        // A chosen or restored section wins; otherwise the automation's own section decides the
        // starting project.
        val tempSectionId = if (selectedSectionId == -1L) getSectionId() else selectedSectionId
        val currentProject: Project? = Section.getSectionById(tempSectionId)?.getProject()
        if (currentProject != null) {
            loadSections(currentProject)
            // Matches by remoteId; if the project isn't among the dashboard projects, projectIndex
            // keeps its previous value.
            val iterator = projects.iterator()
            var i = 0
            while (iterator.hasNext()) {
                if (iterator.next().remoteId == currentProject.remoteId) {
                    projectIndex = i
                    break
                }
                i++
            }
            notifyPropertyChanged(12)
            return
        }

        sectionNotFound = true
        notifyPropertyChanged(191)
    }

    private fun loadProjects() {
        launch {
            try {
                // On failure the list keeps its previous contents and the error is only logged.
                projects = ProjectUtil.getDashboardProjects(true)
                selectProjectOfSection()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    override fun getHandlerValue() =
        ObjectAction.Handler.AutoTaskMoveHandler.value

    // The spinners report a selection with no view while their rows are not laid out.
    fun getProjectSelectionListener(): AdapterView.OnItemSelectedListener =
        object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
                if (skipProjectSelection) {
                    skipProjectSelection = false
                    return
                }
                if (projects.size > position) {
                    val selectedProject = projects[position]
                    loadSections(selectedProject)
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {}
        }

    fun getSectionSelectionListener(): AdapterView.OnItemSelectedListener =
        object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
                if (skipSectionSelection) {
                    skipSectionSelection = false
                    return
                }
                if (sections.size > position) {
                    val currentSection = sections[position]
                    // The id, not the position, is kept, and onParamsChanged republishes the
                    // action params.
                    selectedSectionId = currentSection.remoteId
                    onParamsChanged()
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {}
        }

    override fun restoreFromParams(params: JsonObject) {
        // A missing section_id restores -1, so loadProjects falls back to the automation's own
        // section.
        selectedSectionId = params["section_id"]?.asLong ?: -1L
        loadProjects()
    }

    override fun putActionParams(fillParams: JsonObject) {
        if (selectedSectionId != -1L) {
            fillParams.addProperty("section_id", selectedSectionId)
        }
    }

    private fun loadSections(selectedProject: Project) {
        if (loadedProjectId == selectedProject.remoteId) {
            return
        }
        loadedProjectId = selectedProject.remoteId

        // Emptying and publishing the list first clears the section spinner before the new
        // project's sections arrive.
        sections.clear()
        notifyPropertyChanged(80)

        Project.getActiveSections(
            selectedProject.remoteId,
            object : QueryTransaction.QueryResultListCallback<Section> {
                override fun onListQueryResult(transaction: QueryTransaction<*>?, tResult: List<Section>) {
                    // Leave out the current section
                    sections = tResult.filter {
                        it.remoteId != getSectionId()
                    }.toMutableList()
                    // Example: own section 3 and results [3, 5, 7] filter to [5, 7]; a
                    // selectedSectionId of 7 gives index 1, -1 gives 0, and an id from another
                    // project such as 9 leaves 0, so the write-back below replaces it with 5.
                    sectionIndex = 0
                    if (selectedSectionId != -1L) {
                        for ((i, section) in sections.withIndex()) {
                            if (section.remoteId == selectedSectionId) {
                                sectionIndex = i
                                break
                            }
                        }
                    } else {
                        // The current section is already filtered out, so this picks the first
                        // entry.
                        for ((i, section) in sections.withIndex()) {
                            if (section.remoteId != getSectionId()) {
                                sectionIndex = i
                                break
                            }
                        }
                    }
                    // Writing the choice back lets fillParams send a section even if the user
                    // never touches the spinner, so the save action shows. With no sections, the
                    // previous id is kept.
                    if (sections.size > 0) {
                        selectedSectionId = sections[sectionIndex].remoteId
                    }
                    notifyPropertyChanged(80)
                    // Runs after the write-back so the refreshed params include the defaulted
                    // section.
                    onParamsChanged()
                }
            }
        )
    }

    companion object {
        /**
         * Builds one item per project with its icon URL and no color or icon resource, then
         * installs a fresh adapter.
         */
        @JvmStatic
        fun bindProjectSpinner(projectSpinner: Spinner, availableProjects: List<Project>, projectIndex: Int) {
            // Projects without a name are shown with an empty title.
            val projectItems = availableProjects.mapNotNull { project ->
                (project.name ?: "").let { name ->
                    SpinnerItem(
                        title = name,
                        iconUrl = project.getProjectIconUrl(false),
                        color = null,
                        iconResId = null
                    )
                }
            }

            projectSpinner.context.let {
                val adapter = WidgetSpinnerAdapter(
                    mContext = it,
                    items = ArrayList(projectItems),
                    allLabel = it.getString(2131952007)
                )
                projectSpinner.adapter = adapter

                // Posting applies the selection after the adapter is attached; an index of -1
                // leaves the spinner's default selection.
                projectSpinner.post {
                    if (projectIndex != -1) {
                        projectSpinner.setSelection(projectIndex)
                    }
                }
            }
        }

        /**
         * Like bindProjectSpinner, but section items carry an icon resource and color instead of a
         * URL.
         */
        @JvmStatic
        fun bindSectionSpinner(sectionSpinner: Spinner, availableSections: List<Section>, sectionIndex: Int) {
            val context = sectionSpinner.context
            val sectionItems = availableSections.mapNotNull { section ->
                (section.name ?: "").let { sectionName ->
                    SpinnerItem(
                        sectionName,
                        null,
                        section.getSectionIconResourceID(),
                        section.getColor()
                    )
                }
            }

            val adapter = WidgetSpinnerAdapter(
                mContext = context,
                items = ArrayList(sectionItems),
                allLabel = context.getString(2131952228)
            )
            sectionSpinner.adapter = adapter

            sectionSpinner.post {
                if (sectionIndex != -1) {
                    sectionSpinner.setSelection(sectionIndex)
                }
            }
        }
    }
}
