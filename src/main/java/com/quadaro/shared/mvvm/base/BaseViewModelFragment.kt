/*
 * Builds the fragment's view model from the subclass's createViewModel, scoped to the fragment or,
 * when shared, to its activity, and forwards fragment callbacks to it. The view model class comes
 * from the subclass's generic superclass at construction. viewModel is only assigned in onCreate,
 * so callbacks that use it need onCreate to have run first. Start, resume, pause and stop are
 * forwarded only when the view model is not shared, while activity results, permission results and
 * saved state are always forwarded.
 */
package com.quadaro.shared.mvvm.base

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType

/**
 * Base fragment class for MVVM support, by creating the viewModel used in the fragment
 */
abstract class BaseViewModelFragment<VM: BaseViewModel2<*>> : Fragment() {

    lateinit var viewModel: VM
    private lateinit var viewModelClass: Class<VM>

    /**
     * Define if the viewModel is shared with the activity; lifecycle events are then not forwarded to it
     */
    protected open var isSharedViewModel: Boolean = false


    open fun releaseBindings() {}

    abstract fun createViewModel(savedInstanceState: Bundle?): VM

    /**
     * Keeps the last type argument that is a plain Class; if none is found, viewModelClass stays
     * unset and initViewModel fails on it.
     */
    init {
        val type = this.javaClass.genericSuperclass
        if (type is ParameterizedType) {
            val typeArguments = type.actualTypeArguments
            for (typeArgument in typeArguments) {
                if (typeArgument is Class<*>) {
                    this.viewModelClass = typeArgument as Class<VM>
                }
            }
        }
    }

    private fun initViewModel(savedInstanceState: Bundle?): VM {
        // ViewModelProvider calls the factory only when its store has no instance yet, so
        // createViewModel runs once per scope and a recreated fragment gets the existing view
        // model back.
        val viewModelFactory = ViewModelFactory { createViewModel(savedInstanceState) }
        val vm = if (isSharedViewModel) ViewModelProvider(
            requireActivity(),
            viewModelFactory
        )[viewModelClass] else ViewModelProvider(this, viewModelFactory)[viewModelClass]
        return vm as VM
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = initViewModel(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        releaseBindings()
    }

    override fun onPause() {
        if (!isSharedViewModel) {
            viewModel.onPause()
        }
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        viewModel.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()

        if (!isSharedViewModel) {
            viewModel.onResume()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Lets the view model store its main model id, if set, so it can be restored on
        // recreation.
        viewModel.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()

        if (!isSharedViewModel) {
            viewModel.onStart()
        }
    }

    override fun onStop() {
        super.onStop()

        if (!isSharedViewModel) {
            viewModel.onStop()
        }
    }

    fun hasViewModel(): Boolean {
        // True once onCreate has run.
        return this::viewModel.isInitialized
    }
}
