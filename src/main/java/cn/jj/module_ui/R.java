package cn.jj.module_ui;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int dialog_fadeout = 2130772022;
        public static final int dialog_zoom_in = 2130772025;
        public static final int fade_in = 2130772049;
        public static final int fade_out = 2130772050;
        public static final int start_bg_fade = 2130772116;
        public static final int zoom_in = 2130772118;

        private anim() {
        }
    }

    public static final class attr {
        public static final int borderColor = 2130968722;

        private attr() {
        }
    }

    public static final class color {
        public static final int award_btn_blue = 2131099685;
        public static final int award_btn_red = 2131099686;
        public static final int award_name = 2131099687;
        public static final int blue_8 = 2131099718;
        public static final int video_black = 2131100738;
        public static final int video_gray = 2131100739;
        public static final int video_light_gray = 2131100740;
        public static final int video_titlebar_bg = 2131100741;
        public static final int white_10 = 2131100748;
        public static final int white_3 = 2131100749;
        public static final int white_5 = 2131100750;
        public static final int white_6 = 2131100751;
        public static final int white_7 = 2131100752;
        public static final int white_8 = 2131100753;
        public static final int white_9 = 2131100754;
        public static final int yellow_1 = 2131100758;

        private color() {
        }
    }

    public static final class drawable {
        public static final int bottom_bg = 2131230899;
        public static final int btn_mid_green = 2131230910;
        public static final int btn_small_blue = 2131230915;
        public static final int btn_small_green = 2131230916;
        public static final int choose_point = 2131230923;
        public static final int common_btn_bg_n = 2131230927;
        public static final int common_portrait_return_bg_d = 2131230932;
        public static final int common_portrait_return_bg_n = 2131230933;
        public static final int common_return_btn = 2131230935;
        public static final int common_return_btn_bottom = 2131230936;
        public static final int dialog_blue_btn = 2131230947;
        public static final int dialog_blue_small_n = 2131230948;
        public static final int dialog_close_btn = 2131230951;
        public static final int dialog_close_btn_d = 2131230952;
        public static final int dialog_close_btn_n = 2131230953;
        public static final int dialog_mid_green_d = 2131230955;
        public static final int dialog_mid_green_n = 2131230956;
        public static final int dialog_small_blue_d = 2131230957;
        public static final int dialog_small_blue_n = 2131230958;
        public static final int dialog_small_green_d = 2131230959;
        public static final int dialog_small_green_n = 2131230960;
        public static final int feedback_checkbox_select_h = 2131230986;
        public static final int icon_gift = 2131231050;
        public static final int image_progress = 2131231054;
        public static final int item_bg_choose = 2131231055;
        public static final int layout_line = 2131231075;
        public static final int loading_bg = 2131231078;
        public static final int loading_icon = 2131231080;
        public static final int logo_jj = 2131231091;
        public static final int not_choose_point = 2131231162;
        public static final int pop_dialog_close_n = 2131231187;
        public static final int portrait_mask_bg = 2131231190;
        public static final int portrait_pop_bg_big = 2131231191;
        public static final int portrait_pop_bg_mid = 2131231192;
        public static final int portrait_split_line = 2131231193;
        public static final int recommend_bg = 2131231198;
        public static final int return_btn_bottom_d = 2131231200;
        public static final int return_btn_bottom_n = 2131231201;
        public static final int rmb_icon = 2131231204;
        public static final int snack_bar_bg = 2131231231;
        public static final int start_bg_img = 2131231322;
        public static final int start_bg_img_new = 2131231323;
        public static final int video_back_btn = 2131231387;
        public static final int video_center_pause_btn_n = 2131231388;
        public static final int video_center_play_btn_n = 2131231389;
        public static final int video_close_btn_n = 2131231390;
        public static final int video_common_ic_loading_icon = 2131231391;
        public static final int video_control_bottom_bg = 2131231392;
        public static final int video_control_top_bg = 2131231393;
        public static final int video_mute_btn_n = 2131231394;
        public static final int video_on_error = 2131231395;
        public static final int video_pause_btn_n = 2131231396;
        public static final int video_play_btn_n = 2131231397;
        public static final int video_progress_rotate = 2131231398;
        public static final int video_seek_dot = 2131231399;
        public static final int video_star_play_progress_seek = 2131231400;
        public static final int video_unmute_btn_n = 2131231401;
        public static final int video_zoom_in_btn_n = 2131231402;
        public static final int video_zoom_out_btn_n = 2131231403;
        public static final int ware_item_num_0 = 2131231404;
        public static final int ware_item_num_1 = 2131231405;
        public static final int ware_item_num_2 = 2131231406;
        public static final int ware_item_num_3 = 2131231407;
        public static final int ware_item_num_4 = 2131231408;
        public static final int ware_item_num_5 = 2131231409;
        public static final int ware_item_num_6 = 2131231410;
        public static final int ware_item_num_7 = 2131231411;
        public static final int ware_item_num_8 = 2131231412;
        public static final int ware_item_num_9 = 2131231413;
        public static final int ware_item_num_w = 2131231414;
        public static final int ware_item_num_y = 2131231415;
        public static final int web_not_network = 2131231418;
        public static final int well_listview_selector = 2131231421;

        private drawable() {
        }
    }

    public static final class id {
        public static final int animation_bg = 2131296376;
        public static final int animation_title = 2131296377;
        public static final int animation_view = 2131296378;
        public static final int award_bg = 2131296413;
        public static final int award_btn = 2131296414;
        public static final int award_bubble = 2131296415;
        public static final int award_count = 2131296416;
        public static final int award_desc = 2131296417;
        public static final int award_description = 2131296418;
        public static final int award_icon = 2131296419;
        public static final int award_list = 2131296420;
        public static final int award_name = 2131296421;
        public static final int back_btn = 2131296422;
        public static final int backgroundImage = 2131296426;
        public static final int bt_cancel = 2131296442;
        public static final int bt_close = 2131296443;
        public static final int bt_confirm = 2131296444;
        public static final int bt_continue = 2131296445;
        public static final int bt_dialog_close = 2131296446;
        public static final int bt_goto = 2131296447;
        public static final int bt_image = 2131296448;
        public static final int bt_ok = 2131296449;
        public static final int btn_snack_bar = 2131296455;
        public static final int center_play_btn = 2131296473;
        public static final int choose_btn = 2131296480;
        public static final int choose_name1 = 2131296481;
        public static final int choose_name2 = 2131296482;
        public static final int choose_name3 = 2131296483;
        public static final int close_button = 2131296501;
        public static final int color_mask_bg = 2131296503;
        public static final int color_mask_cover = 2131296504;
        public static final int common_progress_dialog_content = 2131296520;
        public static final int common_progress_dialog_progress = 2131296521;
        public static final int common_return_btn = 2131296522;
        public static final int common_return_btn_bg = 2131296523;
        public static final int common_return_btn_icon = 2131296524;
        public static final int common_return_btn_text = 2131296525;
        public static final int contentImage = 2131296533;
        public static final int control_layout = 2131296542;
        public static final int duration = 2131296610;
        public static final int error_layout = 2131296640;
        public static final int fl_snack_bar = 2131296677;
        public static final int flpg = 2131296683;
        public static final int gview = 2131296724;
        public static final int has_played = 2131296727;
        public static final int item_bg = 2131296749;
        public static final int item_icon = 2131296750;
        public static final int item_name = 2131296751;
        public static final int item_name_bg = 2131296752;
        public static final int iv_choose = 2131296757;
        public static final int iv_common_progress = 2131296758;
        public static final int iv_dialog_content = 2131296760;
        public static final int iv_dialog_prompt = 2131296761;
        public static final int iv_line = 2131296763;
        public static final int iv_notChoose = 2131296764;
        public static final int iv_rmb = 2131296767;
        public static final int iv_snack_bar = 2131296768;
        public static final int iv_split = 2131296769;
        public static final int line1 = 2131296785;
        public static final int line2 = 2131296786;
        public static final int ll_base_dialog = 2131296792;
        public static final int loading = 2131296799;
        public static final int loading_layout = 2131296804;
        public static final int loading_text = 2131296805;
        public static final int lv_charge = 2131296809;
        public static final int mask_base_dialog = 2131296812;
        public static final int mute_button = 2131296883;
        public static final int rl_award_dialog = 2131296985;
        public static final int rl_bottom_line1 = 2131296986;
        public static final int rl_btn_content = 2131296987;
        public static final int rl_charge_dialog = 2131296989;
        public static final int rl_desc_content = 2131296991;
        public static final int rl_dialog_btn = 2131296992;
        public static final int rl_dialog_content = 2131296993;
        public static final int rl_dialog_title = 2131296994;
        public static final int rl_image_dialog = 2131296995;
        public static final int rl_left_bottom = 2131296996;
        public static final int rl_main_content = 2131296997;
        public static final int rl_normal_dialog = 2131296999;
        public static final int rl_num = 2131297000;
        public static final int rl_right_layout = 2131297001;
        public static final int rl_snack_bar = 2131297003;
        public static final int rl_title = 2131297005;
        public static final int rl_top = 2131297007;
        public static final int rl_top_main = 2131297008;
        public static final int rlpg = 2131297009;
        public static final int scale_button = 2131297026;
        public static final int seekbar = 2131297083;
        public static final int seekbar_mini = 2131297084;
        public static final int share_bg = 2131297088;
        public static final int share_dialog = 2131297089;
        public static final int share_title = 2131297090;
        public static final int tab_mask = 2131297159;
        public static final int title = 2131297196;
        public static final int title_part = 2131297201;
        public static final int title_view = 2131297205;
        public static final int turn_button = 2131297235;
        public static final int tv_dialog_cancel = 2131297247;
        public static final int tv_dialog_confirm = 2131297248;
        public static final int tv_dialog_content = 2131297249;
        public static final int tv_dialog_title = 2131297250;
        public static final int tv_gift = 2131297253;
        public static final int tv_mode = 2131297258;
        public static final int tv_num = 2131297259;
        public static final int tv_recommend = 2131297263;
        public static final int tv_snack_bar = 2131297264;
        public static final int tv_timer_snack_bar = 2131297267;
        public static final int tv_tip = 2131297268;
        public static final int tv_tips = 2131297269;
        public static final int tv_title = 2131297270;
        public static final int web_activity_dialog = 2131297300;
        public static final int web_dialog_view = 2131297321;
        public static final int web_view_error_icon = 2131297328;
        public static final int web_view_error_layout = 2131297329;
        public static final int web_view_error_reload = 2131297331;
        public static final int web_view_error_textview = 2131297332;

        private id() {
        }
    }

    public static final class layout {
        public static final int anim_dialog_layout = 2131492917;
        public static final int award_dialog_layout = 2131492923;
        public static final int award_item_layout = 2131492924;
        public static final int charge_dialog_layout = 2131492929;
        public static final int charge_listview_item = 2131492930;
        public static final int common_progress_dialog_layout = 2131492933;
        public static final int common_return_btn = 2131492934;
        public static final int contacts_gridview_item = 2131492935;
        public static final int dialog_base_layout = 2131492954;
        public static final int image_dialog_layout = 2131492978;
        public static final int img_btn = 2131492979;
        public static final int normal_dialog_layout = 2131493044;
        public static final int normal_dialog_with_two_button_layout = 2131493045;
        public static final int popup_window_layout = 2131493063;
        public static final int share_contacts_dialog = 2131493086;
        public static final int share_dialog_layout_new = 2131493087;
        public static final int snack_bar_layout = 2131493089;
        public static final int video_on_error_layout = 2131493100;
        public static final int video_on_loading_layout = 2131493101;
        public static final int video_player_controller = 2131493102;
        public static final int web_dialog = 2131493107;

        private layout() {
        }
    }

    public static final class raw {
        public static final int start_bg_music = 2131820545;

        private raw() {
        }
    }

    public static final class string {
        public static final int decoding = 2131886285;
        public static final int init_time = 2131886503;

        private string() {
        }
    }

    public static final class style {
        public static final int DialogFullscreen = 2131951929;
        public static final int DialogTransparent = 2131951930;
        public static final int VideoDialogStyle = 2131952448;
        public static final int Widget_ProgressBar = 2131952828;
        public static final int dialog = 2131952842;
        public static final int loading_video_dialog = 2131952852;

        private style() {
        }
    }

    public static final class styleable {
        public static final int BorderButton_borderColor = 0;
        public static final int[] BorderButton = new int[]{2130968722};

        private styleable() {
        }
    }
}
