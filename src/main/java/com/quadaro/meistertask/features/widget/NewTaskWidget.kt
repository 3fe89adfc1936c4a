/*
 * Draws the home-screen widget for quick task entry and keeps it in step with the state stored for
 * each widget. The system calls onUpdate with the placed widget ids, and each id goes to
 * updateWidget. That method reads the widget's saved section, user id and draft text from
 * WidgetPreferences. It picks one of three states (account mismatch, missing section or project,
 * or normal) and pushes the RemoteViews to AppWidgetManager. A tap in the normal state opens
 * NewTaskWidgetActivity for that id, and in the fallback states it opens DashboardActivity;
 * onDeleted clears stored state, and sendUpdateBroadcast asks for a redraw of every placed widget.
 */
package com.quadaro.meistertask.features.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.dashboard.ui.DashboardActivity
import com.quadaro.meistertask.util.image.ImageLoadCallback
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Section
import com.squareup.picasso.Picasso

/**
 * A Android AppWidget for adding tasks without opening the app
 */
class NewTaskWidget : AppWidgetProvider() {

    /**
     * Each removed widget's stored preferences are cleared, so nothing saved for a removed id
     * stays behind.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        for (appWidgetId in appWidgetIds) {
            WidgetPreferences.getPreferences(context, appWidgetId).clear()
        }
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            WidgetUpdater.updateWidget(context, appWidgetManager, appWidgetId)
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    companion object WidgetUpdater {

        /**
         * Builds the whole view for one widget id from its stored preferences and sends it to the
         * manager. Besides onUpdate, NewTaskWidgetViewModel calls this directly after saving the
         * draft, so the widget shows the new draft at once.
         */
        fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
            // Construct the RemoteViews object
            val views: RemoteViews
            val widget = WidgetPreferences.getPreferences(context, appWidgetId)

            widget.getSectionId()
            views = RemoteViews(context.packageName, R.layout.widget_simple)
            // The section is looked up by the stored id. If no model matches, or the result is not
            // a Section, both section and project stay null and the missing-section fallback is
            // chosen below.
            val section = BaseMeisterModel.findModelWithId(Section::class.java, widget.getSectionId()) as? Section
            val project = section?.getProject()

            views.setImageViewResource(R.id.widget_add_button, R.drawable.ic_widget_add)

            val currentUserId = Person.getCurrentUserId()
            val widgetUserId = widget.getUserId()
            // The account check runs first. A widget whose stored user id differs from the current
            // one, or one shown while no user id is known, gets the account error even when its
            // section still exists.
            if (currentUserId == null || currentUserId != widgetUserId) {
                showFallback(context, views, R.string.widget_error_account)
            } else if (section == null || project == null) {
                showFallback(context, views, R.string.widget_error_fallback)
            } else {
                views.setTextViewText(R.id.widget_project_name, project.name)

                /*
                    If a user typed something into the widget but it wasn't added as a task, that input is shown.
                    However if there is no user input, then show the section
                 */
                val userInput = widget.getUserInput()
                // A non-empty draft is shown in the primary text colour. A null or empty draft
                // shows the section name instead, in the secondary colour, so the two cases look
                // different.
                if (userInput != null && userInput.isNotEmpty()) {
                    views.setTextViewText(R.id.widget_userinput, widget.getUserInput())
                    views.setTextColor(R.id.widget_userinput, ContextCompat.getColor(context, R.color.text_primary))
                } else {
                    views.setTextViewText(R.id.widget_userinput, section.name)
                    views.setTextColor(R.id.widget_userinput, ContextCompat.getColor(context, R.color.text_secondary))
                }

                val url = project.getProjectIconUrl(true)
                // Picasso loads the icon asynchronously and updates only this widget id's image
                // view when it is done. Without a URL, the placeholder is set directly.
                if (url != null && url.isNotEmpty()) {
                    val request = Picasso.get().load(url)
                    request.transform(ImageLoadCallback())
                    request.into(views, R.id.widget_project_image, intArrayOf(appWidgetId))
                } else {
                    views.setImageViewResource(R.id.widget_project_image, R.drawable.project_icon_placeholder)
                }
                // The add button is made visible here because showFallback hides it and both
                // states share the same layout.
                views.setViewVisibility(R.id.widget_add_button, View.VISIBLE)

                // Register on click listeners
                val intent = Intent(context, NewTaskWidgetActivity::class.java)
                // The action is different for each widget, so the intents are not treated as
                // equal; PendingIntent comparison ignores extras. With request code 0 shared, two
                // widgets would otherwise get one PendingIntent, and FLAG_UPDATE_CURRENT would
                // overwrite the first widget's id.
                intent.action = "Widget_${appWidgetId}"
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_NEW_TASK
                val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                views.setOnClickPendingIntent(R.id.widget_simple_layout, pendingIntent)
            }

            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }

        /**
         * Replaces the normal content with the app name, the given error string and the launcher
         * icon, and hides the add button. A tap on the whole layout then opens the dashboard
         * instead of the entry screen.
         */
        private fun showFallback(context: Context, views: RemoteViews, text: Int) {
            views.setTextViewText(R.id.widget_project_name, "MeisterTask")
            views.setTextViewText(R.id.widget_userinput, context.getString(text))
            views.setImageViewResource(R.id.widget_project_image, R.mipmap.ic_launcher)
            views.setViewVisibility(R.id.widget_add_button, View.GONE)

            val pendingIntent = Intent(context, DashboardActivity::class.java).let {
                it.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
                PendingIntent.getActivity(context, 0, it, 0)
            }
            views.setOnClickPendingIntent(R.id.widget_simple_layout, pendingIntent)
        }

        /**
         * Sends the standard update broadcast to this provider with every placed widget id, which
         * makes the system call onUpdate and redraw them all. With no widgets placed, the array is
         * empty and onUpdate loops over nothing.
         */
        fun sendUpdateBroadcast(context: Context) {
            val intent = Intent(context, NewTaskWidget::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, NewTaskWidget::class.java))
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            context.sendBroadcast(intent)
        }
    }
}
