/*
 * Ignoring which button fired, any click queues a background send of support logs through
 * SupportLogWorker.
 */
package com.quadaro.meistertask.features.settings

import android.content.DialogInterface
import com.quadaro.meistertask.service.SupportLogWorker

object SendLogsClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        SupportLogWorker.enqueueSendLogs()
    }
}
