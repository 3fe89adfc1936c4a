/*
 * Backs the project edit screen's RecyclerView. Rows come from ProjectEditItemProvider, which
 * rebuilds its list off the main thread and then calls onItemsChanged, and that triggers a full
 * rebind. The constructor subscribes to whole-table changes for memberships, rights and images,
 * and setProject subscribes to changes on the current project record. Every such change starts a
 * rebuild through itemProvider.setProject. unregisterObservers undoes all of these subscriptions
 * and has to be called when the screen is torn down. onCreateViewHolder picks the holder class
 * from the generated binding type of the provider's layout, and onBindViewHolder picks the view
 * model from that holder class.
 */
package com.quadaro.meistertask.features.project.info.edit.viewmodel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.Meistertask;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.AdapterViewModelBinding;
import com.quadaro.meistertask.databinding.ItemProjectSentenceBinding;
import com.quadaro.meistertask.databinding.ProjectEditAddMemberBaseBinding;
import com.quadaro.meistertask.databinding.ProjectEditDetailBinding;
import com.quadaro.meistertask.databinding.ProjectEditDetailBinding2;
import com.quadaro.meistertask.model.HeaderItem;
import com.quadaro.meistertask.model.ProjectDetailItem;
import com.quadaro.meistertask.view.adapter.viewmodels.HeaderItemViewModel;
import com.quadaro.meistertask.view.viewholders.ItemBindingViewHolder;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.ProjectImage;
import com.quadaro.shared.model.ProjectMembership;
import com.quadaro.shared.model.ProjectRight;

import app.util.ModelChangeNotifier;

import java.util.Set;

public class ProjectEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ProjectEditItemProvider.ItemsChangedListener, ModelChangeNotifier.RecordChangeListener, ModelChangeNotifier.TableChangeListener {

    private Context context;
    private Project project;
    /**
     * Owns the row list; this adapter only reads counts, types and payloads from it.
     */
    private ProjectEditItemProvider itemProvider;
    /**
     * Screen-level click handler passed into every detail and option row view model.
     */
    private ProjectEditDetailViewModel.ProjectEditDetailActions listener;

    public ProjectEditAdapter(Context context, ProjectEditDetailViewModel.ProjectEditDetailActions listener) {
        this.context = context;
        this.listener = listener;
        // The adapter registers itself as the provider's change listener, so each finished rebuild
        // ends in notifyDataSetChanged.
        itemProvider = new ProjectEditItemProvider(context, this, false);

        // A table listener fires onTableInserted for inserts, updates and deletes in that table,
        // so member and permission edits refresh the list.
        Meistertask.getModelChangeNotificationCenter().addTableListener(this, ProjectMembership.class);
        Meistertask.getModelChangeNotificationCenter().addTableListener(this, ProjectRight.class);
        Meistertask.getModelChangeNotificationCenter().addTableListener(this, ProjectImage.class);
    }

    /**
     * Moves the record subscription from the previous project to the new one, so edits to the old
     * project no longer rebuild this list, then starts an asynchronous rebuild.
     */
    public void setProject(Project project) {
        Meistertask.getModelChangeNotificationCenter().removeRecordListener(this, this.project);
        this.project = project;
        itemProvider.setProject(this.project);
        Meistertask.getModelChangeNotificationCenter().addRecordListener(this, this.project);
    }

    @Override
    public void onItemsChanged() {
        // The provider replaces the whole list at once and gives no per-row diff, so every row is
        // rebound.
        notifyDataSetChanged();
    }

    /**
     * Mirrors every subscription made in the constructor and setProject; skipping it leaves this
     * adapter registered with the notification center.
     */
    public void unregisterObservers() {
        Meistertask.getModelChangeNotificationCenter().removeRecordListener(this, project);
        Meistertask.getModelChangeNotificationCenter().removeTableListener(this, ProjectMembership.class);
        Meistertask.getModelChangeNotificationCenter().removeTableListener(this, ProjectRight.class);
        Meistertask.getModelChangeNotificationCenter().removeTableListener(this, ProjectImage.class);
    }

