/*
 * Requests Android runtime permissions for an activity or fragment and routes the outcome to a
 * granted and a denied callback. Callers chain withPermissions, set the callbacks, call done and
 * then requestPermissions. Results arrive only when the host forwards its
 * onRequestPermissionsResult here, and only those carrying this instance's request code are
 * handled. Host references are weak, so they are read again at each use.
 */
package com.quadaro.meistertask.util

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference
import kotlin.random.Random

class PermissionRequester(activity: Activity?) : ActivityCompat.OnRequestPermissionsResultCallback {

    //Use weak references to prevent memory leaks
    private var activityRef: WeakReference<Activity?>? = WeakReference(activity)
    /**
     * Limiting the code to 16 bits matches the request-code range that FragmentActivity accepts
     * for permission requests.
     */
    private val requestCode: Int = Random.nextInt(1 shl 16)
    private var permissions = listOf<String>()
    private var onGranted: () -> Unit = {}
    private var onDenied: () -> Unit = {}
    private var usesFragment = false

    //Use weak references to prevent memory leaks
    private var fragmentRef: WeakReference<Fragment>? = null

    private val activity: Activity?
        get() = activityRef?.get()

    private val fragment: Fragment?
        get() = fragmentRef?.get()

    /**
     * The fragment's activity is still kept for the permission check, while the request itself
     * goes through the fragment so its own result callback receives it.
     */
    constructor(fragment: Fragment) : this(fragment.activity) {
        usesFragment = true
        fragmentRef = WeakReference(fragment)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == this.requestCode) {
            // Only the first grant result is checked, and an empty array, as for an interrupted
            // request, counts as denied.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onGranted()
            } else {
                onDenied()
            }
        }
    }

    fun withPermissions(vararg permissions: String): Callbacks {
        // Replaces any earlier list, and callbacks keep their previous values unless set again.
        this.permissions = listOf(*permissions)
        return Callbacks()
    }

    fun requestPermissions(): PermissionRequester {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Keeps only permissions not yet granted. For example, asking for CAMERA and
            // RECORD_AUDIO with CAMERA already granted requests just RECORD_AUDIO, whose result
            // then decides.
            permissions = permissions.filter {
                activity?.applicationContext?.let { ctx ->
                    ContextCompat.checkSelfPermission(ctx, it) != PackageManager.PERMISSION_GRANTED
                } == true
            }

            if (permissions.isEmpty()) {
                // With nothing left to ask for, the granted callback runs synchronously and no
                // system dialog appears.
                onGranted()
            } else {
                if (usesFragment) {
                    fragment?.requestPermissions(permissions.toTypedArray(), requestCode)
                } else {
                    activity?.also {
                        ActivityCompat.requestPermissions(it, permissions.toTypedArray(), requestCode)
                    }
                }
            }
        } else {
            // Below API 23 permissions are granted at install time, so the result is reported as
            // granted immediately.
            onGranted()
        }

        return this
    }

    /**
     * The setters change the outer requester's callbacks and return this object for chaining.
     */
    inner class Callbacks {

        fun onGranted(callback: () -> Unit): Callbacks {
            this@PermissionRequester.onGranted = callback

            return this
        }

        fun onDenied(callback: () -> Unit): Callbacks {
            this@PermissionRequester.onDenied = callback

            return this
        }

        fun done(): PermissionRequester {
            return this@PermissionRequester
        }
    }
}
