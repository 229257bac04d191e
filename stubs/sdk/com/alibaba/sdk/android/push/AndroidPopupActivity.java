// Stand-in for Aliyun mobile push (com.alibaba.sdk.android.push), which no registry serves: an Activity opened from a
// system notification. When its intent carries the "extraMap" extra (a JSON object of strings, e.g. {"msytype":"0"}),
// onCreate passes the extras "title", "summary" and that map to onSysNoticeOpened; other intents leave it alone.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

/**
 * 点击系统通知打开的界面
 */
public abstract class AndroidPopupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.hasExtra("extraMap")) {
            onSysNoticeOpened(intent.getStringExtra("title"), intent.getStringExtra("summary"),
                    NoticeExtras.parse(intent.getStringExtra("extraMap")));
        }
    }

    /**
     * 打开了系统通知
     */
    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