    @Override
    public int getItemCount() {
        return itemProvider.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The provider's int tag doubles as the view type and as the key for getLayoutId in
        // onCreateViewHolder.
        return itemProvider.getItemType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each cast relies on the provider storing a matching payload: a String for header rows, a
        // ProjectDetailItem for detail and option rows, and a Boolean for the add-member row.
        if (holder instanceof ItemBindingViewHolder) {
            String value = (String) itemProvider.getItem(position);
            AdapterViewModelBinding adapterViewModelBinding = ((ItemBindingViewHolder)holder).binding;
            adapterViewModelBinding.setViewModel(
                    new HeaderItemViewModel(
                            null,
                            new HeaderItem(value, false)));
            adapterViewModelBinding.executePendingBindings();
        } else if (holder instanceof DetailViewHolder) {
            ProjectDetailItem detailItem = (ProjectDetailItem) itemProvider.getItem(position);
            ProjectEditDetailBinding binding = ((DetailViewHolder)holder).binding;
            binding.setViewModel(new ProjectEditDetailViewModel(null, detailItem, context, listener));
            binding.executePendingBindings();
        } else if (holder instanceof AddMemberViewHolder) {
            // A null payload is treated as not paid.
            Boolean isPaid = (Boolean) itemProvider.getItem(position);
            ProjectEditAddMemberBaseBinding binding = ((AddMemberViewHolder)holder).binding;
            binding.setProjectEditAddMemberViewModel(new ProjectEditAddMemberViewModel(null, project, context, isPaid != null ? isPaid : false));
            binding.executePendingBindings();
        } else if (holder instanceof SentenceViewHolder) {
            // The sentence row reads no item payload; its view model is built straight from the
            // current project.
            ItemProjectSentenceBinding binding = ((SentenceViewHolder)holder).binding;
            binding.setViewModel(new ProjectEditSentenceViewModel(null, context, project));
            binding.executePendingBindings();
        } else if (holder instanceof OptionViewHolder) {
            ProjectDetailItem option = (ProjectDetailItem) itemProvider.getItem(position);
            ProjectEditDetailBinding2 binding = ((OptionViewHolder)holder).binding;
            binding.setViewModel(new ProjectEditDetailViewModel(null, option, context, listener));
            binding.executePendingBindings();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // SparseIntArray returns 0 for an unmapped key, so an unknown view type such as 11 falls
        // back to the spacing layout instead of failing to inflate.
        int layoutId = itemProvider.getLayoutId(viewType);
        if (layoutId == 0) {
            layoutId = R.layout.adapter_dummy_spacing;
        }

        // For a data-binding layout this returns the generated binding class, and that class alone
        // decides which holder is created.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, false);

        if (binding instanceof ItemProjectSentenceBinding) {
            return new SentenceViewHolder((ItemProjectSentenceBinding) binding);
        } else if (binding instanceof AdapterViewModelBinding) {
            return new ItemBindingViewHolder((AdapterViewModelBinding) binding);
        } else if (binding instanceof ProjectEditDetailBinding) {
            return new DetailViewHolder((ProjectEditDetailBinding) binding);
        } else if (binding instanceof ProjectEditDetailBinding2) {
            return new OptionViewHolder((ProjectEditDetailBinding2) binding);
        } else if (binding instanceof ProjectEditAddMemberBaseBinding) {
            return new AddMemberViewHolder((ProjectEditAddMemberBaseBinding) binding);
        } else {
            // Any layout whose binding matches none of the classes above is inflated again as a
            // plain view; onBindViewHolder has no branch for this holder, so it is never bound.
            View no_content_view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new PlaceholderViewHolder(no_content_view);
        }
    }

    @Override
    public void onDelete(Class modelClass, long id) {
        itemProvider.setProject(project);
    }

    @Override
    public void onInsert(Class modelClass, long id) {
        itemProvider.setProject(project);
    }

    @Override
    public void onTableInserted(Class modelClass, Set<Long> inserted, Set<Long> updated, Set<Long> deleted) {
        itemProvider.setProject(project);
    }

    @Override
    public void onUpdate(Class modelClass, long id) {
        itemProvider.setProject(project);
    }

    /**
     * Each holder keeps its binding so that onBindViewHolder can set a fresh view model and flush
     * it with executePendingBindings.
     */
    public class SentenceViewHolder extends RecyclerView.ViewHolder {

        public ItemProjectSentenceBinding binding;

        SentenceViewHolder(ItemProjectSentenceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class AddMemberViewHolder extends RecyclerView.ViewHolder {

        public ProjectEditAddMemberBaseBinding binding;

        AddMemberViewHolder(ProjectEditAddMemberBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        PlaceholderViewHolder(View view) {
            super(view);
        }
    }

    public class DetailViewHolder extends RecyclerView.ViewHolder {

        public ProjectEditDetailBinding binding;

        DetailViewHolder(ProjectEditDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {

        public ProjectEditDetailBinding2 binding;

        OptionViewHolder(ProjectEditDetailBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
