package com.zenvovia.rcdz.bt.jh;

public final class R {

    public static final class anim {
        public static final int a_sdk_float_anim_left = 2131361792;
        public static final int a_sdk_float_anim_right = 2131361793;
        public static final int a_sdk_popup_enter = 2131361794;
        public static final int a_sdk_popup_out = 2131361795;
    }

    public static final class attr {
    }

    public static final class color {
        public static final int bisque = 2131099648;
        public static final int black = 2131099649;
        public static final int floralwhite = 2131099650;
        public static final int navajowhite = 2131099651;
        public static final int orange = 2131099652;
        public static final int splash_bg = 2131099653;
        public static final int white = 2131099654;
        public static final int yxf_sdk_bg_stroke = 2131099664;
        public static final int yxf_sdk_bg_tran = 2131099663;
        public static final int yxf_sdk_black = 2131099656;
        public static final int yxf_sdk_black_gray = 2131099669;
        public static final int yxf_sdk_blue = 2131099661;
        public static final int yxf_sdk_bt_yel = 2131099670;
        public static final int yxf_sdk_gray = 2131099657;
        public static final int yxf_sdk_gray_edit = 2131099667;
        public static final int yxf_sdk_gray_float_order = 2131099660;
        public static final int yxf_sdk_gray_result = 2131099658;
        public static final int yxf_sdk_gray_title = 2131099659;
        public static final int yxf_sdk_gray_title_trasn = 2131099672;
        public static final int yxf_sdk_gray_voice = 2131099668;
        public static final int yxf_sdk_green = 2131099665;
        public static final int yxf_sdk_green_result = 2131099666;
        public static final int yxf_sdk_orange = 2131099671;
        public static final int yxf_sdk_red = 2131099662;
        public static final int yxf_sdk_white = 2131099655;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2130968576;
        public static final int activity_vertical_margin = 2130968577;
    }

    public static final class drawable {
        public static final int a_sdk_bg_in_edt_whi_yel = 2130837513;
        public static final int a_sdk_bg_trans = 2130837514;
        public static final int a_sdk_big_placeholder = 2130837515;
        public static final int a_sdk_black_cha = 2130837516;
        public static final int a_sdk_bt_in_bg_whi = 2130837517;
        public static final int a_sdk_bt_in_edt_whi = 2130837518;
        public static final int a_sdk_bt_in_gray = 2130837519;
        public static final int a_sdk_bt_in_gray_shallow = 2130837520;
        public static final int a_sdk_bt_in_gray_voice = 2130837521;
        public static final int a_sdk_bt_in_green = 2130837522;
        public static final int a_sdk_bt_in_orange = 2130837523;
        public static final int a_sdk_bt_in_yel_voice = 2130837524;
        public static final int a_sdk_dialog_exit = 2130837525;
        public static final int a_sdk_dialog_split = 2130837526;
        public static final int a_sdk_down_arrow = 2130837527;
        public static final int a_sdk_down_up = 2130837528;
        public static final int a_sdk_fubiao = 2130837529;
        public static final int a_sdk_fubiao_draw = 2130837530;
        public static final int a_sdk_gray_cha = 2130837531;
        public static final int a_sdk_icon_del = 2130837532;
        public static final int a_sdk_left_back = 2130837533;
        public static final int a_sdk_left_black_back = 2130837534;
        public static final int a_sdk_lin_shape_red = 2130837535;
        public static final int a_sdk_lin_shape_tra = 2130837536;
        public static final int a_sdk_lin_shape_whi = 2130837537;
        public static final int a_sdk_lin_shape_yel = 2130837538;
        public static final int a_sdk_loading = 2130837539;
        public static final int a_sdk_login_change = 2130837540;
        public static final int a_sdk_login_logo = 2130837541;
        public static final int a_sdk_login_succ = 2130837542;
        public static final int a_sdk_phone_result_unbind = 2130837543;
        public static final int a_sdk_progress_downing = 2130837544;
        public static final int a_sdk_right_more = 2130837545;
        public static final int a_sdk_round_anim_whi_yel = 2130837546;
        public static final int a_sdk_round_red_whi = 2130837547;
        public static final int a_sdk_round_whi_green = 2130837548;
        public static final int a_sdk_round_whi_red = 2130837549;
        public static final int a_sdk_sele_acc = 2130837550;
        public static final int a_sdk_small_placeholder = 2130837551;
        public static final int a_sdk_spin_in_whi = 2130837552;
        public static final int a_sdk_strong_green = 2130837553;
        public static final int a_sdk_strong_red = 2130837554;
        public static final int a_sdk_strong_yellow = 2130837555;
        public static final int a_sdk_tran_whi = 2130837556;
        public static final int a_sdk_user_icon = 2130837557;
        public static final int a_sdk_voucher_right = 2130837558;
        public static final int barbgimg = 2130837504;
        public static final int check_black_bg = 2130837505;
        public static final int checking_img = 2130837506;
        public static final int crash_screen = 2130837559;
        public static final int game_init_img = 2130837507;
        public static final int game_logo = 2130837508;
        public static final int ic_launcher = 2130837509;
        public static final int start_bg = 2130837510;
        public static final int update_pg = 2130837511;
        public static final int update_pgb = 2130837512;
    }

