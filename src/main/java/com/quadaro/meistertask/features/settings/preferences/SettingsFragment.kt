/*
 * Shows the settings screen from a preference XML resource and keeps a card preview inside the
 * fragment's own view in line with it. Once the view exists, the tags, indicators, attachment and
 * description preferences are each read from the shared settings store and passed through
 * onPreferenceChange, which shows or hides the matching preview views. Only then is the fragment
 * set as that preference's change listener, so later edits take the same path. The backdrop
 * preference opens a picker activity when clicked. onPreferenceChange calls requireView, so it
 * must only run while the fragment's view exists.
 */
package com.quadaro.meistertask.features.settings.preferences

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import app.util.setVisible
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.R
import com.quadaro.meistertask.ViewIdResources
import com.quadaro.meistertask.features.backdrop.view.BackdropPickerActivity
import com.quadaro.meistertask.util.toolbar.ResourceKey
import com.quadaro.meistertask.util.toolbar.SharedSettings
import com.quadaro.meistertask.util.toolbar.getKeyString

class SettingsFragment : PreferenceFragmentCompat(), Preference.OnPreferenceChangeListener {
    /**
     * Application-wide context used to resolve the key strings and description option labels that
     * onPreferenceChange compares against.
     */
    private val appContext = Meistertask.appContext

    override fun onCreatePreferences(
        savedInstanceState: Bundle?,
        rootKey: String?,
    ) {
        // Inflates the preference hierarchy. Any key missing from this XML makes findPreference
        // return null in the setup methods, and that setup step is skipped.
        addPreferencesFromResource(R.xml.preferences)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The nullable cast and safe calls leave the title untouched when there is no activity or
        // no support action bar.
        val activity = activity as AppCompatActivity?
        activity?.supportActionBar?.title = activity?.getString(R.string.settings)
    }

    override fun onDestroy() {
        // Sets the host activity's theme to the Mindtrack style before the fragment's own teardown
        // runs.
        activity?.setTheme(R.style.Theme_Mindtrack)

        super.onDestroy()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Both setup steps run here because applying stored values reaches the preview through
        // requireView, which needs the created view.
        setupSwitchPreferences()
        setupBackdropPreference()
    }

