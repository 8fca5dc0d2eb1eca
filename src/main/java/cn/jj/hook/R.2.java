package cn.jj.hook;

public final class R {
    private R() {}

    public static final class drawable {

        public static final int ic_launcher = 0x7f0700ff;

        private drawable() {}
    }

    public static final class string {

        public static final int app_name = 0x7f110051;

        private string() {
        }
    }

    public static final class style {

        public static final int AppBaseTheme = 0x7f12000e;

        public static final int AppTheme = 0x7f12000f;

        private style() {
        }
    }
}
