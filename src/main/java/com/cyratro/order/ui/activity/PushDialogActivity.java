/*
 * Shows a push message as a dialog-styled activity, with title and HTML body taken from Intent
 * extras, and sends the user on to the message list. ButterKnife wires the buttons: cancel just
 * closes, and view details opens MessageListActivity with the message type. When the push library
 * reports that a system notification was opened, onSysNoticeOpened sends the "msytype" extra to
 * the same list as the notice type.
 */
package com.cyratro.order.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.cyratro.order.R;

import java.util.Map;

/**
 *消息推送dialog
 */
public class PushDialogActivity extends AndroidPopupActivity {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    String messageType,messageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since the platform rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_push_dialog);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if(intent != null){
            messageType = intent.getStringExtra("extra_message_type");
            String messageTitle = intent.getStringExtra("extra_message_title");
            messageText = intent.getStringExtra("extra_message_text");
            // A missing or empty title or text leaves the layout's own text in place.
            if(!TextUtils.isEmpty(messageTitle)){
                tvTitle.setText(messageTitle);
            }
            if(!TextUtils.isEmpty(messageText)){
                // The text is parsed as HTML, so tags in the message become formatting.
                tvContent.setText(Html.fromHtml(messageText));
            }
        }else{
            finish();
        }
    }

    @OnClick({R.id.btn_negative, R.id.btn_positive})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_negative: //取消
                finish();
                break;
            case R.id.btn_positive: //查看详情
                //启动消息列表界面
                Intent intent = new Intent(this, MessageListActivity.class);
                // messageType is null when the launching Intent had no "extra_message_type".
                intent.putExtra("notice_type", messageType);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
        Log.e("sohot","s="+title);
        Log.e("sohot","s1="+summary);
        Log.e("sohot","map="+extraMap);

        Intent intent = new Intent(this, MessageListActivity.class);
        // The notice type is read from the "msytype" key of the notification's extra map.
        intent.putExtra("notice_type", extraMap.get("msytype"));
        startActivity(intent);
        finish();
    }
}
