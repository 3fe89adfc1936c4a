/*
 * Sends every message to Android's error-level log, whatever its severity.
 */
package com.quadaro.meisterkit.topmindkit.storemind.billing

import android.util.Log

fun log(tag: String, message: String) {
    Log.e(tag, message)
}
