/*
 * Data holder for a header's nullable title and a menu flag that defaults to off.
 */
package com.quadaro.meistertask.model

data class HeaderItem(
    var title: String?,
    val isWithMenu: Boolean = false
)
