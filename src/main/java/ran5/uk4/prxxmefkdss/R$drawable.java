/*
 * Maps drawable resource names to the 32-bit integer IDs that the platform's resource system takes
 * when it looks a resource up. The class is only a holder of static int fields and has no behavior
 * of its own. Every value shares the high half 0x7f07, so under the platform's ID layout (package
 * byte, type byte, 16-bit entry) they sit in one package and one resource type and differ only in
 * the entry index, which runs from 0x00f9 to 0x046f. Fields are declared in alphabetical order of
 * name, and their IDs rise in that same order. Most are compile-time constants set inline; ten are
 * blank finals that the static initializer at the end assigns, which changes how other classes
 * read them.
 */
package ran5.uk4.prxxmefkdss;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated from outside, and code reaches the IDs only as static fields; for example
 * R$drawable.abc_btn_check_material yields 0x7f0700fc. Because a field here is only an int, the
 * compiler cannot check that a drawable with that ID exists. A wrong value shows up only at lookup
 * time, either as the NotFoundException that the platform's Resources throws for an unknown ID or
 * as a quiet hit on whatever other resource holds that number.
 */
public final class R$drawable {
  /**
   * 0x7f0700f9 splits into package byte 0x7f, type byte 0x07 and entry 0x00f9, the lowest entry in
   * this class. Because this field has a constant initializer, javac copies the value into every
   * class that reads it, so a changed value here reaches already compiled callers only after they
   * are recompiled.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f0700f9;
  public static final int abc_action_bar_item_background_material = 0x7f0700fa;
  public static final int abc_btn_borderless_material = 0x7f0700fb;
  /**
   * This field holds 0x7f0700fc and the next one holds 0x7f0700fe; no field in the class carries
   * 0x7f0700fd. IDs therefore do not form one unbroken sequence, and one ID cannot be derived from
   * its neighbor by adding one unless the values in that stretch are checked to be consecutive.
   */
  public static final int abc_btn_check_material = 0x7f0700fc;
  /**
   * The suffixes 000 and 015 are not offsets: _000 is 0x7f0700fe and _015 is 0x7f0700ff, only one
   * apart. Code that chooses between the two has to name the field rather than add the suffix
   * number to a base ID, because 0x7f0700fe + 15 gives 0x7f07010d, which is
   * abc_edit_text_material.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f0700fe;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f0700ff;
  public static final int abc_btn_colored_material = 0x7f070100;
  public static final int abc_btn_default_mtrl_shape = 0x7f070101;
  public static final int abc_btn_radio_material = 0x7f070102;
  /**
   * Same shape as the check pair above: the radio _000 and _015 fields are the consecutive IDs
   * 0x7f070104 and 0x7f070105, while abc_btn_radio_material sits two entries lower at 0x7f070102,
   * and no field here holds 0x7f070103.
   */
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070104;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070105;
  /**
   * The five-digit suffixes 00001 and 00012 map to the consecutive IDs 0x7f070106 and 0x7f070107,
   * so the gap of eleven between the suffix numbers has no counterpart in the values.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070106;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070107;
  public static final int abc_cab_background_internal_bg = 0x7f070108;
  public static final int abc_cab_background_top_material = 0x7f070109;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f07010a;
  public static final int abc_control_background_material = 0x7f07010b;
  public static final int abc_dialog_material_background = 0x7f07010c;
  public static final int abc_edit_text_material = 0x7f07010d;
  public static final int abc_ic_ab_back_material = 0x7f07010e;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07010f;
  public static final int abc_ic_clear_material = 0x7f070110;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070111;
  public static final int abc_ic_go_search_api_material = 0x7f070112;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070113;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070114;
  public static final int abc_ic_menu_overflow_material = 0x7f070115;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070116;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070117;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070118;
  public static final int abc_ic_search_api_material = 0x7f070119;
  /**
   * The sizes 16dp, 36dp and 48dp take the consecutive entries 0x011a, 0x011b and 0x011c; the size
   * in the name plays no part in the ID. The half-star set below repeats the pattern at 0x011d to
   * 0x011f, so the half variant of a size sits three entries above the full one, e.g. 0x7f07011a
   * to 0x7f07011d for 16dp.
   */
  public static final int abc_ic_star_black_16dp = 0x7f07011a;
  public static final int abc_ic_star_black_36dp = 0x7f07011b;
  public static final int abc_ic_star_black_48dp = 0x7f07011c;
  public static final int abc_ic_star_half_black_16dp = 0x7f07011d;
  public static final int abc_ic_star_half_black_36dp = 0x7f07011e;
  public static final int abc_ic_star_half_black_48dp = 0x7f07011f;
  public static final int abc_ic_voice_search_api_material = 0x7f070120;
  public static final int abc_item_background_holo_dark = 0x7f070121;
  public static final int abc_item_background_holo_light = 0x7f070122;
  public static final int abc_list_divider_material = 0x7f070123;
  public static final int abc_list_divider_mtrl_alpha = 0x7f070124;
  public static final int abc_list_focused_holo = 0x7f070125;
  public static final int abc_list_longpressed_holo = 0x7f070126;
  public static final int abc_list_pressed_holo_dark = 0x7f070127;
  public static final int abc_list_pressed_holo_light = 0x7f070128;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070129;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f07012a;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f07012b;
  public static final int abc_list_selector_disabled_holo_light = 0x7f07012c;
  public static final int abc_list_selector_holo_dark = 0x7f07012d;
  public static final int abc_list_selector_holo_light = 0x7f07012e;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07012f;
  public static final int abc_popup_background_mtrl_mult = 0x7f070130;
  public static final int abc_ratingbar_indicator_material = 0x7f070131;
  public static final int abc_ratingbar_material = 0x7f070132;
  public static final int abc_ratingbar_small_material = 0x7f070133;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070134;
  /**
   * As with the button pairs, the suffixes _000 and _005 do not encode distance: the two IDs are
   * 0x7f070135 and 0x7f070136, one apart.
   */
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070135;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070136;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070137;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f070138;
  public static final int abc_seekbar_thumb_material = 0x7f070139;
  public static final int abc_seekbar_tick_mark_material = 0x7f07013a;
  public static final int abc_seekbar_track_material = 0x7f07013b;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f07013c;
  public static final int abc_spinner_textfield_background_material = 0x7f07013d;
  public static final int abc_switch_thumb_material = 0x7f07013e;
  public static final int abc_switch_track_mtrl_alpha = 0x7f07013f;
  public static final int abc_tab_indicator_material = 0x7f070140;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f070141;
  public static final int abc_text_cursor_material = 0x7f070142;
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070143;
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f070144;
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070145;
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070146;
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070147;
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f070148;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f070149;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f07014a;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f07014b;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f07014c;
  public static final int abc_textfield_search_material = 0x7f07014d;
  /**
   * abc_vector_test, at 0x7f07014e, holds the highest ID among the abc_ names; the following field
   * starts at 0x7f070151, so no field here carries 0x7f07014f or 0x7f070150.
   */
  public static final int abc_vector_test = 0x7f07014e;
  public static final int avd_hide_password = 0x7f070151;
  public static final int avd_show_password = 0x7f070152;
  /**
   * The two bd_ fields take 0x7f070153 and 0x7f070154. The next field,
   * design_bottom_navigation_item_background, is 0x7f070173, 31 entries higher, with no field in
   * this class holding any of the 30 values in between.
   */
  public static final int bd_bg_square_round_corner_blue = 0x7f070153;
  public static final int bd_progress_bar_horizontal_blue = 0x7f070154;
  /**
   * The design_ fields run unbroken from 0x7f070173 to 0x7f070178, six names in six consecutive
   * entries, alphabetical order and ID order agreeing as elsewhere in the class.
   */
  public static final int design_bottom_navigation_item_background = 0x7f070173;
  public static final int design_fab_background = 0x7f070174;
  public static final int design_ic_visibility = 0x7f070175;
  public static final int design_ic_visibility_off = 0x7f070176;
  public static final int design_password_eye = 0x7f070177;
  public static final int design_snackbar_background = 0x7f070178;
  /**
   * The gdt_ fields form one unbroken run of 28 IDs from 0x7f07017b to 0x7f070196: 0x196 − 0x17b =
   * 27, plus the first entry. Inside this run an ID is its position counted from gdt_ic_back plus
   * 0x7f07017b, but that holds only between the two ends shown.
   */
  public static final int gdt_ic_back = 0x7f07017b;
  public static final int gdt_ic_browse = 0x7f07017c;
  public static final int gdt_ic_download = 0x7f07017d;
  public static final int gdt_ic_enter_fullscreen = 0x7f07017e;
  public static final int gdt_ic_exit_fullscreen = 0x7f07017f;
  public static final int gdt_ic_express_back_to_port = 0x7f070180;
  public static final int gdt_ic_express_close = 0x7f070181;
  public static final int gdt_ic_express_enter_fullscreen = 0x7f070182;
  public static final int gdt_ic_express_pause = 0x7f070183;
  public static final int gdt_ic_express_play = 0x7f070184;
  public static final int gdt_ic_express_volume_off = 0x7f070185;
  public static final int gdt_ic_express_volume_on = 0x7f070186;
  public static final int gdt_ic_gesture_arrow_down = 0x7f070187;
  public static final int gdt_ic_gesture_arrow_right = 0x7f070188;
  public static final int gdt_ic_gesture_hand = 0x7f070189;
  public static final int gdt_ic_native_back = 0x7f07018a;
  public static final int gdt_ic_native_download = 0x7f07018b;
  public static final int gdt_ic_native_volume_off = 0x7f07018c;
  public static final int gdt_ic_native_volume_on = 0x7f07018d;
  public static final int gdt_ic_pause = 0x7f07018e;
  public static final int gdt_ic_play = 0x7f07018f;
  public static final int gdt_ic_progress_thumb_normal = 0x7f070190;
  public static final int gdt_ic_replay = 0x7f070191;
  public static final int gdt_ic_seekbar_background = 0x7f070192;
  public static final int gdt_ic_seekbar_progress = 0x7f070193;
  public static final int gdt_ic_video_detail_close = 0x7f070194;
  public static final int gdt_ic_volume_off = 0x7f070195;
  public static final int gdt_ic_volume_on = 0x7f070196;
  /**
   * The ic_ fields run from 0x7f07019b to 0x7f07019e. The three ic_mtrl_chip names are
   * consecutive, and ic_stat_bd_notif_download follows directly at 0x7f07019e.
   */
  public static final int ic_mtrl_chip_checked_black = 0x7f07019b;
  public static final int ic_mtrl_chip_checked_circle = 0x7f07019c;
  public static final int ic_mtrl_chip_close_circle = 0x7f07019d;
  public static final int ic_stat_bd_notif_download = 0x7f07019e;
  /**
   * The ksad_ names start at 0x7f070294, 246 entries above the preceding ic_stat field at
   * 0x7f07019e, the widest jump between neighboring fields in this class. From here through
   * ksad_web_tip_bar_close_button at 0x7f0703d3 the 320 ksad_ fields occupy 320 consecutive IDs
   * with no break: 0x3d3 − 0x294 = 0x13f = 319, plus the first entry.
   */
  public static final int ksad_ad_dislike_bottom = 0x7f070294;
  public static final int ksad_ad_dislike_gray = 0x7f070295;
  public static final int ksad_ad_dislike_white = 0x7f070296;
  public static final int ksad_app_score_gray = 0x7f070297;
  public static final int ksad_app_score_half = 0x7f070298;
  public static final int ksad_app_score_yellow = 0x7f070299;
  public static final int ksad_arrow_left = 0x7f07029a;
  public static final int ksad_author_icon_bg = 0x7f07029b;
  public static final int ksad_compliance_view_bg = 0x7f07029c;
  public static final int ksad_content_logo_bg = 0x7f07029d;
  public static final int ksad_default_app_icon = 0x7f07029e;
  public static final int ksad_download_progress_mask_bg = 0x7f07029f;
  public static final int ksad_draw_bottom_bg = 0x7f0702a0;
  public static final int ksad_draw_card_close = 0x7f0702a1;
  public static final int ksad_draw_card_white_bg = 0x7f0702a2;
  public static final int ksad_draw_concert_light_bg = 0x7f0702a3;
  public static final int ksad_draw_convert_light_press = 0x7f0702a4;
  public static final int ksad_draw_convert_light_unpress = 0x7f0702a5;
  public static final int ksad_draw_convert_normal_bg = 0x7f0702a6;
  public static final int ksad_draw_download_progress = 0x7f0702a7;
  public static final int ksad_draw_float_white_bg = 0x7f0702a8;
  public static final int ksad_draw_force_look_bg = 0x7f0702a9;
  public static final int ksad_ec_new_good_left_icon = 0x7f0702aa;
  public static final int ksad_ec_new_good_right_icon = 0x7f0702ab;
  public static final int ksad_entry_video_countdown_bg = 0x7f0702ac;
  public static final int ksad_feed_app_download_before_bg = 0x7f0702ad;
  public static final int ksad_feed_download_progress = 0x7f0702ae;
  public static final int ksad_feed_immerse_image_bg = 0x7f0702af;
  public static final int ksad_ic_arrow_right = 0x7f0702b0;
  public static final int ksad_ic_fire = 0x7f0702b1;
  public static final int ksad_ic_reflux_recommend = 0x7f0702b2;
  public static final int ksad_icon_auto_close = 0x7f0702b3;
  public static final int ksad_install_tips_bg = 0x7f0702b4;
  public static final int ksad_install_tips_btn_install_bg = 0x7f0702b5;
  public static final int ksad_install_tips_ic_close = 0x7f0702b6;
  public static final int ksad_interstitial_actionbar_app_progress = 0x7f0702b7;
  public static final int ksad_interstitial_btn_bg = 0x7f0702b8;
  public static final int ksad_interstitial_btn_voice = 0x7f0702b9;
  public static final int ksad_interstitial_close = 0x7f0702ba;
  public static final int ksad_interstitial_mute = 0x7f0702bb;
  public static final int ksad_interstitial_playable_timer_bg = 0x7f0702bc;
  public static final int ksad_interstitial_toast_bg = 0x7f0702bd;
  public static final int ksad_interstitial_toast_logo = 0x7f0702be;
  public static final int ksad_interstitial_unmute = 0x7f0702bf;
  public static final int ksad_interstitial_video_play = 0x7f0702c0;
  public static final int ksad_ksad_reward_follow_btn_follow_bg = 0x7f0702c1;
  public static final int ksad_ksad_reward_follow_btn_follow_unchecked_bg = 0x7f0702c2;
  public static final int ksad_kwai_loading_view_gradient = 0x7f0702c3;
  public static final int ksad_kwai_loading_view_gray = 0x7f0702c4;
  public static final int ksad_kwai_loading_view_live = 0x7f0702c5;
  public static final int ksad_kwai_loading_view_white = 0x7f0702c6;
  public static final int ksad_live_current_introduce_goods_left_icon = 0x7f0702c7;
  public static final int ksad_live_goods_cover_bg = 0x7f0702c8;
  public static final int ksad_live_kwai_logo = 0x7f0702c9;
  public static final int ksad_live_new_goods_discount_bg = 0x7f0702ca;
  public static final int ksad_live_shop_yellow_car = 0x7f0702cb;
  public static final int ksad_live_top_back = 0x7f0702cc;
  public static final int ksad_loading_entry = 0x7f0702cd;
  public static final int ksad_logo_gray = 0x7f0702ce;
  public static final int ksad_logo_white = 0x7f0702cf;
  public static final int ksad_message_toast_2_bg = 0x7f0702d0;
  public static final int ksad_message_toast_bg = 0x7f0702d1;
  public static final int ksad_native_video_duration_bg = 0x7f0702d2;
  public static final int ksad_navi_back_selector = 0x7f0702d3;
  public static final int ksad_navi_close_selector = 0x7f0702d4;
  public static final int ksad_navigation_back = 0x7f0702d5;
  public static final int ksad_navigation_back_pressed = 0x7f0702d6;
  public static final int ksad_navigation_close = 0x7f0702d7;
  public static final int ksad_navigation_close_pressed = 0x7f0702d8;
  public static final int ksad_new_goods_up_buy__icon = 0x7f0702d9;
  public static final int ksad_notification_control_btn_bg_checked = 0x7f0702da;
  public static final int ksad_notification_control_btn_bg_unchecked = 0x7f0702db;
  public static final int ksad_notification_default_icon = 0x7f0702dc;
  public static final int ksad_notification_install_bg = 0x7f0702dd;
  public static final int ksad_notification_progress = 0x7f0702de;
  public static final int ksad_notification_small_icon = 0x7f0702df;
  public static final int ksad_page_close = 0x7f0702e0;
  public static final int ksad_photo_default_author_icon = 0x7f0702e1;
  public static final int ksad_realted_video_cover_bg = 0x7f0702e2;
  public static final int ksad_reflux_actionbar_bg = 0x7f0702e3;
  public static final int ksad_reflux_card_cover = 0x7f0702e4;
  public static final int ksad_reflux_card_divider = 0x7f0702e5;
  public static final int ksad_reflux_left_app_download_before_bg = 0x7f0702e6;
  public static final int ksad_reflux_left_download_progress = 0x7f0702e7;
  public static final int ksad_reflux_title_bg = 0x7f0702e8;
  public static final int ksad_reflux_top_app_download_before_bg = 0x7f0702e9;
  public static final int ksad_reflux_top_download_progress = 0x7f0702ea;
  /**
   * The forty numbered gradient fields are the consecutive IDs 0x7f0702eb to 0x7f070312, and here
   * the suffix does equal the offset: the ID for suffix n is 0x7f0702eb + n for n from 0 to 39.
   * For example, _010 is 0x7f0702eb + 0x0a = 0x7f0702f5 and _039 is 0x7f070312. Adding past 39
   * does not fail; 0x7f0702eb + 40 = 0x7f070313, which is ksad_refresh_grey_000.
   */
  public static final int ksad_refresh_gradient_000 = 0x7f0702eb;
  public static final int ksad_refresh_gradient_001 = 0x7f0702ec;
  public static final int ksad_refresh_gradient_002 = 0x7f0702ed;
  public static final int ksad_refresh_gradient_003 = 0x7f0702ee;
  public static final int ksad_refresh_gradient_004 = 0x7f0702ef;
  public static final int ksad_refresh_gradient_005 = 0x7f0702f0;
  public static final int ksad_refresh_gradient_006 = 0x7f0702f1;
  public static final int ksad_refresh_gradient_007 = 0x7f0702f2;
  public static final int ksad_refresh_gradient_008 = 0x7f0702f3;
  public static final int ksad_refresh_gradient_009 = 0x7f0702f4;
  public static final int ksad_refresh_gradient_010 = 0x7f0702f5;
  public static final int ksad_refresh_gradient_011 = 0x7f0702f6;
  public static final int ksad_refresh_gradient_012 = 0x7f0702f7;
  public static final int ksad_refresh_gradient_013 = 0x7f0702f8;
  public static final int ksad_refresh_gradient_014 = 0x7f0702f9;
  public static final int ksad_refresh_gradient_015 = 0x7f0702fa;
  public static final int ksad_refresh_gradient_016 = 0x7f0702fb;
  public static final int ksad_refresh_gradient_017 = 0x7f0702fc;
  public static final int ksad_refresh_gradient_018 = 0x7f0702fd;
  public static final int ksad_refresh_gradient_019 = 0x7f0702fe;
  public static final int ksad_refresh_gradient_020 = 0x7f0702ff;
  public static final int ksad_refresh_gradient_021 = 0x7f070300;
  public static final int ksad_refresh_gradient_022 = 0x7f070301;
  public static final int ksad_refresh_gradient_023 = 0x7f070302;
  public static final int ksad_refresh_gradient_024 = 0x7f070303;
  public static final int ksad_refresh_gradient_025 = 0x7f070304;
  public static final int ksad_refresh_gradient_026 = 0x7f070305;
  public static final int ksad_refresh_gradient_027 = 0x7f070306;
  public static final int ksad_refresh_gradient_028 = 0x7f070307;
  public static final int ksad_refresh_gradient_029 = 0x7f070308;
  public static final int ksad_refresh_gradient_030 = 0x7f070309;
  public static final int ksad_refresh_gradient_031 = 0x7f07030a;
  public static final int ksad_refresh_gradient_032 = 0x7f07030b;
  public static final int ksad_refresh_gradient_033 = 0x7f07030c;
  public static final int ksad_refresh_gradient_034 = 0x7f07030d;
  public static final int ksad_refresh_gradient_035 = 0x7f07030e;
  public static final int ksad_refresh_gradient_036 = 0x7f07030f;
  public static final int ksad_refresh_gradient_037 = 0x7f070310;
  public static final int ksad_refresh_gradient_038 = 0x7f070311;
  public static final int ksad_refresh_gradient_039 = 0x7f070312;
  /**
   * The grey set uses the same layout starting at 0x7f070313, directly after gradient_039. Suffix
   * n maps to 0x7f070313 + n; for example _020 is 0x7f070313 + 0x14 = 0x7f070327, and _039 ends
   * the set at 0x7f07033a.
   */
  public static final int ksad_refresh_grey_000 = 0x7f070313;
  public static final int ksad_refresh_grey_001 = 0x7f070314;
  public static final int ksad_refresh_grey_002 = 0x7f070315;
  public static final int ksad_refresh_grey_003 = 0x7f070316;
  public static final int ksad_refresh_grey_004 = 0x7f070317;
  public static final int ksad_refresh_grey_005 = 0x7f070318;
  public static final int ksad_refresh_grey_006 = 0x7f070319;
  public static final int ksad_refresh_grey_007 = 0x7f07031a;
  public static final int ksad_refresh_grey_008 = 0x7f07031b;
  public static final int ksad_refresh_grey_009 = 0x7f07031c;
  public static final int ksad_refresh_grey_010 = 0x7f07031d;
  public static final int ksad_refresh_grey_011 = 0x7f07031e;
  public static final int ksad_refresh_grey_012 = 0x7f07031f;
  public static final int ksad_refresh_grey_013 = 0x7f070320;
  public static final int ksad_refresh_grey_014 = 0x7f070321;
  public static final int ksad_refresh_grey_015 = 0x7f070322;
  public static final int ksad_refresh_grey_016 = 0x7f070323;
  public static final int ksad_refresh_grey_017 = 0x7f070324;
  public static final int ksad_refresh_grey_018 = 0x7f070325;
  public static final int ksad_refresh_grey_019 = 0x7f070326;
  public static final int ksad_refresh_grey_020 = 0x7f070327;
  public static final int ksad_refresh_grey_021 = 0x7f070328;
  public static final int ksad_refresh_grey_022 = 0x7f070329;
  public static final int ksad_refresh_grey_023 = 0x7f07032a;
  public static final int ksad_refresh_grey_024 = 0x7f07032b;
  public static final int ksad_refresh_grey_025 = 0x7f07032c;
  public static final int ksad_refresh_grey_026 = 0x7f07032d;
  public static final int ksad_refresh_grey_027 = 0x7f07032e;
  public static final int ksad_refresh_grey_028 = 0x7f07032f;
  public static final int ksad_refresh_grey_029 = 0x7f070330;
  public static final int ksad_refresh_grey_030 = 0x7f070331;
  public static final int ksad_refresh_grey_031 = 0x7f070332;
  public static final int ksad_refresh_grey_032 = 0x7f070333;
  public static final int ksad_refresh_grey_033 = 0x7f070334;
  public static final int ksad_refresh_grey_034 = 0x7f070335;
  public static final int ksad_refresh_grey_035 = 0x7f070336;
  public static final int ksad_refresh_grey_036 = 0x7f070337;
  public static final int ksad_refresh_grey_037 = 0x7f070338;
  public static final int ksad_refresh_grey_038 = 0x7f070339;
  public static final int ksad_refresh_grey_039 = 0x7f07033a;
  /**
   * The live set starts at 0x7f07033b, right after grey_039, and again suffix n gives 0x7f07033b +
   * n; for example _025 is 0x7f07033b + 0x19 = 0x7f070354. The four refresh sets together fill the
   * 160 consecutive IDs 0x7f0702eb to 0x7f07038a in the order gradient, grey, live, white.
   */
  public static final int ksad_refresh_live_000 = 0x7f07033b;
  public static final int ksad_refresh_live_001 = 0x7f07033c;
  public static final int ksad_refresh_live_002 = 0x7f07033d;
  public static final int ksad_refresh_live_003 = 0x7f07033e;
  public static final int ksad_refresh_live_004 = 0x7f07033f;
  public static final int ksad_refresh_live_005 = 0x7f070340;
  public static final int ksad_refresh_live_006 = 0x7f070341;
  public static final int ksad_refresh_live_007 = 0x7f070342;
  public static final int ksad_refresh_live_008 = 0x7f070343;
  public static final int ksad_refresh_live_009 = 0x7f070344;
  public static final int ksad_refresh_live_010 = 0x7f070345;
  public static final int ksad_refresh_live_011 = 0x7f070346;
  public static final int ksad_refresh_live_012 = 0x7f070347;
  public static final int ksad_refresh_live_013 = 0x7f070348;
  public static final int ksad_refresh_live_014 = 0x7f070349;
  public static final int ksad_refresh_live_015 = 0x7f07034a;
  public static final int ksad_refresh_live_016 = 0x7f07034b;
  public static final int ksad_refresh_live_017 = 0x7f07034c;
  public static final int ksad_refresh_live_018 = 0x7f07034d;
  public static final int ksad_refresh_live_019 = 0x7f07034e;
  public static final int ksad_refresh_live_020 = 0x7f07034f;
  public static final int ksad_refresh_live_021 = 0x7f070350;
  public static final int ksad_refresh_live_022 = 0x7f070351;
  public static final int ksad_refresh_live_023 = 0x7f070352;
  public static final int ksad_refresh_live_024 = 0x7f070353;
  public static final int ksad_refresh_live_025 = 0x7f070354;
  public static final int ksad_refresh_live_026 = 0x7f070355;
  public static final int ksad_refresh_live_027 = 0x7f070356;
  public static final int ksad_refresh_live_028 = 0x7f070357;
  public static final int ksad_refresh_live_029 = 0x7f070358;
  public static final int ksad_refresh_live_030 = 0x7f070359;
  public static final int ksad_refresh_live_031 = 0x7f07035a;
  public static final int ksad_refresh_live_032 = 0x7f07035b;
  public static final int ksad_refresh_live_033 = 0x7f07035c;
  public static final int ksad_refresh_live_034 = 0x7f07035d;
  public static final int ksad_refresh_live_035 = 0x7f07035e;
  public static final int ksad_refresh_live_036 = 0x7f07035f;
  public static final int ksad_refresh_live_037 = 0x7f070360;
  public static final int ksad_refresh_live_038 = 0x7f070361;
  public static final int ksad_refresh_live_039 = 0x7f070362;
  /**
   * The white set runs from 0x7f070363 to 0x7f07038a with suffix n at 0x7f070363 + n. The entry
   * one past _039, 0x7f07038b, is ksad_reward_apk_rating_bar, so offset arithmetic here has no
   * guard at either end of a set.
   */
  public static final int ksad_refresh_white_000 = 0x7f070363;
  public static final int ksad_refresh_white_001 = 0x7f070364;
  public static final int ksad_refresh_white_002 = 0x7f070365;
  public static final int ksad_refresh_white_003 = 0x7f070366;
  public static final int ksad_refresh_white_004 = 0x7f070367;
  public static final int ksad_refresh_white_005 = 0x7f070368;
  public static final int ksad_refresh_white_006 = 0x7f070369;
  public static final int ksad_refresh_white_007 = 0x7f07036a;
  public static final int ksad_refresh_white_008 = 0x7f07036b;
  public static final int ksad_refresh_white_009 = 0x7f07036c;
  public static final int ksad_refresh_white_010 = 0x7f07036d;
  public static final int ksad_refresh_white_011 = 0x7f07036e;
  public static final int ksad_refresh_white_012 = 0x7f07036f;
  public static final int ksad_refresh_white_013 = 0x7f070370;
  public static final int ksad_refresh_white_014 = 0x7f070371;
  public static final int ksad_refresh_white_015 = 0x7f070372;
  public static final int ksad_refresh_white_016 = 0x7f070373;
  public static final int ksad_refresh_white_017 = 0x7f070374;
  public static final int ksad_refresh_white_018 = 0x7f070375;
  public static final int ksad_refresh_white_019 = 0x7f070376;
  public static final int ksad_refresh_white_020 = 0x7f070377;
  public static final int ksad_refresh_white_021 = 0x7f070378;
  public static final int ksad_refresh_white_022 = 0x7f070379;
  public static final int ksad_refresh_white_023 = 0x7f07037a;
  public static final int ksad_refresh_white_024 = 0x7f07037b;
  public static final int ksad_refresh_white_025 = 0x7f07037c;
  public static final int ksad_refresh_white_026 = 0x7f07037d;
  public static final int ksad_refresh_white_027 = 0x7f07037e;
  public static final int ksad_refresh_white_028 = 0x7f07037f;
  public static final int ksad_refresh_white_029 = 0x7f070380;
  public static final int ksad_refresh_white_030 = 0x7f070381;
  public static final int ksad_refresh_white_031 = 0x7f070382;
  public static final int ksad_refresh_white_032 = 0x7f070383;
  public static final int ksad_refresh_white_033 = 0x7f070384;
  public static final int ksad_refresh_white_034 = 0x7f070385;
  public static final int ksad_refresh_white_035 = 0x7f070386;
  public static final int ksad_refresh_white_036 = 0x7f070387;
  public static final int ksad_refresh_white_037 = 0x7f070388;
  public static final int ksad_refresh_white_038 = 0x7f070389;
  public static final int ksad_refresh_white_039 = 0x7f07038a;
  /**
   * The ksad_reward_ names continue the same unbroken run directly after the last white field,
   * from 0x7f07038b through ksad_reward_task_dialog_bg at 0x7f0703a1.
   */
  public static final int ksad_reward_apk_rating_bar = 0x7f07038b;
  public static final int ksad_reward_apk_stars_divider = 0x7f07038c;
  public static final int ksad_reward_apk_tags_divider = 0x7f07038d;
  public static final int ksad_reward_call_bg = 0x7f07038e;
  public static final int ksad_reward_card_bg = 0x7f07038f;
  public static final int ksad_reward_card_close = 0x7f070390;
  public static final int ksad_reward_card_coupon_bg = 0x7f070391;
  public static final int ksad_reward_card_coupon_bg_orange = 0x7f070392;
  public static final int ksad_reward_card_tag_bg = 0x7f070393;
  public static final int ksad_reward_end_replay = 0x7f070394;
  public static final int ksad_reward_follow_add = 0x7f070395;
  public static final int ksad_reward_follow_arrow_down = 0x7f070396;
  public static final int ksad_reward_follow_arrow_down_orange = 0x7f070397;
  public static final int ksad_reward_icon_detail = 0x7f070398;
  public static final int ksad_reward_icon_end = 0x7f070399;
  public static final int ksad_reward_install_btn_bg = 0x7f07039a;
  public static final int ksad_reward_open_land_page_time_bg = 0x7f07039b;
  public static final int ksad_reward_reflux_recommand = 0x7f07039c;
  public static final int ksad_reward_reflux_title_close = 0x7f07039d;
  public static final int ksad_reward_step_big_icon_forground = 0x7f07039e;
  public static final int ksad_reward_step_icon_bg_unchecked = 0x7f07039f;
  public static final int ksad_reward_step_icon_checked = 0x7f0703a0;
  public static final int ksad_reward_task_dialog_bg = 0x7f0703a1;
  public static final int ksad_sdk_logo = 0x7f0703a2;
  public static final int ksad_seekbar_btn_slider = 0x7f0703a3;
  public static final int ksad_seekbar_btn_slider_gray = 0x7f0703a4;
  public static final int ksad_skip_view_bg = 0x7f0703a5;
  public static final int ksad_splash_actionbar_bg = 0x7f0703a6;
  public static final int ksad_splash_logo = 0x7f0703a7;
  public static final int ksad_splash_logo_bg = 0x7f0703a8;
  public static final int ksad_splash_mute = 0x7f0703a9;
  public static final int ksad_splash_mute_pressed = 0x7f0703aa;
  public static final int ksad_splash_preload = 0x7f0703ab;
  public static final int ksad_splash_sound_selector = 0x7f0703ac;
  public static final int ksad_splash_unmute = 0x7f0703ad;
  public static final int ksad_splash_unmute_pressed = 0x7f0703ae;
  public static final int ksad_splash_vplus_close = 0x7f0703af;
  public static final int ksad_star_checked = 0x7f0703b0;
  public static final int ksad_star_unchecked = 0x7f0703b1;
  public static final int ksad_toast_text = 0x7f0703b2;
  public static final int ksad_trend_panel_item_cover_bg = 0x7f0703b3;
  public static final int ksad_tube_episode_cover_bg = 0x7f0703b4;
  public static final int ksad_video_actionbar_app_progress = 0x7f0703b5;
  public static final int ksad_video_actionbar_cover_bg = 0x7f0703b6;
  public static final int ksad_video_actionbar_cover_normal = 0x7f0703b7;
  public static final int ksad_video_actionbar_cover_pressed = 0x7f0703b8;
  public static final int ksad_video_actionbar_h5_bg = 0x7f0703b9;
  /**
   * The numbers 12, 16 and 20 in these names do not appear in the IDs, which are simply the
   * consecutive entries 0x7f0703ba, 0x7f0703bb and 0x7f0703bc.
   */
  public static final int ksad_video_app_12_bg = 0x7f0703ba;
  public static final int ksad_video_app_16_bg = 0x7f0703bb;
  public static final int ksad_video_app_20_bg = 0x7f0703bc;
  public static final int ksad_video_btn_bg = 0x7f0703bd;
  public static final int ksad_video_closedialog_bg = 0x7f0703be;
  public static final int ksad_video_install_bg = 0x7f0703bf;
  public static final int ksad_video_play = 0x7f0703c0;
  public static final int ksad_video_player_back_btn = 0x7f0703c1;
  public static final int ksad_video_player_exit_fullscreen_btn = 0x7f0703c2;
  public static final int ksad_video_player_fullscreen_btn = 0x7f0703c3;
  public static final int ksad_video_player_pause_btn = 0x7f0703c4;
  public static final int ksad_video_player_pause_center = 0x7f0703c5;
  public static final int ksad_video_player_play_btn = 0x7f0703c6;
  public static final int ksad_video_player_play_center = 0x7f0703c7;
  public static final int ksad_video_progress = 0x7f0703c8;
  public static final int ksad_video_progress_normal = 0x7f0703c9;
  public static final int ksad_video_reward_icon = 0x7f0703ca;
  public static final int ksad_video_skip_icon = 0x7f0703cb;
  public static final int ksad_video_sound_close = 0x7f0703cc;
  public static final int ksad_video_sound_open = 0x7f0703cd;
  public static final int ksad_video_sound_selector = 0x7f0703ce;
  public static final int ksad_wallpaper_icon = 0x7f0703cf;
  public static final int ksad_web_exit_intercept_dialog_bg = 0x7f0703d0;
  public static final int ksad_web_exit_intercept_negative_btn_bg = 0x7f0703d1;
  public static final int ksad_web_exit_intercept_positive_btn_bg = 0x7f0703d2;
  /**
   * This is the last ksad_ field, at 0x7f0703d3. The next field, mtrl_tabs_default_indicator, is
   * 0x7f0703e3, and no field in the class holds any of the 15 values between them.
   */
  public static final int ksad_web_tip_bar_close_button = 0x7f0703d3;
  /**
   * mtrl_tabs_default_indicator and navigation_empty_icon are 0x7f0703e3 and 0x7f0703e4; the
   * notification_ names that follow begin at 0x7f0703e6, so 0x7f0703e5 has no field here.
   */
  public static final int mtrl_tabs_default_indicator = 0x7f0703e3;
  public static final int navigation_empty_icon = 0x7f0703e4;
  /**
   * The twelve notification_ and notify_ fields take the unbroken IDs 0x7f0703e6 to 0x7f0703f1:
   * 0x3f1 − 0x3e6 = 11, plus the first entry.
   */
  public static final int notification_action_background = 0x7f0703e6;
  public static final int notification_bg = 0x7f0703e7;
  public static final int notification_bg_low = 0x7f0703e8;
  public static final int notification_bg_low_normal = 0x7f0703e9;
  public static final int notification_bg_low_pressed = 0x7f0703ea;
  public static final int notification_bg_normal = 0x7f0703eb;
  public static final int notification_bg_normal_pressed = 0x7f0703ec;
  public static final int notification_icon_background = 0x7f0703ed;
  public static final int notification_template_icon_bg = 0x7f0703ee;
  public static final int notification_template_icon_low_bg = 0x7f0703ef;
  public static final int notification_tile_bg = 0x7f0703f0;
  public static final int notify_panel_notification_icon_bg = 0x7f0703f1;
  /**
   * In the qfq_ names, inline constants and blank finals are interleaved, yet ascending order
   * still holds once the values from the static initializer are counted: 0x3f4, 0x3f5, 0x3f9,
   * 0x3fa, then 0x3fb and 0x3fd from the initializer, then 0x3fe onward. The run is broken in
   * several places, e.g. 0x7f0703f6 to 0x7f0703f8 have no field.
   */
  public static final int qfq_ad_arrow = 0x7f0703f4;
  public static final int qfq_ad_arrow_wh = 0x7f0703f5;
  public static final int qfq_corner_dialog = 0x7f0703f9;
  public static final int qfq_dl_reward_btn_shape = 0x7f0703fa;
  /**
   * A blank final: its value 0x7f0703fb comes from the static initializer, between
   * qfq_dl_reward_btn_shape at 0x7f0703fa and the next entries. Other classes read this field at
   * run time instead of copying its value, reading it first initializes R$drawable if that has not
   * yet happened, and it cannot be used as a switch case label or an annotation value, because
   * both need a constant expression.
   */
  public static final int qfq_dw_reward_btn_shape;
  /**
   * Set to 0x7f0703fd in the static initializer. No field holds 0x7f0703fc, so this blank final
   * and qfq_dw_reward_btn_shape above are not neighbors in value even though they are neighbors in
   * name.
   */
  public static final int qfq_loading;
  public static final int qfq_normal_battery = 0x7f0703fe;
  public static final int qfq_normal_bg = 0x7f0703ff;
  public static final int qfq_normal_exit = 0x7f070400;
  public static final int qfq_normal_menu_bg = 0x7f070401;
  public static final int qfq_normal_open = 0x7f070402;
  public static final int qfq_normal_phone = 0x7f070403;
  public static final int qfq_normal_pic = 0x7f070404;
  public static final int qfq_normal_set = 0x7f070405;
  public static final int qfq_normal_set_bg = 0x7f070406;
  public static final int qfq_normal_setting = 0x7f070407;
  public static final int qfq_normal_stop = 0x7f070408;
  public static final int qfq_noti_white = 0x7f070409;
  /**
   * This pair of blank finals takes 0x7f07040a and 0x7f07040b in the static initializer, directly
   * below qfq_page_ad_get_01 at 0x7f07040c.
   */
  public static final int qfq_pack_video_icon;
  public static final int qfq_pack_video_white_icon;
  /**
   * The twelve numbered fields take the unbroken IDs 0x7f07040c to 0x7f070417, and since the
   * numbering starts at 01 the ID for n is 0x7f07040b + n. For example _07 is 0x7f07040b + 7 =
   * 0x7f070412. Outside 1 to 12 the formula lands on other fields: n = 0 gives
   * qfq_pack_video_white_icon and n = 13 gives 0x7f070418, which is qfq_page_ad_get_anim.
   */
  public static final int qfq_page_ad_get_01 = 0x7f07040c;
  public static final int qfq_page_ad_get_02 = 0x7f07040d;
  public static final int qfq_page_ad_get_03 = 0x7f07040e;
  public static final int qfq_page_ad_get_04 = 0x7f07040f;
  public static final int qfq_page_ad_get_05 = 0x7f070410;
  public static final int qfq_page_ad_get_06 = 0x7f070411;
  public static final int qfq_page_ad_get_07 = 0x7f070412;
  public static final int qfq_page_ad_get_08 = 0x7f070413;
  public static final int qfq_page_ad_get_09 = 0x7f070414;
  public static final int qfq_page_ad_get_10 = 0x7f070415;
  public static final int qfq_page_ad_get_11 = 0x7f070416;
  public static final int qfq_page_ad_get_12 = 0x7f070417;
  /**
   * Set to 0x7f070418 in the static initializer, the entry directly after qfq_page_ad_get_12.
   * Being a blank final, it carries the same limits as the other nine: no switch case label, no
   * annotation value, and a run-time read rather than an inlined copy.
   */
  public static final int qfq_page_ad_get_anim;
  public static final int qfq_popwindow_btn_v2 = 0x7f070419;
  public static final int qfq_popwindow_reward_btn_shape = 0x7f07041a;
  /**
   * Set to 0x7f07041b in the static initializer, which slots it between
   * qfq_popwindow_reward_btn_shape at 0x7f07041a and qfq_popwindow_topbg_btn_shape at 0x7f07041c,
   * keeping name order and ID order aligned.
   */
  public static final int qfq_popwindow_timer_btn_shape;
  public static final int qfq_popwindow_topbg_btn_shape = 0x7f07041c;
  public static final int qfq_red_pack_bg = 0x7f07041d;
  public static final int qfq_red_pack_bg_2 = 0x7f07041e;
  /**
   * Set to 0x7f07041f in the static initializer; qfq_red_pack_unclick_bg below gets 0x7f070422,
   * with the inline close and open fields between them at 0x7f070420 and 0x7f070421.
   */
  public static final int qfq_red_pack_click_bg;
  public static final int qfq_red_pack_close = 0x7f070420;
  public static final int qfq_red_pack_open = 0x7f070421;
  public static final int qfq_red_pack_unclick_bg;
  public static final int qfq_red_take_bg = 0x7f070423;
  public static final int qfq_red_take_tip_bg = 0x7f070424;
  /**
   * qfq_ripple_bg is 0x7f070426 while qfq_red_take_tip_bg above is 0x7f070424; no field carries
   * 0x7f070425.
   */
  public static final int qfq_ripple_bg = 0x7f070426;
  /**
   * This pair of blank finals takes the consecutive entries 0x7f070429 and 0x7f07042a from the
   * static initializer; no field holds 0x7f070427 or 0x7f070428, between them and qfq_ripple_bg.
   */
  public static final int qfq_web_404;
  public static final int qfq_web_error;
  /**
   * The seven qfq_web_one_ and qfq_web_three_ fields, with the refresh background between them,
   * run unbroken from 0x7f07042b to 0x7f070431, the highest qfq_ ID.
   */
  public static final int qfq_web_one_back = 0x7f07042b;
  public static final int qfq_web_one_close = 0x7f07042c;
  public static final int qfq_web_one_refresh = 0x7f07042d;
  public static final int qfq_web_refresh_btn_bg = 0x7f07042e;
  public static final int qfq_web_three_back = 0x7f07042f;
  public static final int qfq_web_three_close = 0x7f070430;
  public static final int qfq_web_three_refresh = 0x7f070431;
  /**
   * The tooltip, tt_appdownloader and ttdownloader fields form one last unbroken run of 20 IDs
   * from 0x7f07045c to 0x7f07046f: 0x46f − 0x45c = 0x13 = 19, plus the first entry. Between this
   * run and qfq_web_three_refresh at 0x7f070431 no field holds any of the 42 values.
   */
  public static final int tooltip_frame_dark = 0x7f07045c;
  public static final int tooltip_frame_light = 0x7f07045d;
  public static final int tt_appdownloader_action_bg = 0x7f07045e;
  public static final int tt_appdownloader_action_new_bg = 0x7f07045f;
  public static final int tt_appdownloader_ad_detail_download_progress = 0x7f070460;
  public static final int tt_appdownloader_detail_download_success_bg = 0x7f070461;
  public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f070462;
  public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f070463;
  public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f070464;
  public static final int ttdownloader_bg_appinfo_btn = 0x7f070465;
  public static final int ttdownloader_bg_appinfo_dialog = 0x7f070466;
  public static final int ttdownloader_bg_button_blue_corner = 0x7f070467;
  public static final int ttdownloader_bg_kllk_btn1 = 0x7f070468;
  public static final int ttdownloader_bg_kllk_btn2 = 0x7f070469;
  public static final int ttdownloader_bg_transparent = 0x7f07046a;
  public static final int ttdownloader_bg_white_corner = 0x7f07046b;
  public static final int ttdownloader_dash_line = 0x7f07046c;
  public static final int ttdownloader_icon_back_arrow = 0x7f07046d;
  public static final int ttdownloader_icon_download = 0x7f07046e;
  /**
   * At 0x7f07046f this is the highest ID in the class and also the last field in alphabetical
   * order.
   */
  public static final int ttdownloader_icon_yes = 0x7f07046f;

