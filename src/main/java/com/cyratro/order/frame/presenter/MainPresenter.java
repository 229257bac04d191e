/*
 * Serves the main screen with six independent requests: push-token upload, cart, user info,
 * address types, platform data and app-update check. Each call builds its own callback and
 * forwards a cast result to one view method. Only loadAddressTypes reports a failure to the view;
 * the other five have empty onFailure bodies, so their failures make no view call. uploadPushToken
 * has no view output at all and only writes a debug log line on success.
 */
package com.cyratro.order.frame.presenter;

import com.cyratro.order.entity.AppUpData;
import com.cyratro.order.entity.CartData;
import com.cyratro.order.entity.NoticePushPostData;
import com.cyratro.order.entity.PlatformData;
import com.cyratro.order.entity.TypeAddressData;
import com.cyratro.order.entity.UserData;
import com.cyratro.order.frame.contract.MainContract;
import com.cyratro.order.net.ResponseCallback;
import com.cyratro.order.net.ResponseSubscriber;
import com.cyratro.order.util.Logger;

import java.util.List;

public class MainPresenter extends MainContract.Presenter {

    public void uploadPushToken(NoticePushPostData data) {
        // The pushNotice request carries the data; its String answer is cast and then not shown.
        RxHelper.subscribe(model.pushNotice(data), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                handleSuccess(code, (String) result);
            }

            public void handleSuccess(int code, String resultMsg) {
                // The returned message is not used; only a fixed debug line is logged.
                Logger.debug("777","deviceid------上传成功");
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        }));
    }

    public void loadCart() {
        // Makes the same fetchCart request as CartPresenter.loadCart, but a failure here is
        // dropped instead of reaching showError.
        RxHelper.subscribe(model.fetchCart(), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                handleSuccess(code, (CartData) result);
            }

            public void handleSuccess(int code, CartData data) {
                view.showCart(data);
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        }));
    }

    // 获取用户信息
    public void loadUserInfo() {
        // A user-info failure is dropped, and the view keeps its current user data.
        RxHelper.subscribe(model.fetchUser(), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                handleSuccess(code, (UserData) result);
            }

            public void handleSuccess(int code, UserData data) {
                view.showUser(data);
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        }));
    }

    // 获取地址类型
    public void loadAddressTypes() {
        // The only request in this class whose failure reaches the view, through showError.
        RxHelper.subscribe(model.fetchTypeAddresses(), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                // Raw List cast; elements are assumed to be TypeAddressData without a check.
                handleSuccess(code, (List) result);
            }

            public void handleSuccess(int code, List<TypeAddressData> data) {
                view.showTypeAddresses(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showError(code, msg);
            }
        }));
    }

    public void loadPlatform() {
        RxHelper.subscribe(model.fetchPlatform(), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                handleSuccess(code, (PlatformData) result);
            }

            public void handleSuccess(int code, PlatformData data) {
                view.showPlatform(data);
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        }));
    }

    public void checkAppUpdate() {
        // The result goes to showAppUpdate whatever it holds; deciding whether an update is needed
        // is left to the view.
        RxHelper.subscribe(model.fetchAppUpdate(), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                handleSuccess(code, (AppUpData) result);
            }

            public void handleSuccess(int code, AppUpData data) {
                view.showAppUpdate(data);
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        }));
    }
}
