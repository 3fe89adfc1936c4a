/*
 * Binds the add-project screen's views to an AddProjectViewModel. The view model's text watchers
 * and listeners go to the name, description and title inputs and to the action and create buttons,
 * and the view model itself goes to both recycler lists, the toolbar and the people chips. Each
 * observed change sets a bit in mDirtyFlags and requests a rebind. executeBindings then reads and
 * clears those bits and rebinds only the views whose mask meets them. Slot 0 observes the view
 * model's people list and slot 1 observes the view model. The constructor maps the views and calls
 * invalidateAll, so the first pass binds everything.
 */
package com.quadaro.meistertask.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.project.addproject.viewmodel.AddProjectViewModel;
import com.quadaro.meistertask.features.project.addproject.viewmodel.binding.ListBindingAdapters;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.mvvm.viewmodel.ViewModelBindings;

public class AddProjectBinding extends AddProjectBindingBase {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views carry an id but no binding expression, so they get fixed slots 13 to 15 in
        // the bindings array. The constructor reads those slots as the app bar, the content layout
        // and the divider.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 13);
        sViewsWithIds.put(R.id.content_layout, 14);
        sViewsWithIds.put(R.id.top_divider, 15);
    }
    private final NestedScrollView root;
    private final FrameLayout contentFrameLayout;
    private final LinearLayout containerLayout;
    private final Button createProjectButton;
    /**
     * Created on the first bind that has a view model, then reused for every later bind.
     */
    private AddProjectClickListener mClickListener;
    // values of the last chips binding, handed to the adapter together with the new ones
    private androidx.databinding.ObservableList<Person> mPeople;
    /**
     * Holds the same constant as peopleListLayoutId after a chips bind, and 0 before the first
     * one.
     */
    private int mListLayoutId;
    private ListBindingAdapters.ItemClickListener mAdapter;

    public AddProjectBinding(DataBindingComponent bindingComponent, View root) {
        // Sixteen slots cover indices 0 to 15: the bound views plus the three id-only views from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private AddProjectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two local field slots are used by updateRegistration: 0 for the people list, 1 for
        // the view model.
        super(bindingComponent, root, 2
            , (ImageButton) bindings[8]
            , (AppBarLayout) bindings[13]
            , (LinearLayout) bindings[14]
            , (RecyclerView) bindings[7]
            , (EditText) bindings[3]
            , (EditText) bindings[4]
            , (LinearLayout) bindings[5]
            , (FlexboxLayout) bindings[6]
            , (RecyclerView) bindings[10]
            , (EditText) bindings[9]
            , (View) bindings[15]
            , (Toolbar) bindings[1]
            );
        // Each setTag(null) drops the binding tag that the view carried when mapBindings located
        // it.
        this.actionButton.setTag(null);
        this.root = (NestedScrollView) bindings[0];
        this.root.setTag(null);
        this.contentFrameLayout = (FrameLayout) bindings[11];
        this.contentFrameLayout.setTag(null);
        this.createProjectButton = (Button) bindings[12];
        this.createProjectButton.setTag(null);
        this.containerLayout = (LinearLayout) bindings[2];
        this.containerLayout.setTag(null);
        this.memberList.setTag(null);
        this.nameInput.setTag(null);
        this.descriptionInput.setTag(null);
        this.peopleContainer.setTag(null);
        this.chipsLayout.setTag(null);
        this.iconList.setTag(null);
        this.titleInput.setTag(null);
        this.toolbar.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets only the 0x80 bit, which every mask in executeBindings includes, so the first pass
        // binds all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is the only bit that no observer sets. It replaces any pending bits, and on its
            // own it still passes every mask in executeBindings.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, whether it came from an observer, a setter or invalidateAll, means a bind
        // is still owed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only variable id 7 is accepted. Any other id returns false and leaves the binding
            // unchanged.
            if (7 == variableId) {
                setViewModel((AddProjectViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(AddProjectViewModel ViewModel) {
        // Registers the view model in slot 1 so its property changes reach onFieldChange.
        // Registering a new object there replaces the old registration.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is part of every mask in executeBindings, so a new view model rebinds all
            // views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls, and a true return makes the library
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePeople((androidx.databinding.ObservableList<Person>) object, fieldId);
            case 1 :
                return onChangeViewModel((AddProjectViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePeople(androidx.databinding.ObservableList<Person> People, int fieldId) {
        // Only field id 0 is acted on. It sets 0x1, which only the 0x83 people mask and the 0xff
        // outer check include.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(AddProjectViewModel ViewModel, int fieldId) {
        // Each property id maps to one bit, and each bit to one binding step: 160 to 0x4 (name
        // watcher), 67 to 0x8 (description watcher), 74 to 0x10 (action button), 22 to 0x20 (title
        // editor action) and 104 to 0x40 (title search watcher). Id 0 sets 0x2, which rebinds
        // everything. For example, a change with id 67 leaves dirtyFlags at 0x8, which passes only
        // the 0x8a checks, so only the description watcher is reread and rebound. Unknown ids
        // return false and trigger nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 160: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 67: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 74: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 22: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 104: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextWatcher notesWatcher = null;
        androidx.databinding.ObservableList<Person> people = null;
        View.OnClickListener actionClickListener = null;
        AddProjectClickListener createClickListener = null;
        ListBindingAdapters.ItemClickListener personClickListener = null;
        TextWatcher searchWatcher = null;
        TextView.OnEditorActionListener emailEditorActionListener = null;
        ListBindingAdapters.ItemClickListener adapter = null;
        // The view model is read once into a local, so the whole pass works with one instance even
        // if setViewModel runs meanwhile.
        AddProjectViewModel viewModel = mViewModel;
        TextWatcher projectNameWatcher = null;
        int peopleListLayoutId = 0;

        // Reads happen only when some bit is set. Each write step below tests a mask inside 0xff,
        // so with no bits set nothing is written either.
        if ((dirtyFlags & 0xffL) != 0) {

            if ((dirtyFlags & 0x8aL) != 0) {

                    if (viewModel != null) {
                        notesWatcher = viewModel.getNotesWatcher();
                    }
            }
            if ((dirtyFlags & 0xa2L) != 0) {

                    if (viewModel != null) {
                        emailEditorActionListener = viewModel.getEmailEditorActionListener();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        searchWatcher = viewModel.getSearchWatcher();
                    }
            }
            if ((dirtyFlags & 0x83L) != 0) {

                // With a null view model, the list and the click listener stay null, but the
                // layout constant is still set and the null list is passed to updateRegistration.
                // This replaces any earlier list registration.
                if (viewModel != null) {
                    personClickListener = viewModel.getPersonClickListener();
                    // read viewModel.people
                    people = viewModel.people;
                }
                peopleListLayoutId = 2131558475;
                // Registering the current list in slot 0 means later edits to it come back through
                // onChangePeople as bit 0x1.
                updateRegistration(0, people);
                adapter = personClickListener;
            }
            if ((dirtyFlags & 0x92L) != 0) {

                    if (viewModel != null) {
                        actionClickListener = viewModel.getClearClickListener();

                    }
            }
            if ((dirtyFlags & 0x82L) != 0) {

                    if (viewModel != null) {
                        // With a null view model this block is skipped and createClickListener
                        // stays null, so the create button's listener is cleared at the write
                        // step.
                        createClickListener = (mClickListener == null) ? (mClickListener = new AddProjectClickListener()) : mClickListener;

                        createClickListener = createClickListener.withViewModel(viewModel);
                    }
            }
            if ((dirtyFlags & 0x86L) != 0) {

                    if (viewModel != null) {
                        projectNameWatcher = viewModel.getProjectNameWatcher();
                    }
            }
        }
        // The write steps reuse the masks from the reads above, so a view is touched only when the
        // value feeding it was reread.
        if ((dirtyFlags & 0x92L) != 0) {

            this.actionButton.setOnClickListener(actionClickListener);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            this.createProjectButton.setOnClickListener(createClickListener);
            // Both recycler lists and the toolbar receive the view model only when the view model
            // itself changes (0x2) or on a full invalidate (0x80).
            ViewModelBindings.attachRecyclerViewTo(this.memberList, viewModel);
            ViewModelBindings.attachRecyclerViewTo(this.iconList, viewModel);
            ViewModelBindings.setToolbar(this.toolbar, viewModel);
        }
        if ((dirtyFlags & 0x86L) != 0) {

            ViewModelBindings.bindTextWatcher(this.nameInput, projectNameWatcher);
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            ViewModelBindings.bindTextWatcher(this.descriptionInput, notesWatcher);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            AddProjectViewModel.updateListHeight(this.peopleContainer, people);
            // setItems receives the previous list, layout id and listener from the fields together
            // with the new ones. On the first pass the previous values are null, 0 and null.
            ListBindingAdapters.setItems(this.chipsLayout, mPeople, mListLayoutId, mAdapter, people, peopleListLayoutId, adapter);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            // titleInput gets both an editor action listener (bit 0x20) and a search watcher (bit
            // 0x40). They are bound in separate steps so each can change on its own.
            this.titleInput.setOnEditorActionListener(emailEditorActionListener);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            ViewModelBindings.bindTextWatcher(this.titleInput, searchWatcher);
        }
        // The previous values are saved only after setItems has seen them, so the next chips bind
        // compares against this one. Saving them earlier would hand setItems identical old and new
        // values.
        if((dirtyFlags & 0x83L) != 0) {
                this.mPeople = people;
                this.mListLayoutId = 2131558475;
                this.mAdapter = personClickListener;
        }
    }
    /**
     * Forwards create-button clicks to the view model's createProject, passing the clicked view.
     */
    public static class AddProjectClickListener implements View.OnClickListener{
        private AddProjectViewModel value;
        public AddProjectClickListener withViewModel(AddProjectViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller clear the button's listener
            // instead of keeping one with no target.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.createProject(arg0);
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces that with 0x80 before
     * any bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.people
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.projectNameWatcher
        flag 3 (0x8L): viewModel.notesWatcher
        flag 4 (0x10L): viewModel.actionClickListener
        flag 5 (0x20L): viewModel.emailEditorActionListener
        flag 6 (0x40L): viewModel.searchWatcher
        flag 7 (0x80L): null
    flag mapping end*/
}
