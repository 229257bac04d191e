/*
 * Binds InvoiceInfoActivity's company form, personal form and save button to its fields and sends
 * clicks from eleven views to its single onClick handler. The constructor looks up every view by
 * id inside the source view; lookups are required and typed, so a missing id or a mismatched
 * widget type fails at construction. Each clickable view is also kept in a private View field, and
 * unbind uses those to detach the listeners after nulling all 34 target fields. Because onClick is
 * shared, the activity has to dispatch on the clicked view's id. unbind may run only once; a
 * second call throws.
 */
package com.cyratro.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.SwitchButton;
import com.cyratro.order.R;

public class InvoiceInfoActivity_ViewBinding<T extends InvoiceInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Each of the eleven private View fields mirrors one clickable view and exists only so unbind
   * can remove its listener.
   */
  private View ivBusinessView;

  private View ivBusinessDelView;

  private View ivMoneyView;

  private View ivMoneyDelView;

  private View llCompanyRegionView;

  private View ivEidFaceView;

  private View ivEidFaceDelView;

  private View ivEidBackView;

  private View ivEidBackDelView;

  private View llPersonRegionView;

  private View btnSaveView;

  @UiThread
  public InvoiceInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The local view is reused for every clickable lookup, so each one must be copied into its
    // private field before the next lookup overwrites it.
    View view;
    target.layoutCompany = Utils.findRequiredViewAsType(source, R.id.layout_company, "field 'layoutCompany'", LinearLayout.class);
    target.layoutPerson = Utils.findRequiredViewAsType(source, R.id.layout_person, "field 'layoutPerson'", LinearLayout.class);
    target.llMoreInvoice = Utils.findRequiredViewAsType(source, R.id.ll_more_invoice, "field 'llMoreInvoice'", LinearLayout.class);
    // The description names both the field and the method so a failed lookup reports which binding
    // needed the view.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // Debounced so a quick double tap on save reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // 企业
    target.edtCompanyName = Utils.findRequiredViewAsType(source, R.id.edt_company_name, "field 'edtCompanyName'", EditText.class);
    target.edtCompanyNum = Utils.findRequiredViewAsType(source, R.id.edt_company_num, "field 'edtCompanyNum'", EditText.class);
    target.edtLegalPerson = Utils.findRequiredViewAsType(source, R.id.edt_legal_person, "field 'edtLegalPerson'", EditText.class);
    target.edtLicenseTime = Utils.findRequiredViewAsType(source, R.id.edt_license_time, "field 'edtLicenseTime'", EditText.class);
    // llPhoto is bound as a plain field; clicks on the photos are taken by the image views bound
    // next.
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    // An image and its delete icon are separate click targets that both call onClick, so adding a
    // new clickable view here also needs a matching case in the activity.
    view = Utils.findRequiredView(source, R.id.iv_business, "field 'ivBusiness' and method 'onClick'");
    target.ivBusiness = Utils.castView(view, R.id.iv_business, "field 'ivBusiness'", ImageView.class);
    ivBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_business_del, "field 'ivBusinessDel' and method 'onClick'");
    target.ivBusinessDel = Utils.castView(view, R.id.iv_business_del, "field 'ivBusinessDel'", ImageView.class);
    ivBusinessDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_money, "field 'ivMoney' and method 'onClick'");
    target.ivMoney = Utils.castView(view, R.id.iv_money, "field 'ivMoney'", ImageView.class);
    ivMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_money_del, "field 'ivMoneyDel' and method 'onClick'");
    target.ivMoneyDel = Utils.castView(view, R.id.iv_money_del, "field 'ivMoneyDel'", ImageView.class);
    ivMoneyDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.edtCompanyPerson = Utils.findRequiredViewAsType(source, R.id.edt_company_person, "field 'edtCompanyPerson'", EditText.class);
    target.edtCompanyTel = Utils.findRequiredViewAsType(source, R.id.edt_company_tel, "field 'edtCompanyTel'", EditText.class);
    target.edtCompanyAddress = Utils.findRequiredViewAsType(source, R.id.edt_company_address, "field 'edtCompanyAddress'", EditText.class);
    // swb gets no listener from this binding; any reaction to its state has to be set up by the
    // activity.
    target.swb = Utils.findRequiredViewAsType(source, R.id.swb, "field 'swb'", SwitchButton.class);
    target.edtBankName = Utils.findRequiredViewAsType(source, R.id.edt_bank_name, "field 'edtBankName'", EditText.class);
    target.edtBankNum = Utils.findRequiredViewAsType(source, R.id.edt_bank_num, "field 'edtBankNum'", EditText.class);
    target.edtBankAddress = Utils.findRequiredViewAsType(source, R.id.edt_bank_address, "field 'edtBankAddress'", EditText.class);
    target.edtTel = Utils.findRequiredViewAsType(source, R.id.edt_tel, "field 'edtTel'", EditText.class);
    // Only llCompanyRegion gets a click listener; tvCompanyRegion is bound as a plain field.
    target.tvCompanyRegion = Utils.findRequiredViewAsType(source, R.id.tv_company_region, "field 'tvCompanyRegion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_company_region, "field 'llCompanyRegion' and method 'onClick'");
    target.llCompanyRegion = Utils.castView(view, R.id.ll_company_region, "field 'llCompanyRegion'", LinearLayout.class);
    llCompanyRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // 个人
    target.edtPersonName = Utils.findRequiredViewAsType(source, R.id.edt_person_name, "field 'edtPersonName'", EditText.class);
    target.edtPersonCode = Utils.findRequiredViewAsType(source, R.id.edt_person_code, "field 'edtPersonCode'", EditText.class);
    // These ids use mixed case, and the R.id names must match the layout's ids exactly or the
    // required lookup fails.
    view = Utils.findRequiredView(source, R.id.iv_eidFace, "field 'ivEidFace' and method 'onClick'");
    target.ivEidFace = Utils.castView(view, R.id.iv_eidFace, "field 'ivEidFace'", ImageView.class);
    ivEidFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eidFace_del, "field 'ivEidFaceDel' and method 'onClick'");
    target.ivEidFaceDel = Utils.castView(view, R.id.iv_eidFace_del, "field 'ivEidFaceDel'", ImageView.class);
    ivEidFaceDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Same pattern as the face image: the image and its delete icon each get their own debounced
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_eidBack, "field 'ivEidBack' and method 'onClick'");
    target.ivEidBack = Utils.castView(view, R.id.iv_eidBack, "field 'ivEidBack'", ImageView.class);
    ivEidBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eidBack_del, "field 'ivEidBackDel' and method 'onClick'");
    target.ivEidBackDel = Utils.castView(view, R.id.iv_eidBack_del, "field 'ivEidBackDel'", ImageView.class);
    ivEidBackDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.edtPersonPerson = Utils.findRequiredViewAsType(source, R.id.edt_person_person, "field 'edtPersonPerson'", EditText.class);
    target.edtPersonTel = Utils.findRequiredViewAsType(source, R.id.edt_person_tel, "field 'edtPersonTel'", EditText.class);
    target.edtPersonAddress = Utils.findRequiredViewAsType(source, R.id.edt_person_address, "field 'edtPersonAddress'", EditText.class);
    target.tvPersonRegion = Utils.findRequiredViewAsType(source, R.id.tv_person_region, "field 'tvPersonRegion'", TextView.class);
    // Last clickable view; after this all eleven private View fields are set, which unbind relies
    // on.
    view = Utils.findRequiredView(source, R.id.ll_person_region, "field 'llPersonRegion' and method 'onClick'");
    target.llPersonRegion = Utils.castView(view, R.id.ll_person_region, "field 'llPersonRegion'", LinearLayout.class);
    llPersonRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity holding on to the views; any use of them after unbind
    // sees null.
    target.layoutCompany = null;
    target.layoutPerson = null;
    target.llMoreInvoice = null;
    target.btnSave = null;
    target.edtCompanyName = null;
    target.edtCompanyNum = null;
    target.edtLegalPerson = null;
    target.edtLicenseTime = null;
    target.llPhoto = null;
    target.ivBusiness = null;
    target.ivBusinessDel = null;
    target.ivMoney = null;
    target.ivMoneyDel = null;
    target.edtCompanyPerson = null;
    target.edtCompanyTel = null;
    target.edtCompanyAddress = null;
    target.swb = null;
    target.edtBankName = null;
    target.edtBankNum = null;
    target.edtBankAddress = null;
    target.edtTel = null;
    target.tvCompanyRegion = null;
    target.llCompanyRegion = null;
    target.edtPersonName = null;
    target.edtPersonCode = null;
    target.ivEidFace = null;
    target.ivEidFaceDel = null;
    target.ivEidBack = null;
    target.ivEidBackDel = null;
    target.edtPersonPerson = null;
    target.edtPersonTel = null;
    target.edtPersonAddress = null;
    target.tvPersonRegion = null;
    target.llPersonRegion = null;

    // Every View field is non-null here because the constructor either assigned all eleven or
    // threw, so no null checks are needed.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    ivBusinessView.setOnClickListener(null);
    ivBusinessView = null;
    ivBusinessDelView.setOnClickListener(null);
    ivBusinessDelView = null;
    ivMoneyView.setOnClickListener(null);
    ivMoneyView = null;
    ivMoneyDelView.setOnClickListener(null);
    ivMoneyDelView = null;
    llCompanyRegionView.setOnClickListener(null);
    llCompanyRegionView = null;
    ivEidFaceView.setOnClickListener(null);
    ivEidFaceView = null;
    ivEidFaceDelView.setOnClickListener(null);
    ivEidFaceDelView = null;
    ivEidBackView.setOnClickListener(null);
    ivEidBackView = null;
    ivEidBackDelView.setOnClickListener(null);
    ivEidBackDelView = null;
    llPersonRegionView.setOnClickListener(null);
    llPersonRegionView = null;

    // Cleared last, so the guard above rejects any further unbind.
    this.target = null;
  }
}
