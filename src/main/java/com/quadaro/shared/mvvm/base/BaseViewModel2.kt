package com.quadaro.shared.mvvm.base

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import app.util.ModelChangeNotifier
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.mvvm.viewmodel.ObservableViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.reflect.ParameterizedType

/**
 * Base ViewModel to support all requirements for simple ViewModel with MainModel.
 */
abstract class BaseViewModel2<MODEL : BaseMeisterModel> : ObservableViewModel, ModelChangeNotifier.RecordChangeListener, LifecycleObserver {

    companion object {
        private const val KEY_MAIN_MODEL_ID = "MAIN_MODEL_ID"
    }

    /**
     * Current Main model this viemodel is based on. Function `loadMainModel` is an example how to load from database.
     */
    protected var mainModel: MODEL? = null

    /**
     * Main model's ID this viemodel is based on.
     */
    var mainModelId: Long = -1L
        private set

    /**
     * Emit the loaded Main model after `loadMainModel` method is called.
     */
    val mainModelLiveData: LiveData<MODEL?>
        get() = _mainModelLiveData

    protected val _mainModelLiveData = MutableLiveData<MODEL?>()

    internal var mainModelClass: Class<MODEL>? = null

    private var isModelNeeded: Boolean = false

    /**
     * Initialise viemodel without main model
     */
    constructor() {
        // Only the direct superclass's type arguments are read, and the last concrete class among
        // them wins. If MODEL is not fixed there as a concrete class, mainModelClass stays null,
        // so no listener is registered and loadMainModel returns without loading.
        val type = this.javaClass.genericSuperclass
        if (type is ParameterizedType) {
            val typeArguments = type.actualTypeArguments
            for (typeArgument in typeArguments) {
                if (typeArgument is Class<*>) {
                    this.mainModelClass = typeArgument as Class<MODEL>
                }
            }
        }
    }

    /**
     * Constructor to instantiate a new model for the given remoteID and listener changes of this model.
     */
    constructor(bundle: Bundle?, remoteId: Long = -1L, isModelNeeded: Boolean = false) : this() {
        this.isModelNeeded = isModelNeeded
        //models without interesting data should be created with remoteId = -1
        val savedModelId = bundle?.getLong(KEY_MAIN_MODEL_ID, -1L) ?: -1L

        // A saved id wins over remoteId, so a restored ViewModel keeps an id it adopted on insert
        // or switched to after loading.
        val mainModelId: Long
        if (savedModelId != -1L) {
            timber.log.Timber.d("use saved modelId $savedModelId instead of remoteId $remoteId")
            mainModelId = savedModelId
        } else {
            mainModelId = remoteId
        }

        // mainModelId starts at -1, so passing -1 returns early and registers no listener.
        setMainModelId(mainModelId)
    }

    private fun removeModelChangeListener() {
        mainModelClass?.let {
            if (mainModelId != -1L) {
                ModelChangeNotifier.getInstance().removeRecordListenerById(this, it, mainModelId)
            }
        }
    }

    override fun onCleared() {
        removeModelChangeListener()
        super.onCleared()
    }

    open fun onBackPress() {}

    override fun onDelete(clazz: Class<Any>, localId: Long) {
        if (clazz == mainModelClass && mainModelId == localId) {
            onMainModelDeleted()
        }
    }

    override fun onInsert(clazz: Class<Any>, localId: Long) {
        // Only a ViewModel without a positive id adopts an inserted record of its class. For
        // example, with mainModelId -1, inserting record 42 sets the id to 42, registers for it
        // and reloads. After that, later inserts are ignored.
        if (clazz == mainModelClass && mainModelId <= -1L && localId > -1L) {
            setMainModelId(localId)
            viewModelScope.launch(Dispatchers.IO) { loadMainModel() }
        }
    }

    /**
     * Is called if main model is deleted. Does nothing by default.
     */
    protected open fun onMainModelDeleted() {}

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    open fun onNewIntent(intent: Intent?) {}

    open fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {}

    open fun onSaveInstanceState(savedInstanceState: Bundle?) {
        val modelId = mainModelId
        // -1 is not saved, so a restore falls back to the constructor's remoteId.
        if (modelId != -1L) {
            savedInstanceState?.putLong(KEY_MAIN_MODEL_ID, modelId)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStart() {
        // Reloads on every start.
        viewModelScope.launch(Dispatchers.IO) {loadMainModel()}
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStop() {}

    override fun onUpdate(clazz: Class<Any>, localId: Long) {
        if (clazz == mainModelClass) {
            // Local ids (below -1) also satisfy this check, so an update to any record of this
            // class replaces a local id.
            if (mainModelId <= -1L) {
                setMainModelId(localId)
                viewModelScope.launch(Dispatchers.IO) { loadMainModel() }
            } else if (mainModelId == localId) {
                viewModelScope.launch(Dispatchers.IO) { loadMainModel() }
            }
        }
    }

    /**
     * Runs the given block in the viewModelScope on the IO dispatcher.
     */
    fun runInViewModelScope(runnable: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch(Dispatchers.IO, block = runnable)
    }

    /**
     * To initialise or change the main model id this viemodel will be linked to. Registers for changes of the model with that id.
     */
    protected fun setMainModelId(modelId: Long): Unit {
        if (modelId == this.mainModelId) {
            return
        }

        // Removal is keyed by the old id, so it must run before mainModelId changes.
        removeModelChangeListener()

        mainModelId = modelId
        this.mainModelClass?.let {
            if (mainModelId != -1L) {
                ModelChangeNotifier.getInstance().addRecordListenerById(this, it, mainModelId)
            }
        }
    }

    /**
     * Load mainModel from database in a background thread
     */
    protected open suspend fun loadMainModel() {
        // When isModelNeeded is false, which it always is with the no-argument constructor,
        // nothing loads and mainModelLiveData never emits.
        if (isModelNeeded) {
            withContext(Dispatchers.IO) {
                val clazz = mainModelClass
                if (clazz == null) {
                    timber.log.Timber.d("mainModelClass is null $mainModelId $this")
                    Thread.dumpStack()
                    return@withContext
                }
                //check if we have a local or remote id
                if (mainModelId < -1L) {
                    //it's a local ID
                    mainModel = BaseMeisterModel.findModelWithId(clazz, mainModelId, mainModelId)

                    //switch to the remoteId of the loaded model if it differs
                    val model = mainModel
                    // Switching to the remote id re-registers the listener, so later callbacks
                    // carrying that id match.
                    if (model != null && model.remoteId != mainModelId) {
                        setMainModelId(model.remoteId)
                    }
                } else {
                    mainModel = BaseMeisterModel.findModelWithId(clazz, mainModelId)
                }

                // postValue is used because this runs on IO. A missing model is posted as null.
                _mainModelLiveData.postValue(mainModel)
                if (mainModel == null) {
                    timber.log.Timber.d("mainModel was not found and is null: ${mainModelId} $this")
                }
            }
        }
    }
}
