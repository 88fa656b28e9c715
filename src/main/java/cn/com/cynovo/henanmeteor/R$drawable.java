/*
 * Maps each drawable name to a fixed int identifier in one final class that holds only public
 * static final int constants, with no methods or state. All values share the upper half 0x7f08,
 * and the lower half climbs by exactly one per entry, from 0x0002 for the first name to 0x00b2 for
 * the last, so no two names share a value. Names run in ascending ASCII order, so the numbers rise
 * with the alphabet. An int from here is what an Android drawable lookup takes in place of the
 * name.
 */
package cn.com.cynovo.henanmeteor;

/**
 * Every field is a compile-time constant, so the Java compiler copies its value into each class
 * that reads it. A changed value reaches those classes only when they are recompiled as well, and
 * the same fact lets these names serve as switch case labels.
 */
public final class R$drawable {
    /**
     * Counting entries from one, each value is 0x7f080001 plus the entry's position. This first
     * entry is position 1, which gives 0x7f080002.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080002;
    public static final int abc_action_bar_item_background_material = 0x7f080003;
    public static final int abc_btn_borderless_material = 0x7f080004;
    public static final int abc_btn_check_material = 0x7f080005;
    public static final int abc_btn_check_material_anim = 0x7f080006;
    /**
     * This name and the next differ only in their numeric suffix, yet each gets its own ID
     * (0x7f080007 and 0x7f080008), so a lookup by one never returns the other's drawable.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080007;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080008;
    public static final int abc_btn_colored_material = 0x7f080009;
    public static final int abc_btn_default_mtrl_shape = 0x7f08000a;
    public static final int abc_btn_radio_material = 0x7f08000b;
    public static final int abc_btn_radio_material_anim = 0x7f08000c;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000d;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08000e;
    /**
     * Suffixes such as 00001 and 00012 are part of the names as they stand. The IDs still step by
     * one, 0x7f08000f then 0x7f080010, with no gap for the difference in suffix.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08000f;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080010;
    public static final int abc_cab_background_internal_bg = 0x7f080011;
    public static final int abc_cab_background_top_material = 0x7f080012;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080013;
    public static final int abc_control_background_material = 0x7f080014;
    public static final int abc_dialog_material_background = 0x7f080015;
    public static final int abc_edit_text_material = 0x7f080016;
    public static final int abc_ic_ab_back_material = 0x7f080017;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080018;
    public static final int abc_ic_clear_material = 0x7f080019;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001a;
    public static final int abc_ic_go_search_api_material = 0x7f08001b;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001c;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001d;
    public static final int abc_ic_menu_overflow_material = 0x7f08001e;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08001f;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080020;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080021;
    public static final int abc_ic_search_api_material = 0x7f080022;
    public static final int abc_ic_voice_search_api_material = 0x7f080023;
    public static final int abc_item_background_holo_dark = 0x7f080024;
    public static final int abc_item_background_holo_light = 0x7f080025;
    public static final int abc_list_divider_material = 0x7f080026;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080027;
    public static final int abc_list_focused_holo = 0x7f080028;
    public static final int abc_list_longpressed_holo = 0x7f080029;
    public static final int abc_list_pressed_holo_dark = 0x7f08002a;
    public static final int abc_list_pressed_holo_light = 0x7f08002b;
    /**
     * The longest names follow the same rule as the short ones: position 43 gives 0x7f080001 +
     * 0x2b = 0x7f08002c.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f08002c;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f08002d;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f08002e;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08002f;
    public static final int abc_list_selector_holo_dark = 0x7f080030;
    public static final int abc_list_selector_holo_light = 0x7f080031;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080032;
    public static final int abc_popup_background_mtrl_mult = 0x7f080033;
    public static final int abc_ratingbar_indicator_material = 0x7f080034;
    public static final int abc_ratingbar_material = 0x7f080035;
    public static final int abc_ratingbar_small_material = 0x7f080036;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080037;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080038;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080039;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003a;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f08003b;
    public static final int abc_seekbar_thumb_material = 0x7f08003c;
    public static final int abc_seekbar_tick_mark_material = 0x7f08003d;
    public static final int abc_seekbar_track_material = 0x7f08003e;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f08003f;
    public static final int abc_spinner_textfield_background_material = 0x7f080040;
    public static final int abc_star_black_48dp = 0x7f080041;
    public static final int abc_star_half_black_48dp = 0x7f080042;
    public static final int abc_switch_thumb_material = 0x7f080043;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080044;
    public static final int abc_tab_indicator_material = 0x7f080045;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080046;
    public static final int abc_text_cursor_material = 0x7f080047;
    public static final int abc_text_select_handle_left_mtrl = 0x7f080048;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f080049;
    public static final int abc_text_select_handle_right_mtrl = 0x7f08004a;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f08004b;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f08004c;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08004d;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08004e;
    public static final int abc_textfield_search_material = 0x7f08004f;
    /**
     * abc_vector_test at 0x7f080050 comes straight after abc_textfield_search_material at
     * 0x7f08004f because "abc_t" sorts before "abc_v". A name placed between them would break the
     * one-step run unless every later value moved up by one.
     */
    public static final int abc_vector_test = 0x7f080050;
    /**
     * The abc_ block ends here and the adx_ prefix begins. Prefixes sit wherever ASCII order puts
     * them, so no group gets a number range of its own.
     */
    public static final int adx_ic_other_sign_in = 0x7f080051;
    public static final int adx_ic_passkey = 0x7f080052;
    public static final int adx_ic_password = 0x7f080053;
    /**
     * The authsdk_ entries take twelve consecutive values, 0x7f080054 through 0x7f08005f, one per
     * name.
     */
    public static final int authsdk_bg_loading_dialog = 0x7f080054;
    public static final int authsdk_checkbox_checked_bg = 0x7f080055;
    public static final int authsdk_checkbox_uncheck_bg = 0x7f080056;
    public static final int authsdk_dialog_login_btn_bg = 0x7f080057;
    public static final int authsdk_dialog_shape_corner = 0x7f080058;
    public static final int authsdk_load_dot_white = 0x7f080059;
    public static final int authsdk_privacy_btn = 0x7f08005a;
    public static final int authsdk_privacy_btn_normal = 0x7f08005b;
    public static final int authsdk_privacy_btn_press = 0x7f08005c;
    public static final int authsdk_privacyclose_bg = 0x7f08005d;
    public static final int authsdk_return_bg = 0x7f08005e;
    public static final int authsdk_waiting_icon = 0x7f08005f;
    /**
     * These btn_ names have glance_btn_ counterparts further down. A counterpart such as
     * glance_btn_checkbox_checked_mtrl carries 0x7f08006d, not this entry's 0x7f080060, so the two
     * stay distinct resources.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f080060;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080061;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f080062;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080063;
    public static final int btn_radio_off_mtrl = 0x7f080064;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080065;
    public static final int btn_radio_on_mtrl = 0x7f080066;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080067;
    /**
     * A one-word name sorts by the same ASCII rule: "corner" falls after the btn_ names and before
     * "fingerprint_". That puts it at position 103, which gives 0x7f080068.
     */
    public static final int corner = 0x7f080068;
    public static final int fingerprint_dialog_error = 0x7f080069;
    public static final int fingerprint_dialog_fp_icon = 0x7f08006a;
    public static final int floating_action_mode_shape = 0x7f08006b;
    /**
     * The glance_ block is the longest run outside abc_, with 29 values from 0x7f08006c to
     * 0x7f080088.
     */
    public static final int glance_abc_btn_check_material_anim_enabled = 0x7f08006c;
    public static final int glance_btn_checkbox_checked_mtrl = 0x7f08006d;
    public static final int glance_btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08006e;
    public static final int glance_btn_checkbox_unchecked_mtrl = 0x7f08006f;
    public static final int glance_btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080070;
    public static final int glance_btn_radio_material_anim = 0x7f080071;
    public static final int glance_btn_radio_off_mtrl = 0x7f080072;
    public static final int glance_btn_radio_off_to_on_mtrl_animation = 0x7f080073;
    public static final int glance_btn_radio_on_mtrl = 0x7f080074;
    public static final int glance_btn_radio_on_to_off_mtrl_animation = 0x7f080075;
    public static final int glance_button_outline = 0x7f080076;
    public static final int glance_button_ripple = 0x7f080077;
    public static final int glance_component_btn_circle = 0x7f080078;
    public static final int glance_component_btn_filled = 0x7f080079;
    public static final int glance_component_btn_outline = 0x7f08007a;
    public static final int glance_component_btn_square = 0x7f08007b;
    public static final int glance_component_circle_button_ripple = 0x7f08007c;
    public static final int glance_component_m3_button_ripple = 0x7f08007d;
    public static final int glance_component_square_button_ripple = 0x7f08007e;
    public static final int glance_error_layout_background = 0x7f08007f;
    public static final int glance_loading_layout_background = 0x7f080080;
    public static final int glance_progress_horizontal = 0x7f080081;
    public static final int glance_ripple = 0x7f080082;
    public static final int glance_switch_thumb_animated = 0x7f080083;
    public static final int glance_switch_thumb_off = 0x7f080084;
    public static final int glance_switch_thumb_off_to_on = 0x7f080085;
    public static final int glance_switch_thumb_on = 0x7f080086;
    public static final int glance_switch_thumb_on_to_off = 0x7f080087;
    public static final int glance_switch_track = 0x7f080088;
    /**
     * The ic_ names ending in _low sit directly after their base names. "ic_call_answer" is a
     * prefix of "ic_call_answer_low", and the shorter string sorts first.
     */
    public static final int ic_action_navigation_close = 0x7f080089;
    public static final int ic_arrow_down_24dp = 0x7f08008a;
    public static final int ic_call_answer = 0x7f08008b;
    public static final int ic_call_answer_low = 0x7f08008c;
    public static final int ic_call_answer_video = 0x7f08008d;
    public static final int ic_call_answer_video_low = 0x7f08008e;
    public static final int ic_call_decline = 0x7f08008f;
    public static final int ic_call_decline_low = 0x7f080090;
    /**
     * login_ starts a new prefix, but the values simply continue from the ic_ run: 0x7f080090 is
     * followed by 0x7f080091.
     */
    public static final int login_bg_one_key = 0x7f080091;
    public static final int login_one_key_btn_bg = 0x7f080092;
    /**
     * "notification_bg_low" precedes "notification_bg_low_normal", and both precede
     * "notification_bg_normal". Comparison goes character by character, and 'l' is below 'n'.
     */
    public static final int notification_action_background = 0x7f080093;
    public static final int notification_bg = 0x7f080094;
    public static final int notification_bg_low = 0x7f080095;
    public static final int notification_bg_low_normal = 0x7f080096;
    public static final int notification_bg_low_pressed = 0x7f080097;
    public static final int notification_bg_normal = 0x7f080098;
    public static final int notification_bg_normal_pressed = 0x7f080099;
    public static final int notification_icon_background = 0x7f08009a;
    public static final int notification_oversize_large_icon_bg = 0x7f08009b;
    public static final int notification_template_icon_bg = 0x7f08009c;
    public static final int notification_template_icon_low_bg = 0x7f08009d;
    public static final int notification_tile_bg = 0x7f08009e;
    /**
     * "notify_panel_notification_icon_bg" follows every notification_ name because, after the
     * shared "notif", the letter 'i' is below 'y'.
     */
    public static final int notify_panel_notification_icon_bg = 0x7f08009f;
    public static final int preference_list_divider_material = 0x7f0800a0;
    /**
     * test_level_drawable is an ordinary entry. Its value 0x7f0800a1 follows the same position
     * rule as the rest: position 160 plus 0x7f080001.
     */
    public static final int test_level_drawable = 0x7f0800a1;
    public static final int toast_bg = 0x7f0800a2;
    public static final int tooltip_frame_dark = 0x7f0800a3;
    public static final int tooltip_frame_light = 0x7f0800a4;
    /**
     * The umeng_p_ entries cover eight consecutive values, 0x7f0800a5 through 0x7f0800ac.
     */
    public static final int umeng_p_btn_blue = 0x7f0800a5;
    public static final int umeng_p_fb_close = 0x7f0800a6;
    public static final int umeng_p_fb_mark = 0x7f0800a7;
    public static final int umeng_p_fi_close = 0x7f0800a8;
    public static final int umeng_p_fi_mark = 0x7f0800a9;
    public static final int umeng_p_interstitial_mark = 0x7f0800aa;
    public static final int umeng_p_sound_off = 0x7f0800ab;
    public static final int umeng_p_sound_on = 0x7f0800ac;
    /**
     * The widget_ names come last because 'w' is the highest leading letter among these names.
     */
    public static final int widget_live_summary_bg = 0x7f0800ad;
    public static final int widget_live_summary_preview = 0x7f0800ae;
    public static final int widget_location_white = 0x7f0800af;
    public static final int widget_refresh = 0x7f0800b0;
    public static final int widget_refresh_progress = 0x7f0800b1;
    /**
     * This last entry, at position 177, holds the largest value, 0x7f0800b2. The 177 names
     * therefore fill 0x7f080002 through 0x7f0800b2 with no value skipped or repeated.
     */
    public static final int widget_warn_default = 0x7f0800b2;
}
