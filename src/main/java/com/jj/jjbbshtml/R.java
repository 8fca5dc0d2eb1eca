package com.jj.jjbbshtml;

public final class R {
    public static final class anim {
        public static final int cycle = 2130968576;
        public static final int in_from_left = 2130968577;
        public static final int in_from_right = 2130968578;
        public static final int out_to_left = 2130968579;
        public static final int out_to_right = 2130968580;
        public static final int progress_anim = 2130968581;
        public static final int shake_x = 2130968582;
    }
    public static final class drawable {
        public static final int btbg = 2130837507;
        public static final int btbg_focus = 2130837508;
        public static final int btbg_unfocus = 2130837509;
        public static final int camera = 2130837512;
        public static final int camera_focus = 2130837513;
        public static final int camera_unfocus = 2130837514;
        public static final int face = 2130837520;
        public static final int face_default_1 = 2130837521;
        public static final int face_default_10 = 2130837522;
        public static final int face_default_11 = 2130837523;
        public static final int face_default_12 = 2130837524;
        public static final int face_default_13 = 2130837525;
        public static final int face_default_14 = 2130837526;
        public static final int face_default_15 = 2130837527;
        public static final int face_default_16 = 2130837528;
        public static final int face_default_17 = 2130837529;
        public static final int face_default_18 = 2130837530;
        public static final int face_default_19 = 2130837531;
        public static final int face_default_2 = 2130837532;
        public static final int face_default_20 = 2130837533;
        public static final int face_default_21 = 2130837534;
        public static final int face_default_22 = 2130837535;
        public static final int face_default_23 = 2130837536;
        public static final int face_default_24 = 2130837537;
        public static final int face_default_25 = 2130837538;
        public static final int face_default_26 = 2130837539;
        public static final int face_default_27 = 2130837540;
        public static final int face_default_28 = 2130837541;
        public static final int face_default_3 = 2130837542;
        public static final int face_default_4 = 2130837543;
        public static final int face_default_5 = 2130837544;
        public static final int face_default_6 = 2130837545;
        public static final int face_default_7 = 2130837546;
        public static final int face_default_8 = 2130837547;
        public static final int face_default_9 = 2130837548;
        public static final int face_focus = 2130837549;
        public static final int face_unfocus = 2130837550;
        public static final int ic_launcher = 2130837622;
        public static final int larrow = 2130837627;
        public static final int larrow_unfocus = 2130837628;
        public static final int loding = 2130837630;
        public static final int loding1 = 2130837631;
        public static final int loding10 = 2130837632;
        public static final int loding11 = 2130837633;
        public static final int loding2 = 2130837634;
        public static final int loding3 = 2130837635;
        public static final int loding4 = 2130837636;
        public static final int loding5 = 2130837637;
        public static final int loding6 = 2130837638;
        public static final int loding7 = 2130837639;
        public static final int loding8 = 2130837640;
        public static final int loding9 = 2130837641;
        public static final int photo = 2130837667;
        public static final int photo_focus = 2130837668;
        public static final int photo_unfocus = 2130837669;
        public static final int red = 2130837671;
        public static final int sendbg = 2130837672;
        public static final int sendbtbg = 2130837673;
        public static final int sendbtbg_unfocus = 2130837674;
        public static final int web_title_bg = 2130837783;
        public static final int x = 2130837785;
        public static final int x_focus = 2130837786;
        public static final int x_unfocus = 2130837787;
    }
    public static final class id {
        public static final int action_settings = 2131427467;
        public static final int back = 2131427328;
        public static final int camera = 2131427446;
        public static final int content = 2131427333;
        public static final int face = 2131427444;
        public static final int gridview = 2131427440;
        public static final int image = 2131427448;
        public static final int imageparent = 2131427447;
        public static final int parent = 2131427443;
        public static final int photo = 2131427445;
        public static final int post_message = 2131427442;
        public static final int post_subject = 2131427441;
        public static final int progress_an = 2131427450;
        public static final int red = 2131427332;
        public static final int right1 = 2131427330;
        public static final int right2 = 2131427331;
        public static final int titlename = 2131427329;
        public static final int x = 2131427449;
    }
    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int base = 2130903041;
        public static final int sendpost = 2130903061;
        public static final int wait_dialog = 2130903062;
    }
    public static final class menu {
        public static final int main = 2131361792;
    }
    public static final class string {
        public static final int action_settings = 2131099649;
        public static final int app_name = 2131099648;
        public static final int hello_world = 2131099650;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131230720;
        public static final int activity_vertical_margin = 2131230721;
        public static final int face_x = 2131230722;
        public static final int head_high = 2131230723;
        public static final int head_right1_marginright = 2131230724;
        public static final int head_right2_marginright = 2131230725;
    }
    public static final class style {
        public static final int AppBaseTheme = 2131165184;
        public static final int AppTheme = 2131165185;
        public static final int loading_dialog = 2131165186;
        public static final int msg_dialog = 2131165187;
    }
}
