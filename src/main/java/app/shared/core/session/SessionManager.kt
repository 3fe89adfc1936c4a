package app.shared.core.session

import app.util.LoginManager

/**
 * Session access for screens; the token is the one LoginManager stores.
 */
object SessionManager {
    fun getAccessToken(): String? = LoginManager.getToken()
}
