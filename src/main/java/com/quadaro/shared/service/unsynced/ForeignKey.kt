/*
 * Holds one foreign reference found on an unsynced model: the referenced id, its target class and
 * its column.
 */
package com.quadaro.shared.service.unsynced

import com.quadaro.shared.model.BaseMeisterModel

internal class ForeignKey(val foreignId: Long, val foreignClazz: Class<out BaseMeisterModel>, val property: com.raizlabs.android.dbflow.sql.language.property.IProperty<*>)
