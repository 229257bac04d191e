// Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves: there is no QQ app here, so a share reports an error
package com.tencent.tauth;

/** Callback of a QQ call. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
