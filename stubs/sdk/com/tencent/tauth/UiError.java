// Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves: there is no QQ app here, so a share reports an error
package com.tencent.tauth;

/** Error reported to an IUiListener. */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
