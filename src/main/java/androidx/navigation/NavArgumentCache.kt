/*
 * Declares two shared top-level values: a parameter-type array holding only Bundle, and an
 * ArrayMap storing a Method for each NavArgs class.
 */
@file:JvmName("NavArgumentCacheKt")

package androidx.navigation

import android.os.Bundle
import java.lang.reflect.Method
import kotlin.reflect.KClass

@get:JvmName("getMethodSignature")
val methodSignature: Array<Class<Bundle>> =
    arrayOf(Bundle::class.java)

@get:JvmName("getMethodMap")
val methodMap = androidx.collection.ArrayMap<KClass<out NavArgs>, Method>()
