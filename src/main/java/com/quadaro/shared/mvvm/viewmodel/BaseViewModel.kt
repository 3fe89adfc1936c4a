package com.quadaro.shared.mvvm.viewmodel

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.util.ModelChangeNotifier
import app.common.base.util.jobs.JobUtils
import com.quadaro.shared.model.BaseMeisterModel
import java.lang.reflect.ParameterizedType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers

/**
 * Base class for all ViewModels. It is the middle part of a MVVM architecture.
 * It manages the loading of the main model.
 */
abstract class BaseViewModel<T : BaseMeisterModel> : androidx.databinding.BaseObservable, ModelChangeNotifier.RecordChangeListener, CoroutineScope, LifecycleObserver {
  private val jobs: MutableList<Job> = ArrayList()
  private val supervisorJob = SupervisorJob()
  override val coroutineContext: CoroutineContext = Dispatchers.IO + supervisorJob

  /**
   * This is either the ID passed at construction or the value restored from the saved state
   */
  protected var modelId: Long = -1L
    /**
     * The old listener must be removed before modelId changes, because unregisterListener uses the
     * current modelId. Reversing the order would leave the old listener registered.
     */
    set(remoteId) {
      // forget old id
      this.unregisterListener()

      // apply new id
      field = remoteId
      val modelClass = modelClass
      if (modelClass != null && field != -1L) {
        ModelChangeNotifier.getInstance().addRecordListenerById(this, modelClass, field)
      }
    }

  /**
   * The DOMAIN model, not the view model.
   */
  protected var model: T? = null

  /**
   * The class of the model, resolved from the generic superclass
   */
  private var modelClass: Class<T>? = null
  private var loadEnabled = false

  /**
   * Only the direct superclass's type arguments are read, so a subclass must extend this class
   * with a concrete model type. Otherwise modelClass stays null and loadModel logs and returns. If
   * several arguments are classes, the last one wins.
   */
  init {
    // Get the class of the model
    val type = this.javaClass.genericSuperclass
    if (type is ParameterizedType) {
      val types = type.actualTypeArguments
      for (clazz in types) {
        if (clazz is Class<*>) {
          modelClass = clazz as Class<T>
        }
      }
    }
  }

  /**
   * Default constructor can not load a model
   */
  constructor()

  /**
   * Main constructor for a [BaseViewModel]. It can load a model
   * @param savedInstanceState a saved instance to restore whatever state has existed (at least the model ID for a db/remote lookup of the model)
   * @param remoteId the identifier of the model
   * @param loadEnabled true if the model should be loaded when the lifecycle starts or the model changes, false otherwise
   */
  @JvmOverloads
  constructor(savedInstanceState: Bundle?, remoteId: Long = -1, loadEnabled: Boolean = false) {
    this.loadEnabled = loadEnabled

    // A saved ID takes precedence over remoteId; -1 means "none" in both places.
    var id = if (savedInstanceState != null) savedInstanceState.getLong("MAIN_MODEL_ID", -1L) else -1L
    if (id != -1L) {
      timber.log.Timber.d("use saved modelId $id instead of remoteId $remoteId")
    } else {
      id = remoteId
    }
    // Registers the change listener for the chosen ID, so inserts and updates can reach this
    // instance before any load.
    modelId = id
  }

  /**
   * Try to load the model of [modelClass]
   */
  private fun loadModel() {
    if (loadEnabled) {
      val modelClass = modelClass
      if (modelClass == null) {
        timber.log.Timber.d("mainModelClass is null $modelId $this")
        Thread.dumpStack()
        return
      }

      val status = modelId
      // resolve local id to remote id if possible
      if (status < -1) {
        BaseMeisterModel.findModelWithId(modelClass, status, status) { _, model ->
          this.model = model
          val remoteModelId = this.model?.remoteId
          if (remoteModelId != null && remoteModelId != modelId) {
            modelId = remoteModelId
          }
          onModelLoaded()
        }
        // That lookup also finds the model once a sync has replaced its local id: a lookup by the
        // local id alone would then load null over it.
        return
      }

      BaseMeisterModel.findModelWithId(this.modelClass, modelId) { _, model ->
        this.model = model
        onModelLoaded()
      }
    }
  }

