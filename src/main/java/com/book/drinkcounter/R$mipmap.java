/*
 * Holds compile-time int constants that name mipmap-type resources by packed Android resource ID,
 * one public static final field per resource. Every value shares the upper half 0x7f0e, so only
 * the low 16 bits tell entries apart. Those bits rise strictly from the first field to the last,
 * which also means no two fields share a value. The class has no state and no behaviour: it cannot
 * be instantiated or subclassed, and callers read the fields directly. Each initializer is a
 * constant expression, so javac copies the number into every class that reads it, and those
 * classes see a changed value only after they are recompiled.
 */
package com.book.drinkcounter;

/**
 * Declared final with only a private constructor, so the class works purely as a namespace for the
 * constants below. The dollar sign is an ordinary identifier character in Java, so R$mipmap is
 * referenced by this exact name.
 */
public final class R$mipmap {
    /**
     * Each value follows the 0xPPTTEEEE layout Android uses for resource IDs: a package byte, a
     * type byte, then a 16-bit entry index. Here 0x7f0e000b splits into package 0x7f, type 0x0e
     * and entry 0x000b, which is 11.
     */
    public static final int bg_summore_step_info_welcome = 0x7f0e000b;
    /**
     * Entry 0x000c follows 0x000b directly, but the next field jumps to 0x000e. The indices are
     * ascending but not contiguous, so code must never compute one ID by adding an offset to
     * another.
     */
    public static final int bg_summorestep_info_setting_finish = 0x7f0e000c;
    public static final int btn_widget_guide = 0x7f0e000e;
    public static final int choice_widget_guide = 0x7f0e000f;
    public static final int default_scene_tag_icon = 0x7f0e0011;
    /**
     * This pair of fields and the one on the next line hold consecutive entries 0x0014 and 0x0015
     * (20 and 21). Each name maps to its own distinct ID, so swapping the two constants at a call
     * site changes which resource is referenced.
     */
    public static final int dialog_privacy_agreement_again_close = 0x7f0e0014;
    public static final int dialog_privacy_agreement_again_close2 = 0x7f0e0015;
    public static final int energy_bottle = 0x7f0e0017;
    public static final int energy_close_hand = 0x7f0e0018;
    public static final int energy_close_icon = 0x7f0e0019;
    public static final int energy_close_tip = 0x7f0e001a;
    public static final int gdt_ic_express_close = 0x7f0e001b;
    /**
     * The entry index skips from 0x001b (27) to 0x0020 (32), and then to 0x0032 (50) on the next
     * line. This is another case where neighbouring fields cannot be assumed to be one apart.
     */
    public static final int hy_ad_close = 0x7f0e0020;
    public static final int ic_launcher = 0x7f0e0032;
    /**
     * The index jumps from 0x0032 (50) to 0x0066 (102), the widest gap in the list. The
     * declaration order still matches ascending value.
     */
    public static final int icon_back_btn_black = 0x7f0e0066;
    public static final int icon_close_gray = 0x7f0e0067;
    public static final int icon_common_back_black = 0x7f0e0068;
    public static final int icon_common_back_white = 0x7f0e0069;
    public static final int icon_default_widget_loading = 0x7f0e006b;
    public static final int icon_huyi_lottery_video_tip = 0x7f0e0072;
    public static final int icon_huyi_video_tip_redpacket = 0x7f0e0073;
    public static final int icon_jindou = 0x7f0e0074;
    public static final int icon_right_red = 0x7f0e007d;
    public static final int icon_small_right = 0x7f0e0092;
    public static final int icon_video = 0x7f0e009f;
    public static final int icon_widget_guide_dialog_close = 0x7f0e00a1;
    public static final int img_lottery_loading_withdraw_decor = 0x7f0e00a7;
    public static final int img_widget_dialog = 0x7f0e00ac;
    public static final int noti_icon = 0x7f0e00b0;
    /**
     * From this field through the last scenesdk_zhike entry, the indices run from 0x00b2 to 0x0155
     * without a gap: 164 fields covering 178 through 341. That run still reflects only the current
     * numbering, not a rule the class enforces.
     */
    public static final int scene_ad_sdk__back_arrow = 0x7f0e00b2;
    public static final int scene_ad_sdk__coin_arrow = 0x7f0e00b3;
    public static final int scene_ad_sdk__general_winning_arrow = 0x7f0e00b4;
    public static final int scene_ad_sdk__general_winning_arrow2 = 0x7f0e00b5;
    public static final int scene_ad_sdk__general_winning_bg = 0x7f0e00b6;
    public static final int scene_ad_sdk__general_winning_close = 0x7f0e00b7;
    public static final int scene_ad_sdk__general_winning_close2 = 0x7f0e00b8;
    public static final int scene_ad_sdk__general_winning_coin = 0x7f0e00b9;
    public static final int scene_ad_sdk__general_winning_dialog_btn_bg = 0x7f0e00ba;
    public static final int scene_ad_sdk__general_winning_dialog_pic = 0x7f0e00bb;
    public static final int scene_ad_sdk__general_winning_new_tag = 0x7f0e00bc;
    public static final int scene_ad_sdk__zjtx_sign_in_arrow = 0x7f0e00bd;
    public static final int scene_ad_sdk_ad_box_close_icon = 0x7f0e00be;
    /**
     * As constant expressions, fields such as this one can serve as case labels in a switch on an
     * int. Two labels with equal values would not compile, and the strictly rising values here
     * rule that out.
     */
    public static final int scene_ad_sdk_background = 0x7f0e00bf;
    public static final int scene_ad_sdk_checkbox = 0x7f0e00c0;
    public static final int scene_ad_sdk_gift = 0x7f0e00c1;
    public static final int scene_ad_sdk_left_big_coin = 0x7f0e00c2;
    public static final int scene_ad_sdk_left_top_coin = 0x7f0e00c3;
    public static final int scene_ad_sdk_right_top_coin = 0x7f0e00c4;
    public static final int scene_ad_sdk_uncheckbox = 0x7f0e00c5;
    public static final int sceneadsdk_ad_image = 0x7f0e00c6;
    public static final int sceneadsdk_banner_ad_style_1_close = 0x7f0e00c7;
    public static final int sceneadsdk_bg_button_style28 = 0x7f0e00c8;
    public static final int sceneadsdk_coin_image = 0x7f0e00c9;
    public static final int sceneadsdk_common_network_error_pic = 0x7f0e00ca;
    public static final int sceneadsdk_common_network_reload_pic = 0x7f0e00cb;
    public static final int sceneadsdk_csj_ad_tag = 0x7f0e00cc;
    public static final int sceneadsdk_csj_ad_tag2 = 0x7f0e00cd;
    public static final int sceneadsdk_cutoffrule = 0x7f0e00ce;
    public static final int sceneadsdk_download_ad_close = 0x7f0e00cf;
    public static final int sceneadsdk_ic_right = 0x7f0e00d0;
    public static final int sceneadsdk_interction_style_2_img_bg = 0x7f0e00d1;
    public static final int sceneadsdk_interction_style_3_img_bg = 0x7f0e00d2;
    public static final int sceneadsdk_launch_ad_page_bg = 0x7f0e00d3;
    /**
     * The six loading fields hold consecutive entries 0x00d4 through 0x00d9 (212 to 217), and
     * their numeric suffixes 1 to 6 follow that order. Code that picks a frame by number should
     * list these constants explicitly rather than add to sceneadsdk_loading_1, since only the
     * present numbering links them.
     */
    public static final int sceneadsdk_loading_1 = 0x7f0e00d4;
    public static final int sceneadsdk_loading_2 = 0x7f0e00d5;
    public static final int sceneadsdk_loading_3 = 0x7f0e00d6;
    public static final int sceneadsdk_loading_4 = 0x7f0e00d7;
    public static final int sceneadsdk_loading_5 = 0x7f0e00d8;
    public static final int sceneadsdk_loading_6 = 0x7f0e00d9;
    public static final int sceneadsdk_module_baidu_ad_logo = 0x7f0e00da;
    public static final int sceneadsdk_native_interction_bg = 0x7f0e00db;
    public static final int sceneadsdk_native_interction_close_img = 0x7f0e00dc;
    public static final int sceneadsdk_native_interction_close_img_2 = 0x7f0e00dd;
    public static final int sceneadsdk_native_interction_title_img = 0x7f0e00de;
    public static final int sceneadsdk_news_coin_icon = 0x7f0e00df;
    public static final int sceneadsdk_news_redpack_icon = 0x7f0e00e0;
    public static final int sceneadsdk_news_redpack_light = 0x7f0e00e1;
    public static final int sceneadsdk_news_reward_progress_bg = 0x7f0e00e2;
    public static final int sceneadsdk_redbag = 0x7f0e00e3;
    public static final int sceneadsdk_set_up_back = 0x7f0e00e4;
    public static final int sceneadsdk_setting_arow = 0x7f0e00e5;
    public static final int sceneadsdk_signin_bg = 0x7f0e00e6;
    public static final int sceneadsdk_signin_dialogbg = 0x7f0e00e7;
    public static final int sceneadsdk_signin_gift = 0x7f0e00e8;
    public static final int sceneadsdk_signin_gift_open = 0x7f0e00e9;
    public static final int sceneadsdk_signin_point = 0x7f0e00ea;
    public static final int sceneadsdk_signin_point_light = 0x7f0e00eb;
    public static final int sceneadsdk_signin_title_sign = 0x7f0e00ec;
    public static final int sceneadsdk_signin_title_sign_success = 0x7f0e00ed;
    public static final int sceneadsdk_title_image = 0x7f0e00ee;
    public static final int sceneadsdk_title_image1 = 0x7f0e00ef;
    public static final int sceneadsdk_web_task_progress_bg = 0x7f0e00f0;
    public static final int sceneadsdk_web_task_progress_end = 0x7f0e00f1;
    public static final int sceneadsdk_winning_dialog_anim_img = 0x7f0e00f2;
    public static final int sceneadsdk_winning_dialog_close_btn_img = 0x7f0e00f3;
    public static final int sceneadsdk_zjtx_new_user_bg = 0x7f0e00f4;
    public static final int sceneadsdk_zjtx_new_user_close = 0x7f0e00f5;
    public static final int sceneadsdk_zjtx_new_user_open = 0x7f0e00f6;
    public static final int sceneadsdk_zjtx_new_user_tag = 0x7f0e00f7;
    public static final int sceneadsdk_zjtx_new_user_title = 0x7f0e00f8;
    public static final int sceneadsdk_zjtx_signin_bg = 0x7f0e00f9;
    public static final int sceneadsdk_zjtx_signin_dialogbg = 0x7f0e00fa;
    public static final int sceneadsdk_zjtx_signin_gift = 0x7f0e00fb;
    public static final int sceneadsdk_zjtx_signin_gift_open = 0x7f0e00fc;
    public static final int sceneadsdk_zjtx_signin_point = 0x7f0e00fd;
    public static final int sceneadsdk_zjtx_signin_point_light = 0x7f0e00fe;
    public static final int sceneadsdk_zjtx_signin_title_sign = 0x7f0e00ff;
    /**
     * 0x7f0e0100 is the first entry index above 0xff, here 256. It shows that the entry part is a
     * full 16 bits rather than a single byte, while the type byte 0x0e stays unchanged.
     */
    public static final int sceneadsdk_zjtx_signin_title_sign_success = 0x7f0e0100;
    /**
     * The name prefix changes from sceneadsdk to scenesdk here, while the index continues from
     * 0x0100 to 0x0101 without a break. Name prefixes therefore say nothing about where an entry
     * falls in the numbering.
     */
    public static final int scenesdk_add_coin_dialog_gift = 0x7f0e0101;
    public static final int scenesdk_common_dialog2_top_coin = 0x7f0e0102;
    public static final int scenesdk_common_dialog_ad_click_tag = 0x7f0e0103;
    public static final int scenesdk_common_dialog_little_coin_btn = 0x7f0e0104;
    public static final int scenesdk_common_dialog_middle_close_btn = 0x7f0e0105;
    public static final int scenesdk_common_dialog_top_close_btn_2 = 0x7f0e0106;
    public static final int scenesdk_day_rewad_progress_text_bg = 0x7f0e0107;
    public static final int scenesdk_day_reward_complete_layout_2_close_btn = 0x7f0e0108;
    public static final int scenesdk_day_reward_complete_layout_2_to_bg = 0x7f0e0109;
    public static final int scenesdk_day_reward_detail_coin = 0x7f0e010a;
    public static final int scenesdk_day_reward_dialog_bg = 0x7f0e010b;
    public static final int scenesdk_day_reward_dialog_close_btn = 0x7f0e010c;
    public static final int scenesdk_day_reward_dialog_coin = 0x7f0e010d;
    public static final int scenesdk_day_reward_dialog_little_icon = 0x7f0e010e;
    public static final int scenesdk_day_reward_icon = 0x7f0e010f;
    public static final int scenesdk_day_reward_icon_bottom = 0x7f0e0110;
    public static final int scenesdk_extra_reward_detail_count_bg = 0x7f0e0111;
    public static final int scenesdk_feed_ad_close_btn = 0x7f0e0112;
    public static final int scenesdk_full_reward_download_coin1 = 0x7f0e0113;
    public static final int scenesdk_full_reward_download_coin2 = 0x7f0e0114;
    public static final int scenesdk_full_reward_download_hand = 0x7f0e0115;
    public static final int scenesdk_full_reward_download_layout_bg_2 = 0x7f0e0116;
    public static final int scenesdk_full_reward_download_redpack = 0x7f0e0117;
    public static final int scenesdk_full_reward_download_xuanfu = 0x7f0e0118;
    public static final int scenesdk_interaction_style_11_close_btn = 0x7f0e0119;
    public static final int scenesdk_interaction_style_12_bg = 0x7f0e011a;
    public static final int scenesdk_interaction_style_12_button = 0x7f0e011b;
    public static final int scenesdk_interaction_style_12_close = 0x7f0e011c;
    public static final int scenesdk_interaction_style_12_title = 0x7f0e011d;
    public static final int scenesdk_interction_style_5_bg = 0x7f0e011e;
    public static final int scenesdk_interction_style_5_bg_light = 0x7f0e011f;
    public static final int scenesdk_interction_style_5_btn = 0x7f0e0120;
    public static final int scenesdk_interction_style_5_close_btn = 0x7f0e0121;
    public static final int scenesdk_interction_style_7_bg = 0x7f0e0122;
    public static final int scenesdk_interction_style_7_btn_bg = 0x7f0e0123;
    public static final int scenesdk_interction_style_7_close_btn = 0x7f0e0124;
    public static final int scenesdk_interction_style_8_bg = 0x7f0e0125;
    public static final int scenesdk_interction_style_8_close_btn = 0x7f0e0126;
    public static final int scenesdk_interction_style_9_bg = 0x7f0e0127;
    public static final int scenesdk_interction_style_9_btn_bg = 0x7f0e0128;
    public static final int scenesdk_interction_style_9_close_btn = 0x7f0e0129;
    public static final int scenesdk_interction_style_9_light = 0x7f0e012a;
    public static final int scenesdk_jindou_float_img = 0x7f0e012b;
    public static final int scenesdk_jindou_reward_delegate_coin = 0x7f0e012c;
    public static final int scenesdk_jindou_reward_delegate_fo_light = 0x7f0e012d;
    public static final int scenesdk_little_download_fo_light = 0x7f0e012e;
    public static final int scenesdk_open_5rmb_redpack = 0x7f0e012f;
    public static final int scenesdk_reward_download_close_btn = 0x7f0e0130;
    public static final int scenesdk_reward_download_progress_img = 0x7f0e0131;
    public static final int scenesdk_reward_download_title_tag = 0x7f0e0132;
    public static final int scenesdk_setting_arrow = 0x7f0e0133;
    public static final int scenesdk_setting_feedback = 0x7f0e0134;
    public static final int scenesdk_setting_notification = 0x7f0e0135;
    public static final int scenesdk_setting_permission = 0x7f0e0136;
    public static final int scenesdk_setting_pop_window_bg = 0x7f0e0137;
    public static final int scenesdk_setting_privacy = 0x7f0e0138;
    public static final int scenesdk_setting_rollback = 0x7f0e0139;
    public static final int scenesdk_setting_sdklist = 0x7f0e013a;
    /**
     * The switch_off and switch_on fields are separate constants with adjacent entries 0x013b and
     * 0x013c (315 and 316). Code choosing between them on a boolean must name both constants,
     * because neither value is derived from the other.
     */
    public static final int scenesdk_setting_switch_off = 0x7f0e013b;
    public static final int scenesdk_setting_switch_on = 0x7f0e013c;
    public static final int scenesdk_setting_user_data = 0x7f0e013d;
    public static final int scenesdk_setting_user_term = 0x7f0e013e;
    public static final int scenesdk_signin_3day_no_signin_icon = 0x7f0e013f;
    public static final int scenesdk_signin_3day_signin_icon = 0x7f0e0140;
    public static final int scenesdk_signin_5yuan_award = 0x7f0e0141;
    public static final int scenesdk_singin_3day_line_bg = 0x7f0e0142;
    public static final int scenesdk_splash_style_default_icon = 0x7f0e0143;
    public static final int scenesdk_video_home_list_item_ad_tag = 0x7f0e0144;
    public static final int scenesdk_webview_action_bar_back = 0x7f0e0145;
    public static final int scenesdk_webview_action_bar_cancel = 0x7f0e0146;
    public static final int scenesdk_webview_action_bar_more = 0x7f0e0147;
    public static final int scenesdk_webview_button_more = 0x7f0e0148;
    public static final int scenesdk_webview_button_redpoint = 0x7f0e0149;
    public static final int scenesdk_webview_task_red_envelope_big = 0x7f0e014a;
    public static final int scenesdk_webview_task_red_envelope_small = 0x7f0e014b;
    public static final int scenesdk_webview_task_view_star = 0x7f0e014c;
    public static final int scenesdk_zhike_reward_ad_tag_1 = 0x7f0e014d;
    public static final int scenesdk_zhike_reward_ad_tag_2 = 0x7f0e014e;
    public static final int scenesdk_zhike_reward_ad_tag_3 = 0x7f0e014f;
    public static final int scenesdk_zhike_reward_ad_top_info_bg = 0x7f0e0150;
    public static final int scenesdk_zhike_reward_feed_ad_top_shade = 0x7f0e0151;
    public static final int scenesdk_zhike_reward_video_close_icon = 0x7f0e0152;
    public static final int scenesdk_zhike_reward_video_open = 0x7f0e0153;
    public static final int scenesdk_zhike_reward_video_redpacket = 0x7f0e0154;
    public static final int scenesdk_zhike_reward_video_star = 0x7f0e0155;
    /**
     * After 0x0155 (341) on the previous line, the index jumps to 0x0162 (354), ending the
     * unbroken run that began at 0x00b2.
     */
    public static final int ssdk_privacy_blue_style_icon = 0x7f0e0162;
    /**
     * This is the last and largest value, entry 0x016a (362). Its name sorts before the ssdk field
     * above it, so the fields are ordered by ascending ID, not alphabetically. Keep that in mind
     * when adding an entry or searching for one by name.
     */
    public static final int obraren_adsdk_icon = 0x7f0e016a;

    /**
     * Private and empty, so no instance can be created outside this class. All access goes through
     * the static fields, which need no object.
     */
    private R$mipmap() {
    }
}
