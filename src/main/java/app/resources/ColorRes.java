/*
 * Holds 250 int constants naming color resource ids, each distinct, running from 0x7f060028 up to
 * 0x7f060137, with values rising in declaration order. Most fields get their value in the
 * declaration. That makes them constant expressions, which other classes copy into their own
 * compiled code. Ten fields are blank finals set by the static block at the end, so other classes
 * read those from this class at run time, once it has been initialized. There are no methods and
 * no mutable state; the class is only read.
 */
package app.resources;

/**
 * Color resource ids.
 */
public final class ColorRes {

    /**
     * Lowest id in the class. Each later field holds a larger value than the one before it, so
     * position in the declaration list matches position in the number sequence. For example, the
     * next field holds 0x7f060029.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f060028;

    public static final int abc_background_cache_hint_selector_material_light = 0x7f060029;

    public static final int abc_btn_colored_borderless_text_material = 0x7f06002a;

    public static final int abc_btn_colored_text_material = 0x7f06002b;

    public static final int abc_color_highlight_material = 0x7f06002c;

    public static final int abc_hint_foreground_material_dark = 0x7f06002d;

    public static final int abc_hint_foreground_material_light = 0x7f06002e;

    public static final int abc_input_method_navigation_guard = 0x7f06002f;

    public static final int abc_primary_text_disable_only_material_dark = 0x7f060030;

    public static final int abc_primary_text_disable_only_material_light = 0x7f060031;

    public static final int abc_primary_text_material_dark = 0x7f060032;

    public static final int abc_primary_text_material_light = 0x7f060033;

    public static final int abc_search_url_text = 0x7f060034;

    public static final int abc_search_url_text_normal = 0x7f060035;

    public static final int abc_search_url_text_pressed = 0x7f060036;

    public static final int abc_search_url_text_selected = 0x7f060037;

    public static final int abc_secondary_text_material_dark = 0x7f060038;

    public static final int abc_secondary_text_material_light = 0x7f060039;

    public static final int abc_tint_btn_checkable = 0x7f06003a;

    public static final int abc_tint_default = 0x7f06003b;

    public static final int abc_tint_edittext = 0x7f06003c;

    public static final int abc_tint_seek_thumb = 0x7f06003d;

    public static final int abc_tint_spinner = 0x7f06003e;

    public static final int abc_tint_switch_track = 0x7f06003f;

    public static final int accent_material_dark = 0x7f060040;

    public static final int accent_material_light = 0x7f060041;

    public static final int background_floating_material_dark = 0x7f060042;

    public static final int background_floating_material_light = 0x7f060043;

    public static final int background_material_dark = 0x7f060044;

    public static final int background_material_light = 0x7f060045;

    /**
     * The ids jump by five here from background_material_light (0x7f060045), so no field holds
     * 0x7f060046 through 0x7f060049. A lookup by value over these fields finds no name for those
     * four.
     */
    public static final int bright_foreground_disabled_material_dark = 0x7f06004a;

    public static final int bright_foreground_disabled_material_light = 0x7f06004b;

    public static final int bright_foreground_inverse_material_dark = 0x7f06004c;

    public static final int bright_foreground_inverse_material_light = 0x7f06004d;

    public static final int bright_foreground_material_dark = 0x7f06004e;

    public static final int bright_foreground_material_light = 0x7f06004f;

    public static final int browser_actions_bg_grey = 0x7f060050;

    public static final int browser_actions_divider_color = 0x7f060051;

    public static final int browser_actions_text_color = 0x7f060052;

    public static final int browser_actions_title_color = 0x7f060053;

    public static final int button_material_dark = 0x7f060054;

    public static final int button_material_light = 0x7f060055;

    /**
     * Blank final set to 0x7f060056 in the static block, between button_material_light
     * (0x7f060055) and cardview_dark_background (0x7f060057), which keeps the rising order. It is
     * not a constant variable, so it cannot serve as a switch case label or an annotation element
     * value. Other classes fetch it at run time instead of compiling the number in.
     */
    public static final int cape_cod_grey;

    public static final int cardview_dark_background = 0x7f060057;

    public static final int cardview_light_background = 0x7f060058;

    public static final int cardview_shadow_end_color = 0x7f060059;

    public static final int cardview_shadow_start_color = 0x7f06005a;

    public static final int checkbox_themeable_attribute_color = 0x7f06005b;

