// Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves: there is no QQ app here, so a share reports an error
package com.tencent.tauth;

/** Error reported to an IUiListener (the app reads none of its details). */
public class UiError {
}
