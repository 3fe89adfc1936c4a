/*
 * Shows a URL in a WebView and can add the session's bearer token to requests and downloads.
 * Options are passed as intent extras, which start fills and onCreate reads into fields. With
 * token auth, each request whose host and scheme match the start URL is fetched again through
 * OkHttp with an Authorization header. With download mode, storage permission is asked first. When
 * it is granted, a download listener hands files to DownloadManager, saving them under Downloads
 * with the given name, and then closes the activity. When it is denied, the activity closes at
 * once.
 */
package com.quadaro.meistertask.features.web

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.shared.core.network.HttpClientFactory
import app.shared.core.session.SessionManager
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.quadaro.meistertask.R
import com.quadaro.meistertask.util.PermissionRequester
import okhttp3.Request

class WebActivity : AppCompatActivity() {

    /**
     * Set from the extras in onCreate and read by the request interceptor on every request.
     */
    private var useTokenAuth = false
    private var shouldDownload: Boolean = false

    companion object {
        private const val EXTRA_URL = "extraUrl"
        private const val EXTRA_FILE_NAME = "extraFileName"
        private const val EXTRA_SHOULD_USE_TOKEN = "extraShouldUseTokenKey"
        private const val EXTRA_SHOULD_DOWNLOAD = "extraShouldDownload"

        /**
         * Create an Intent for WebActivity and start it.
         * @param appContext The application context.
         * @param url The URL to be displayed in the WebView.
         * @param filename The file name to use when downloading a file.
         * @param shouldUseToken Whether or not an authentication token is needed to access the requested resource.
         */
        @JvmStatic
        fun start(appContext: Context, url: String, filename: String, shouldUseToken: Boolean) {
            // start always sets download mode to true. The new-task flag is needed because an
            // application context is not an activity.
            Intent(appContext, WebActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_FILE_NAME, filename)
                putExtra(EXTRA_SHOULD_USE_TOKEN, shouldUseToken)
                putExtra(EXTRA_SHOULD_DOWNLOAD, true)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                appContext.startActivity(this)
            }
        }
    }

    /**
     * Returns null on any exception or when url is null, and the WebView then loads the resource
     * itself. The blocking execute call is allowed here because it runs from
     * shouldInterceptRequest, which WebView calls off the main thread.
     */
    private fun fetchAuthorizedResponse(url: String?): WebResourceResponse? {
        return try {
            val okHttpClient = HttpClientFactory.createClient(applicationContext, true, false)
            val message = SessionManager.getAccessToken()
            if (url == null) return null

            val request = Request.Builder()
                .url(url.trim { it <= ' ' })
                .addHeader("Authorization", "Bearer $message")
                .build()

            val response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
            // The MIME type is left null. The encoding argument is the response's content-encoding
            // header, or "utf-8" when the header is missing.
            WebResourceResponse(null, response.header("content-encoding", "utf-8"), response.body?.byteStream())
        } catch (e: Exception) {
            null
        }
    }

    private fun isSameOriginAsStartUrl(url: String?): Boolean {
        val startUri = Uri.parse(intent.getStringExtra(EXTRA_URL)?.trim() ?: return false)
        val uri = Uri.parse(url?.trim() ?: return false)
        val startHost = startUri.host ?: return false
        val host = uri.host ?: return false
        return host.equals(startHost, ignoreCase = true) &&
            uri.scheme.equals(startUri.scheme, ignoreCase = true)
    }

    /**
     * Non-null only in download mode; it receives the permission results forwarded below.
     */
    private var permissionHelper: PermissionRequester? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)

        val url = intent.getStringExtra(EXTRA_URL)
        useTokenAuth = intent.getBooleanExtra(EXTRA_SHOULD_USE_TOKEN, false)
        shouldDownload = intent.getBooleanExtra(EXTRA_SHOULD_DOWNLOAD, false)

        val progressBar = findViewById<ProgressBar>(R.id.bar)
        val webView = findViewById<WebView>(R.id.webView)

        // The listener is set only after permission is granted. Until then, a download started by
        // the page is not handled by this activity.
        if (shouldDownload) {
            // Download streams, need a permission request to check write access
            permissionHelper = PermissionRequester(this).withPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).onGranted { setupDownloadListener() }
                .onDenied { finish() }
                .done().also { it.requestPermissions() }
        }

        webView.settings?.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                progressBar.visibility = View.GONE
            }

            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                val requestUrl = request?.url?.toString()
                // Only same-origin requests get the token, so other hosts never receive it.
                return if (useTokenAuth && isSameOriginAsStartUrl(requestUrl)) {
                    fetchAuthorizedResponse(requestUrl)
                } else {
                    super.shouldInterceptRequest(view, request)
                }
            }
        }

        // Loaded after the client is set, so the first request already goes through the
        // interceptor.
        webView.loadUrl(url)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The spread copies the varargs array into the Array<String> the helper expects.
        permissionHelper?.onRequestPermissionsResult(requestCode, arrayOf(*permissions), grantResults)
    }

    private fun setupDownloadListener() {
        val webView = findViewById<WebView>(R.id.webView) ?: return
        val filename = intent.getStringExtra(EXTRA_FILE_NAME)
        webView.setDownloadListener { url, _, _, _, _ ->
            val request = DownloadManager.Request(Uri.parse(url)).apply {
                allowScanningByMediaScanner()
                // The same origin check as for page requests decides whether the token goes into
                // the download request.
                if (isSameOriginAsStartUrl(url)) {
                    addRequestHeader("Authorization", "Bearer " + SessionManager.getAccessToken())
                }
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
            }
            val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            downloadManager.enqueue(request)
            Toast.makeText(applicationContext, "Downloading File", Toast.LENGTH_LONG).show()
            // The activity closes as soon as the download is queued, while DownloadManager keeps
            // running and shows a notification when it completes.
            finish()
        }
    }
}
