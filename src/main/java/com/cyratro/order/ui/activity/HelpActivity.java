/*
 * Shows the recharge help page: four answers rendered from HTML string resources and a
 * customer-service link that offers to phone the platform. A tap on the link reads the
 * PlatformData saved by SpHelper under "sp_platform_data"; without a phone number it shows a
 * toast, otherwise a two-button dialog asks for confirmation. Confirming requests the CALL_PHONE
 * permission with request code 101. onPermissionGranted reads the stored data again rather than
 * keeping it from the dialog, and places the call.
 */
package com.cyratro.order.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyratro.library.util.ToastUtils;
import com.cyratro.order.R;
import com.cyratro.order.util.SpHelper;
import com.cyratro.order.base.BaseActivity;
import com.cyratro.order.entity.PlatformData;
import com.cyratro.order.ui.dialog.AlertDialog;
import com.taobao.accs.ACCSManager;

public class HelpActivity extends BaseActivity {


  @BindView(R.id.tv_a1)
  TextView tvA1;
  @BindView(R.id.tv_a2)
  TextView tvA2;
  @BindView(R.id.tv_a3)
  TextView tvA3;
  @BindView(R.id.tv_a4)
  TextView tvA4;
  @BindView(R.id.tv_customer_service)
  TextView tvCustomerService;
  @BindView(R.id.ll_recharge_help)
  LinearLayout llRechargeHelp;


  @Override
  protected int getLayoutId() {
    return R.layout.activity_help;
  }

  @Override protected void initContent(Bundle savedInstanceState) {
    setLeftIcon(R.mipmap.ic_back_black);
    setTitleText(getString(R.string.recharge_help));


    llRechargeHelp.setVisibility(View.VISIBLE);
    // Each answer string is parsed as HTML, so markup inside the resource shows as formatting
    // rather than as literal tags.
    tvA1.setText(Html.fromHtml(getString(R.string.a1)));
    tvA2.setText(Html.fromHtml(getString(R.string.a2)));
    tvA3.setText(Html.fromHtml(getString(R.string.a3)));
    tvA4.setText(Html.fromHtml(getString(R.string.a4)));
    tvCustomerService.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Read on every tap, so the dialog always shows whatever platform data is stored at that
        // moment.
        final PlatformData data = SpHelper.getObject("sp_platform_data", PlatformData.class);
        if (data == null || TextUtils.isEmpty(data.getTel())) {
          ToastUtils.show(ACCSManager.mContext, R.string.null_tel);
          return;
        }
        // The phone number is passed to sure_tel_platform as a format argument, and the formatted
        // string is parsed as HTML and centered in the dialog.
        AlertDialog.newInstance(HelpActivity.this, 2)
            .withPositive(HelpActivity.this.getResources().getString(R.string.call_phone))
            .withNegative(HelpActivity.this.getResources().getString(R.string.cancel))
            .withContent(Html.fromHtml(getString(R.string.sure_tel_platform, data.getTel())), Gravity.CENTER, 0)
            .setChoiceListener(new AlertDialog.OnChoiceClickListener() {
              @Override
              public void onPositiveClick(AlertDialog dialog) {
                dialog.dismiss();
                // The dialog is dismissed first, then the permission request starts; the call
                // itself happens only in onPermissionGranted.
                checkAndRequestPermissions(101, Manifest.permission.CALL_PHONE);
              }

              @Override
              public void onNegativeClick(AlertDialog dialog) {
                dialog.dismiss();
              }
            })
            .show();
      }
    });
  }



  @Override
  public void onPermissionGranted(int requestCode) throws SecurityException {
    final PlatformData data = SpHelper.getObject("sp_platform_data", PlatformData.class);
    // Checked again because the stored data may have been cleared or changed between the dialog
    // and the grant.
    if (data == null || TextUtils.isEmpty(data.getTel())) {
      ToastUtils.show(this, R.string.null_tel);
      return;
    }
    // ACTION_CALL dials directly without the dialer's confirmation and needs CALL_PHONE; without
    // it the platform throws SecurityException, which the signature declares.
    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + data.getTel())));
  }
}
