/*
 * Holds one grid image as either a complete local address or a host path plus a file name, and
 * getUrl picks between them. It is Serializable so that lists of it can be passed in Intent
 * extras.
 */
package com.cyratro.library.widget.ninegridview;

import java.io.Serializable;

/**
 * 九宫格中的一张图片：本地（或直接给出的完整）地址，或上传后的主机地址加文件名
 */
public class NineImageData implements Serializable {
    /**
     * A fixed version, so instances written into an Intent can be read back by the same class.
     */
    private static final long serialVersionUID = 1L;

    private String localImage;
    private String hostPath;
    private String imgName;
    private boolean uploading;

    public void setLocalImage(String localImage) {
        this.localImage = localImage;
    }

    public void setHostPath(String hostPath) {
        this.hostPath = hostPath;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public boolean isUploading() {
        return uploading;
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    /**
     * 显示用的地址：有 localImage 时用它，否则为 hostPath + imgName
     */
    public String getUrl() {
        // A non-null localImage always wins, even after hostPath and imgName are set.
        return localImage != null ? localImage : hostPath + imgName;
    }
}
