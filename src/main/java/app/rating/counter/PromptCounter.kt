/*
 * Keeps a presentation count in a private preferences file named from the package and contextName.
 * It reports when the stored count meets the threshold; reset removes the key, so the count reads
 * back as 0.
 */
package app.rating.counter

import android.content.Context
import android.content.SharedPreferences

class PromptCounter(private val threshold: Int, contextName: String, context: Context) : PromptTrigger {

  private val prefsName = context.packageName + "." + contextName
  private val counterKey = context.packageName + ".counterKey"

  private val prefs: SharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

  private val count: Int
    get() = prefs.getInt(counterKey, 0)

  /**
   * With threshold 3, the third increment stores 3, and 3 >= 3 turns this true.
   */
  override fun isThresholdReached(): Boolean = count >= threshold

  override fun reset() {
    prefs.edit().remove(counterKey).apply()
  }

  fun increment() {
    prefs.edit().putInt(counterKey, count + 1).apply()
  }

}
