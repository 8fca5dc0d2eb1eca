/*
 * Stand-in for FlyVerify's loading indicator (cn.fly.verify.ui.component.CommonProgressDialog); the
 * SDK isn't served.
 */
package cn.fly.verify.ui.component;

import cn.fly.verify.FlyVerify;
import cn.fly.verify.LoginPageActivity;

public class CommonProgressDialog {
    public static void dismissProgressDialog() {
        if (FlyVerify.getAuthPageActivity() instanceof LoginPageActivity) {
            ((LoginPageActivity) FlyVerify.getAuthPageActivity()).showLoading(false);
        }
    }
}
