/*
 * Backs a project detail screen: it loads a project by id, or by token when the id is -1, then its
 * active sections and a per-section task count overview, and tracks the project background. The
 * companion's binding adapters apply sheet state, alpha, button scale and backgrounds to views.
 * loadMainModel must resolve mainModelId before the base load runs; a trashed or missing project
 * is reported through events and stops further loading. Model change callbacks reload the overview
 * or report removal. Filter callbacks change the shared filter and post reloadSignal, while
 * sheetState and hasSections drive the bound editing and sheet state.
 */
package com.quadaro.meistertask.features.project.detail.viewmodel

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.databinding.Bindable
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import app.util.ModelChangeNotifier
import app.util.setVisible
import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.project.filter.ui.FilterFragment
import com.quadaro.meistertask.model.SectionOverViewInfo
import com.quadaro.meistertask.model.background.Background
import com.quadaro.meistertask.model.background.CustomImageBackground
import com.quadaro.meistertask.projectdetail.model.ProjectDetailEntity
import com.quadaro.meistertask.duedate.mapping.TaskFilter
import com.quadaro.meistertask.util.DeviceUtils
import com.quadaro.meistertask.util.ImageUtils
import com.quadaro.shared.model.Label
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectSetting
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.SequencedModel
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.raizlabs.android.dbflow.config.FlowManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections
import java.util.Locale
import kotlin.math.max
import timber.log.Timber

/**
 * An initialProjectId of -1 together with a non-null projectToken makes loadMainModel look the
 * project up by token instead of by id.
 */
