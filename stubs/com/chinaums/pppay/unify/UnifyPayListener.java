/*
 * Stand-in for the chinaums Unify pay result listener; the SDK isn't served.
 */
package com.chinaums.pppay.unify;

public interface UnifyPayListener {
    void onResult(String resultCode, String resultInfo);
}
