package com.quadaro.meistertask.util

/**
 * True when the text passes the check for an entered value: it holds more than whitespace.
 * Null and whitespace-only text fail.
 */
fun isBlankText(text: String?): Boolean = !text.isNullOrBlank()
