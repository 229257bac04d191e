/*
 * Shows a captured screenshot in a dialog that cannot be cancelled and lets the user share it to
 * WeChat or QQ, or close it. onStart reads the bitmap from the arguments, displays it, and starts
 * a background thread that writes it as a JPEG file through saveBitmap. The volatile sharePath
 * field is how that thread hands the file path to the click handler on the main thread. WeChat
 * sharing passes the bitmap itself, QQ sharing needs the written file, and both report through one
 * listener that shows a toast on success or failure. The host can register a CloseListener to hear
 * when the close button is pressed.
 */
package com.cyratro.order.ui.fragment;

import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratro.library.util.AppInfo;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.share.ShareManager;
import com.cyratro.order.AppConfig;
import com.cyratro.order.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Description:订单支付分享
 */
public class SharePayFragment extends DialogFragment {

    /**
     * Read from the arguments in onStart; the WeChat branch shares it directly and the save thread
     * writes it to disk.
     */
    private Bitmap screenshot;
    @BindView(R.id.iv_screenshot)
    ImageView ivScreenshot;
    private volatile String sharePath;
    private CloseListener closeListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate so the style is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FragmentDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background leaves only the layout's own drawing visible. With back
        // presses and outside touches disabled, the dialog closes only through iv_close.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.fragment_share_pay, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle data = getArguments();
        // Read again on every onStart, so returning to the fragment rewrites the same screenshot.
        // The arguments must hold a Parcelable bitmap under this key.
        screenshot = data.getParcelable("extra_screenshot_data");
        // The file is written off the main thread. sharePath is set only once the file is written
        // whole, and the QQ branch of onClick shares only then.
        sharePath = null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The file has a fixed name under the app directory, so each start overwrites the
                // previous copy.
                String path = AppInfo.getAppDir(getActivity(), AppConfig.appName) + "/share_temp";
                if (saveBitmap(path, screenshot) != null) {
                    sharePath = path;
                }
            }
        }).start();
        ivScreenshot.setImageBitmap(screenshot);
    }

    private ShareManager.OnShareListener shareListener = new ShareManager.OnShareListener() {
        @Override
        public void onSuccess() {
            ToastUtils.show(getActivity(), "分享成功！");
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onFailure() {
            ToastUtils.show(getActivity(), "分享失败！");
        }
    };

    @OnClick({R.id.ll_share_weixin, R.id.ll_share_qq, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_share_weixin:
                ShareManager.getInstance(getActivity())
                        .initWechat("YOUR_WECHAT_APP_ID")
                        .setOnShareListener(shareListener)
                        .sharePicToWXFriend(screenshot);
                break;
            case R.id.ll_share_qq:
                String path = sharePath;
                // QQ sharing goes ahead only with both a set path and an existing file. Otherwise
                // the user gets the same failure toast that a failed share would give.
                if (path != null && new File(path).exists()) {
                    ShareManager.getInstance(getActivity())
                            .initQQ("YOUR_QQ_APP_ID")
                            .setOnShareListener(shareListener)
                            .sharePicToQQFriend(getActivity(), path);
                } else {
                    shareListener.onFailure();
                }
                break;
            case R.id.iv_close:
                if (closeListener != null) {
                    // The listener always receives 0 and is told before the dialog is dismissed.
                    closeListener.onClose(0);
                }
                dismiss();
                break;
        }
    }

    /**
     * 保存图片
     */
    public static Bitmap saveBitmap(String path, Bitmap bitmap) {
        // Everything before the last slash is taken as the directory, so path must contain a
        // slash. For the path built in onStart, the directory is the app directory itself.
        String dirPath = path.substring(0, path.lastIndexOf("/"));
        File dir = new File(dirPath);
        if (!dir.exists()) {
            if (!dir.mkdirs())
                return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Lowers the JPEG quality by 6 per pass while the encoded size in KiB is above 100 * 1024
        // and the quality is above 6. Starting from 100, the qualities tried are 100, 94, ..., 10,
        // 4, so 4 is the lowest quality reached.
        while (baos.toByteArray().length / 1024 > 100 * 1024 && options > 6) {
            baos.reset();
            options -= 6;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        // On an IOException the stack trace is printed and null is returned, as for a directory
        // that cannot be created.
        try (FileOutputStream fos = new FileOutputStream(path)) {
            fos.write(baos.toByteArray());
            fos.flush();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // The returned bitmap is decoded from the written JPEG, so it carries the compression
        // loss. onStart only checks that it is not null, that is, that the file was written.
        return BitmapFactory.decodeFile(path);
    }

    /**
     * With no listener set, pressing close only dismisses the dialog.
     */
    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public interface CloseListener {
        void onClose(int which);
    }
}
