/*
 * Holds the signed-in session in a private SharedPreferences file: the token, the current user id,
 * the paid-tier flags and the plan. Every preference access goes through getContext, which throws
 * until init has supplied a context, so init must run first. The pro flag, the business flag and
 * the user id are also cached in memory. The setters update both the cache and the preferences,
 * and clearSession resets both. logout clears the session and then deletes the Firebase instance
 * id on an IO coroutine.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import app.tracking.Analytics
import com.google.firebase.iid.FirebaseInstanceId
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Plan
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
object LoginManager {

    private const val LOGIN_PREFS_ = "com.quadaro.shared.LoginManager.LOGIN_PREFS_"

    private const val TOKEN_KEY = "com.quadaro.shared.LoginManager.TOKEN_KEY"
    private const val CURRENT_USER_ID_KEY = "com.quadaro.shared.LoginManager.CURRENT_USER_ID_KEY"
    private const val KEY_IS_PRO = "com.quadaro.shared.LoginManager.KEY_IS_PRO"
    private const val KEY_IS_BUSINESS = "com.quadaro.shared.LoginManager.KEY_IS_BUSINESS"
    private const val KEY_PLAN = "com.quadaro.shared.LoginManager.KEY_PLAN"
    private const val KEY_MONTH = "com.quadaro.shared.LoginManager.KEY_MONTH"

    private var currentUserId: Long? = null
    private var _context: Context? = null
    /**
     * This is a three-state cache. Unknown means the flag has not yet been read from preferences,
     * and Pro stands for the stored flag being true.
     */
    private var businessState: AccountLevel = AccountLevel.Unknown
    private var proState: AccountLevel = AccountLevel.Unknown

    sealed class AccountLevel {
        object Unknown: AccountLevel()
        object Free: AccountLevel()
        object Pro: AccountLevel()
    }

    /**
     * Call this method to ensure that shared preferences can be saved.
     */
    @JvmStatic
    fun init(context: Context) {
        _context = context

    }

    @JvmStatic
    fun getContext(): Context = _context
        ?: throw IllegalStateException(
            "You must provide a valid Context. We recommend calling init() in your application class."
        )

    @JvmStatic
    fun getToken(): String? = preferences.getString(TOKEN_KEY, null)

    /**
     * Both a stored token and a current Person are required, so a token alone does not count as
     * logged in.
     */
    @JvmStatic
    fun isLoggedIn(): Boolean = getToken() != null && Person.getCurrentUser() != null

    @JvmStatic
    fun isBusiness(): Boolean {
        // The preference is read only on the first call after startup or clearSession. Later calls
        // use the cache, so writes to the preference file that bypass setBusiness are not seen.
        if (businessState == AccountLevel.Unknown) {
            businessState = if (preferences.getBoolean(KEY_IS_BUSINESS, false)) AccountLevel.Pro else AccountLevel.Free
        }
        return businessState == AccountLevel.Pro
    }

    @JvmStatic
    fun isPro(): Boolean {
        if (proState == AccountLevel.Unknown) {
            proState = if (preferences.getBoolean(KEY_IS_PRO, false)) AccountLevel.Pro else AccountLevel.Free
        }
        return proState == AccountLevel.Pro
    }

    @JvmStatic
    fun hasPaidPlan(): Boolean = isPro() || isBusiness()

    @JvmStatic
    fun logout() {
        timber.log.Timber.d("logout")
        clearSession()
        // Deleting the instance id does network I/O, so it runs off the caller's thread. An
        // IOException is only printed, and the session is already cleared either way.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                FirebaseInstanceId.getInstance().deleteInstanceId()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun clearSession() {
        // The caches are reset right after the clear, so the next isPro, isBusiness or
        // getCurrentUserId call rereads the now empty preferences.
        preferences.edit().clear().apply()
        // clear locally cached states
        businessState = AccountLevel.Unknown
        proState = AccountLevel.Unknown
        androidx.core.app.NotificationManagerCompat.from(getContext()).cancelAll()
        currentUserId = null
    }

    @JvmStatic
    fun refreshWidgets() {
        with(getContext()) {
            BackdropManager.sendBackdropKey(this)
        }
    }

    @JvmStatic
    fun getCurrentUserId(): Long? {
        currentUserId?.let {
            return it
        }

        // The value -1 marks that no id is stored. For example, after clearSession the lookup
        // returns -1, the cache stays null and null is returned.
        val userID: Long = preferences.getLong(CURRENT_USER_ID_KEY, -1L)
        return if (userID == -1L) {
            currentUserId = null
            timber.log.Timber.d("current user id is empty")
            null
        } else {
            currentUserId = userID
            userID
        }
    }

    @JvmStatic
    fun getPlan(): Plan {
        // When nothing is stored, the plan defaults to basic for 12 months.
        val name: String = preferences.getString(KEY_PLAN, "basic") ?: "basic"
        val months: Int = preferences.getInt(KEY_MONTH, 12)
        return Plan(plan = name, months = months)
    }

    @JvmStatic
    fun setBusiness(value: Boolean) {
        businessState = if (value) AccountLevel.Pro else AccountLevel.Free
        preferences.edit().putBoolean(KEY_IS_BUSINESS, value).apply()
    }

    @JvmStatic
    fun setPro(value: Boolean) {
        proState = if (value) AccountLevel.Pro else AccountLevel.Free
        preferences.edit().putBoolean(KEY_IS_PRO, value).apply()
    }

    @JvmStatic
    fun setPlan(value: Plan) {
        Analytics.events.updatePlan(value.type.plan)
        preferences.edit()
            .putString(KEY_PLAN, value.type.plan)
            .putInt(KEY_MONTH, value.months)
            .apply()
    }

    @JvmStatic
    fun setToken(value: String?) { preferences.edit().putString(TOKEN_KEY, value).apply() }

    @JvmStatic
    fun setCurrentUserId(value: Long?) {
        // A null value changes nothing. A negative id is still written but cached as null, so a
        // later cold read returns it from preferences. For example, -5 comes back as -5, while -1
        // comes back as null.
        if (value != null) {
            preferences.edit().putLong(CURRENT_USER_ID_KEY, value).apply()
            this.currentUserId = if (value < 0) {
                null
            } else {
                value
            }
        }
    }

    @JvmStatic
    fun saveCurrentUser(currentUser: Person) {
        setCurrentUserId(currentUser.remoteId)
        currentUser.saveWithoutChangeEntry(false)
    }

    private val preferences: SharedPreferences get() {
        return getContext().getSharedPreferences(LOGIN_PREFS_, Context.MODE_PRIVATE)
    }
}
