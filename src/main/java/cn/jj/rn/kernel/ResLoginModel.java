package cn.jj.rn.kernel;

/**
 * The answer of the IM server to a login.
 */
public class ResLoginModel {
    private boolean isSuccess;

    public boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean value) {
        isSuccess = value;
    }
}
