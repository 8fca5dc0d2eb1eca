/*
 * Stand-in for FlyVerify's login callback (cn.fly.verify.GetTokenCallback); the SDK isn't served.
 */
package cn.fly.verify;

import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.datatype.VerifyResult;

public interface GetTokenCallback {
    void onOtherLogin();

    void onUserCanceled();

    void onComplete(VerifyResult data);

    void onFailure(VerifyException e);
}