  /**
   * Unregister the record listener of the current model ID
   */
  private fun unregisterListener() {
    val modelClass = modelClass
    if (modelClass != null && modelId != -1L) {
      ModelChangeNotifier.getInstance().removeRecordListenerById(this, modelClass, modelId)
    }
  }

  // ModelChangeNotifier.RecordChangeListener
  override fun onDelete(clazz: Class<Any>, remoteId: Long) {
    if (clazz == modelClass && modelId == remoteId) {
      onModelDeleted()
    }
  }

  override fun onInsert(clazz: Class<Any>, remoteId: Long) {
    // An inserted record is adopted only while no remote ID is held (-1 or a local ID) and the new
    // ID is non-negative.
    if (clazz == modelClass && modelId <= -1 && remoteId > -1) {
      this.modelId = remoteId
      loadModel()
    }
  }

  override fun onUpdate(clazz: Class<Any>, remoteId: Long) {
    if (clazz == modelClass) {
      // Without a remote ID, any update of this class is adopted, even one for a different record.
      if (modelId <= -1) {
        this.modelId = remoteId
        loadModel()
      } else if (modelId == remoteId) {
        loadModel()
      }
    }
  }

  // ---- Lifecycle notifications
  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  open fun onResume() {
    // empty default implementation
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  open fun onPause() {
    // empty default implementation
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  open fun onStart() {
    // The model is reloaded on every start, not just the first.
    loadModel()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  open fun onStop() {
    // empty default implementation
  }


  open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // empty default implementation
  }


  open fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    // empty default implementation
  }

  /**
   * Called on ON_DESTROY
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  open fun onDestroy() {
    // Cancelling supervisorJob stops every coroutine launched in this scope. Jobs added through
    // addJob are cancelled separately.
    this.unregisterListener()
    supervisorJob.cancel()
    JobUtils.cancelAll(jobs)
  }

  open fun onSaveInstanceState(outState: Bundle?) {
    // -1 is never saved, so a restore falls back to the remoteId passed to the constructor.
    if (modelId != -1L) {
      outState?.putLong("MAIN_MODEL_ID", modelId)
    }
  }

  protected open val hostActivity: AppCompatActivity?
    get() = null


  /**
   * Override if you want the ViewModel to decide whether back navigation is allowed
   */
  open fun allowsBack(): Boolean {
    return false
  }

  /**
   * Override if you want to provide a title for the toolbar
   */
  open fun getTitle(): String? {
    return null
  }

  /**
   * Override if you want a home button on your screen
   */
  protected open fun hasHomeButton(): Boolean {
    return false
  }

  protected fun setupToolbar(toolbar: Toolbar?) {
    // getHostActivity returns null by default, so nothing here touches an action bar unless it is
    // overridden.
    hostActivity?.setSupportActionBar(toolbar)

    if (hasHomeButton()) {
      hostActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
      hostActivity?.supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    // A null title leaves whatever title the toolbar already has.
    getTitle()?.let {
      // update toolbar (in case it is set dynamically by override here)
      toolbar?.setTitle(it)
    }
  }

  protected open fun onModelLoaded() {
    // empty default implementation
  }

  protected open fun onModelDeleted() {
    // empty default implementation
  }

  open fun onReset() {
    // empty default implementation
  }

  open fun onCreateOptionsMenu(menu: Menu?) = hasHomeButton()

  open fun onPrepareOptionsMenu(menu: Menu): Boolean {
    return true
  }

  open fun inflateOptionsMenu(menu: Menu?, inflater: MenuInflater?): Boolean {
    return hasHomeButton()
  }

  open fun onOptionsItemSelected(item: MenuItem?) = false

  /**
   * Allows to add a Job so it is automatically cancelled when [onDestroy] is called.
   */
  protected fun addJob(job: Job) {
    JobUtils.addTo(job, jobs)
  }

  open fun onNewIntent(intent: Intent?) {
    // empty default implementation
  }

  companion object
}