  // Assigned here rather than inline so these are not compile-time constants.
  static {
    // Java requires each blank static final to be definitely assigned exactly once during class
    // initialization, so deleting one of these ten lines, or assigning a field twice, stops the
    // class from compiling. The assignments run once, when R$drawable is initialized. None of them
    // reads another field, so their order here has no effect on the values.
    qfq_dw_reward_btn_shape = 0x7f0703fb;
    qfq_loading = 0x7f0703fd;
    qfq_pack_video_icon = 0x7f07040a;
    qfq_pack_video_white_icon = 0x7f07040b;
    qfq_page_ad_get_anim = 0x7f070418;
    qfq_popwindow_timer_btn_shape = 0x7f07041b;
    qfq_red_pack_click_bg = 0x7f07041f;
    qfq_red_pack_unclick_bg = 0x7f070422;
    qfq_web_404 = 0x7f070429;
    // The last of the ten assignments, matching the ten fields declared without an initializer
    // above; each value lies between the IDs of its alphabetical neighbors, e.g. 0x7f07042a
    // between qfq_web_404 at 0x7f070429 and qfq_web_one_back at 0x7f07042b.
    qfq_web_error = 0x7f07042a;
  }

  /**
   * Being private, this constructor makes any attempt to create an R$drawable outside the class a
   * compile error, and nothing inside the class calls it, so the class stays a pure namespace for
   * the static IDs.
   */
  private R$drawable() {}
}