    // Updates the card preview to reflect the changed preference value.
    override fun onPreferenceChange(
        preference: Preference,
        newValue: Any?,
    ): Boolean {
        // Stays true unless a switch's key matches none of the three known keys. Returning false
        // tells the preference framework not to store the new value.
        var result = true
        if (preference is SwitchPreference) {
            // A null value returns false at once, so the switch keeps its old state and the
            // preview is not touched.
            val isVisible = newValue as Boolean? ?: return false
            when (preference.key) {
                // Keys are compared as resolved strings, so a branch fires only when the
                // preference's XML key equals that ResourceKey's string.
                ResourceKey.Tags.getKeyString(appContext) -> {
                    requireView()
                        .findViewById<LinearLayout>(ViewIdResources.tags)
                        .setVisible(isVisible)
                }

                ResourceKey.Indicators.getKeyString(appContext) -> {
                    requireView()
                        .findViewById<LinearLayout>(ViewIdResources.indicators)
                        .setVisible(isVisible)
                }

                ResourceKey.Attachment.getKeyString(appContext) -> {
                    requireView()
                        .findViewById<ImageView>(ViewIdResources.attachment)
                        .setVisible(isVisible)
                }

                else -> {
                    result = false
                }
            }
        } else if (preference is ListPreference) {
            // A null selection is rejected the same way as a null switch value.
            val selectedValue = newValue as String? ?: return false
            if (preference.key == ResourceKey.Description.getKeyString(appContext)) {
                // Each option maps to a visibility triple for the first, second and last lines.
                // FirstLineLast gives shown, hidden, shown. FirstLineSecond shows all three.
                // LastLine hides all three. A value that matches no option leaves visibility as it
                // was and still returns true.
                when {
                    selectedValue == appContext.getString(R.string.titleLaberDescriptionFirstLineLast) -> {
                        requireView()
                            .findViewById<FrameLayout>(ViewIdResources.descFirstLine)
                            .setVisible(true)
                        requireView()
                            .findViewById<FrameLayout>(ViewIdResources.descSecondLine)
                            .setVisible(false)
                        requireView()
                            .findViewById<FrameLayout>(ViewIdResources.descLastLine)
                            .setVisible(true)
                    }

                    selectedValue == appContext.getString(R.string.titleLaberDescriptionFirstLineSecond) -> {
                        requireView()
                            .findViewById<FrameLayout>(ViewIdResources.descFirstLine)
                            .setVisible(true)
                        requireView()
                            .findViewById<FrameLayout>(ViewIdResources.descSecondLine)
                            .setVisible(true)
                        requireView()
                            .findViewById<FrameLayout>(ViewIdResources.descLastLine)
                            .setVisible(true)
                    }

                    selectedValue == appContext.getString(R.string.titleLaberDescriptionLastLine) -> {
                        requireView()
                            .findViewById<FrameLayout>(ViewIdResources.descFirstLine)
                            .setVisible(false)
                        requireView()
                            .findViewById<FrameLayout>(ViewIdResources.descSecondLine)
                            .setVisible(false)
                        requireView()
                            .findViewById<FrameLayout>(ViewIdResources.descLastLine)
                            .setVisible(false)
                    }
                }
            }
        }

        return result
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Applies each stored value to the preview, then listens for changes.
    private fun setupSwitchPreferences() {
        // The stored value falls back to ResourceKey.value when nothing is saved. Calling
        // onPreferenceChange before assigning the listener applies the initial state without
        // counting as a user change, and its return value is ignored here.
        findPreference<SwitchPreference>(getString(ResourceKey.Tags.resourceKey))?.let {
            onPreferenceChange(
                it,
                SharedSettings.sharedSettingsPrefs.getBoolean(
                    it.context.getString(ResourceKey.Tags.resourceKey),
                    ResourceKey.Tags.value as Boolean,
                ),
            )
            it.onPreferenceChangeListener = this
        }
        findPreference<SwitchPreference>(getString(ResourceKey.Indicators.resourceKey))?.let {
            onPreferenceChange(
                it,
                SharedSettings.sharedSettingsPrefs.getBoolean(
                    it.context.getString(ResourceKey.Indicators.resourceKey),
                    ResourceKey.Indicators.value as Boolean,
                ),
            )
            it.onPreferenceChangeListener = this
        }
        findPreference<SwitchPreference>(getString(ResourceKey.Attachment.resourceKey))?.let {
            onPreferenceChange(
                it,
                SharedSettings.sharedSettingsPrefs.getBoolean(
                    it.context.getString(ResourceKey.Attachment.resourceKey),
                    ResourceKey.Attachment.value as Boolean,
                ),
            )
            it.onPreferenceChangeListener = this
        }
        // The description default is the ResourceKey's String value. The result drives the same
        // three-line visibility as a user selection.
        findPreference<ListPreference>(getString(ResourceKey.Description.resourceKey))?.let {
            onPreferenceChange(
                it,
                SharedSettings.sharedSettingsPrefs.getString(
                    it.context.getString(ResourceKey.Description.resourceKey),
                    ResourceKey.Description.value as String,
                ) as String,
            )
            it.onPreferenceChangeListener = this
        }
    }

    private fun setupBackdropPreference() {
        findPreference<Preference>(getString(ResourceKey.Backdrop.resourceKey))?.let {
            // Returning true marks the click as handled. The host activity is passed as the
            // Context for starting the picker.
            it.setOnPreferenceClickListener {
                BackdropPickerActivity.start(activity as Context)

                true
            }
        }
    }
}
