package cn.jj.weblibrary;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int web_bottom_layout = 2131297311;
        public static final int web_bottom_layout_land = 2131297312;
        public static final int web_bottom_left_btn = 2131297313;
        public static final int web_bottom_left_layout = 2131297314;
        public static final int web_bottom_title = 2131297318;
        public static final int web_bottom_view = 2131297319;
        public static final int web_bottom_view_land = 2131297320;

        private id() {
        }
    }

    public static final class layout {
        public static final int web_bottom_layout = 2131493105;
        public static final int web_bottom_layout_land = 2131493106;

        private layout() {
        }
    }

    public static final class string {
        public static final int loading_progress_text = 2131886522;
        public static final int network_not_stable_text = 2131886659;
        public static final int network_progress_text = 2131886660;
        public static final int upload_progress_text = 2131887346;

        private string() {
        }
    }
}
