/*
 * Hosts one settings screen, chosen by a SettingsView carried in the launching intent under the
 * "settingsView" extra. The companion builds that intent, and either starts the activity or
 * returns the intent to the caller. On create, initView reads the extra and picks a fragment, plus
 * a theme for the theme screen. It then runs the superclass onCreate, sets the layout and places
 * the fragment in R.id.content. The toolbar is set up after that, so it is looked up in the
 * inflated layout.
 */
package com.quadaro.meistertask.features.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.quadaro.meistertask.R
import com.quadaro.meistertask.ViewIdResources
import com.quadaro.meistertask.features.settings.e.AboutFragment
import com.quadaro.meistertask.features.settings.f.ReminderSettingsFragment
import com.quadaro.meistertask.features.settings.g.PlanFragment
import com.quadaro.meistertask.features.settings.preferences.SettingsFragment
import java.io.Serializable

class SettingsActivity : AppCompatActivity() {

    /**
     * Serializable so a case can travel as an intent extra. initView matches cases by type with
     * is, not by identity, so a deserialized copy still matches.
     */
    sealed class SettingsView : Serializable {
        object AccountView : SettingsView()
        object ThemeView : SettingsView()
        object NotificationView : SettingsView()
        object AboutView : SettingsView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The superclass call is passed in so a theme can be set before it runs, and the layout
        // inflated after it.
        initView { super.onCreate(savedInstanceState) }
        setupToolbar()
    }

    /**
     * Up acts as back, and every item, including a null or unknown one, is reported as handled by
     * returning true.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return true
    }

    fun setupToolbar() {
        // If the layout has no toolbar view, no action bar is set and the title is left alone.
        if (findViewById<Toolbar?>(ViewIdResources.toolbar) != null) {
            setSupportActionBar(findViewById(ViewIdResources.toolbar))
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            if (title != null) {
                val myActionBar: Toolbar = findViewById(ViewIdResources.toolbar)
                myActionBar.setTitle(title)
            }
        }
    }

    fun initView(superOnCreate: () -> Unit) {
        var fragment: Fragment? = null
        var name: String? = null

        // With no extras, or a missing or unmatched view, fragment stays null and only the bare
        // layout is shown.
        intent.extras?.let {
            val view = it.getSerializable("settingsView") as SettingsView?

            if (view is SettingsView.AccountView) {
                // The fragment's class name becomes its transaction tag.
                name = PlanFragment::class.java.name
                fragment = PlanFragment()
            } else if (view is SettingsView.ThemeView) {
                // The theme must be set before the superclass onCreate and setContentView, so that
                // views inflated afterwards use it.
                setTheme(2132017188)
                name = SettingsFragment::class.java.name
                fragment = SettingsFragment()
            } else if (view is SettingsView.NotificationView) {
                name = ReminderSettingsFragment::class.java.name
                fragment = ReminderSettingsFragment()
            } else if (view is SettingsView.AboutView) {
                name = AboutFragment::class.java.name
                fragment = AboutFragment()
            }
        }

        superOnCreate()

        setContentView(2131558449)

        // Adding or replacing the fragment if any
        fragment?.let {
            val transaction = supportFragmentManager.beginTransaction()
            // replace clears whatever already sits in the container before adding this fragment
            // under its tag.
            transaction.replace(R.id.content, it, name)
            transaction.commit()
        }
    }

    companion object {
        /**
         * Returns the companion itself, so callers can write launcher.start(...).
         */
        val launcher: Companion get() = this

        fun start(context: Context, settingsView: SettingsView) {
            val intent = Intent(context, SettingsActivity::class.java)
            intent.putExtra("settingsView", settingsView)
            context.startActivity(intent)
        }

        /**
         * Builds the same intent as start, but without starting it, so the caller decides how to
         * launch it.
         */
        fun getNotificationSettingsIntent(context: Context): Intent {
            val intent = Intent(context, SettingsActivity::class.java)
            intent.putExtra("settingsView", SettingsView.NotificationView)
            return intent
        }
    }
}
