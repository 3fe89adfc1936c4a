/*
 * Lists one section's tasks in a draggable list and keeps that section's header views (title,
 * icon, colour, count or edit link) and its empty view in step with them. The constructor wires
 * the header, posts a header refresh, starts with an empty list and begins the task query. It then
 * registers with the model change notifier for this section's remote id, and unregister removes
 * that registration. An update reloads the Section, and onSingleQueryResult swaps it in, redraws
 * the header and reloads tasks. The query callback replaces the items and refreshes the count and
 * the empty view.
 */
package com.quadaro.meistertask.features.project.detail.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.Meistertask;
import com.quadaro.meistertask.databinding.TaskAdapterBinding;
import com.quadaro.meistertask.duedate.mapping.TaskFilter;
import com.quadaro.meistertask.features.project.editsection.view.EditSectionActivity;
import com.quadaro.meistertask.util.TaskViewStyle;
import com.quadaro.meistertask.view.adapter.viewmodels.TaskAdapterViewModel;
import com.quadaro.meistertask.view.drag.TaskListener;
import com.quadaro.shared.model.Section;
import com.quadaro.shared.model.SequencedModel;
import com.quadaro.shared.model.Task;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;
import com.woxthebox.draglistview.DragItemAdapter;

import app.util.ModelChangeNotifier;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import timber.log.Timber;

public class SectionTasksAdapter extends DragItemAdapter<Task, DragItemAdapter.ViewHolder> implements ModelChangeNotifier.RecordChangeListener, QueryTransaction.QueryResultSingleCallback<Section> {
    private AppCompatActivity activity;
    private TaskViewStyle contextHelper;
    private TaskListener taskCallbacks;
    private SectionActionListener actionListener;
    private TextView titleView;
    private TextView countView;
    private ImageView iconView;
    private ImageButton expandButton;
    private View headerView;
    private View emptyView;
    private Section section;
    private TaskFilter sectionFilter;
    /**
     * Becomes true only when expand progress reaches exactly 1.0, and decides whether the count
     * view acts as an edit link.
     */
    private boolean editable;
    /**
     * Size of the last loaded task result, shown in the header when the edit link is not active.
     */
    private int taskCount;
    private boolean expanded;

    public SectionTasksAdapter(Section section, TaskFilter sectionFilter, View headerView,
                               View emptyView, AppCompatActivity activity, TaskListener taskCallbacks,
                               SectionActionListener actionListener, boolean editable) {
        this.activity = activity;
        this.headerView = headerView;
        this.emptyView = emptyView;
        this.editable = editable;
        this.contextHelper = new TaskViewStyle(activity);
        this.taskCallbacks = taskCallbacks;
        this.actionListener = actionListener;
        setHasStableIds(true);

        this.section = section;
        this.sectionFilter = sectionFilter;

        bindViews();
        updateHeader();

        // Gives the drag adapter a non-null list while the asynchronous task query is still
        // running.
        setItemList(new ArrayList<>());
        loadTasks(section);

        // Registration is keyed by the section's remote id, and unregister must be called with the
        // same key to remove it.
        Meistertask.getModelChangeNotificationCenter().addRecordListenerById(this, Section.class, section.remoteId);
    }

    private void bindViews() {
        titleView = headerView.findViewById(R.id.text);
        countView = headerView.findViewById(R.id.count);
        iconView = headerView.findViewById(R.id.icon);
        expandButton = headerView.findViewById(R.id.btnOpenSectionOverview);

        // The listener's return value decides whether the header consumes the touch.
        headerView.setOnTouchListener((view, motionEvent) -> actionListener.onTouch(motionEvent));
        expandButton.setOnClickListener(view -> actionListener.onOpenSectionExposeButtonClick(view));

    }

    private void updateHeader() {
        // Posted to the main looper so this can be called from any thread. The section is read
        // when the post runs, so the most recently assigned section is drawn.
        new Handler(activity.getMainLooper()).post(() -> {
            titleView.setText(section.name);
            iconView.setImageResource(section.getSectionIconResourceID());
            headerView.setBackgroundColor(section.getColor());
        });
    }

    public void unregister() {
        Meistertask.getModelChangeNotificationCenter().removeRecordListenerById(this, Section.class, section.remoteId);
    }

    @Override
    public long getUniqueItemId(int i) {
        // Uses the internal or the remote id, so stable ids hold during drag moves.
        return mItemList.get(i).getInternalOrRemoteId();
    }

    public void saveTaskSequence(int newPosition) {
        // Positions past the end are ignored.
        if (newPosition < mItemList.size()) {
            // The task is removed first so the sequence is computed from its neighbours at
            // newPosition without the task itself. It is then given this section, saved and put
            // back at the same index.
            Task task = mItemList.remove(newPosition);
            task.sequence = SequencedModel.getSequenceForPosition(mItemList, newPosition);
            task.setSection(section);
            task.save();
            mItemList.add(newPosition, task);
        }
    }

