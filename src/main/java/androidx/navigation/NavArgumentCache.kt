@file:JvmName("g_2")

package androidx.navigation

import android.os.Bundle
import java.lang.reflect.Method
import kotlin.reflect.KClass

/**
 * One-element array whose only entry is Bundle's Class object.
 */
@get:JvmName("b")
val a: Array<Class<Bundle>> =
    arrayOf(Bundle::class.java)

@get:JvmName("a")
val b = f.e.a<KClass<out e_2>, Method>()
