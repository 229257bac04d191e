// Stand-in for Aliyun mobile push (com.alibaba.sdk.android.push), which no registry serves: the result of a push call.
package com.alibaba.sdk.android.push;

/**
 * 推送接口回调
 */
public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
