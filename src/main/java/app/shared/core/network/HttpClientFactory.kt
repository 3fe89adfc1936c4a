package app.shared.core.network

import android.content.Context
import app.network.ApiFactory
import okhttp3.OkHttpClient

/**
 * Clients for requests outside the Retrofit services, built like the API clients.
 */
object HttpClientFactory {
    fun createClient(context: Context, authorized: Boolean, logging: Boolean): OkHttpClient =
        ApiFactory.createClient(context, authorized, logging)
}
