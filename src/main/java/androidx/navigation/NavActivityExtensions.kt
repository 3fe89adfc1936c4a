/*
 * Lets an Activity find a NavController by view id through Navigation.
 */
@file:JvmName("NavActivityExtensionsKt")

package androidx.navigation

import android.app.Activity

inline fun Activity.findNavController(viewId: Int): NavController = Navigation.findNavController(this, viewId)
