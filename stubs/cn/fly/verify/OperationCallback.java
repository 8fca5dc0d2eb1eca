/*
 * Stand-in for FlyVerify's operation callback (cn.fly.verify.OperationCallback); the SDK isn't served.
 */
package cn.fly.verify;

import cn.fly.verify.common.exception.VerifyException;

public abstract class OperationCallback<T> {
    public abstract void onComplete(T data);

    public abstract void onFailure(VerifyException e);
}
