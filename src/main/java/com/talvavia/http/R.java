package com.talvavia.http;

public final class R {
    public static final class attr {
        public static final int el_contentLayout = 2130771969;
        public static final int el_duration = 2130771970;
        public static final int el_headerLayout = 2130771968;
    }
    public static final class color {
        public static final int shunbsdk_dialog_logout_btn_end = 2131099648;
        public static final int shunbsdk_dialog_logout_btn_start = 2131099649;
    }
    public static final class dimen {
        public static final int shunbsdk_dialog_logout_radius = 2131165184;
    }
    public static final class drawable {
        public static final int app_banner = 2130837504;
        public static final int app_icon = 2130837505;
        public static final int ic_zqsdk_arrow_right = 2130837506;
        public static final int ic_zqsdk_back = 2130837507;
        public static final int ic_zqsdk_bg = 2130837508;
        public static final int ic_zqsdk_cancel = 2130837509;
        public static final int ic_zqsdk_close = 2130837510;
        public static final int ic_zqsdk_cy_icon_bottom = 2130837511;
        public static final int ic_zqsdk_cy_icon_left = 2130837512;
        public static final int ic_zqsdk_cy_icon_normal = 2130837513;
        public static final int ic_zqsdk_cy_icon_right = 2130837514;
        public static final int ic_zqsdk_cy_icon_top = 2130837515;
        public static final int ic_zqsdk_gift = 2130837516;
        public static final int ic_zqsdk_gray_close = 2130837517;
        public static final int ic_zqsdk_kefu = 2130837518;
        public static final int ic_zqsdk_loading = 2130837519;
        public static final int ic_zqsdk_logo = 2130837520;
        public static final int ic_zqsdk_no_network = 2130837521;
        public static final int ic_zqsdk_question = 2130837522;
        public static final int ic_zqsdk_refresh = 2130837523;
        public static final int ic_zqsdk_screenshot_panel = 2130837524;
        public static final int ic_zqsdk_sdk_down = 2130837525;
        public static final int ic_zqsdk_sdk_up = 2130837526;
        public static final int ic_zqsdk_settings = 2130837527;
        public static final int shunbsdk_dialog_logout_btn_cancel_bg = 2130837528;
        public static final int shunbsdk_dialog_logout_btn_ok_bg = 2130837529;
        public static final int shunbsdk_dialog_logout_btn_switchaccount_bg = 2130837530;
        public static final int shunbsdk_dialog_logout_root_bg = 2130837531;
        public static final int shunbsdk_dialog_logout_top_bg = 2130837532;
        public static final int zq_sdk_loading_corner = 2130837533;
        public static final int zq_sdk_progressbar_color = 2130837534;
        public static final int zq_sdk_shape_bg_radius = 2130837535;
        public static final int zq_sdk_shape_bg_radius_2 = 2130837536;
        public static final int zq_sdk_shape_bg_radius_3 = 2130837537;
        public static final int zq_sdk_shape_blue_bg_radius_lrt = 2130837538;
        public static final int zq_sdk_shape_button_radius = 2130837539;
        public static final int zq_sdk_shape_white_bg_radius = 2130837540;
        public static final int zq_sdk_shape_white_bg_radius_lb = 2130837541;
        public static final int zq_sdk_shape_white_bg_radius_rb = 2130837542;
    }
    public static final class id {
        public static final int bar = 2131296292;
        public static final int btn_cancel = 2131296298;
        public static final int btn_confirm = 2131296299;
        public static final int btn_my_gift = 2131296267;
        public static final int btn_payment = 2131296266;
        public static final int btn_refresh = 2131296261;
        public static final int btn_service = 2131296268;
        public static final int cy_pb_load_page = 2131296287;
        public static final int cy_wv_load_page = 2131296288;
        public static final int fl_about_us = 2131296276;
        public static final int fl_account_switch = 2131296274;
        public static final int fl_consumption_records = 2131296273;
        public static final int fl_error_page = 2131296289;
        public static final int fl_hide_float = 2131296275;
        public static final int fl_modify_pswd = 2131296272;
        public static final int fl_my_message = 2131296269;
        public static final int fl_title_1 = 2131296283;
        public static final int fl_title_2 = 2131296284;
        public static final int global_screenshot = 2131296295;
        public static final int global_screenshot_background = 2131296294;
        public static final int global_screenshot_flash = 2131296296;
        public static final int id_iv_question = 2131296281;
        public static final int id_tv_back = 2131296280;
        public static final int id_tv_title = 2131296279;
        public static final int iv_arrow = 2131296309;
        public static final int iv_back = 2131296285;
        public static final int iv_no_network = 2131296290;
        public static final int layout_content = 2131296304;
        public static final int layout_listview = 2131296291;
        public static final int layout_web_title = 2131296278;
        public static final int ll_bind_mobile = 2131296270;
        public static final int ll_close_page = 2131296262;
        public static final int message = 2131296293;
        public static final int progress_bar = 2131296302;
        public static final int rl_detail = 2131296305;
        public static final int root = 2131296307;
        public static final int rootView = 2131296282;
        public static final int row = 2131296297;
        public static final int shunbsdk_btn_dialog_logout_cancel = 2131296260;
        public static final int shunbsdk_btn_dialog_logout_ok = 2131296258;
        public static final int shunbsdk_btn_dialog_logout_switchAccount = 2131296259;
        public static final int shunbsdk_dialog_logout_rootlayout = 2131296256;
        public static final int shunbsdk_tview_dialog_logout_message = 2131296257;
        public static final int tv_account = 2131296264;
        public static final int tv_close_page = 2131296263;
        public static final int tv_content = 2131296306;
        public static final int tv_file_size = 2131296300;
        public static final int tv_mobile = 2131296271;
        public static final int tv_net_speed = 2131296301;
        public static final int tv_progress = 2131296303;
        public static final int tv_ptb = 2131296265;
        public static final int tv_title = 2131296308;
        public static final int tv_title_2 = 2131296286;
        public static final int tv_version = 2131296277;
        public static final int view_expandable_contentLayout = 2131296311;
        public static final int view_expandable_headerlayout = 2131296310;
    }
    public static final class layout {
        public static final int shunbsdk_dialog_logout = 2130968576;
        public static final int zq_sdk_cy_layout_personal = 2130968577;
        public static final int zq_sdk_cy_layout_web_title = 2130968578;
        public static final int zq_sdk_cy_load_new_page_activity = 2130968579;
        public static final int zq_sdk_dialog_loading_layout = 2130968580;
        public static final int zq_sdk_global_screenshot = 2130968581;
        public static final int zq_sdk_item_message_row = 2130968582;
        public static final int zq_sdk_layout_dialog_download_tips = 2130968583;
        public static final int zq_sdk_layout_dialog_tips = 2130968584;
        public static final int zq_sdk_layout_download = 2130968585;
        public static final int zq_sdk_layout_view_content = 2130968586;
        public static final int zq_sdk_layout_view_header = 2130968587;
        public static final int zq_sdk_view_expandable = 2130968588;
    }
    public static final class string {
        public static final int app_name = 2130903040;
        public static final int shunbsdk_dialog_logout_btn_cancel = 2130903041;
        public static final int shunbsdk_dialog_logout_btn_ok = 2130903042;
        public static final int shunbsdk_dialog_logout_btn_switchAccount = 2130903043;
        public static final int shunbsdk_dialog_logout_message = 2130903044;
        public static final int shunbsdk_dialog_title = 2130903045;
        public static final int shunbsdk_exitGame_fail = 2130903046;
        public static final int shunbsdk_exitGame_success = 2130903047;
        public static final int shunbsdk_init_fail = 2130903048;
        public static final int shunbsdk_init_not = 2130903049;
        public static final int shunbsdk_init_success = 2130903050;
        public static final int shunbsdk_login_cancel = 2130903051;
        public static final int shunbsdk_login_fail = 2130903052;
        public static final int shunbsdk_login_success = 2130903053;
        public static final int shunbsdk_logout_fail = 2130903054;
        public static final int shunbsdk_logout_success = 2130903055;
        public static final int shunbsdk_pay_cancel = 2130903056;
        public static final int shunbsdk_pay_fail = 2130903057;
        public static final int shunbsdk_pay_success = 2130903058;
    }
    public static final class style {
        public static final int CY_DialogTheme = 2131230721;
        public static final int LoadDialog = 2131230722;
        public static final int shunbsdk_commondialog = 2131230720;
        public static final int zq_sdk_common_dialog = 2131230723;
    }
    public static final class xml {
        public static final int file_paths = 2131034112;
    }
    public static final class styleable {
        public static final int[] ExpandableLayout = {2130771968, 2130771969, 2130771970};
        public static final int ExpandableLayout_el_contentLayout = 1;
        public static final int ExpandableLayout_el_duration = 2;
        public static final int ExpandableLayout_el_headerLayout = 0;
    }
}
