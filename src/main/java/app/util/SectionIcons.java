/*
 * Maps numeric section icon indexes 0 to 91 to drawable resource ids, and sorts the same indexes
 * into four groups titled with localized strings. Both tables are built lazily on the first call
 * to their synchronized getter and then cached in static fields, so every later call returns the
 * same shared, mutable object. The indexes link the two tables: a group lists indexes, and
 * getSectionIconResources turns each index into its drawable. getSectionIndexes stands apart and
 * returns only the first twelve indexes.
 */
package app.util;

import android.content.res.Resources;
import android.util.SparseIntArray;

import app.drawables.DrawableIds;
import app.drawables.StringResources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class SectionIcons {

    /**
     * Built once by getSectionIconResources; keys are icon indexes and values are drawable ids.
     */
    private static SparseIntArray sectionIconResources;
    /**
     * Insertion-ordered, so iterating yields productivity, technology, activities and misc in that
     * order. Titles come from the Resources passed to the first call.
     */
    private static LinkedHashMap<String, int[]> sectionIconGroups;

    /**
     * Returns a fresh ArrayList of the indexes 0 through 11 on every call, so a caller can add or
     * remove entries without affecting other callers. Indexes 12 to 91 are not included.
     */
    public static List<Integer> getSectionIndexes() {
        return new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11));
    }

    /**
     * Synchronized on the class, so two threads calling at once cannot both see null and each
     * build a table. The returned SparseIntArray itself is shared, so a caller that modifies it
     * changes it for everyone.
     */
    public static synchronized SparseIntArray getSectionIconResources() {
        if (sectionIconResources == null) {
            sectionIconResources = new SparseIntArray();
            // Keys run without gaps from 0 to 91, with one drawable each. For example, get(20)
            // gives icon_section_completed, the first entry of the productivity group. An index
            // outside 0 to 91 yields SparseIntArray's default of 0.
            sectionIconResources.put(0, DrawableIds.icon_section_mail);
            sectionIconResources.put(1, DrawableIds.icon_section_question);
            sectionIconResources.put(2, DrawableIds.icon_section_exclamation);
            sectionIconResources.put(3, DrawableIds.icon_section_home);
            sectionIconResources.put(4, DrawableIds.icon_section_notebook);
            sectionIconResources.put(5, DrawableIds.icon_section_photo);
            sectionIconResources.put(6, DrawableIds.icon_section_music);
            sectionIconResources.put(7, DrawableIds.icon_section_tv);
            sectionIconResources.put(8, DrawableIds.icon_section_choice);
            sectionIconResources.put(9, DrawableIds.icon_section_design);
            sectionIconResources.put(10, DrawableIds.icon_section_cloud);
            sectionIconResources.put(11, DrawableIds.icon_section_plane);
            sectionIconResources.put(12, DrawableIds.icon_section_car);
            sectionIconResources.put(13, DrawableIds.icon_section_games);
            sectionIconResources.put(14, DrawableIds.icon_section_food);
            sectionIconResources.put(15, DrawableIds.icon_section_apps);
            sectionIconResources.put(16, DrawableIds.icon_section_development);
            sectionIconResources.put(17, DrawableIds.icon_section_money);
            sectionIconResources.put(18, DrawableIds.icon_section_marketing);
            sectionIconResources.put(19, DrawableIds.icon_section_gear);
            sectionIconResources.put(20, DrawableIds.icon_section_completed);
            sectionIconResources.put(21, DrawableIds.icon_section_shopping);
            sectionIconResources.put(22, DrawableIds.icon_section_agenda);
            sectionIconResources.put(23, DrawableIds.icon_section_office);
            sectionIconResources.put(24, DrawableIds.icon_section_idea);
            sectionIconResources.put(25, DrawableIds.icon_section_phone);
            sectionIconResources.put(26, DrawableIds.icon_section_waveform);
            sectionIconResources.put(27, DrawableIds.icon_section_bug);
            sectionIconResources.put(28, DrawableIds.icon_section_business);
            sectionIconResources.put(29, DrawableIds.icon_section_agreed);
            sectionIconResources.put(30, DrawableIds.icon_section_android);
            sectionIconResources.put(31, DrawableIds.icon_section_backlog);
            sectionIconResources.put(32, DrawableIds.icon_section_bat);
            sectionIconResources.put(33, DrawableIds.icon_section_bike);
            sectionIconResources.put(34, DrawableIds.icon_section_book);
            sectionIconResources.put(35, DrawableIds.icon_section_calendar);
            sectionIconResources.put(36, DrawableIds.icon_section_clock);
            sectionIconResources.put(37, DrawableIds.icon_section_danger);
            sectionIconResources.put(38, DrawableIds.icon_section_delayed);
            sectionIconResources.put(39, DrawableIds.icon_section_desktop);
            sectionIconResources.put(40, DrawableIds.icon_section_diagram);
            sectionIconResources.put(41, DrawableIds.icon_section_discussion);
            sectionIconResources.put(42, DrawableIds.icon_section_document);
            sectionIconResources.put(43, DrawableIds.icon_section_education);
            sectionIconResources.put(44, DrawableIds.icon_section_experiment);
            sectionIconResources.put(45, DrawableIds.icon_section_feedback);
            sectionIconResources.put(46, DrawableIds.icon_section_flagged);
            sectionIconResources.put(47, DrawableIds.icon_section_floppy);
            sectionIconResources.put(48, DrawableIds.icon_section_folder);
            sectionIconResources.put(49, DrawableIds.icon_section_ghost);
            sectionIconResources.put(50, DrawableIds.icon_section_gift);
            sectionIconResources.put(51, DrawableIds.icon_section_goal);
            sectionIconResources.put(52, DrawableIds.icon_section_heart);
            sectionIconResources.put(53, DrawableIds.icon_section_hike);
            sectionIconResources.put(54, DrawableIds.icon_section_improvement);
            sectionIconResources.put(55, DrawableIds.icon_section_inbox);
            sectionIconResources.put(56, DrawableIds.icon_section_inprogress);
            sectionIconResources.put(57, DrawableIds.icon_section_ios);
            sectionIconResources.put(58, DrawableIds.icon_section_listen);
            sectionIconResources.put(59, DrawableIds.icon_section_location);
            sectionIconResources.put(60, DrawableIds.icon_section_milestone);
            sectionIconResources.put(61, DrawableIds.icon_section_next);
            sectionIconResources.put(62, DrawableIds.icon_section_onhold);
            sectionIconResources.put(63, DrawableIds.icon_section_mobilephone);
            sectionIconResources.put(64, DrawableIds.icon_section_postponed);
            sectionIconResources.put(65, DrawableIds.icon_section_pumpkin);
            sectionIconResources.put(66, DrawableIds.icon_section_read);
            sectionIconResources.put(67, DrawableIds.icon_section_review);
            sectionIconResources.put(68, DrawableIds.icon_section_run);
            sectionIconResources.put(69, DrawableIds.icon_section_see);
            sectionIconResources.put(70, DrawableIds.icon_section_skull);
            sectionIconResources.put(71, DrawableIds.icon_section_smileyhappy);
            sectionIconResources.put(72, DrawableIds.icon_section_smileysad);
            sectionIconResources.put(73, DrawableIds.icon_section_snowflake);
            sectionIconResources.put(74, DrawableIds.icon_section_snowman);
            sectionIconResources.put(75, DrawableIds.icon_section_speak);
            sectionIconResources.put(76, DrawableIds.icon_section_spider);
            sectionIconResources.put(77, DrawableIds.icon_section_swim);
            sectionIconResources.put(78, DrawableIds.icon_section_tablet);
            sectionIconResources.put(79, DrawableIds.icon_section_ticket);
            sectionIconResources.put(80, DrawableIds.icon_section_train);
            sectionIconResources.put(81, DrawableIds.icon_section_urgent);
            sectionIconResources.put(82, DrawableIds.icon_section_video);
            sectionIconResources.put(83, DrawableIds.icon_section_wearable);
            sectionIconResources.put(84, DrawableIds.icon_section_website);
            sectionIconResources.put(85, DrawableIds.icon_section_weights);
            sectionIconResources.put(86, DrawableIds.icon_section_windows);
            sectionIconResources.put(87, DrawableIds.icon_section_write);
            sectionIconResources.put(88, DrawableIds.icon_section_decision);
            sectionIconResources.put(89, DrawableIds.icon_section_star);
            sectionIconResources.put(90, DrawableIds.icon_section_piggybank);
            // 91 is the highest key, and it is listed in the technology group below.
            sectionIconResources.put(91, DrawableIds.icon_section_email);
        }
        return sectionIconResources;
    }

    /**
     * After the first call the map is cached, so later calls ignore their resources argument.
     * Titles therefore stay in the language that was active when the map was built, even if the
     * configuration changes afterwards.
     */
    public static synchronized LinkedHashMap<String, int[]> getSectionIconGroups(Resources resources) {
        if (sectionIconGroups == null) {
            sectionIconGroups = new LinkedHashMap<>();

            // Each of the 92 indexes 0 to 91 appears in exactly one of the four arrays:
            // productivity holds 28, technology 20, activities 17 and misc 27. Order within an
            // array is the listed order, not numeric, so here index 20 comes before index 8.
            sectionIconGroups.put(
                    resources.getString(StringResources.productivity),
                    new int[]{20, 40, 42, 55, 31, 24, 9, 87, 41, 35, 36, 51, 67, 37, 64, 38, 45, 22, 27, 19, 54, 8, 61, 26, 88, 62, 56, 84}
            );

            // Technology includes index 0 (mail) and index 91 (email), the first and last keys of
            // the drawable table.
            sectionIconGroups.put(
                    resources.getString(StringResources.technology),
                    new int[]{82, 39, 47, 48, 13, 63, 78, 83, 4, 5, 7, 91, 57, 30, 86, 10, 25, 15, 0, 75}
            );

            // Keys are the resolved strings, so the map is looked up by title text rather than by
            // string resource id.
            sectionIconGroups.put(
                    resources.getString(StringResources.activities),
                    new int[]{33, 53, 12, 11, 21, 80, 74, 77, 68, 85, 65, 73, 32, 76, 16, 14, 66}
            );
            // Misc is the last put, so it is also the last group an iteration returns.
            sectionIconGroups.put(
                    resources.getString(StringResources.misc),
                    new int[]{71, 72, 52, 29, 2, 1, 89, 46, 34, 50, 6, 3, 44, 59, 90, 43, 81, 79, 23, 60, 18, 17, 58, 69, 49, 70, 28}
            );
        }
        // Returns the cached map itself, not a copy, so a change made by one caller is seen by
        // every later caller.
        return sectionIconGroups;
    }
}