    public static final int com_facebook_blue = 0x7f06005c;

    public static final int com_facebook_button_background_color = 0x7f06005d;

    public static final int com_facebook_button_background_color_disabled = 0x7f06005e;

    public static final int com_facebook_button_background_color_pressed = 0x7f06005f;

    public static final int com_facebook_button_text_color = 0x7f060060;

    public static final int com_facebook_device_auth_text = 0x7f060061;

    public static final int com_facebook_likeboxcountview_border_color = 0x7f060062;

    public static final int com_facebook_likeboxcountview_text_color = 0x7f060063;

    public static final int com_facebook_likeview_text_color = 0x7f060064;

    public static final int com_facebook_primary_button_disabled_text_color = 0x7f060065;

    public static final int com_facebook_primary_button_pressed_text_color = 0x7f060066;

    public static final int com_facebook_primary_button_text_color = 0x7f060067;

    public static final int com_smart_login_code = 0x7f060068;

    public static final int common_google_signin_btn_text_dark = 0x7f060069;

    public static final int common_google_signin_btn_text_dark_default = 0x7f06006a;

    public static final int common_google_signin_btn_text_dark_disabled = 0x7f06006b;

    public static final int common_google_signin_btn_text_dark_focused = 0x7f06006c;

    public static final int common_google_signin_btn_text_dark_pressed = 0x7f06006d;

    public static final int common_google_signin_btn_text_light = 0x7f06006e;

    public static final int common_google_signin_btn_text_light_default = 0x7f06006f;

    public static final int common_google_signin_btn_text_light_disabled = 0x7f060070;

    public static final int common_google_signin_btn_text_light_focused = 0x7f060071;

    public static final int common_google_signin_btn_text_light_pressed = 0x7f060072;

    public static final int common_google_signin_btn_tint = 0x7f060073;

    public static final int curious_blue = 0x7f060074;

    public static final int curious_blue_darker = 0x7f060075;

    public static final int curious_blue_little_darker = 0x7f060076;

    /**
     * The three default_circle_indicator fields are blank finals given 0x7f060077, 0x7f060078 and
     * 0x7f060079 in the static block. Those values fill the run between curious_blue_little_darker
     * (0x7f060076) and design_bottom_navigation_shadow_color (0x7f06007a).
     */
    public static final int default_circle_indicator_fill_color;

    public static final int default_circle_indicator_page_color;

    public static final int default_circle_indicator_stroke_color;

    public static final int design_bottom_navigation_shadow_color = 0x7f06007a;

    public static final int design_box_stroke_color = 0x7f06007b;

    public static final int design_dark_default_color_background = 0x7f06007c;

    public static final int design_dark_default_color_error = 0x7f06007d;

    public static final int design_dark_default_color_on_background = 0x7f06007e;

    public static final int design_dark_default_color_on_error = 0x7f06007f;

    public static final int design_dark_default_color_on_primary = 0x7f060080;

    public static final int design_dark_default_color_on_secondary = 0x7f060081;

    public static final int design_dark_default_color_on_surface = 0x7f060082;

    public static final int design_dark_default_color_primary = 0x7f060083;

    public static final int design_dark_default_color_primary_dark = 0x7f060084;

    public static final int design_dark_default_color_primary_variant = 0x7f060085;

    public static final int design_dark_default_color_secondary = 0x7f060086;

    public static final int design_dark_default_color_secondary_variant = 0x7f060087;

    public static final int design_dark_default_color_surface = 0x7f060088;

    /**
     * The design_default_color fields repeat the thirteen suffixes of the
     * design_dark_default_color fields above, in the same order. They take 0x7f060089 to
     * 0x7f060095, directly after the dark set's 0x7f06007c to 0x7f060088.
     */
    public static final int design_default_color_background = 0x7f060089;

    public static final int design_default_color_error = 0x7f06008a;

    public static final int design_default_color_on_background = 0x7f06008b;

    public static final int design_default_color_on_error = 0x7f06008c;

    public static final int design_default_color_on_primary = 0x7f06008d;

    public static final int design_default_color_on_secondary = 0x7f06008e;

    public static final int design_default_color_on_surface = 0x7f06008f;

    public static final int design_default_color_primary = 0x7f060090;

    public static final int design_default_color_primary_dark = 0x7f060091;

