/*
 * A base activity that starts a PendingIntent's sender for a result and forwards only results
 * carrying its own fixed request code to a single replaceable callback. Callers set the callback
 * before calling launchIntentSender.
 */
package com.quadaro.meisterkit.topmindkit.storemind

import android.app.PendingIntent
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

open class PurchaseActivity: AppCompatActivity() {

  private val requestCode = 1337
  private var resultCallback: ((Int, Intent?) -> Unit)? = null

  fun setResultCallback(resultCallback: ((Int, Intent?) -> Unit)?) {
      this.resultCallback = resultCallback
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      super.onActivityResult(requestCode, resultCode, data)
      if (requestCode == this.requestCode) {
          // A null callback drops the result.
          resultCallback?.invoke(resultCode, data)
      }
  }

  fun launchIntentSender(pendingIntent: PendingIntent) {
      startIntentSenderForResult(
          pendingIntent.intentSender,
          requestCode,
          Intent(),
          0, 0, 0
      )
  }
}
