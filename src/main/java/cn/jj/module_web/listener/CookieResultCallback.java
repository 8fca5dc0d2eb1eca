package cn.jj.module_web.listener;

import cn.jj.module_web.bean.Cookie;

/**
 * cookie 请求的结果，在网络线程上回调
 */
public interface CookieResultCallback {
    void onCookieResult(Cookie cookie);

    void onCookieException(Exception e);
}
