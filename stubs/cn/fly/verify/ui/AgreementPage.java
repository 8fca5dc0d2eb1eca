/*
 * Stand-in for FlyVerify's agreement page (cn.fly.verify.ui.AgreementPage); the SDK isn't served.
 * It names the agreement and its address over the login page and fetches nothing.
 */
package cn.fly.verify.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import cn.fly.verify.FlyVerify;
import cn.fly.verify.av;

public class AgreementPage extends av {
    @Override
    public void show(Activity activity, Intent intent) {
        if (activity == null) {
            return;
        }
        FlyVerify.pageEvent(FlyVerify.Events.AGREEMENT_OPENED);
        new AlertDialog.Builder(activity).setTitle(intent.getStringExtra("privacy"))
                .setMessage(intent.getStringExtra("extra_agreement_url")).setPositiveButton("返回", null)
                .setOnDismissListener(dialog -> FlyVerify.pageEvent(FlyVerify.Events.AGREEMENT_CLOSED)).show();
    }
}
