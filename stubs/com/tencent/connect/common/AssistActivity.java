/*
 * Stand-in for the QQ open SDK's login screen (com.tencent.connect.common.AssistActivity), which
 * hands a login on to QQ and returns its answer as an activity result. QQ isn't installed here and
 * the SDK isn't served: the screen closes at once, cancelled.
 */
package com.tencent.connect.common;

import android.app.Activity;
import android.os.Bundle;

public class AssistActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
