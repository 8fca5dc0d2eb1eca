package cn.jj.component.alarm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.jj.common.log.JJLog;
import cn.jj.component.R;

/**
 * 比赛提醒界面：闹钟到时由MatchAlarmReceiver拉起（锁屏上也显示），可进入游戏或关闭。
 */
public class MatchAlarmActivity extends Activity {
    private static final String TAG = "MatchAlarmActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        setContentView(R.layout.alarm_activity);

        Intent intent = getIntent();
        String message = intent.getStringExtra(MatchAlarmReceiver.MESSAGE);
        if (message == null || message.isEmpty()) {
            message = intent.getStringExtra(MatchAlarmReceiver.MATCH_NAME_KEY);
        }
        ((TextView) findViewById(R.id.alarm_title)).setText(intent.getStringExtra(MatchAlarmReceiver.TITLE_NAME_KEY));
        ((TextView) findViewById(R.id.alarm_message)).setText(message);
        JJLog.i(TAG, "alarmIndex=" + intent.getIntExtra(MatchAlarmReceiver.ALARM_INDEX_KEY, 0)
                + ", configTime=" + intent.getIntExtra(MatchAlarmReceiver.GAME_START_TIME_KEY, 0)
                + ", launchTime=" + intent.getLongExtra(MatchAlarmReceiver.ACTIVITY_LAUNCH_TIME_KEY, 0));

        if (savedInstanceState == null) {
            // 记录提醒次数，由getAlarmLaunchTimes读取并清零
            SharedPreferences prefs = getSharedPreferences(MatchAlarmReceiver.SHAREDPREFS_NAME_KEY, Context.MODE_PRIVATE);
            prefs.edit().putInt(MatchAlarmReceiver.TRIGGER_ALARM_TIMES,
                    prefs.getInt(MatchAlarmReceiver.TRIGGER_ALARM_TIMES, 0) + 1).apply();
            // 界面已亮起，释放接收器拉起界面时持有的唤醒锁
            MatchAlarmReceiver.releaseLock();
        }

        findViewById(R.id.alarm_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
                if (launch != null) {
                    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(launch);
                }
                finish();
            }
        });
        findViewById(R.id.alarm_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
