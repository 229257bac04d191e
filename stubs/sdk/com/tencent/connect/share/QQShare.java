// Stand-in for the QQ open SDK (com.tencent.connect.share), which no registry serves: there is no QQ app here, so a share reports an error
package com.tencent.connect.share;

/** Keys and values of the share-to-QQ parameters. */
public class QQShare {
    public static final String SHARE_TO_QQ_KEY_TYPE = "req_type";
    public static final int SHARE_TO_QQ_TYPE_IMAGE = 5;
    public static final String SHARE_TO_QQ_IMAGE_LOCAL_URL = "imageLocalUrl";
}