    public static final class id {
        public static final int action_settings = 2131296269;
        public static final int bt_forget = 2131296330;
        public static final int bt_vetify = 2131296297;
        public static final int btn_cancel = 2131296382;
        public static final int btn_login = 2131296299;
        public static final int btn_no = 2131296345;
        public static final int btn_yes = 2131296346;
        public static final int check_img = 2131296266;
        public static final int content = 2131296364;
        public static final int download_pb = 2131296263;
        public static final int download_rl = 2131296260;
        public static final int download_text = 2131296264;
        public static final int et_account = 2131296329;
        public static final int et_code = 2131296289;
        public static final int et_phone = 2131296319;
        public static final int et_pwd = 2131296298;
        public static final int et_vetify = 2131296296;
        public static final int exit = 2131296361;
        public static final int five = 2131296313;
        public static final int four = 2131296312;
        public static final int frameLayout1 = 2131296262;
        public static final int game_init_img = 2131296259;
        public static final int game_logo = 2131296265;
        public static final int game_rl = 2131296256;
        public static final int ib_delete = 2131296375;
        public static final int identity_edt = 2131296349;
        public static final int imageView1 = 2131296261;
        public static final int img = 2131296339;
        public static final int info = 2131296314;
        public static final int infor_count = 2131296380;
        public static final int infor_ll = 2131296379;
        public static final int init_rl = 2131296258;
        public static final int iv_circle = 2131296350;
        public static final int iv_code = 2131296290;
        public static final int iv_def = 2131296356;
        public static final int iv_del = 2131296321;
        public static final int iv_finish = 2131296278;
        public static final int iv_float = 2131296378;
        public static final int iv_img = 2131296353;
        public static final int iv_img_suc = 2131296358;
        public static final int iv_logo = 2131296318;
        public static final int iv_pwd_email_unbind = 2131296301;
        public static final int iv_userselect = 2131296320;
        public static final int iv_wx = 2131296272;
        public static final int level = 2131296304;
        public static final int ll_cancel = 2131296381;
        public static final int ll_code = 2131296288;
        public static final int ll_content = 2131296354;
        public static final int ll_float = 2131296376;
        public static final int ll_fuck = 2131296377;
        public static final int ll_in1 = 2131296334;
        public static final int ll_login_anim1 = 2131296352;
        public static final int ll_login_anim2 = 2131296357;
        public static final int ll_login_frame = 2131296279;
        public static final int ll_login_layout = 2131296292;
        public static final int ll_phone_back = 2131296331;
        public static final int ll_protocol = 2131296323;
        public static final int ll_pw = 2131296372;
        public static final int ll_pwd_back = 2131296325;
        public static final int ll_quick_back = 2131296326;
        public static final int ll_scroll_content = 2131296363;
        public static final int ll_title = 2131296285;
        public static final int ll_wx = 2131296270;
        public static final int loading_text = 2131296268;
        public static final int lv_pw = 2131296373;
        public static final int no = 2131296341;
        public static final int one = 2131296309;
        public static final int pb_progressbar = 2131296267;
        public static final int picker = 2131296315;
        public static final int popup_rl = 2131296360;
        public static final int progressBar = 2131296347;
        public static final int rl_forget_acc = 2131296281;
        public static final int rl_forget_pwd = 2131296280;
        public static final int rl_forget_pwd_acc = 2131296282;
        public static final int rl_in_hide_tip = 2131296385;
        public static final int rl_in_title = 2131296277;
        public static final int rl_in_title_one = 2131296294;
        public static final int rl_in_title_two = 2131296300;
        public static final int rl_login_forget = 2131296275;
        public static final int rl_login_forget_in = 2131296276;
        public static final int rl_login_in = 2131296370;
        public static final int rl_login_phone = 2131296316;
        public static final int rl_login_phone_in = 2131296317;
        public static final int rl_login_pwd = 2131296327;
        public static final int rl_login_pwd_in = 2131296328;
        public static final int rl_login_register = 2131296283;
        public static final int rl_login_register_in = 2131296284;
        public static final int rl_order_pop = 2131296386;
        public static final int rl_out_hide_tip = 2131296384;
        public static final int rl_pwd = 2131296322;
        public static final int rl_username = 2131296286;
        public static final int rl_voucher_anim = 2131296371;
        public static final int rl_wx = 2131296271;
        public static final int role_name = 2131296303;
        public static final int roleid = 2131296308;
        public static final int service_id = 2131296305;
        public static final int service_name = 2131296306;
        public static final int splash_ll = 2131296257;
        public static final int submit = 2131296293;
        public static final int three = 2131296311;
        public static final int title = 2131296362;
        public static final int tv_content = 2131296365;
        public static final int tv_fresh = 2131296291;
        public static final int tv_msg = 2131296351;
        public static final int tv_name1 = 2131296355;
        public static final int tv_name2 = 2131296359;
        public static final int tv_protocol = 2131296324;
        public static final int tv_pwd_email_name = 2131296335;
        public static final int tv_pwd_email_name_value = 2131296336;
        public static final int tv_pwd_email_unbind = 2131296302;
        public static final int tv_pwd_phone_title = 2131296295;
        public static final int tv_tip_content = 2131296344;
        public static final int tv_tip_none = 2131296383;
        public static final int tv_tip_title = 2131296343;
        public static final int tv_username = 2131296374;
        public static final int tv_wx = 2131296273;
        public static final int two = 2131296310;
        public static final int username = 2131296287;
        public static final int username_edt = 2131296348;
        public static final int vip = 2131296307;
        public static final int wx = 2131296274;
        public static final int yes = 2131296342;
        public static final int yxf_pwd_strong = 2131296333;
        public static final int yxf_pwd_strong_pro = 2131296332;
        public static final int yxf_regis_succ_text = 2131296337;
        public static final int yxf_safe_bt_big = 2131296368;
        public static final int yxf_safe_des = 2131296367;
        public static final int yxf_safe_title = 2131296366;
        public static final int yxf_safe_two = 2131296369;
        public static final int yxf_show_ad = 2131296338;
        public static final int yxf_show_txt = 2131296340;
    }

