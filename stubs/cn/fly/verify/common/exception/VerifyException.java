/*
 * Stand-in for FlyVerify's failure (cn.fly.verify.common.exception.VerifyException); the SDK isn't
 * served. Codes here: 6119000 not initialised, 6119001 privacy policy not granted, 6119002 no SIM,
 * 6119003 no token from the carrier.
 */
package cn.fly.verify.common.exception;

public class VerifyException extends Exception {
    private final int code;

    public VerifyException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "VerifyException{code=" + code + ", message=" + getMessage() + "}";
    }
}
