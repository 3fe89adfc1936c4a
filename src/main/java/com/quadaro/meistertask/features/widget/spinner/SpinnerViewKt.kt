/*
 * Top-level function that sets a WidgetSpinnerAdapter on a Spinner.
 */
@file:JvmName("SpinnerViewKt")

package com.quadaro.meistertask.features.widget.spinner

import android.widget.Spinner

fun setAdapter(spinner: Spinner, adapter: WidgetSpinnerAdapter) {
    spinner.adapter = adapter
}
