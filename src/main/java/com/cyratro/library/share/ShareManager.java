/*
 * Shares images to WeChat chats and QQ friends through one static instance bound to the
 * application context. initWechat and initQQ create the platform API objects and must run before
 * the matching share call, since both fields start null. The WeChat path only reports failure
 * itself when WeChat is missing; QQ outcomes come back through qqListener, either from shareToQQ
 * or via onActivityResult, and every outcome goes to the single OnShareListener.
 */
package com.cyratro.library.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * 分享图片到微信好友、QQ 好友。没有安装对应应用时回调 onFailure
 */
public class ShareManager {

    private static ShareManager instance;

    private final Context context;
    private IWXAPI wxApi;
    private Tencent tencent;
    private OnShareListener listener;

    private ShareManager(Context context) {
        this.context = context;
    }

    /**
     * Later calls ignore their context argument and return the existing instance.
     */
    public static ShareManager getInstance(Context context) {
        if (instance == null) {
            instance = new ShareManager(context.getApplicationContext());
        }
        return instance;
    }

    public ShareManager initWechat(String appId) {
        wxApi = WXAPIFactory.createWXAPI(context, appId);
        wxApi.registerApp(appId);
        return this;
    }

    public ShareManager initQQ(String appId) {
        tencent = Tencent.createInstance(appId, context);
        return this;
    }

    /**
     * Each setter returns this so the init calls and the listener can be chained; a new listener
     * replaces the previous one.
     */
    public ShareManager setOnShareListener(OnShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 分享图片给微信好友
     */
    public void sharePicToWXFriend(Bitmap bitmap) {
        if (!wxApi.isWXAppInstalled()) {
            listener.onFailure();
            return;
        }
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current millisecond count makes the transaction tag differ between calls made at
        // different times.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = message;
        // WXSceneSession sends to a chat session rather than to Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    /**
     * 分享本地图片给 QQ 好友
     */
    public void sharePicToQQFriend(Activity activity, String localPath) {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, localPath);
        tencent.shareToQQ(activity, params, qqListener);
    }

    /**
     * 在分享页面的 onActivityResult 中调用，把 QQ 的结果交给监听器
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ returns its result to the calling Activity, so without this forwarding qqListener
        // never fires for that path.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
    }

    /**
     * Created with the instance; it reads the listener field at callback time, so the most
     * recently set listener receives the outcome.
     */
    private final IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            listener.onSuccess();
        }

        @Override
        public void onError(UiError error) {
            listener.onFailure();
        }

        @Override
        public void onCancel() {
            listener.onCancel();
        }
    };

    public interface OnShareListener {
        void onSuccess();

        void onFailure();

        void onCancel();
    }
}
