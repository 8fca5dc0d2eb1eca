/*
 * Stand-in for the UnionPay SDK's answer to an SE (phone wallet) pay query; the SDK isn't served.
 */
package com.unionpay;

import android.os.Bundle;

public interface UPQuerySEPayInfoCallback {
    void onResult(String seName, String seType, int cardNumbers, Bundle extData);

    void onError(String seName, String seType, String errorCode, String errorDesc);
}