    public static final int design_default_color_primary_variant = 0x7f060092;

    public static final int design_default_color_secondary = 0x7f060093;

    public static final int design_default_color_secondary_variant = 0x7f060094;

    public static final int design_default_color_surface = 0x7f060095;

    public static final int design_error = 0x7f060096;

    public static final int design_fab_shadow_end_color = 0x7f060097;

    public static final int design_fab_shadow_mid_color = 0x7f060098;

    public static final int design_fab_shadow_start_color = 0x7f060099;

    public static final int design_fab_stroke_end_inner_color = 0x7f06009a;

    public static final int design_fab_stroke_end_outer_color = 0x7f06009b;

    public static final int design_fab_stroke_top_inner_color = 0x7f06009c;

    public static final int design_fab_stroke_top_outer_color = 0x7f06009d;

    public static final int design_icon_tint = 0x7f06009e;

    public static final int design_snackbar_background_color = 0x7f06009f;

    public static final int dim_foreground_disabled_material_dark = 0x7f0600a0;

    public static final int dim_foreground_disabled_material_light = 0x7f0600a1;

    public static final int dim_foreground_material_dark = 0x7f0600a2;

    public static final int dim_foreground_material_light = 0x7f0600a3;

    /**
     * 0x7f0600a4 is held by no field: dim_foreground_material_light above ends at 0x7f0600a3 and
     * this field starts at 0x7f0600a5.
     */
    public static final int error_color_material_dark = 0x7f0600a5;

    public static final int error_color_material_light = 0x7f0600a6;

    public static final int font_color_light = 0x7f0600a7;

    public static final int font_color_red = 0x7f0600a8;

    public static final int foreground_material_dark = 0x7f0600a9;

    public static final int foreground_material_light = 0x7f0600aa;

    public static final int grey_light = 0x7f0600ab;

    public static final int highlighted_text_material_dark = 0x7f0600ac;

    public static final int highlighted_text_material_light = 0x7f0600ad;

    /**
     * Its value 0x7f0600af follows highlighted_text_material_light (0x7f0600ad), so 0x7f0600ae is
     * also held by no field.
     */
    public static final int isablelline = 0x7f0600af;

    public static final int lighter_orange = 0x7f0600b0;

    public static final int lighter_purple = 0x7f0600b1;

    public static final int material_blue_grey_800 = 0x7f0600b2;

    public static final int material_blue_grey_900 = 0x7f0600b3;

    public static final int material_blue_grey_950 = 0x7f0600b4;

    public static final int material_deep_teal_200 = 0x7f0600b5;

    public static final int material_deep_teal_500 = 0x7f0600b6;

    public static final int material_grey_100 = 0x7f0600b7;

    public static final int material_grey_300 = 0x7f0600b8;

    /**
     * Declared after material_grey_300 and given the larger value 0x7f0600b9. The number inside
     * these names does not set their order; the position in the declaration list does.
     */
    public static final int material_grey_50 = 0x7f0600b9;

    public static final int material_grey_600 = 0x7f0600ba;

    public static final int material_grey_800 = 0x7f0600bb;

    public static final int material_grey_850 = 0x7f0600bc;

    public static final int material_grey_900 = 0x7f0600bd;

    public static final int material_on_background_disabled = 0x7f0600be;

    public static final int material_on_background_emphasis_high_type = 0x7f0600bf;

    public static final int material_on_background_emphasis_medium = 0x7f0600c0;

    public static final int material_on_primary_disabled = 0x7f0600c1;

    public static final int material_on_primary_emphasis_high_type = 0x7f0600c2;

    public static final int material_on_primary_emphasis_medium = 0x7f0600c3;

    public static final int material_on_surface_disabled = 0x7f0600c4;

    public static final int material_on_surface_emphasis_high_type = 0x7f0600c5;

    public static final int material_on_surface_emphasis_medium = 0x7f0600c6;

    /**
     * This field and the next are blank finals set to 0x7f0600c7 and 0x7f0600c8 in the static
     * block. They sit just above material_on_surface_emphasis_medium (0x7f0600c6) and below
     * meisterkit_loading_subtitle_color (0x7f0600c9).
     */
    public static final int meisterkit_highlight_color;

    public static final int meisterkit_highlight_color_with_alpha;

    public static final int meisterkit_loading_subtitle_color = 0x7f0600c9;

