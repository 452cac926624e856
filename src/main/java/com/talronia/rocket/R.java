package com.talronia.rocket;

public final class R {

    public static final class anim {
        public static final int dianjing_anim_enter = 2130968576;
        public static final int dianjing_anim_exit = 2130968577;
    }

    public static final class attr {
    }

    public static final class drawable {
        public static final int bdp_update_bg_dialog_btn = 2130837504;
        public static final int bdp_update_bg_dialog_content = 2130837505;
        public static final int bdp_update_bg_dialog_title = 2130837506;
        public static final int bdp_update_progress_download = 2130837507;
        public static final int dianjing_banner = 2130837508;
        public static final int dianjing_close_insertial = 2130837509;
        public static final int dianjing_exit = 2130837510;
        public static final int dianjing_exit_anim = 2130837511;
        public static final int dianjing_exit_on = 2130837512;
        public static final int dianjing_fillbox = 2130837513;
        public static final int dianjing_loading = 2130837514;
        public static final int dianjing_next = 2130837515;
        public static final int dianjing_next_anim = 2130837516;
        public static final int dianjing_next_off = 2130837517;
        public static final int dianjing_next_on = 2130837518;
        public static final int dianjing_on = 2130837519;
        public static final int dianjing_out = 2130837520;
        public static final int dianjing_out_anim = 2130837521;
        public static final int dianjing_out_on = 2130837522;
        public static final int dianjing_preview = 2130837523;
        public static final int dianjing_preview_anim = 2130837524;
        public static final int dianjing_preview_off = 2130837525;
        public static final int dianjing_preview_on = 2130837526;
        public static final int dianjing_progress_anim = 2130837527;
        public static final int dianjing_refresh = 2130837528;
        public static final int dianjing_refresh_anim = 2130837529;
        public static final int dianjing_refresh_on = 2130837530;
        public static final int ic_launcher = 2130837531;
        public static final int icon = 2130837532;
        public static final int ows_bg_blue = 2130837533;
        public static final int ows_bg_red = 2130837534;
        public static final int ows_display_banner_back = 2130837535;
        public static final int ows_display_banner_bg = 2130837536;
        public static final int ows_display_banner_text = 2130837537;
        public static final int ows_download_ticker = 2130837538;
        public static final int ows_hot = 2130837539;
        public static final int ows_icon = 2130837540;
        public static final int ows_notice = 2130837541;
        public static final int ows_notice_1 = 2130837542;
        public static final int ows_pulltorefresh_arrow = 2130837543;
        public static final int ows_refresh = 2130837544;
        public static final int ows_search_clear = 2130837545;
        public static final int ows_search_click = 2130837546;
        public static final int ows_search_side = 2130837547;
    }

    public static final class id {
        public static final int btn_action_1 = 2131165191;
        public static final int btn_banner = 2131165187;
        public static final int btn_banner_close = 2131165186;
        public static final int btn_banner_load = 2131165185;
        public static final int lin_other_btns = 2131165192;
        public static final int ows_image_notification = 2131165195;
        public static final int ows_pb_notification = 2131165196;
        public static final int ows_tv_notification = 2131165197;
        public static final int rl_ad = 2131165184;
        public static final int txt_action_2 = 2131165193;
        public static final int txt_action_3 = 2131165194;
        public static final int txt_main_tip = 2131165189;
        public static final int txt_minor_tip = 2131165190;
        public static final int txt_title = 2131165188;
    }

    public static final class layout {
        public static final int banner_activity = 2130903040;
        public static final int bdp_update_activity_confirm_dialog = 2130903041;
        public static final int main = 2130903042;
        public static final int ows_notification_downloadview = 2130903043;
    }

    public static final class string {
        public static final int app_name = 2131034153;
        public static final int bdp_update_action_download = 2131034119;
        public static final int bdp_update_action_install = 2131034120;
        public static final int bdp_update_as_action_cancel = 2131034130;
        public static final int bdp_update_as_action_install = 2131034129;
        public static final int bdp_update_as_download_complete = 2131034127;
        public static final int bdp_update_as_install_tip = 2131034128;
        public static final int bdp_update_as_notify_tip = 2131034126;
        public static final int bdp_update_as_notify_title = 2131034125;
        public static final int bdp_update_download_complete = 2131034124;
        public static final int bdp_update_download_main_tip = 2131034116;
        public static final int bdp_update_ignore = 2131034122;
        public static final int bdp_update_install_main_tip = 2131034117;
        public static final int bdp_update_minor_tip = 2131034118;
        public static final int bdp_update_new_download = 2131034123;
        public static final int bdp_update_not_now = 2131034121;
        public static final int bdp_update_request_net_error = 2131034112;
        public static final int bdp_update_title_as = 2131034115;
        public static final int bdp_update_title_download = 2131034113;
        public static final int bdp_update_title_install = 2131034114;
        public static final int ows_dialog_msg = 2131034135;
        public static final int ows_dialog_sure = 2131034136;
        public static final int ows_dialog_title = 2131034134;
        public static final int ows_lastupdate = 2131034131;
        public static final int ows_net_file_not_find = 2131034148;
        public static final int ows_net_info_exeception = 2131034145;
        public static final int ows_net_info_request_fail = 2131034146;
        public static final int ows_net_info_wall_close = 2131034147;
        public static final int ows_notification_download_done = 2131034140;
        public static final int ows_notification_download_text = 2131034138;
        public static final int ows_notification_progress_text = 2131034139;
        public static final int ows_notification_tickertext = 2131034137;
        public static final int ows_point_five = 2131034149;
        public static final int ows_point_four = 2131034150;
        public static final int ows_pull_listview_tips_lasttime = 2131034144;
        public static final int ows_pull_listview_tips_load = 2131034143;
        public static final int ows_pull_listview_tips_update = 2131034142;
        public static final int ows_pull_listview_tipstext = 2131034141;
        public static final int ows_sdcard_error = 2131034152;
        public static final int ows_times = 2131034133;
        public static final int ows_tv_no_info = 2131034132;
        public static final int ows_url_error = 2131034151;
    }

    public static final class style {
        public static final int bdp_update_dialog_style = 2131099648;
        public static final int bdp_update_dialog_style_fullscreen = 2131099649;
        public static final int bdp_update_progress_download = 2131099650;
        public static final int dianjing_ad_theme = 2131099651;
        public static final int dianjing_ad_theme2 = 2131099652;
    }
}