    public static final class layout {
        public static final int a_sdk_activity_float_webview = 2130903043;
        public static final int a_sdk_activity_forget_chose = 2130903044;
        public static final int a_sdk_activity_forget_chose_pwd = 2130903045;
        public static final int a_sdk_activity_forget_chose_pwd_phone = 2130903046;
        public static final int a_sdk_activity_getinfo = 2130903047;
        public static final int a_sdk_activity_login_game_sele_acc = 2130903048;
        public static final int a_sdk_activity_login_phone = 2130903049;
        public static final int a_sdk_activity_login_pwd = 2130903050;
        public static final int a_sdk_activity_login_quick = 2130903051;
        public static final int a_sdk_activity_login_quick_result = 2130903052;
        public static final int a_sdk_dialog_choose_exit = 2130903053;
        public static final int a_sdk_dialog_downapk = 2130903054;
        public static final int a_sdk_dialog_downing = 2130903055;
        public static final int a_sdk_dialog_identity = 2130903056;
        public static final int a_sdk_dialog_loading = 2130903057;
        public static final int a_sdk_dialog_login_anim = 2130903058;
        public static final int a_sdk_dialog_popup = 2130903059;
        public static final int a_sdk_dialog_popup_message = 2130903060;
        public static final int a_sdk_dialog_safe_exit = 2130903061;
        public static final int a_sdk_dialog_vertify_voice = 2130903062;
        public static final int a_sdk_dialog_voucher_anim = 2130903063;
        public static final int a_sdk_edit_list = 2130903064;
        public static final int a_sdk_edit_list_item = 2130903065;
        public static final int a_sdk_float_layout = 2130903066;
        public static final int a_sdk_float_tip_hide_dialog = 2130903067;
        public static final int a_sdk_float_tip_hide_layout = 2130903068;
        public static final int a_sdk_float_tip_order = 2130903069;
        public static final int activity_main = 2130903040;
        public static final int splash_logo = 2130903041;
        public static final int update_loading_view = 2130903042;
    }

    public static final class menu {
        public static final int main = 2131230720;
    }

    public static final class string {
        public static final int action_settings = 2131165184;
        public static final int app_name = 2131165185;
        public static final int hello_world = 2131165186;
        public static final int sf_youxifang_name = 2131165187;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131034112;
        public static final int AppTheme = 2131034114;
        public static final int SDKAnimation = 2131034117;
        public static final int Theme_SDKTransparent = 2131034116;
        public static final int YXFcustomDialog = 2131034115;
        public static final int mProgress_horizontal = 2131034113;
    }

    public static final class xml {
        public static final int a_sdk_file_paths = 2131427328;
    }
}