    public static final int meisterkit_loading_title_color = 0x7f0600ca;

    public static final int meisterkit_sign_in_background_color = 0x7f0600cb;

    public static final int meisterkit_sign_in_border_color = 0x7f0600cc;

    public static final int meisterkit_sign_in_text_color = 0x7f0600cd;

    public static final int meisterkit_sign_up_background_color = 0x7f0600ce;

    public static final int meisterkit_sign_up_border_color = 0x7f0600cf;

    public static final int meisterkit_sign_up_text_color = 0x7f0600d0;

    public static final int mtrl_bottom_nav_colored_item_tint = 0x7f0600d1;

    public static final int mtrl_bottom_nav_colored_ripple_color = 0x7f0600d2;

    public static final int mtrl_bottom_nav_item_tint = 0x7f0600d3;

    public static final int mtrl_bottom_nav_ripple_color = 0x7f0600d4;

    public static final int mtrl_btn_bg_color_selector = 0x7f0600d5;

    public static final int mtrl_btn_ripple_color = 0x7f0600d6;

    public static final int mtrl_btn_stroke_color_selector = 0x7f0600d7;

    public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f0600d8;

    public static final int mtrl_btn_text_btn_ripple_color = 0x7f0600d9;

    public static final int mtrl_btn_text_color_disabled = 0x7f0600da;

    public static final int mtrl_btn_text_color_selector = 0x7f0600db;

    public static final int mtrl_btn_transparent_bg_color = 0x7f0600dc;

    public static final int mtrl_calendar_item_stroke_color = 0x7f0600dd;

    public static final int mtrl_calendar_selected_range = 0x7f0600de;

    public static final int mtrl_card_view_foreground = 0x7f0600df;

    public static final int mtrl_card_view_ripple = 0x7f0600e0;

    public static final int mtrl_chip_background_color = 0x7f0600e1;

    public static final int mtrl_chip_close_icon_tint = 0x7f0600e2;

    public static final int mtrl_chip_ripple_color = 0x7f0600e3;

    public static final int mtrl_chip_surface_color = 0x7f0600e4;

    public static final int mtrl_chip_text_color = 0x7f0600e5;

    public static final int mtrl_choice_chip_background_color = 0x7f0600e6;

    public static final int mtrl_choice_chip_ripple_color = 0x7f0600e7;

    public static final int mtrl_choice_chip_text_color = 0x7f0600e8;

    public static final int mtrl_error = 0x7f0600e9;

    public static final int mtrl_extended_fab_bg_color_selector = 0x7f0600ea;

    public static final int mtrl_extended_fab_ripple_color = 0x7f0600eb;

    public static final int mtrl_extended_fab_text_color_selector = 0x7f0600ec;

    public static final int mtrl_fab_ripple_color = 0x7f0600ed;

    public static final int mtrl_filled_background_color = 0x7f0600ee;

    public static final int mtrl_filled_icon_tint = 0x7f0600ef;

    public static final int mtrl_filled_stroke_color = 0x7f0600f0;

    public static final int mtrl_indicator_text_color = 0x7f0600f1;

    public static final int mtrl_navigation_item_background_color = 0x7f0600f2;

    public static final int mtrl_navigation_item_icon_tint = 0x7f0600f3;

    public static final int mtrl_navigation_item_text_color = 0x7f0600f4;

    public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f0600f5;

    public static final int mtrl_outlined_icon_tint = 0x7f0600f6;

    public static final int mtrl_outlined_stroke_color = 0x7f0600f7;

    public static final int mtrl_popupmenu_overlay_color = 0x7f0600f8;

    public static final int mtrl_scrim_color = 0x7f0600f9;

    public static final int mtrl_tabs_colored_ripple_color = 0x7f0600fa;

    public static final int mtrl_tabs_icon_color_selector = 0x7f0600fb;

    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f0600fc;

    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f0600fd;

    public static final int mtrl_tabs_ripple_color = 0x7f0600fe;

    public static final int mtrl_text_btn_text_color_selector = 0x7f0600ff;

    public static final int mtrl_textinput_default_box_stroke_color = 0x7f060100;

    public static final int mtrl_textinput_disabled_color = 0x7f060101;

    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f060102;

    public static final int mtrl_textinput_focused_box_stroke_color = 0x7f060103;

    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f060104;

    public static final int notification_action_color_filter = 0x7f060105;

