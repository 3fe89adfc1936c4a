/*
 * Identifies the signed-in user to the Zendesk support SDK and builds a user-agent string
 * describing the app, OS, device, language and memory. setupZendesk derives a fixed identifier
 * from the current person's remote id and does nothing when there is no current person.
 * buildUserAgent joins a caller prefix with values from private getters, which query the
 * application context again on every call.
 */
package com.quadaro.meistertask.util

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.quadaro.meistertask.Meistertask
import com.quadaro.shared.model.Person
import zendesk.core.JwtIdentity
import zendesk.core.Zendesk
import zendesk.support.Support

object AppInfo {
fun setupZendesk(support: Support) {
    val currentPerson = Person.getCurrentUser()

    currentPerson?.also {

        // The identifier is the remote id followed by the SHA-256 hex digest of a prefixed, salted
        // string, so the same remote id always yields the same identifier.
        val identificationHash = String.format("meistertask-%s-%s", it.remoteId, "ZENDESK_SALT_PLACEHOLDER")
        val identifier = String.format("%s_%s", it.remoteId, identificationHash.sha256Hex())

        val jwtIdentity = JwtIdentity(identifier)
        // Returns early when the stored identity equals the new one and Support is already
        // initialised, so repeated calls for the same user change nothing.
        if (Zendesk.INSTANCE.identity == jwtIdentity && Support.INSTANCE.isInitialized()) return

        Zendesk.INSTANCE.setIdentity(jwtIdentity)
        Support.INSTANCE.init(Zendesk.INSTANCE)
    }
}

/**
 * Each digest byte becomes two lowercase hex digits, so the result is always 64 characters long.
 */
private fun String.sha256Hex(): String =
    java.security.MessageDigest.getInstance("SHA-256").digest(toByteArray()).joinToString("") { "%02x".format(it) }

/**
 * Any exception while querying memory yields an empty string, so the user agent can still be
 * built.
 */
private val memoryUsage: String
    get() = try {
        val memoryInfo = ActivityManager.MemoryInfo()
        val activityManager = Meistertask.appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(memoryInfo)
        // 1048576 is 1024*1024, so integer division turns bytes into whole megabytes; for example,
        // 3221225472 bytes gives 3072, and the result reads "<available>MB/<total>MB".
        val availMemMB = memoryInfo.availMem / 1048576L //Mb
        val allUsedMemMB = memoryInfo.totalMem / 1048576L
        String.format("%sMB/%sMB", availMemMB, allUsedMemMB)
    } catch (e: Exception) {
        ""
    }

fun buildUserAgent(prefix: String): String =
        prefix + " - v2.55.371 - os " + Build.VERSION.RELEASE + " - " + Build.MODEL + " - " + language + " - " + memoryUsage

private val language: String
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Meistertask.appContext.resources.configuration.locales[0].language
    } else {
        @Suppress("DEPRECATION")
        Meistertask.appContext.resources.configuration.locale.language
    }
}
