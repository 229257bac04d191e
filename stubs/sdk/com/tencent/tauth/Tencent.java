// Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves: there is no QQ app here, so a share reports an error
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** Entry point of the QQ open SDK: only the calls the app makes. */
public class Tencent {
    public static Tencent createInstance(String appId, Context context) {
        // Both arguments are ignored here, while the QQ SDK's createInstance builds an instance
        // for that appId and context.
        return new Tencent();
    }

    /** No QQ app is installed, so the share fails at once. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError());
    }

    /** No share ever reaches QQ, so there is no result to hand back. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