    public static final int notification_icon_bg_color = 0x7f060106;

    public static final int notification_material_background_media_default_color = 0x7f060107;

    /**
     * Blank final set to 0x7f060108 in the static block, one above
     * notification_material_background_media_default_color.
     */
    public static final int orange;

    /**
     * The ids jump from 0x7f060108 (orange) to 0x7f060113 here, so no field holds the ten values
     * 0x7f060109 through 0x7f060112.
     */
    public static final int primary_dark_material_dark = 0x7f060113;

    public static final int primary_dark_material_light = 0x7f060114;

    public static final int primary_material_dark = 0x7f060115;

    public static final int primary_material_light = 0x7f060116;

    public static final int primary_text_default_material_dark = 0x7f060117;

    public static final int primary_text_default_material_light = 0x7f060118;

    public static final int primary_text_disabled_material_dark = 0x7f060119;

    public static final int primary_text_disabled_material_light = 0x7f06011a;

    /**
     * Blank final set to 0x7f06011b in the static block, between
     * primary_text_disabled_material_light (0x7f06011a) and ripple_material_dark (0x7f06011c).
     */
    public static final int purple;

    public static final int ripple_material_dark = 0x7f06011c;

    public static final int ripple_material_light = 0x7f06011d;

    public static final int secondary_text_default_material_dark = 0x7f06011e;

    public static final int secondary_text_default_material_light = 0x7f06011f;

    public static final int secondary_text_disabled_material_dark = 0x7f060120;

    public static final int secondary_text_disabled_material_light = 0x7f060121;

    /**
     * This field and subscribe_primary_tint are blank finals set to 0x7f060123 and 0x7f060124. No
     * field holds 0x7f060122, which lies between secondary_text_disabled_material_light
     * (0x7f060121) and this field.
     */
    public static final int subscribe_primary_text;

    public static final int subscribe_primary_tint;

    public static final int subscribe_secondary_text = 0x7f060125;

    public static final int subscribe_secondary_tint = 0x7f060126;

    public static final int subscribe_title_text = 0x7f060127;

    public static final int switch_thumb_disabled_material_dark = 0x7f060128;

    public static final int switch_thumb_disabled_material_light = 0x7f060129;

    public static final int switch_thumb_material_dark = 0x7f06012a;

    public static final int switch_thumb_material_light = 0x7f06012b;

    public static final int switch_thumb_normal_material_dark = 0x7f06012c;

    public static final int switch_thumb_normal_material_light = 0x7f06012d;

    /**
     * Five values, 0x7f06012e through 0x7f060132, are held by no field: the previous field ends at
     * 0x7f06012d and this one starts at 0x7f060133.
     */
    public static final int test_mtrl_calendar_day = 0x7f060133;

    public static final int test_mtrl_calendar_day_selected = 0x7f060134;

    public static final int tooltip_background_dark = 0x7f060135;

    public static final int tooltip_background_light = 0x7f060136;

    /**
     * Highest id in the class. The range from 0x7f060028 to here spans 272 consecutive values.
     * Subtracting the 22 skipped values (4 + 1 + 1 + 10 + 1 + 5) leaves exactly the 250 declared
     * fields.
     */
    public static final int white = 0x7f060137;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // Each blank final must be assigned exactly once in this block; leaving one out or
        // assigning it twice fails compilation. Each value goes into the gap its field occupies in
        // the rising sequence, so all 250 ids stay distinct. No statement here reads another
        // field, so the order of these assignments does not affect the result.
        cape_cod_grey = 0x7f060056;
        default_circle_indicator_fill_color = 0x7f060077;
        default_circle_indicator_page_color = 0x7f060078;
        default_circle_indicator_stroke_color = 0x7f060079;
        meisterkit_highlight_color = 0x7f0600c7;
        meisterkit_highlight_color_with_alpha = 0x7f0600c8;
        // orange and purple lie far apart in value (0x7f060108 and 0x7f06011b) because each
        // matches the neighbors around its own declaration, not its place in this block.
        orange = 0x7f060108;
        purple = 0x7f06011b;
        // The two subscribe_primary values are consecutive, matching the two adjacent declarations
        // just before subscribe_secondary_text (0x7f060125).
        subscribe_primary_text = 0x7f060123;
        subscribe_primary_tint = 0x7f060124;
    }

}
