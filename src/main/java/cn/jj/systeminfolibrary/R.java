package cn.jj.systeminfolibrary;

public final class R {
    private R() {
    }
}