class ProjectDetailViewModel(
    bundle: Bundle?,
    private val initialProjectId: Long,
    private val projectToken: String?
) : BaseViewModel2<Project>(bundle, initialProjectId, true),
    ModelChangeNotifier.RecordChangeListener,
    ModelChangeNotifier.TableChangeListener,
    FilterFragment.FilterListener {

    /**
     * Posted through events: ProjectNotFound only when the token lookup fails, ProjectRemoved when
     * the project is trashed or a Project is deleted.
     */
    sealed class UiEvent {
        object ProjectRemoved : UiEvent()

        object ProjectNotFound : UiEvent()
    }

    companion object {
        @JvmStatic
        @BindingAdapter("setSheetState")
        fun setSheetState(v: View, state: Int) {
            // state takes the BottomSheetBehavior constants that sheetState holds.
            val viewBottomSheetBehavior = ViewPagerBottomSheetBehavior.from(v)
            viewBottomSheetBehavior.setState(state)
        }

        @JvmStatic
        @BindingAdapter("setSheetHideable")
        fun setSheetHideable(v: View, hideable: Boolean) {
            val viewBottomSheetBehavior = ViewPagerBottomSheetBehavior.from(v)
            viewBottomSheetBehavior.setHideable(hideable)
        }

        @JvmStatic
        @BindingAdapter("setViewAlpha")
        fun setViewAlpha(view: View, alpha: Float) {
            // Negative alpha is clamped to 0, and a fully transparent view also gets
            // setVisible(false): -0.2 gives alpha 0 and a hidden view, while 0.4 stays visible.
            val truncAlpha = alpha.coerceAtLeast(0f)
            view.alpha = truncAlpha
            view.setVisible(truncAlpha != 0f)
        }

        @JvmStatic
        @BindingAdapter("setSheetDraggable")
        fun setSheetDraggable(v: View, draggable: Boolean) {
            val viewBottomSheetBehavior = ViewPagerBottomSheetBehavior.from(v)
            viewBottomSheetBehavior.setDraggable(draggable)
        }

        @JvmStatic
        @BindingAdapter("fabScale")
        fun setFabScale(fab: FloatingActionButton, scale: Float) {
            // The scale is inverted: 0 shows the button at full size, 0.25 gives 0.75 and 1 gives
            // 0; negative inputs count as 0, and a zero duration applies it at once.
            val truncScale = scale.coerceAtLeast(0f)
            fab.animate().scaleX(1 - truncScale).scaleY(1 - truncScale).setDuration(0).start()
        }

        @BindingAdapter("bind_background")
        @JvmStatic
        fun bindBackground(imageView: ImageView, background: Background?) {
            // A null background clears any earlier drawable instead of leaving it in place.
            if (background == null) {
                imageView.setImageDrawable(null)
                return
            }

            // Success and failure both end in applyDrawable, the failure branch with the fallback
            // drawable.
            background.getDrawable(
                imageView.context,
                Background.DrawableSize.full,
                object : Background.FetchBackgroundCallback {
                    override fun onBackgroundImageLoaded(drawable: Drawable) {
                        imageView.applyDrawable(drawable)
                    }

                    override fun onBackgroundImageLoadFail() {
                        imageView.applyDrawable(Background.getFallbackDrawable(imageView.context))
                    }
                }
            )
        }

        private fun ImageView.applyDrawable(drawable: Drawable) {
            // post runs the block on the UI thread, where width and height are read, so the load
            // callback may arrive from any thread.
            post {
                val width = this.width
                val height = this.height

                // Bitmaps are scaled to the view size and shown as the image with the view
                // background cleared; other drawables become the view background with the image
                // cleared, so only one of the two is set.
                if (drawable is BitmapDrawable) {
                    setImageBitmap(ImageUtils.scale(drawable, width, height))
                    background = null
                } else {
                    setImageDrawable(null)
                    background = drawable
                }
            }
        }
    }

    // Properties

    var currentUserRole: Role.Type = Role.Type.UNDEFINED; private set
    /**
     * Changed by the FilterListener callbacks, each of which posts a reload after an actual
     * change.
     */
    val filter = TaskFilter()

    private val uiEvents = MutableLiveData<UiEvent>()
    val events: MutableLiveData<UiEvent> = uiEvents
    /**
     * Only ever posted true by triggerReload; each post is the signal, the value carries nothing.
     */
    private val reloadSignal = MutableLiveData<Boolean>()
    val reloadSignalData: LiveData<Boolean> = reloadSignal
    /**
     * Last result of Project.getActiveSections; loadSections compares against it to skip unchanged
     * lists, and moveSection and swapSections change it.
     */
    var sections: List<Section>? = null; private set
    var background: Background? = null; private set
    /**
     * On first read this looks up the background, caches it and notifies; if the lookup finds
     * nothing, the lookup and notifications repeat on every read.
     */
    val currentBackground: Background?
        get() = background ?: Background.getBackgroundForProjectWithID(mainModelId).also {
            background = it
            notifyPropertyChanged(59)
            notifyPropertyChanged(165)
        }

    /**
     * Set through setSectionsEmpty after each overview load; isEditable returns it, so the change
     * is notified.
     */
    var hasSections: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(44)
        }

    /**
     * Called from loadSections after every section result, whether or not the list changed.
     */
    private fun notifyDetailsChanged() {
        notifyPropertyChanged(59)
        notifyPropertyChanged(165)
        notifyPropertyChanged(61)
    }

    private val projectSectionsState = MutableLiveData<ProjectDetailEntity>()
    val projectSectionsStateData: LiveData<ProjectDetailEntity> = projectSectionsState
    private val sectionOverViewInfos = MutableLiveData<List<SectionOverViewInfo>>()
    val sectionOverViewInfosData: LiveData<List<SectionOverViewInfo>> = sectionOverViewInfos

    private val context: Context = Meistertask.peekAppContext()
    /**
     * A dimension resource truncated to whole pixels; calculateSheetProgress divides by it.
     */
    val peekHeight = context.resources.getDimension(R.dimen.sectionOverview_header_height_zoomedOut).toInt()

    override suspend fun loadMainModel() {
        withContext(Dispatchers.Default) {
            // With no id but a token, the project is found by token first and its remoteId becomes
            // mainModelId, so the base load and the section queries below use the resolved id.
            if (initialProjectId == -1L && projectToken != null) {
                val projectByToken = Project.getProjectByToken(projectToken)

                if (projectByToken == null) {
                    // mainModel is not set on this path, so the steps below take the null branch
                    // unless it was set earlier.
                    uiEvents.postValue(UiEvent.ProjectNotFound)
                } else {
                    setMainModelId(projectByToken.remoteId)
                    mainModel = projectByToken
                    super.loadMainModel()
                }
            } else {
                super.loadMainModel()
            }
        }

        val project = mainModel

        // A trashed project stops loading here: no sections, overview or notifications follow.
        if (project?.status == Project.ProjectStatus.Trashed) {
            uiEvents.postValue(UiEvent.ProjectRemoved)
            return
        }

        withContext(Dispatchers.Default) {
            if (null != project) {
                currentUserRole = project.currentUserRoleType
                // The entity is posted only when the section list differs from the cached one; see
                // loadSections.
                loadSections(mainModelId) { loadedSections ->
                    projectSectionsState.postValue(
                        ProjectDetailEntity(
                            project,
                            currentUserRole,
                            loadedSections
                        )
                    )
                }
                loadSectionOverView(mainModelId)
            } else {
                Timber.e(
                    "How can it be, that a section has no project?!? ProjectID was: %s",
                    mainModelId
                )
            }
        }

        withContext(Dispatchers.Main) {
            notifyPropertyChanged(44)
            notifyPropertyChanged(88)
        }
    }

    @Bindable
    fun getMutableProjectName() = mainModel?.name ?: ""

    /**
     * The callback fires only for a changed list, but the background reload, the notifications
     * and, with the filter enabled, the reload signal run for every result.
     */
    private fun loadSections(id: Long, callback: (List<Section>) -> Unit) {
        Project.getActiveSections(id) { _, result ->
            if (sections != result) {
                sections = result
                callback(result)
            }

            loadBackground()
            notifyDetailsChanged()

            if (filter.isEnabled) triggerReload()
        }
    }

    internal suspend fun loadSectionOverView(projectId: Long) {
        withContext(Dispatchers.Default) {
            Timber.d("loadSectionOverView %s", projectId)
            // The left join keeps sections without tasks, counted as 0; only this project's
            // sections with status_ 1 are included, ordered by sequence.
            val sql = "Select s.remoteId, s.color_, count(t.remoteId) from Section s " +
                "left join Task t on s.remoteId = t.sectionID_remoteId " +
                "where s.projectID_remoteId = ? and s.status_ = 1 " +
                "group by s.remoteId " +
                "order by s.sequence"
            val wrapper = FlowManager.getDatabase("MeisterTaskDb")
                .writableDatabase
                .rawQuery(sql, arrayOf(projectId.toString()))

            // On an empty result isAfterLast is already true, so the loop doesn't run and infos
            // stays empty.
            wrapper.moveToFirst()
            val infos = ArrayList<SectionOverViewInfo>(wrapper.count)
            while (!wrapper.isAfterLast) {
                // SectionOverViewInfo reads the row the cursor points at, before moveToNext
                // advances it.
                infos.add(SectionOverViewInfo(wrapper))
                wrapper.moveToNext()
            }

            wrapper.close()

            // An empty overview sets hasSections to false, which makes isEditable return false.
            setSectionsEmpty(infos.size == 0)
            Timber.d("loadSectionOverView sectionOverViewInfos %s", infos.size)

            withContext(Dispatchers.Main) {
                sectionOverViewInfos.postValue(infos)
            }
        }
    }

    /**
     * Removes this instance as a ProjectSetting record listener before the base cleanup.
     */
    override fun onCleared() {
        Meistertask.peekModelChangeCenter().removeRecordListener(this, ProjectSetting::class.java)
        super.onCleared()
    }

    /**
     * modelId isn't compared, so an insert of any Project reloads this project's overview; other
     * classes get only the base handling.
     */
    override fun onInsert(clazz: Class<Any>, modelId: Long) {
        Timber.d("onInsert sectionsVP %s %s => %s", clazz, mainModelId, modelId)
        super.onInsert(clazz, modelId)

        if (clazz == Project::class.java) {
            viewModelScope.launch {
                loadSectionOverView(mainModelId)
            }
        }
    }

    override fun onUpdate(clazz: Class<Any>, modelId: Long) {
        Timber.d("onUpdate sectionsVP %s %s => %s", clazz, mainModelId, modelId)
        super.onUpdate(clazz, modelId)

        if (clazz == Project::class.java) {
            viewModelScope.launch {
                loadSectionOverView(mainModelId)
            }
        }
    }

    /**
     * Any Project deletion posts ProjectRemoved without comparing modelId, and the base onDelete
     * isn't called.
     */
    override fun onDelete(clazz: Class<Any>, modelId: Long) {
        if (clazz == Project::class.java) {
            uiEvents.postValue(UiEvent.ProjectRemoved)
        }
    }

    /**
     * Takes the section at from out of a fresh list, gives it the sequence for slot to in the
     * shortened list, saves it and reinserts it: moving 0 to 2 in [A,B,C,D] computes A's sequence
     * for slot 2 of [B,C,D] and yields [B,C,A,D].
     */
    fun moveSection(from: Int, to: Int) {
        // Save positions
        Project.getActiveSections(mainModelId) { _, result ->
            result.removeAt(from).also { section ->
                section.sequence = SequencedModel.getSequenceForPosition(result, to)
                section.save()
                result.add(to, section)
            }

            sections = result
        }
    }

    /**
     * Changes only the in-memory list; no sequence is saved here.
     */
    fun swapSections(from: Int, to: Int) {
        Collections.swap(sections, from, to)
    }

    fun isTablet(): Boolean {
        return tabletLayout
    }

    /**
     * Read-only users and commenters can't edit; editing also needs sections.
     */
    @Bindable
    fun isEditable(): Boolean {
        val project = mainModel
        if (project != null && project.isCurrentUserRole(Role.Type.READONLY, Role.Type.COMMENTER)) {
            return false
        }
        return hasSections
    }

    fun setSectionsEmpty(isEmpty: Boolean) {
        hasSections = !isEmpty
    }

    /**
     * Creates an intent for sharing the current project with others
     *
     * @return an intent for sharing the current project
     */
    fun createShareIntent(): Intent? {
        // Without a loaded project there is nothing to share.
        val project = mainModel ?: return null

        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(
            Intent.EXTRA_TEXT,
            String.format(
                "https://www.projects.example/app/project/%s/%s/",
                project.token,
                project.name.replace(" ", "-").lowercase(Locale.getDefault())
            )
        )
        sendIntent.type = "text/plain"

        // Wrapped in a chooser so the user picks the target app.
        return Intent.createChooser(
            sendIntent,
            Meistertask.peekAppContext().getString(R.string.label_share_chooser)
        )
    }

    /**
     * Loads the background associated with this project.
     */
    private fun loadBackground() {
        // Replaces the cache without notifying; loadSections notifies right after calling this.
        background = Background.getBackgroundForProjectWithID(mainModelId)
    }

    /**
     * Returns whether a light font should be used on the project background.
     *
     * @return `true` if a light font should be used, `false` otherwise.
     */
    fun shouldUseLightFont(): Boolean {
        if (background == null) {
            // Read only for its side effect of loading and caching the background; with none found
            // the result is false.
            currentBackground
        }
        return background?.useLightFont() ?: false
    }

    fun hasCustomBackground(): Boolean = background is CustomImageBackground

    /**
     * Collapses the sheet if there are filters, hides it otherwise.
     */
    fun toggleSheetState() {
        if (filter.hasFilters()) {
            sheetState = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            sheetState = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    // FILTER

    private val sheetOffset = MutableLiveData<Float>()
    val sheetOffsetData: LiveData<Float> = sheetOffset

    /**
     * Holds a BottomSheetBehavior state constant; toggleSheetState and onFilterCleared are what
     * set it here.
     */
    @get:Bindable
    var sheetState = BottomSheetBehavior.STATE_HIDDEN
        set(value) {
            field = value
            notifyPropertyChanged(89)
            notifyPropertyChanged(44)
        }

    init {
        // Registers for ProjectSetting record changes; onCleared removes this instance as a
        // listener.
        ModelChangeNotifier.getInstance().addRecordListener(this, ProjectSetting::class.java)
    }

    private val tabletLayout = DeviceUtils.isTablet()

    fun hasActiveFilter() = !filter.hasFilters()

    fun isFilterInactive(): Boolean = !filter.isEnabled || !filter.hasFilters()

    /**
     * Offset 60 with peekHeight 120 gives 0.5; negative offsets give 0, and values above 1 are not
     * clamped.
     */
    fun calculateSheetProgress(offset: Float): Float = max(offset / peekHeight, 0f)

    private var editingEnabled = false

    fun setEditingEnabled(enabled: Boolean) {
        editingEnabled = enabled
    }

    /**
     * postValue lets this be called off the main thread; observers get the latest posted offset.
     */
    fun updateSheetOffset(offset: Float) {
        sheetOffset.postValue(offset)
    }

    /**
     * Truncated toward zero: 0.5 gives 150 and 0.333 gives 99.
     */
    fun calculateScaledOffset(fraction: Float): Int = (300 * fraction).toInt()

    override fun onFilterCleared() {
        // A collapsed sheet expands; from any other state toggleSheetState picks collapsed or
        // hidden depending on whether filters remain.
        when (sheetState) {
            BottomSheetBehavior.STATE_COLLAPSED -> sheetState = BottomSheetBehavior.STATE_EXPANDED
            else -> toggleSheetState()
        }
    }

    override fun onTagAdded(tag: Label) {
        // The reload is posted whatever addTaskId does with an id that is already present.
        filter.addTaskId(tag.remoteId)
        triggerReload()
    }

    override fun onTagRemoved(tag: Label) {
        filter.removeTaskId(tag.remoteId)
        triggerReload()
    }

    override fun onDueDateSelected(dueDate: TaskFilter.DueDateRange) {
        filter.dueDateRange = dueDate
        triggerReload()
    }

    override fun onDueDateCleared(dueDate: TaskFilter.DueDateRange) {
        // Clears only when the cleared range is the active one; clearing any other range neither
        // changes the filter nor reloads.
        if (filter.dueDateRange == dueDate) {
            filter.dueDateRange = null
            triggerReload()
        }
    }

    override fun onAssigneeSelected(person: Person) {
        filter.assigneeId = person.remoteId
        triggerReload()
    }

    override fun onAssigneeCleared(person: Person) {
        val remoteId = person.remoteId
        val assigneeId = filter.assigneeId
        // Returns without a reload when no assignee is set or a different person was cleared.
        if (assigneeId == null || remoteId != assigneeId) {
            return
        }
        filter.assigneeId = null
        triggerReload()
    }

    override fun onTableInserted(
        clazz: Class<*>,
        idsInserted: Set<Long>,
        idsUpdated: Set<Long>,
        idsDeleted: Set<Long>
    ) {
    }

    private fun triggerReload() {
        // postValue makes this callable from any thread; several posts before the main thread
        // handles them reach observers as one.
        reloadSignal.postValue(true)
    }
}
