/*
 * Shows the settings about screen: a version label built once from the package info, a list of
 * items whose taps are routed by view id to share, license, rating, support and test-push actions,
 * and a long press on the version item that opens the debug screen. A shake detector is created in
 * onActivityCreated. It is registered with the accelerometer only between onResume and onPause. A
 * shake reveals the hidden test-push layout, whose send button then goes through onClick like the
 * other items.
 */
package com.quadaro.meistertask.features.settings.e

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.quadaro.meistertask.R
import com.quadaro.meistertask.ViewIdResources
import com.quadaro.meistertask.databinding.TextItemBinding
import com.quadaro.meistertask.features.debug.view.DebugActivity
import com.quadaro.meistertask.util.AppInfo
import com.quadaro.meistertask.util.ShakeDetector
import app.core.util.ErrorReporter
import app.tracking.Analytics
import app.util.PushTokenManager
import app.util.view.ViewAnimationUtils
import zendesk.support.Support
import zendesk.support.guide.HelpCenterActivity
import zendesk.support.request.RequestActivity

class AboutFragment : Fragment(), View.OnClickListener, View.OnLongClickListener {
    /**
     * These stay null if setup in onActivityCreated throws or the device has no accelerometer, and
     * the null checks in onResume and onPause then skip registration.
     */
    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null
    private var shakeDetector: ShakeDetector? = null
    /**
     * Computed on first read in onCreateView and then cached for this fragment instance; a
     * versionName of 3.2 with versionCode 145 gives "v3.2.145", and any lookup failure is reported
     * and yields "vUnknown".
     */
    private val versionText: String by lazy {
        try {
            val packageInfo = activity?.applicationContext?.packageManager?.getPackageInfo(activity?.packageName, 0)
            "v${packageInfo?.versionName}.${packageInfo?.versionCode}"
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ErrorReporter.report(e)
            "vUnknown"
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<TextItemBinding>(inflater, com.quadaro.meistertask.R.layout.fragment_settings_about, container, false)
        binding.text = versionText
        // The fragment is both click and long-click handler for every bound item, so dispatch
        // happens by view id in onClick and onLongClick.
        binding.clickHandler = this
        binding.longClickHandler = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = activity as AppCompatActivity?
        if (activity != null) {
            val actionBar = activity.supportActionBar
            actionBar?.title = activity.getString(com.quadaro.meistertask.R.string.aboutFragmentTitle)
        }

        // All sensor setup shares one try, so a failure only disables the shake gesture and is
        // reported rather than stopping the screen.
        try {
            sensorManager = activity?.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
            accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            shakeDetector = ShakeDetector()
            shakeDetector?.setListener(object : ShakeDetector.ShakeListener {
                override fun onShake(count: Int) {
                    // The shake count is ignored, so every shake just makes the test-push layout
                    // visible; requireView has a view here because the listener is registered only
                    // while the fragment is resumed.
                    val testPushNotificationLayout = requireView().findViewById<LinearLayout>(ViewIdResources.testPushNotificationLayout)
                    ViewAnimationUtils.setVisible(testPushNotificationLayout, true)
                }
            })
        } catch (e: java.lang.Exception) {
            ErrorReporter.report(e)
        }
    }

    override fun onClick(v: View?) {
        // Ids not listed fall through and do nothing.
        when (v?.id) {
            R.id.shareItem -> {
                shareApp()
            }
            R.id.licenseItem -> {
                openLicenses()
            }
            R.id.rateItem -> {
                rateApp()
            }
            R.id.supportItem -> {
                openSupport()
            }
            R.id.sendTestPushButton -> {
                triggerTestPush()
            }
        }
    }

    private fun openLicenses() {
        val intent = Intent(activity, OssLicensesMenuActivity::class.java)
        startActivity(intent)
    }

    private fun rateApp() {
        try {
            Analytics.events.track("profile_rate_app", null)
            val i = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.quadaro.meistertask.native"))
            activity?.startActivity(i)
        } catch (e: Exception) {
        }

    }

    private fun openSupport() {
        // Support is configured on every open, before the builders are created.
        AppInfo.setupZendesk(Support.INSTANCE)

        // Create a new HC activity builder
        val hcBuilder = HelpCenterActivity.builder()

        // Make a request builder
        val requestBuilder = RequestActivity.builder().withTags("Android")

        // Set the request subject
        requestBuilder.withRequestSubject(AppInfo.buildUserAgent("Android ticket"))

        // Show the help center with the request config
        hcBuilder.show(requireActivity(), requestBuilder.config())
    }

    override fun onLongClick(v: View?): Boolean {
        when (v?.id) {
            R.id.versionItem -> {
                openDebugMenu()
            }
        }
        // Returns true for every view, so the long press is consumed even when the id is not the
        // version item.
        return true
    }

    private fun openDebugMenu() {
        DebugActivity.start(requireActivity())
    }

    private fun triggerTestPush() {
        // Each outcome shows a short toast that uses the fragment's activity as context.
        PushTokenManager.sendTestPush(activity, object : PushTokenManager.PushTestCallback {
            override fun onTestSucceeded() {
                Toast.makeText(activity, "Push was successfully triggered!", Toast.LENGTH_SHORT).show()
            }

            override fun onTestFailed() {
                Toast.makeText(activity, "Push could not be triggered!", Toast.LENGTH_SHORT).show()
            }

            override fun onTokenMissing() {
                Toast.makeText(activity, "Push system is not initialized, please make sure to have a valid Google Play Login and reinstall the app.", Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        accelerometer?.let {
            sensorManager?.registerListener(shakeDetector, it, SensorManager.SENSOR_DELAY_UI)
        }
    }

    override fun onPause() {
        // Unregistering before super.onPause stops sensor events once the fragment leaves the
        // foreground, mirroring the registration in onResume.
        sensorManager?.unregisterListener(shakeDetector)
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun shareApp() {
        try {
            Analytics.events.track("profile_tell_friends", null)
            val title = getString(R.string.title_try_app_android)
            val text = getString(R.string.text_sharing_android)

            // Builds a plain-text share with the string resources as subject and body and lets the
            // user pick the target app from a chooser.
            val shareIntent = ShareCompat.IntentBuilder.from(requireActivity())
            shareIntent.setType("text/plain")
            shareIntent.setSubject(title)
            shareIntent.setText(text)
            shareIntent.startChooser()
        } catch (e: java.lang.Exception) {

        }

    }
}
