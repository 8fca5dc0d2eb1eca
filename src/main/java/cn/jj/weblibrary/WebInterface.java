/*
 * Exposes the web bridge as static methods, each forwarding unchanged to the WebUtil method of the
 * same name. The bar and dialog methods return nothing. The last five return the amplitude, the
 * directory paths and Base64 font text, where null means no font was readable.
 */
package cn.jj.weblibrary;

import cn.jj.weblibrary.Util.WebUtil;

public class WebInterface {

    // 通知到Android显示原生View
    public static void showBackBar(String json)
    {
        // The json keys are read by WebBottomView.reset. A second call replaces the bar already
        // shown.
        WebUtil.showBackBar(json);
    }

    // 通知到Android更新原生View
    public static void updateBackBar(String json)
    {
        WebUtil.updateBackBar(json);
    }

    // 通知到Android隐藏原生View
    public static void hideBackBar()
    {
        WebUtil.hideBackBar();
    }

    // 通知到Android更新BackBar底色
    public static void setBackBarBgColor(String colors)
    {
        // colors takes the "normal-pressed" form, for example "#000000-#333333".
        WebUtil.setBackBarBgColor(colors);
    }

    // 通知到Android更新BackBar字体颜色
    public static void setBackBarFontColor(String colors)
    {
        WebUtil.setBackBarFontColor(colors);
    }

    // 显示加载中withloading
    public static void showLoadingDialog()
    {
        WebUtil.showLoadingDialog();
    }

    // 隐藏加载中withloading
    public static void hideLoadingDialog()
    {
        WebUtil.hideLoadingDialog();
    }

    // 显示网络连接失败withxxxx
    public static void showNetworkDisconnectDialog()
    {
        WebUtil.showNetworkDisconnectDialog();
    }

    // 隐藏网络连接失败withxxxx
    public static void hideNetworkDisconnectDialog()
    {
        WebUtil.hideNetworkDisconnectDialog();
    }

    // 获取声音振幅
    public static int getAmplitude()
    {
        return WebUtil.getAmplitude();
    }

    // getFileRootPath
    public static String getFilePath()
    {
        return WebUtil.getFilePath();
    }

    // getFileRootPath
    public static String getAbsolutePath()
    {
        return WebUtil.getAbsolutePath();
    }

    // GetNormalFontBase64
    public static String getBase64NormalFont()
    {
        return WebUtil.getBase64NormalFont();
    }

    //GetBoldFontBase64
    public static String getBase64BoldFont()
    {
        return WebUtil.getBase64BoldFont();
    }
}
