// Stand-in for Aliyun ACCS (com.taobao.accs), which no registry serves: mContext is the application context, set by
// PushServiceFactory.init.
package com.taobao.accs;

import android.content.Context;

/**
 * ACCS 通道
 */
public class ACCSManager {

    public static Context mContext;
}
