/*
 * Lets the signed-in user view or enter invoice details, either as a person (name, ID number, two
 * ID card photos) or as a company (licence data, licence and tax photos, and optional bank data
 * for a special invoice). After init the presenter loads any saved invoice. If one exists, the
 * form is filled read-only and the save button is hidden. Otherwise text watchers enable saving
 * once the required fields are filled, and region pickers and photo uploads supply the rest. A
 * photo tap records the target slot in pendingPhotoType, gets an image from the camera or gallery,
 * compresses it, uploads it to OSS with credentials fetched from the API, and stores the resulting
 * URL in that slot's field, which the save handler then validates and posts.
 */
package com.cyratro.order.ui.activity;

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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.cyratro.library.util.CacheUtils;
import com.cyratro.library.util.ImageLoader;
import com.cyratro.library.util.StringUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.SwitchButton;
import com.cyratro.library.widget.ninegridview.NineImageData;
import com.cyratro.library.widget.preview.ImagePreviewActivity;
import com.cyratro.order.AppConfig;
import com.cyratro.order.AppContext;
import com.cyratro.order.R;
import com.cyratro.order.base.BaseMvpActivity;
import com.cyratro.order.entity.InvoiceData;
import com.cyratro.order.entity.InvoicePostData;
import com.cyratro.order.entity.TokenData;
import com.cyratro.order.entity.TypeAddressData;
import com.cyratro.order.entity.UserData;
import com.cyratro.order.frame.contract.InvoiceContract;
import com.cyratro.order.frame.model.InvoiceModel;
import com.cyratro.order.frame.presenter.InvoicePresenter;
import com.cyratro.order.ui.fragment.AreaFragment;
import com.cyratro.order.ui.fragment.SelectDialogFragment;
import com.cyratro.order.util.SpHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * MVP view for the invoice screen; the presenter calls back into showInvoice, showUser,
 * showMessage and the error methods, while this class owns all form state as plain fields.
 */
