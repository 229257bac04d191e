/*
 * Screen for asking a refund on an order. Types SEND and PENDING submit a money refund carrying a
 * remark; any other type submits a goods refund with a count, a remark and at least one uploaded
 * photo. initContent reads the order id, type and item list from the intent extras, sets up the
 * views and builds an OSS client that fetches temporary credentials from the app's "oss" endpoint.
 * Photos from the camera or gallery are shrunk to JPEG by compressImage and uploaded by
 * uploadImage, and their URLs are collected in pics, which onClick sends through the presenter.
 * showMessage and showError receive the presenter's outcome.
 */
package com.cyratro.order.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cyratro.library.util.AppInfo;
import com.cyratro.library.util.BitmapUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.ScrollListView;
import com.cyratro.library.widget.StrengEditText;
import com.cyratro.library.widget.ninegridview.GlideImageLoader;
import com.cyratro.library.widget.ninegridview.NineGirdImageContainer;
import com.cyratro.library.widget.ninegridview.NineGridView;
import com.cyratro.library.widget.ninegridview.NineImageData;
import com.cyratro.library.widget.preview.ImagePreviewActivity;
import com.cyratro.order.AppConfig;
import com.cyratro.order.AppContext;
import com.cyratro.order.R;
import com.cyratro.order.base.BaseMvpActivity;
import com.cyratro.order.entity.RefundData;
import com.cyratro.order.entity.RefundPostData;
import com.cyratro.order.entity.TokenData;
import com.cyratro.order.frame.contract.RefundContract;
import com.cyratro.order.frame.model.RefundModel;
import com.cyratro.order.frame.presenter.RefundPresenter;
import com.cyratro.order.ui.adapter.ApplyRefundAdapter;
import com.cyratro.order.ui.fragment.SelectDialogFragment;
import com.cyratro.order.ui.widget.AnimShopButton;
import com.cyratro.order.util.Logger;
import com.cyratro.order.util.SpHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class ApplyRefundActivity extends BaseMvpActivity<RefundPresenter, RefundModel> implements RefundContract.View {

    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.slv_product)
    ScrollListView slvProduct;
    @BindView(R.id.tv_customer_service)
    TextView tvCustomerService;
    @BindView(R.id.btn_add_count)
    AnimShopButton btnAddCount;
    @BindView(R.id.tv_question_describe)
    TextView tvQuestionDescribe;
    @BindView(R.id.edt_question_describe)
    StrengEditText edtQuestionDescribe;
    @BindView(R.id.tv_words_num)
    TextView tvWordsNum;
    @BindView(R.id.gv_nine_approval)
    NineGridView gvNineApproval;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rl_num)
    RelativeLayout rlNum;
    @BindView(R.id.ll_image)
    LinearLayout llImage;
    /**
     * Built in initContent; uploadImage relies on it, so uploads need initContent to have run.
     */
    private OSS ossClient;
    /**
     * Random id sent with a goods refund. showError replaces it, so a retry after an error carries
     * a new id.
     */
    private String token;
    /**
     * Prefix joined with an object key to form each photo's URL in pics.
     */
    String imageHost = AppConfig.ossBucketUrl;
    /**
     * Object key prefix. A full key is refundDir + uploadDateDir + md5 name + ".jpg".
     */
    String refundDir = "asaorder/refund/";
    /**
     * Set once in initContent, so every upload from one screen lands in the month folder it was
     * opened in.
     */
    private String uploadDateDir;
    String refundType;
    String orderId;
    /**
     * Kept in step with btnAddCount; it starts at 1, matching setCount(1, true).
     */
    int count = 1;
    String remark = "";
    List<RefundData.OrdRetrunDetailBean> refundList;
    /**
     * First item of refundList. The goods submission takes its product, price, average price and
     * type from it.
     */
    RefundData.OrdRetrunDetailBean refundDetail;
    /**
     * Kept in step with the grid's images: onSuccess appends to both, and a grid delete removes
     * the same position here.
     */
    List<RefundPostData.RefundGoodsBean.PicsBean> pics = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_refund;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setTitleText(getResources().getString(R.string.apply_refund));
        setLeftIcon(R.mipmap.ic_back_black);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orderId = extras.getString("extra_refund_orderid");
            refundType = extras.getString("extra_refund_type");
            refundList = (List<RefundData.OrdRetrunDetailBean>) extras.getSerializable("extra_refund_list");
        }
        // First token for this screen; showError makes a new one after each failed submission.
        token = String.valueOf(AppInfo.generateId());
        gvNineApproval.setImageLoader(new GlideImageLoader());
        gvNineApproval.setOnItemClickListener(nineGridListener);
        if (!TextUtils.isEmpty(orderId)) {
            tvOrderId.setText(getString(R.string.refund_order_id, orderId));
        }

        // Money refunds hide the count and photo sections; goods refunds show them.
        if ("SEND".equals(refundType) || "PENDING".equals(refundType)) {
            tvCustomerService.setText(getString(R.string.return_money));
            rlNum.setVisibility(View.GONE);
            llImage.setVisibility(View.GONE);
        } else {
            tvCustomerService.setText(getString(R.string.return_goods));
            rlNum.setVisibility(View.VISIBLE);
            llImage.setVisibility(View.VISIBLE);
            if (refundList != null && refundList.size() > 0) {
                // Only the first item is used. Its num caps the count, so an item with num 3
                // allows a count of 1 to 3.
                refundDetail = refundList.get(0);
                btnAddCount.setMaxCount(refundDetail.getNum());
                btnAddCount.setCount(1, true);
            }
        }
        slvProduct.setFocusable(false);//用于取消ListView焦点，解决自动滚动不在顶端的问题
        ApplyRefundAdapter adapter = new ApplyRefundAdapter(this);
        slvProduct.setAdapter(adapter);
        adapter.setItems(refundList);

        edtQuestionDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String text = edtQuestionDescribe.getText().toString();
                // The length is read again on every change, so 15 typed characters show "15/120".
                tvWordsNum.setText(text.length() + "/" + 120);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        btnAddCount.setOnCountChangeListener(new AnimShopButton.OnCountChangeListener() {
            @Override
            public void onCountClick(int count) {
            }

            @Override
            public void onReduceFailed(int count) {
            }

            @Override
            public void onCountChanged(int count) {
                ApplyRefundActivity.this.count = count;
            }
        });
        // The OSS SDK calls this when it needs credentials. It GETs apiBaseUrl + "oss" with the
        // saved login token as a header, reads the four fields from the response's "data" object
        // and builds the token from them.
        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                OSSFederationToken token = null;
                try {
                    URL stsUrl = new URL(AppConfig.apiBaseUrl + "oss");
                    HttpURLConnection conn = (HttpURLConnection) stsUrl.openConnection();
                    conn.setRequestProperty("token", SpHelper.getObject("sp_token_data", TokenData.class).getToken());
                    InputStream input = conn.getInputStream();
                    String jsonText = IOUtils.readStreamAsString(input, "utf-8");
                    JSONObject jsonObjs = new JSONObject(jsonText);
                    JSONObject jsonObj = jsonObjs.getJSONObject("data");
                    // Passed in id, secret, security token, expiration order.
                    String accessKeySecret = jsonObj.getString("AccessKeySecret");
                    String securityToken = jsonObj.getString("SecurityToken");
                    String expiration = jsonObj.getString("Expiration");
                    String accessKeyId = jsonObj.getString("AccessKeyId");
                    return new OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached only when the request or JSON parsing threw, so the provider then
                // returns null.
                return token;
            }
        };
        ossClient = new OSSClient(getApplicationContext(), AppConfig.ossEndpoint, credentialProvider);
        // A folder named by six digits for year and month, followed by a slash.
        uploadDateDir = AppInfo.formatDate("yyyyMM") + "/";
    }

    /**
     * Add-more opens the photo source dialog, and a tap previews all grid images starting at that
     * position. A delete removes the matching entry from pics; the positions line up because a
     * grid image and its URL are added together in onSuccess.
     */
    private NineGridView.onItemClickListener nineGridListener = new NineGridView.onItemClickListener() {
        @Override
        public void onNineGirdAddMoreClick(int number, int maxSize) {
            showPickerDialog();
        }

        @Override
        public void onNineGirdItemClick(int position, NineImageData imageData, NineGirdImageContainer container) {
            ImagePreviewActivity.start(ApplyRefundActivity.this, position, gvNineApproval.getDataList());
        }

        @Override
        public void onNineGirdItemDeleted(int position, NineImageData imageData, NineGirdImageContainer container) {
            if (pics != null) {
                pics.remove(position);
            }
        }
    };

    /**
     * The camera choice goes through the permission request, whose grant leads to
     * onPermissionGranted. The gallery choice starts a pick with request 110.
     */
    private void showPickerDialog() {
        SelectDialogFragment selectDialogFragment = new SelectDialogFragment();
        selectDialogFragment.setListener(new SelectDialogFragment.PhotoSourceListener() {
            @Override
            public void onCameraClick() {
                checkAndRequestPermissions(101, new String[]{Manifest.permission.CAMERA});
            }

            @Override
            public void onPictureClick() {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, 110);
            }
        });
        selectDialogFragment.show(getSupportFragmentManager(), "phot_dialog_tag");
    }

    /**
     * Points the camera at the camera_temp file in the app directory. The result comes back to
     * onActivityResult as request 109.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File fileDir = AppInfo.getAppDir(this, AppConfig.appName);
        File file = new File(fileDir, "camera_temp");
        if (file.exists()) {
            // The old shot is removed so the camera writes a fresh file.
            file.delete();
        }
        // Below Android N a plain file Uri is passed. From N on, a FileProvider content Uri is
        // passed, with read permission granted to the camera app.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        } else {//如果在Android7.0以上,使用FileProvider获取Uri
            Uri imageUri = FileProvider.getUriForFile(ApplyRefundActivity.this, "com.cyratro.order.shengxin.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        }
        startActivityForResult(intent, 109);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        byte[] bytes = null;
        // 109 is a camera shot and 110 a gallery pick. 108 asks for the camera again. A cancelled
        // pick has no data and is skipped.
        if (requestCode == 109 && resultCode == RESULT_OK) {
            // Reads the camera_temp file that onPermissionGranted pointed the camera at.
            bytes = compressImage(AppInfo.getAppDir(AppContext.getInstance(), AppConfig.appName) + "/camera_temp");
        } else if (requestCode == 110) {
            if (null != data && data.getData() != null) {
                String path = AppInfo.getPathFromUri(this, data.getData()); //获取到路径
                bytes = compressImage(path);
            }
        } else if (requestCode == 108) {
            checkAndRequestPermissions(101, Manifest.permission.CAMERA);
        }

        // Nothing to upload after a cancelled shot, a pick without data, request 108, or a
        // compressImage failure that returned null.
        if (bytes == null) {
            return;
        }
        // The name is the MD5 of the current time in millis plus ".jpg", as the bytes are JPEG.
        String name = AppInfo.md5(String.valueOf(AppInfo.currentTimeMillis())) + ".jpg";
        // The loading view stays until uploadImage's success or failure callback hides it.
        showLoading(R.string.uploading);
        NineImageData imageData = new NineImageData();
        imageData.setHostPath(imageHost);
        // Both this name and the key in uploadImage come to refundDir + uploadDateDir + name. For
        // example, "asaorder/refund/" + "<yyyyMM>/" + "<md5>.jpg".
        imageData.setImgName(refundDir + uploadDateDir + name);
        imageData.setUploading(true);
        uploadImage(bytes, uploadDateDir + name, imageData);
    }

    /**
     * Uploads the bytes to AppConfig.ossBucket under refundDir + name. On success the image joins
     * the grid and its URL joins pics; on failure neither changes, and the user can pick again.
     */
    private void uploadImage(byte[] bytes, String name, final NineImageData imageData) {
        PutObjectRequest put = new PutObjectRequest(AppConfig.ossBucket, refundDir + name, bytes);
        final Map<String, String> map = new HashMap<>();
        // The key is kept here for onSuccess. It is not sent as OSS callback parameters: an OSS
        // callback needs a callback URL, and there is none.
        map.put("photoPath", refundDir + name);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                hideLoading();
                String filePath = map.get("photoPath");
                Logger.debug("777", "filePath===" + imageHost + filePath);
                // The grid and pics are changed on the UI thread, not on the callback's thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imageData.setUploading(false);
                        gvNineApproval.addData(imageData, true);
                        RefundPostData.RefundGoodsBean.PicsBean picsBean = new RefundPostData.RefundGoodsBean.PicsBean();
                        // The stored URL is imageHost followed by the object key.
                        picsBean.setUrl(imageHost + filePath);
                        pics.add(picsBean);
                        ToastUtils.show(ApplyRefundActivity.this, getString(R.string.upload_success));
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(ApplyRefundActivity.this, R.string.upload_failure);
                        hideLoading();
                    }
                });
            }
        });
    }

    /**
     * Checks in order: a non-empty remark and no image still uploading. It then submits according
     * to the refund type; only a goods refund needs an uploaded image.
     */
    @OnClick(R.id.btn_submit)
    public void onClick() {
        remark = edtQuestionDescribe.getText().toString();
        if (TextUtils.isEmpty(remark)) {
            ToastUtils.showLong(this, getString(R.string.remark_null));
        } else {
            // Blocks submission while any grid image is still marked as uploading.
            for (NineImageData nineImageData : gvNineApproval.getDataList()) {
                if (nineImageData.isUploading()) {
                    ToastUtils.showLong(this, "图片正在上传中，请稍后重试！");
                    return;
                }
            }
            if ("SEND".equals(refundType) || "PENDING".equals(refundType)) {
                RefundPostData.RefundMoneyBean refundMoneyBean = new RefundPostData.RefundMoneyBean();
                refundMoneyBean.setOrder_id(orderId);
                refundMoneyBean.setRemark(remark);
                showLoading(R.string.loading);
                presenter.submitMoneyRefund(refundMoneyBean);
            } else {
                // A goods refund needs at least one photo URL; without one only a toast is shown.
                if (pics != null && pics.size() > 0) {
                    RefundPostData.RefundGoodsBean refundGoodsBean = new RefundPostData.RefundGoodsBean();
                    refundGoodsBean.setToken(token);
                    refundGoodsBean.setOrder_id(orderId);
                    refundGoodsBean.setProduct_id(refundDetail.getProduct_id());
                    refundGoodsBean.setPrice(refundDetail.getPrice());
                    refundGoodsBean.setNum(count);
                    refundGoodsBean.setAvgprice(refundDetail.getAvgprice());
                    // Total is the unit price times the chosen count, so price 20 and count 3 give
                    // 60.
                    refundGoodsBean.setTotal(refundDetail.getPrice() * count);
                    refundGoodsBean.setType(refundDetail.getType());
                    refundGoodsBean.setRemark(remark);
                    refundGoodsBean.setPics(pics);
                    showLoading(R.string.loading);
                    presenter.submitGoodsRefund(refundGoodsBean);
                } else {
                    ToastUtils.showLong(this, getString(R.string.pics_null));
                }
            }
        }
    }

    /**
     * 压缩模式:
     * 1、质量压缩（压缩图片的大小，改变图片的像素不会压缩）
     * 2、尺寸压缩（通过改变图片的像素来压缩到该像素可接受的内存占用大小）
     */
    public byte[] compressImage(String imagePath) {
        // Reads the photo's EXIF rotation so the result is turned upright before encoding.
        int degree = BitmapUtils.readPictureDegree(imagePath);
        // Decoded with the 1080 and 1920 bounds, then rotated by that degree.
        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(imagePath, 1080, 1920);
        bitmap = BitmapUtils.rotateBitmap(bitmap, degree);
        byte[] bitmapByte = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int options = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 质量压缩到baos中
            // Integer division lets anything under 257 KiB pass. 263,167 bytes gives 256 and
            // stops, while 263,168 gives 257 and re-encodes at 100, then 92, 84 and so on.
            while (baos.toByteArray().length / 1024 > 256) { // 循环判断如果压缩后图片是否大于256kb,大于继续压缩
                baos.reset();// 重置baos即清空baos
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
                options -= 8; // 每次都减少8
                if (options == 0) {//如果压缩到0还是大于最大内存，则跳出
                    break;
                }
            }
            bitmapByte = baos.toByteArray();//得到对应新的内存数组
            // Writes the compressed bytes to the app's camera_temp file, never over a picked
            // gallery file.
            FileOutputStream fos = new FileOutputStream(AppInfo.getAppDir(AppContext.getInstance(), AppConfig.appName) + "/camera_temp");
            fos.write(bitmapByte);
            fos.flush();
            fos.close();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure it returns null, which onActivityResult treats as nothing to
            // upload.
            bitmapByte = null;
        }
        return bitmapByte;
    }

    @Override
    public void showRefunds(List<RefundData> refundDatas) {

    }

    /**
     * Any message counts as success: loading is hidden, an empty event tagged
     * "event_refresh_refund" is posted so listeners refresh, and the screen closes.
     */
    @Override
    public void showMessage(String message) {
        hideLoading();
        EventBus.getDefault().post("", "event_refresh_refund");
        finish();
    }

    @Override
    public void showError(int code, String errorMsg) {
        // A new token for the next attempt, so a failed submission's id is not sent again.
        token = String.valueOf(AppInfo.generateId());
        onHttpError(code, errorMsg, 2);
    }
}