    @Override
    public void onInsert(Class aClass, long l) {
    }

    @Override
    public void onDelete(Class aClass, long l) {
        Timber.d("on Section deleted %s %s", aClass.getSimpleName(), l);
    }

    @Override
    public void onUpdate(Class aClass, long l) {
        Timber.d("onUpdate projectboard %s %s %s", section.name, aClass.getSimpleName(), l);
        // Reloading goes through the UI thread; the fresh section arrives asynchronously in
        // onSingleQueryResult, which redraws the header again.
        activity.runOnUiThread(() -> {
            reloadSection(l);
            updateHeader();
        });
    }

    private void reloadSection(long id) {
        Section.loadSectionById(id, this);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Lets DragItemAdapter do its own binding before the task view model is attached.
        super.onBindViewHolder(holder, position);
        TaskAdapterBinding binding = ((TaskViewHolder) holder).binding;
        // A new view model is built on every bind and released again in onViewRecycled.
        binding.setViewModel(new TaskAdapterViewModel(null, mItemList.get(position), contextHelper, false, true, true, taskCallbacks));
        binding.executePendingBindings();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TaskAdapterBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), 2131558498, parent, false);
        return new TaskViewHolder(binding);
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        if (holder instanceof TaskViewHolder) {
            TaskViewHolder taskViewHolder = ((TaskViewHolder) holder);
            // Destroys and detaches the recycled card's view model so it does not outlive the
            // card.
            taskViewHolder.binding.getViewModel().onDestroy();
            taskViewHolder.binding.setViewModel(null);
        }
    }

    @Override
    public void onSingleQueryResult(QueryTransaction transaction, Section section) {
        // A missing section keeps the previous one, and its tasks are not reloaded.
        if (section == null) {
            return;
        }
        this.section = section;
        updateHeader();
        loadTasks(this.section);
    }

    public void setExpandProgress(float progress, boolean expanded) {
        this.expanded = expanded;
        // Rotation follows progress directly with no animation time, so 0.5 gives 90 degrees and
        // 1.0 gives 180.
        expandButton.animate().rotation(180 * progress).setDuration(0).start();
        boolean editable = progress == 1.0f;
        // The header action is rebuilt only when the editable flag flips, so the expanded flag
        // stored above takes effect on the next flip or task load.
        if (editable != this.editable) {
            this.editable = editable;
            updateHeaderAction(expanded);
        }
    }

    public void setSectionFilter(TaskFilter filter) {
        this.sectionFilter = filter;
        loadTasks(this.section);
    }

    private void updateHeaderAction(Boolean expanded) {
        countView.setClickable(editable);

        // When editable and expanded, the count view becomes a clickable label that opens
        // EditSectionActivity for this section's remote id. Otherwise it shows the task count, is
        // hidden at zero, and loses its click handler.
        if (editable && expanded) {
            countView.setText(activity.getString(2131951717));
            countView.setVisibility(View.VISIBLE);
            countView.setOnClickListener(view -> EditSectionActivity.startWithSectionId(activity, section.remoteId));
        } else {
            countView.setText(String.valueOf(taskCount));
            countView.setVisibility(taskCount > 0 ? View.VISIBLE : View.GONE);
            countView.setOnClickListener(null);
        }
    }

    private void loadTasks(Section section) {
        List<Task.TaskStatus> items = new ArrayList<>();
        items.add(Task.TaskStatus.Actionable);
        items.add(Task.TaskStatus.Completed);

        // Every load, filtered or not, ends here. It replaces the items, updates the count and
        // header action, and shows the empty view only for an empty result.
        QueryTransaction.QueryResultListCallback<Task> callback = (transaction, tasks) -> {
            setItemList(tasks);
            taskCount = tasks.size();
            updateHeaderAction(expanded);
            emptyView.setVisibility(taskCount > 0 ? View.GONE : View.VISIBLE);
        };
        if (sectionFilter != null) {
            // Stays null when the filter has no due-date range, so the query gets no date bounds.
            Pair range = null;
            if (sectionFilter.getDueDateRange() != null) {
                range = sectionFilter.getDueDateRange().getBounds();
            }
            section.getTasks(callback, items, sectionFilter.getAssigneeId(), sectionFilter.getTaskIds(), range);
        } else {
            section.getTasks(callback, items);
        }
    }

    public interface SectionActionListener {
        void onOpenSectionExposeButtonClick(View v);

        boolean onTouch(MotionEvent motionEvent);
    }

    public class TaskViewHolder extends DragItemAdapter.ViewHolder {
        public TaskAdapterBinding binding;

        TaskViewHolder(TaskAdapterBinding binding) {
            // The card itself serves as the drag handle, and the true flag makes dragging start on
            // a long press, as DragItemAdapter defines it.
            super(binding.cardView, binding.cardView.getId(), true);
            this.binding = binding;
        }
    }
}
