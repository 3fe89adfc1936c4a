/*
 * Shows a project's custom field types in a RecyclerView and offers an add action. The list is
 * queried asynchronously on start and again on every change to the CustomFieldType table. The
 * table listener is registered in onStart and removed in onStop, so reloads only happen while the
 * screen is started. Each query result updates the empty flag, replaces the adapter's items and
 * signals a change for all bound properties, which is how the empty state is exposed.
 */
package com.quadaro.meistertask.features.project.customfieldtypes.viewmodel

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ModelChangeNotifier
import com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.adapter.CustomFieldTypeAdapter
import com.quadaro.shared.model.CustomFieldType
import com.quadaro.shared.model.Project
import com.quadaro.shared.mvvm.viewmodel.RecyclerViewViewModel
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction

class ListCustomFieldTypesViewModel(private val context: Context?,
                                    savedInstanceState: Bundle?,
                                    projectId: Long,
                                    private val navigator: CustomFieldTypesNavigator?) : RecyclerViewViewModel<Project>(savedInstanceState, projectId), ModelChangeNotifier.TableChangeListener {

    /**
     * The adapter is created once with the navigator and keeps its instance across reloads, so
     * createAdapter always returns the same object.
     */
    private val adapter: CustomFieldTypeAdapter = CustomFieldTypeAdapter(navigator)

    private var empty = false

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override fun onStart() {
        super.onStart()
        loadCustomFieldTypes()
        ModelChangeNotifier.getInstance().addTableListener(this, CustomFieldType::class.java)
    }

    override fun onStop() {
        super.onStop()
        ModelChangeNotifier.getInstance().removeTableListener(this, CustomFieldType::class.java)
    }

    /**
     * Inserts, updates and deletes are handled alike by reloading the whole list; the id sets are
     * not used.
     */
    override fun onTableInserted(table: Class<*>?,
                                 idsInserted: Set<Long>,
                                 idsUpdated: Set<Long>,
                                 idsDeleted: Set<Long>) {
        loadCustomFieldTypes()
    }

    override fun createAdapter(recyclerView: RecyclerView?): RecyclerView.Adapter<*> {
        return adapter
    }

    /**
     * @return true or false of the loaded list is empty or not
     */
    val isEmptyState: Boolean
        get() {
            return empty
        }

    /**
     * Query which loads the custom field types async and sets it to the adapter.
     * Also handles the case if no items where found an empty state.
     */
    private fun loadCustomFieldTypes() {
        CustomFieldType.getCustomFieldTypesForProject(modelId, object : QueryTransaction.QueryResultListCallback<CustomFieldType> {
            override fun onListQueryResult(transaction: QueryTransaction<*>?, result: List<CustomFieldType>) {

                // The order depends on the result. An empty result clears the adapter before
                // observers are told. A non-empty result notifies first and then fills the
                // adapter.
                empty = result.isEmpty()

                if (empty) {
                    adapter.setItems(result)
                    notifyPropertyChanged(0)

                } else {
                    notifyPropertyChanged(0)
                    adapter.setItems(result)

                }
            }
        })
    }

    /**
     * Opens the add form for this screen's project id.
     */
    fun onAddClick(view: View) {
        navigator?.openAddCustomFieldType(modelId)
    }
}