public class InvoiceInfoActivity extends BaseMvpActivity<InvoicePresenter, InvoiceModel> implements InvoiceContract.View {
    // ============控件绑定===========
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.swb)
    SwitchButton swb;
    @BindView(R.id.iv_business)
    ImageView ivBusiness;
    @BindView(R.id.iv_money)
    ImageView ivMoney;
    @BindView(R.id.iv_eidFace)
    ImageView ivEidFace;
    @BindView(R.id.iv_eidBack)
    ImageView ivEidBack;
    @BindView(R.id.iv_business_del)
    ImageView ivBusinessDel;
    @BindView(R.id.iv_money_del)
    ImageView ivMoneyDel;
    @BindView(R.id.iv_eidFace_del)
    ImageView ivEidFaceDel;
    @BindView(R.id.iv_eidBack_del)
    ImageView ivEidBackDel;
    @BindView(R.id.edt_company_name)
    EditText edtCompanyName;
    @BindView(R.id.edt_company_num)
    EditText edtCompanyNum;
    @BindView(R.id.edt_legal_person)
    EditText edtLegalPerson;
    @BindView(R.id.edt_license_time)
    EditText edtLicenseTime;
    @BindView(R.id.edt_tel)
    EditText edtTel;
    @BindView(R.id.edt_company_person)
    EditText edtCompanyPerson;
    @BindView(R.id.tv_company_region)
    TextView tvCompanyRegion;
    @BindView(R.id.edt_company_tel)
    EditText edtCompanyTel;
    @BindView(R.id.edt_company_address)
    EditText edtCompanyAddress;
    @BindView(R.id.edt_bank_name)
    EditText edtBankName;
    @BindView(R.id.edt_bank_num)
    EditText edtBankNum;
    @BindView(R.id.edt_bank_address)
    EditText edtBankAddress;
    @BindView(R.id.edt_person_name)
    EditText edtPersonName;
    @BindView(R.id.edt_person_code)
    EditText edtPersonCode;
    @BindView(R.id.edt_person_person)
    EditText edtPersonPerson;
    @BindView(R.id.tv_person_region)
    TextView tvPersonRegion;
    @BindView(R.id.edt_person_tel)
    EditText edtPersonTel;
    @BindView(R.id.edt_person_address)
    EditText edtPersonAddress;
    @BindView(R.id.layout_company)
    LinearLayout layoutCompany;
    @BindView(R.id.layout_person)
    LinearLayout layoutPerson;
    @BindView(R.id.ll_more_invoice)
    LinearLayout llMoreInvoice;
    @BindView(R.id.ll_company_region)
    LinearLayout llCompanyRegion;
    @BindView(R.id.ll_person_region)
    LinearLayout llPersonRegion;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;

    // ==============变量================
    private static String TYPE_PERSON = "0";       //个人
    /**
     * Set in initContent from the stored user type; it decides which layout is shown, which
     * watcher is attached and which branch the save handler validates.
     */
    private boolean isPerson = true;                //登录用户类型（默认个人）
    /**
     * Replaced on a background thread with cached address data, but only when no invoice exists
     * yet; it is handed to AreaFragment as the region tree, and until the read finishes the
     * initial empty list is what gets passed.
     */
    private List<TypeAddressData> areaList = new ArrayList<>();
    /**
     * "0" for a person, "1" for a company, switched to "2" while the special-invoice switch is on;
     * it is sent as the post type and decides whether bank fields are required and attached.
     */
    private String invoiceType = "0";                //登录用户发票类型(默认0)
    /**
     * Read from the launching intent; when non-empty it only changes the save button label.
     */
    private String extraInvoice = "";

    //企业
    private String headUp;
    /**
     * The company and contact fields below mirror the edit texts; the watchers rewrite them on
     * every edit, and the save handler reads them instead of the views.
     */
    private String invoiceCode;
    private String legalPerson;
    private String validityDate;
    private String contactName;
    private String mobile;
    private String contactPathId;
    private String contactAddress;
    /**
     * Image URLs are either loaded from an existing invoice or built as imageBaseUrl plus the
     * uploaded object key; they become "" when the user deletes a photo.
     */
    private String blFileUrl;
    private String taxRegUrl;
    //增加专用发票时新增参数
    private String bankName;
    /**
     * Bank fields only count toward enabling save, and are only posted, when invoiceType is "2".
     */
    private String bankAccount;
    private String bankAddress;
    private String companyTel;

    //个人
    private String eid;
    /**
     * Person fields are written by personWatcher; the two URLs follow the same rules as the
     * company image URLs.
     */
    private String eidFaceUrl;
    private String eidBackUrl;

    // OSSClient =========初始化上传用参数================
    private OSS ossClient;
    /**
     * A "yyyyMM/" folder computed once in initContent, so every upload made during one screen
     * session shares the same folder.
     */
    private String uploadDir;
    /**
     * Prefix joined with an object key both to display an uploaded image and to form the URL
     * stored for saving.
     */
    String imageBaseUrl = AppConfig.ossBucketUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoiceinformation;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setTitleText(getResources().getString(R.string.invoice_information));
        setLeftIcon(R.mipmap.ic_back_black);
        // extra_invoice only affects the button label, set just below.
        extraInvoice = getIntent().getStringExtra("extra_invoice");
        // The slot a camera or gallery pick is for outlives a recreation of the screen.
        pendingPhotoType = savedInstanceState == null ? null : (PhotoType) savedInstanceState.getSerializable("pending_photo_type");
        if (!TextUtils.isEmpty(extraInvoice)) {
            btnSave.setText(getString(R.string.save_use));
        }
        // Save starts disabled; only the watchers or the special-invoice switch turn it on, after
        // checking the required fields.
        btnSave.setEnabled(false);
        //判断个人企业
        if (TYPE_PERSON.equals(getUserData().getType())) {
            // A type equal to "0" means a person; any other value, including null, takes the
            // company branch because the equals call is made on the constant.
            isPerson = true;
            invoiceType = "0";
        } else {
            isPerson = false;
            invoiceType = "1";
        }

        // OSS初始化

        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                // The OSS client calls this when it needs credentials; it makes a blocking HTTP
                // request to the API's "oss" path with the stored login token in a "token" header,
                // then reads the four credential values from the JSON "data" object.
                OSSFederationToken token = null;
                try {
                    URL stsUrl = new URL(AppConfig.apiBaseUrl + "oss");
                    HttpURLConnection conn = (HttpURLConnection) stsUrl.openConnection();
                    conn.setRequestProperty("token", SpHelper.getObject("sp_token_data", TokenData.class).getToken());
                    String jsonText = IOUtils.readStreamAsString(conn.getInputStream(), "utf-8");
                    JSONObject jsonObjs = new JSONObject(jsonText);
                    JSONObject data = jsonObjs.getJSONObject("data");
                    String accessKeySecret = data.getString("AccessKeySecret");
                    String securityToken = data.getString("SecurityToken");
                    String expiration = data.getString("Expiration");
                    String accessKeyId = data.getString("AccessKeyId");
                    // Any failure (network, missing token, JSON) returns null to the OSS client.
                    token = new OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return token;
            }
        };
        // Every upload in uploadImage goes through this client, so credentials are fetched lazily
        // by the provider above rather than at screen start.
        ossClient = new OSSClient(getApplicationContext(), AppConfig.ossEndpoint, credentialProvider);
        uploadDir = AppInfo.formatDate("yyyyMM") + "/";
    }

    @Override
    protected void afterInit() {
        super.afterInit();
        // Loading starts after base initialisation so the bound views exist when showInvoice fills
        // or shows them.
        presenter.loadInvoice();
    }

    /**
     * 发票信息
     */
    @Override
    public void showInvoice(InvoiceData result) {
        // A saved invoice is shown read-only, so the save button is removed entirely instead of
        // just being disabled.
        if (result != null) {
            btnSave.setVisibility(View.GONE);
            if (isPerson) {
                fillPersonData(result);
            } else {
                fillCompanyData(result);
            }
        } else {
            // With no saved invoice, the editable layout is shown and its watchers are attached;
            // the region list is only needed on this path.
            if (isPerson) {
                showPersonLayout();
            } else {
                showCompanyLayout();
            }
            //启动线程提前获取地址数据
            new Thread(new Runnable() {
                // Runs off the main thread so reading the cached address data does not block the
                // screen; the field is replaced by reference once the read returns.
                @Override
                public void run() {
                    areaList = (List<TypeAddressData>) CacheUtils.readObject(InvoiceInfoActivity.this, "address_data");
                }
            }).start();
        }
    }

    /**
     * 更新用户数据
     */
    @Override
    public void showUser(UserData result) {
        // Reached after a successful save: the refreshed user is persisted, the loading dialog
        // from the save click is closed, and result code 112 is returned to the caller.
        if (result != null) {
            SpHelper.saveObject("sp_user_data", result);
            hideLoading();
            ToastUtils.show(this, R.string.add_invoice);
            setResult(112);
            finish();
        }
    }


    @Override
    public void showMessage(String msg) {
        // Any message from the presenter triggers loadInvoiceTitle on it; the message text itself
        // is not shown here.
        presenter.loadInvoiceTitle();
    }

    @Override
    public void showSaveError(int code, String msg) {
        // Save failures and other failures share onHttpError in the base class and differ only in
        // the 2 or 1 passed to it.
        onHttpError(code, msg, 2);
    }

    @Override
    public void showError(int code, String msg) {
        onHttpError(code, msg, 1);
    }


    /**
     * 企业发票信息
     */
    private void showCompanyLayout() {
        // Shows the company form and wires its listeners; only called when no invoice exists, so
        // the read-only fill path has no listeners.
        layoutCompany.setVisibility(View.VISIBLE);
        // The switch changes which fields are required, and watchers only react to text edits, so
        // the enabled state of save is recomputed here on every toggle.
        swb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llMoreInvoice.setVisibility(View.VISIBLE);
                    // Type "2" requires the eleven company and bank fields to be non-empty.
                    invoiceType = "2";
                    if (StringUtils.isNotEmpty(headUp) && StringUtils.isNotEmpty(invoiceCode) && StringUtils.isNotEmpty(legalPerson) && StringUtils.isNotEmpty(validityDate) && StringUtils.isNotEmpty(contactName) && StringUtils.isNotEmpty(mobile) && StringUtils.isNotEmpty(contactAddress) && StringUtils.isNotEmpty(bankName) && StringUtils.isNotEmpty(bankAccount) && StringUtils.isNotEmpty(bankAddress) && StringUtils.isNotEmpty(companyTel)) {
                        btnSave.setEnabled(true);
                    } else {
                        btnSave.setEnabled(false);
                    }
                } else {
                    llMoreInvoice.setVisibility(View.GONE);
                    // Switching off drops the four bank fields from the check, leaving the seven
                    // base fields, and the type falls back to "1".
                    if (StringUtils.isNotEmpty(headUp) && StringUtils.isNotEmpty(invoiceCode) && StringUtils.isNotEmpty(legalPerson) && StringUtils.isNotEmpty(validityDate) && StringUtils.isNotEmpty(contactName) && StringUtils.isNotEmpty(mobile) && StringUtils.isNotEmpty(contactAddress)) {
                        btnSave.setEnabled(true);
                    } else {
                        btnSave.setEnabled(false);
                    }
                    invoiceType = "1";
                }
            }
        });
        // All eleven company edit texts share one watcher, so any edit re-reads every field and
        // re-evaluates save.
        edtCompanyName.addTextChangedListener(companyWatcher);
        edtCompanyNum.addTextChangedListener(companyWatcher);
        edtLegalPerson.addTextChangedListener(companyWatcher);
        edtLicenseTime.addTextChangedListener(companyWatcher);
        edtCompanyPerson.addTextChangedListener(companyWatcher);
        edtCompanyTel.addTextChangedListener(companyWatcher);
        edtCompanyAddress.addTextChangedListener(companyWatcher);
        edtBankName.addTextChangedListener(companyWatcher);
        edtBankNum.addTextChangedListener(companyWatcher);
        edtBankAddress.addTextChangedListener(companyWatcher);
        edtTel.addTextChangedListener(companyWatcher);

    }

    /**
     * 个人发票
     */
    private void showPersonLayout() {
        layoutPerson.setVisibility(View.VISIBLE);
        // All five person edit texts share personWatcher; photos and region are not part of that
        // check and are validated on save instead.
        edtPersonName.addTextChangedListener(personWatcher);
        edtPersonCode.addTextChangedListener(personWatcher);
        edtPersonPerson.addTextChangedListener(personWatcher);
        edtPersonTel.addTextChangedListener(personWatcher);
        edtPersonAddress.addTextChangedListener(personWatcher);
    }

    /**
     * 填充企业数据
     */
    private void fillCompanyData(InvoiceData detailBean) {
        // Fills the company form from a saved invoice and disables every input, including the
        // region row and the switch, so nothing can be changed.
        layoutCompany.setVisibility(View.VISIBLE);
        //已有发票信息不可编辑
        swb.setClickable(false);
        // Inputs are disabled before text is set; no watcher is attached on this path, so setting
        // text does not touch the mirror fields or the button.
        edtCompanyName.setEnabled(false);
        edtBankAddress.setEnabled(false);
        edtBankName.setEnabled(false);
        edtBankNum.setEnabled(false);
        edtCompanyAddress.setEnabled(false);
        edtCompanyNum.setEnabled(false);
        edtCompanyPerson.setEnabled(false);
        edtCompanyTel.setEnabled(false);
        edtLegalPerson.setEnabled(false);
        edtLicenseTime.setEnabled(false);
        edtTel.setEnabled(false);
        llCompanyRegion.setEnabled(false);

        //赋值
        edtCompanyName.setText(detailBean.getHeadUp());
        edtCompanyNum.setText(detailBean.getInvoiceCode());
        edtLegalPerson.setText(detailBean.getLegal());
        // Hyphens are stripped before display, e.g. "1234-56-78" is shown as "12345678".
        String time = detailBean.getValidityDate().replace("-", "");
        edtLicenseTime.setText(time);
        edtCompanyPerson.setText(detailBean.getContactName());
        edtCompanyTel.setText(detailBean.getMobile());
        edtCompanyAddress.setText(detailBean.getContactAddress());
        tvCompanyRegion.setText(detailBean.getContactPath());

        // A specialInvoiceId of 0 means no special invoice: the switch is off and the bank section
        // stays hidden and empty; any other value shows and fills it.
        if (detailBean.getSpecialInvoiceId() == 0) {
            swb.setChecked(false);
            llMoreInvoice.setVisibility(View.GONE);
        } else {
            swb.setChecked(true);
            llMoreInvoice.setVisibility(View.VISIBLE);
            edtBankName.setText(detailBean.getBankName());
            edtBankNum.setText(detailBean.getAccount());
            edtBankAddress.setText(detailBean.getAddress());
            edtTel.setText(detailBean.getTel());
        }

        //填充图片
        blFileUrl = detailBean.getBlFile();
        taxRegUrl = detailBean.getTaxReg();
        ImageLoader.load(detailBean.getBlFile(), ivBusiness, R.mipmap.ic_invoice_place);
        ImageLoader.load(detailBean.getTaxReg(), ivMoney, R.mipmap.ic_invoice_place);

    }

    /**
     * 填充个人数据
     */
    private void fillPersonData(InvoiceData detailBean) {

        // Same read-only treatment as fillCompanyData for the five person inputs and the region
        // row.
        layoutPerson.setVisibility(View.VISIBLE);
        edtPersonName.setEnabled(false);
        edtPersonCode.setEnabled(false);
        edtPersonPerson.setEnabled(false);
        edtPersonAddress.setEnabled(false);
        edtPersonTel.setEnabled(false);
        llPersonRegion.setEnabled(false);

        //赋值
        edtPersonName.setText(detailBean.getHeadUp());
        edtPersonCode.setText(detailBean.getEid());
        edtPersonPerson.setText(detailBean.getContactName());
        edtPersonAddress.setText(detailBean.getContactAddress());
        edtPersonTel.setText(detailBean.getMobile());
        tvPersonRegion.setText(detailBean.getContactPath());

        //填充图片
        eidFaceUrl = detailBean.getEidFace();
        eidBackUrl = detailBean.getEidBack();
        ImageLoader.load(detailBean.getEidFace(), ivEidFace, R.mipmap.ic_invoice_place);
        ImageLoader.load(detailBean.getEidBack(), ivEidBack, R.mipmap.ic_invoice_place);
    }

    @OnClick({R.id.btn_save, R.id.ll_company_region, R.id.iv_business, R.id.iv_money, R.id.iv_eidFace, R.id.iv_eidBack, R.id.ll_person_region, R.id.iv_business_del, R.id.iv_money_del, R.id.iv_eidFace_del, R.id.iv_eidBack_del})
    public void onClick(View view) {
        // One handler for save, both region rows, the four photo slots and their four delete
        // icons.
        switch (view.getId()) {
            case R.id.btn_save:
                // Each failed check shows a toast and breaks out of the switch before showLoading,
                // so nothing is sent.
                InvoicePostData postData = new InvoicePostData();
                if (isPerson) {
                    // Person checks run in order: ID number format, front photo, back photo, then
                    // region; only the first failure is reported.
                    if (AppInfo.isIdCardNumber(eid)) {
                        if (StringUtils.isEmpty(eidFaceUrl)) {
                            ToastUtils.show(this, R.string.eidface_null);
                            break;
                        } else if (StringUtils.isEmpty(eidBackUrl)) {
                            ToastUtils.show(this, R.string.eidback_null);
                            break;
                        } else if (StringUtils.isEmpty(contactPathId)) {
                            ToastUtils.show(this, R.string.contactPathId_null);
                            break;
                        } else {
                            postData.setType(invoiceType);
                            postData.setHeadUp(headUp);
                            postData.setEid(eid);
                            postData.setContactName(contactName);
                            postData.setMobile(mobile);
                            postData.setContactPathId(contactPathId);
                            postData.setContactAddress(contactAddress);
                            postData.setEidFace(eidFaceUrl);
                            postData.setEidBack(eidBackUrl);
                        }
                    } else {
                        ToastUtils.show(this, R.string.eid_wrong);
                        break;
                    }
                } else {
                    // Company checks cover only the licence photo and region; taxRegUrl is posted
                    // as it is, whether or not a tax photo was uploaded.
                    if (StringUtils.isEmpty(blFileUrl)) {
                        ToastUtils.show(this, R.string.blFile_null);
                        break;
                    } else if (StringUtils.isEmpty(contactPathId)) {
                        ToastUtils.show(this, R.string.contactPathId_null);
                        break;
                    } else {
                        postData.setType(invoiceType);
                        postData.setHeadUp(headUp);
                        postData.setInvoiceCode(invoiceCode);
                        postData.setLegal(legalPerson);
                        postData.setValidityDate(validityDate);
                        postData.setContactName(contactName);
                        postData.setMobile(mobile);
                        postData.setContactPathId(contactPathId);
                        postData.setContactAddress(contactAddress);
                        postData.setBlFile(blFileUrl);
                        postData.setTaxReg(taxRegUrl);
                        //专用发票相关数据
                        if (invoiceType.equals("2")) {
                            postData.setBankName(bankName);
                            postData.setAccount(bankAccount);
                            postData.setAddress(bankAddress);
                            postData.setTel(companyTel);
                        }
                    }
                }
                // The loading dialog stays until showUser hides it on success.
                showLoading(R.string.committing);
                presenter.saveInvoice(postData);
                break;
            case R.id.ll_company_region:
                // Opens the region picker over the cached area list; the chosen id goes into
                // contactPathId, which the save checks require.
                AreaFragment areaFragment = new AreaFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_area_bean", (Serializable) areaList);
                areaFragment.setArguments(bundle);
                areaFragment.setListener(new AreaFragment.OnAreaSelectedListener() {
                    @Override
                    public void onAreaSelected(String chinesePath, String areaId) {
                        tvCompanyRegion.setText(chinesePath);
                        contactPathId = areaId;
                    }
                });
                // The same tag is used by the person region picker below.
                areaFragment.show(getFragmentManager(), "circleDialog");
                break;
            case R.id.ll_person_region:
                // Writes the same contactPathId field as the company picker; only one layout is
                // shown, so only one picker is reachable.
                AreaFragment mareaFragment = new AreaFragment();
                Bundle mbundle = new Bundle();
                mbundle.putSerializable("extra_area_bean", (Serializable) areaList);
                mareaFragment.setArguments(mbundle);
                mareaFragment.setListener(new AreaFragment.OnAreaSelectedListener() {
                    @Override
                    public void onAreaSelected(String chinesePath, String areaId) {
                        tvPersonRegion.setText(chinesePath);
                        contactPathId = areaId;
                    }
                });
                mareaFragment.show(getFragmentManager(), "circleDialog");
                break;
            case R.id.iv_business://营业执照
                // An empty URL opens the photo source dialog for this slot; a set URL opens a
                // preview.
                openPhoto(PhotoType.CODE_BLFILE, blFileUrl);
                break;
            case R.id.iv_money://税务登记证
                openPhoto(PhotoType.CODE_TAXREG, taxRegUrl);
                break;
            case R.id.iv_eidFace://身份证正面
                openPhoto(PhotoType.CODE_EIDFACE, eidFaceUrl);
                break;
            case R.id.iv_eidBack://身份证反面
                openPhoto(PhotoType.CODE_EIDBACK, eidBackUrl);
                break;
            case R.id.iv_business_del://营业执照
                // Delete icons clear the slot's image, hide themselves and empty its URL field.
                resetPhotoField(ivBusiness, PhotoType.CODE_BLFILE, ivBusinessDel);
                break;
            case R.id.iv_money_del://税务登记证
                resetPhotoField(ivMoney, PhotoType.CODE_TAXREG, ivMoneyDel);
                break;
            case R.id.iv_eidFace_del://身份证正面
                resetPhotoField(ivEidFace, PhotoType.CODE_EIDFACE, ivEidFaceDel);
                break;
            case R.id.iv_eidBack_del://身份证反面
                resetPhotoField(ivEidBack, PhotoType.CODE_EIDBACK, ivEidBackDel);
                break;
            default:
                break;
        }
    }

    //预览或上传图片
    private void openPhoto(PhotoType type, String url) {
        // TextUtils.isEmpty treats null and "" alike, so a never-filled slot and a deleted one
        // both lead to the picker.
        if (TextUtils.isEmpty(url)) {
            // The slot is remembered before the dialog so onActivityResult and uploadImage know
            // which image the result belongs to.
            pendingPhotoType = type;
            showPhotoDialog();
        } else {
            ArrayList<NineImageData> mImageList = new ArrayList<>();
            NineImageData data = new NineImageData();
            // The remote URL is passed as the preview's only image.
            data.setLocalImage(url);
            mImageList.add(data);
            ImagePreviewActivity.start(this, mImageList);
        }
    }

    /**
     * 清除已选图片
     */
    private void resetPhotoField(ImageView iv, PhotoType type, ImageView ivDel) {
        // Emptying the URL field makes the next tap open the picker and, for required slots, makes
        // the save checks fail until a new upload succeeds.
        iv.setImageResource(R.mipmap.ic_photo_back);
        ivDel.setVisibility(View.GONE);
        switch (type) {
            case CODE_BLFILE:
                blFileUrl = "";
                break;
            case CODE_TAXREG:
                taxRegUrl = "";
                break;
            case CODE_EIDFACE:
                eidFaceUrl = "";
                break;
            case CODE_EIDBACK:
                eidBackUrl = "";
                break;
        }
    }

    /**
     * 照片来源弹窗
     */
    private void showPhotoDialog() {
        // Offers camera or gallery; the camera path goes through a permission request, the gallery
        // path starts directly.
        SelectDialogFragment fragment = new SelectDialogFragment();
        fragment.setListener(new SelectDialogFragment.PhotoSourceListener() {
            @Override
            public void onCameraClick() {
                // On grant the base class calls onPermissionGranted, which launches the camera.
                checkAndRequestPermissions(101, new String[]{"android.permission.CAMERA"});
            }

            @Override
            public void onPictureClick() {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, 110);
            }
        });
        fragment.show(getSupportFragmentManager(), "phot_dialog_tag");
    }

    private enum PhotoType {
        /**
         * The four photo slots; uploadImage maps the two ID card slots to one folder and the
         * licence and tax slots to another.
         */
        CODE_EIDBACK, CODE_EIDFACE, CODE_BLFILE, CODE_TAXREG
    }

    /**
     * Set by openPhoto and read when the camera or gallery result arrives; it survives recreation
     * through onSaveInstanceState and initContent.
     */
    private PhotoType pendingPhotoType;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in initContent, so a capture finished after the screen was recreated still
        // lands in the right slot.
        outState.putSerializable("pending_photo_type", pendingPhotoType);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // requestCode is not checked; every permission request in this class uses 101 for the
        // camera.
        super.onPermissionGranted(requestCode);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The capture target is the app's camera_temp file; an older copy is deleted first so the
        // camera writes a fresh file.
        File file = new File(AppInfo.getAppDir(this, AppConfig.appName), "camera_temp");
        if (file.exists()) {
            file.delete();
        }
        // Below Android N a file Uri is passed to the camera; from N on a FileProvider content Uri
        // with read permission is used, since exposing file Uris to other apps is refused there,
        // and the authority must match the declared provider.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        } else {
            String authority = "com.cyratro.order.shengxin.fileprovider";
            Uri content = FileProvider.getUriForFile(this, authority, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, content);
        }
        // The result returns with request code 109.
        startActivityForResult(intent, 109);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // bytes stays null for cancelled captures, gallery results without data and the 108 path,
        // so only a real image is uploaded.
        byte[] bytes = null;
        // A camera result reads back the same camera_temp file the capture was written to.
        if (requestCode == 109 && resultCode == RESULT_OK) {
            String absolutePath = AppInfo.getAppDir(AppContext.getInstance(), AppConfig.appName) + "/camera_temp";
            bytes = compressImage(absolutePath);
        } else if (requestCode == 110) {
            // Gallery results are used whenever data and its Uri are present; the content Uri is
            // turned into a file path before compression.
            if (data != null && data.getData() != null) {
                String path = AppInfo.getPathFromUri(this, data.getData());
                bytes = compressImage(path);
            }
        } else if (requestCode == 108) {
            // Request code 108 only asks for the camera permission again.
            checkAndRequestPermissions(101, new String[]{"android.permission.CAMERA"});
        }
        if (bytes != null) {
            // The file name is the md5 of the current time plus ".jpg"; uploadImage prefixes the
            // slot folder, giving a key like "asaorder/idCard/" + "yyyyMM/" + hash + ".jpg".
            String name = AppInfo.md5(String.valueOf(AppInfo.currentTimeMillis())) + ".jpg";
            // Hidden again by showUploadedPhoto on success or by onFailure.
            showLoading(R.string.uploading);
            uploadImage(bytes, pendingPhotoType, uploadDir + name);
        }
    }

    /**
     * Reads the EXIF rotation, decodes the image with 1080 and 1920 as the target size, rotates it
     * upright, then re-encodes it as JPEG until it is at most 256 KB by integer KB.
     */
    public byte[] compressImage(String imagePath) {
        // 获取图片的角度（可能是侧的图片）
        int degree = BitmapUtils.readPictureDegree(imagePath);
        // 压缩图片
        byte[] byteImage = null;
        // Decoding at a sampled size keeps a large photo from being loaded at full resolution
        // before compression.
        Bitmap originBitmap = BitmapUtils.decodeSampledBitmap(imagePath, 1080, 1920);
        Bitmap rotateBitmap = BitmapUtils.rotateBitmap(originBitmap, degree);
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // 首次设置100的品质，如果大小大于256kb，则重新压缩
            rotateBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            int quality = 100;
            int maxLength = 256;
            // Size is compared in whole KB, so any result up to 263167 bytes passes (263167 / 1024
            // = 256); 300000 bytes gives 292 and another pass.
            while (baos.toByteArray().length / 1024 > maxLength) {
                baos.reset();
                rotateBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                // Each pass encodes at the current quality, then lowers it by 8: 100, 100, 92, 84
                // and so on down to 4, after which quality becomes -4 and the loop stops with the
                // last result even if it is still over 256 KB.
                quality -= 8;
                if (quality <= 0) {
                    break;
                }
            }
            byteImage = baos.toByteArray();
            // The compressed bytes go to the app's camera_temp file, never over a gallery file
            // picked by the user. The same bytes are returned for upload.
            FileOutputStream fos = new FileOutputStream(AppInfo.getAppDir(AppContext.getInstance(), AppConfig.appName) + "/camera_temp");
            fos.write(byteImage);
            fos.flush();
            fos.close();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns null when an IOException happens before the bytes are taken, which skips the
        // upload in onActivityResult.
        return byteImage;
    }


    /**
     * Uploads compressed bytes to the OSS bucket under a folder chosen by slot; results return on
     * the client's callbacks, which post their UI work with runOnUiThread.
     */
    private void uploadImage(byte[] data, PhotoType type, String fileName) {

        String key;
        // ID card front and back share one folder, licence and tax photos share another; the empty
        // default is not reached since all four slots are listed.
        switch (pendingPhotoType) {
            case CODE_EIDBACK:
                key = "asaorder/idCard/";
                break;
            case CODE_EIDFACE:
                key = "asaorder/idCard/";
                break;
            case CODE_BLFILE:
                key = "asaorder/license/";
                break;
            case CODE_TAXREG:
                key = "asaorder/license/";
                break;
            default:
                key = "";
                break;
        }
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(AppConfig.ossBucket, key + fileName, data);
        // 传递参数到回调
        final Map<String, String> callbackParams = new HashMap<String, String>();
        // The type and key are kept for onSuccess, so it knows which slot to fill without
        // reading pendingPhotoType, which may have changed by then. They are not sent: an OSS
        // callback needs a callback URL, and there is none.
        callbackParams.put("photoType", type.name());
        // The same slot-prefixed key is what onSuccess joins with imageBaseUrl to form the stored
        // URL.
        callbackParams.put("photoPath", key + fileName);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            // Progress is not shown; the loading dialog from onActivityResult covers the whole
            // upload.
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        });
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                //回调
                String photoType = callbackParams.get("photoType");
                // valueOf reverses the name() stored above, so the slot matches the one passed in.
                String photoPath = callbackParams.get("photoPath");
                switch (PhotoType.valueOf(photoType)) {
                    case CODE_BLFILE:
                        showUploadedPhoto(ivBusiness, ivBusinessDel, photoPath);
                        // The stored URL is imageBaseUrl followed by the object key, which the
                        // save handler posts for this slot.
                        blFileUrl = imageBaseUrl + photoPath;
                        break;
                    case CODE_TAXREG:
                        showUploadedPhoto(ivMoney, ivMoneyDel, photoPath);
                        taxRegUrl = imageBaseUrl + photoPath;
                        break;
                    case CODE_EIDFACE:
                        showUploadedPhoto(ivEidFace, ivEidFaceDel, photoPath);
                        eidFaceUrl = imageBaseUrl + photoPath;
                        break;
                    case CODE_EIDBACK:
                        showUploadedPhoto(ivEidBack, ivEidBackDel, photoPath);
                        eidBackUrl = imageBaseUrl + photoPath;
                        break;
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                runOnUiThread(new Runnable() {
                    // On failure the slot's URL field is left unchanged, so an empty slot still
                    // opens the picker on the next tap.
                    @Override
                    public void run() {
                        ToastUtils.show(InvoiceInfoActivity.this, R.string.upload_failure);
                        hideLoading();
                    }
                });
            }

        });
    }

    private void showUploadedPhoto(final ImageView mImageView, final ImageView ivDel, final String path) {
        // Runs on the main thread because it is called from the upload callback; it shows the
        // delete icon, loads the uploaded image from the bucket URL and closes the loading dialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ivDel.setVisibility(View.VISIBLE);
                ImageLoader.load(imageBaseUrl + path, mImageView, R.mipmap.ic_invoice_place);
                hideLoading();
                ToastUtils.show(InvoiceInfoActivity.this, getString(R.string.upload_success));
            }
        });
    }

    //企业
    private TextWatcher companyWatcher = new TextWatcher() {
        // Company watcher: on each edit it re-reads all eleven fields, then requires the seven
        // base fields for type "1" and all eleven otherwise.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            headUp = edtCompanyName.getText().toString();
            invoiceCode = edtCompanyNum.getText().toString();
            legalPerson = edtLegalPerson.getText().toString();
            validityDate = edtLicenseTime.getText().toString();
            contactName = edtCompanyPerson.getText().toString();
            mobile = edtCompanyTel.getText().toString();
            contactAddress = edtCompanyAddress.getText().toString();
            bankName = edtBankName.getText().toString();
            bankAccount = edtBankNum.getText().toString();
            bankAddress = edtBankAddress.getText().toString();
            companyTel = edtTel.getText().toString();
            if (invoiceType == "1") {
                if (StringUtils.isNotEmpty(headUp) && StringUtils.isNotEmpty(invoiceCode) && StringUtils.isNotEmpty(legalPerson) && StringUtils.isNotEmpty(validityDate) && StringUtils.isNotEmpty(contactName) && StringUtils.isNotEmpty(mobile) && StringUtils.isNotEmpty(contactAddress)) {
                    btnSave.setEnabled(true);
                } else {
                    btnSave.setEnabled(false);
                }
            } else {
                // This branch covers type "2", adding the bank name, account, address and company
                // phone to the required set.
                if (StringUtils.isNotEmpty(headUp) && StringUtils.isNotEmpty(invoiceCode) && StringUtils.isNotEmpty(legalPerson) && StringUtils.isNotEmpty(validityDate) && StringUtils.isNotEmpty(contactName) && StringUtils.isNotEmpty(mobile) && StringUtils.isNotEmpty(contactAddress) && StringUtils.isNotEmpty(bankName) && StringUtils.isNotEmpty(bankAccount) && StringUtils.isNotEmpty(bankAddress) && StringUtils.isNotEmpty(companyTel)) {
                    btnSave.setEnabled(true);
                } else {
                    btnSave.setEnabled(false);
                }
            }
        }
    };
    //个人
    private TextWatcher personWatcher = new TextWatcher() {
        // Person watcher: enables save only when name, ID number, contact, phone and address are
        // all non-empty; the ID format, photos and region are checked on save.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            headUp = edtPersonName.getText().toString();
            eid = edtPersonCode.getText().toString();
            contactName = edtPersonPerson.getText().toString();
            mobile = edtPersonTel.getText().toString();
            contactAddress = edtPersonAddress.getText().toString();
            if ( StringUtils.isNotEmpty(headUp) && StringUtils.isNotEmpty(eid) && StringUtils.isNotEmpty(contactName)  && StringUtils.isNotEmpty(mobile)  && StringUtils.isNotEmpty(contactAddress)) {
                btnSave.setEnabled(true);
            } else {
                btnSave.setEnabled(false);
            }
        }
    };


}
