/*
 * Maps each subscription feature to an icon, a title, a subtitle and an optional link, and builds
 * a Subscription.Feature from them through feature(context), which looks up the strings. A
 * resource id of 0 means the feature has none: feature() turns a 0 title or subtitle into an empty
 * string, but passes the icon id on unchanged. The companion returns two fixed, ordered
 * selections, one named default and one named trial.
 */
package com.quadaro.meistertask.subscription

import android.content.Context

import com.quadaro.meisterkit.subscriptions.model.Subscription
import com.quadaro.meistertask.R

/**
 * Features for MeisterTask subscriptions.
 */
enum class MeisterTaskFeature {

    UNLIMITED_INTEGRATIONS,
    SECTION_ACTIONS,
    PRIORITY_SUPPORT,
    STATISTICS_AND_REPORTS,
    AND_MORE,
    PROJECT_GROUPS,
    LARGER_ATTACHMENTS,
    CUSTOM_BACKGROUND_IMAGES,
    MULTIPLE_CHECKLISTS;

    /**
     * MULTIPLE_CHECKLISTS has no icon, and feature() does not check icon ids, so
     * Subscription.Feature receives the 0 as it is.
     */
    private val iconResource: Int
        get() = when (this) {
            UNLIMITED_INTEGRATIONS -> R.drawable.ic_benefit_integration
            SECTION_ACTIONS -> R.drawable.ic_benefit_section_action
            PRIORITY_SUPPORT -> R.drawable.ic_benefit_support
            STATISTICS_AND_REPORTS -> R.drawable.ic_benefit_statistic
            AND_MORE -> R.drawable.ic_benefit_more
            PROJECT_GROUPS -> R.drawable.ic_benefit_folder
            LARGER_ATTACHMENTS -> R.drawable.ic_benefit_attachment
            CUSTOM_BACKGROUND_IMAGES -> R.drawable.ic_benefit_image
            MULTIPLE_CHECKLISTS -> 0
        }

    /**
     * MULTIPLE_CHECKLISTS has no title, so it ends up with an empty string instead of a getString
     * call.
     */
    private val titleResource: Int
        get() = when (this) {
            UNLIMITED_INTEGRATIONS -> R.string.integrations_title
            SECTION_ACTIONS -> R.string.section_actions_title
            PRIORITY_SUPPORT -> R.string.priority_support_title
            STATISTICS_AND_REPORTS -> R.string.statistics_reports_title
            AND_MORE -> R.string.and_more
            PROJECT_GROUPS -> R.string.projects_groups_title
            LARGER_ATTACHMENTS -> R.string.larger_attachments_title
            CUSTOM_BACKGROUND_IMAGES -> R.string.backgrounds
            MULTIPLE_CHECKLISTS -> 0
        }

    /**
     * The else branch gives AND_MORE an empty subtitle, along with any constant added later
     * without its own branch, and the compiler will not warn about it.
     */
    private val subtitleResource: Int
        get() = when (this) {
            UNLIMITED_INTEGRATIONS -> R.string.integrations_description
            SECTION_ACTIONS -> R.string.section_actions_description
            PRIORITY_SUPPORT -> R.string.support_description
            STATISTICS_AND_REPORTS -> R.string.statistics_reports_description
            PROJECT_GROUPS -> R.string.projects_groups_description
            LARGER_ATTACHMENTS -> R.string.larger_attachments_description
            CUSTOM_BACKGROUND_IMAGES -> R.string.background_images_description
            MULTIPLE_CHECKLISTS -> R.string.multiple_checklists_description
            else -> 0
        }

    /**
     * Only AND_MORE has a link, which points to the pricing page; every other feature returns
     * null.
     */
    private val url: String?
        get() = when (this) {
            AND_MORE -> "https://www.meistertask.com/pricing"
            else -> null
        }

    /**
     * The 0 checks keep getString from being called with an invalid id. For example,
     * MULTIPLE_CHECKLISTS gives icon 0, title "", the multiple-checklists subtitle and a null url.
     */
    fun feature(context: Context) =
        Subscription.Feature(
            iconResource,
            if (titleResource != 0) context.getString(titleResource) else "",
            if (subtitleResource != 0) context.getString(subtitleResource) else "",
            url
        )

    companion object {

        fun defaultFeatures() =
            listOf(
                UNLIMITED_INTEGRATIONS,
                SECTION_ACTIONS,
                PRIORITY_SUPPORT,
                STATISTICS_AND_REPORTS,
                AND_MORE
            )

        // Leaves out PRIORITY_SUPPORT and AND_MORE, and adds the project-group, attachment and
        // background features. MULTIPLE_CHECKLISTS is in neither list.
        fun trialFeatures() =
            listOf(
                UNLIMITED_INTEGRATIONS,
                SECTION_ACTIONS,
                STATISTICS_AND_REPORTS,
                PROJECT_GROUPS,
                LARGER_ATTACHMENTS,
                CUSTOM_BACKGROUND_IMAGES
            )
    }
}
