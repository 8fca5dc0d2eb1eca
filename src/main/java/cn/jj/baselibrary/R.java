package cn.jj.baselibrary;

public final class R {
    private R() {
    }

    public static final class string{

        public static final int title_activity_base = 0x7f120480;

        private string(){

        }
    }
}
