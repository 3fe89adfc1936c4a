/*
 * Resolves a ResourceKey's resource id to its preference key string.
 */
package com.quadaro.meistertask.util.toolbar

import android.content.Context

fun ResourceKey.getKeyString(context: Context) = context.getString(resourceKey)
