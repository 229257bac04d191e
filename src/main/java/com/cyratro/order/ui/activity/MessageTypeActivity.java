/*
 * Shows the message center, with one summary row for each message category. The rows are filled by
 * presenter.loadMessages, which is called after init and again when a list opened from here
 * returns. Each row opens MessageListActivity with notice_type "0" to "3" under request code 125.
 * A banner linking to the system settings appears when notifications are off. showMessages maps
 * each message's msgtype to its row and sets the preview or the no-data text, the unread dot, the
 * time and the label. The other view callbacks are left empty.
 */
package com.cyratro.order.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.AppInfo;
import com.cyratro.order.R;
import com.cyratro.order.util.ActivityStack;
import com.cyratro.order.base.BaseMvpActivity;
import com.cyratro.order.entity.MessageData;
import com.cyratro.order.entity.OrderInfoData;
import com.cyratro.order.entity.ProductData;
import com.cyratro.order.frame.contract.MessageContract;
import com.cyratro.order.frame.model.MessageModel;
import com.cyratro.order.frame.presenter.MessagePresenter;

import java.util.List;

public class MessageTypeActivity extends BaseMvpActivity<MessagePresenter, MessageModel> implements MessageContract.View {
  @BindView(R.id.iv_new_pro)
  ImageView ivNewPro;
  @BindView(R.id.iv_order)
  ImageView ivOrder;
  @BindView(R.id.iv_right)
  ImageView ivRight;
  @BindView(R.id.iv_sale)
  ImageView ivSale;
  @BindView(R.id.iv_sys_order)
  ImageView ivSysOrder;
  @BindView(R.id.ll_newpro_notify)
  LinearLayout llNewproNotify;
  @BindView(R.id.ll_order_notify)
  LinearLayout llOrderNotify;
  @BindView(R.id.ll_sale)
  LinearLayout llSale;
  @BindView(R.id.ll_sys_notify)
  LinearLayout llSysNotify;
  @BindView(R.id.rl_newpro_notify)
  RelativeLayout rlNewproNotify;
  @BindView(R.id.rl_order_notify)
  RelativeLayout rlOrderNotify;
  @BindView(R.id.rl_sale)
  RelativeLayout rlSale;
  @BindView(R.id.rl_sys_notify)
  RelativeLayout rlSysNotify;
  @BindView(R.id.tv_newpro_news)
  TextView tvNewproNews;
  @BindView(R.id.tv_newpro_notify)
  TextView tvNewproNotify;
  @BindView(R.id.tv_newpro_time)
  TextView tvNewproTime;
  @BindView(R.id.tv_order_news)
  TextView tvOrderNews;
  @BindView(R.id.tv_order_notify)
  TextView tvOrderNotify;
  @BindView(R.id.tv_order_time)
  TextView tvOrderTime;
  @BindView(R.id.tv_round_newpro)
  TextView tvRoundNewpro;
  @BindView(R.id.tv_round_order)
  TextView tvRoundOrder;
  @BindView(R.id.tv_round_promotion)
  TextView tvRoundPromotion;
  @BindView(R.id.tv_round_sys)
  TextView tvRoundSys;
  @BindView(R.id.tv_sale)
  TextView tvSale;
  @BindView(R.id.tv_sale_news)
  TextView tvSaleNews;
  @BindView(R.id.tv_sale_time)
  TextView tvSaleTime;
  @BindView(R.id.tv_sys_news)
  TextView tvSysNews;
  @BindView(R.id.tv_sys_notify)
  TextView tvSysNotify;
  @BindView(R.id.tv_sys_time)
  TextView tvSysTime;
  @BindView(R.id.view1)
  View view1;
  @BindView(R.id.view2)
  View view2;
  @BindView(R.id.view3)
  View view3;
  @BindView(R.id.ll_toset_notify)
  LinearLayout llTosetNotify;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_message_type;
  }

  @Override
  protected void initContent(Bundle savedInstanceState) {
    setTitleText(getResources().getString(R.string.message_center));
    setLeftIcon(R.mipmap.ic_back_black);
    // The banner is only ever made visible here; when notifications are on, it keeps whatever
    // visibility the layout gives it.
    if (!AppInfo.isNotificationEnabled(this)) {
      llTosetNotify.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void afterInit() {
    super.afterInit();
    //加载消息中心数据
    presenter.loadMessages();
  }

  /**
   * Both branches open the general system settings screen with the same intent action.
   */
  private void openNotifySettings() {
    // 打开系统设置页面
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE) {
      Intent intent = new Intent("android.settings.SETTINGS");
      startActivity(intent);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      //这种方案适用于 API 21 以上
      Intent intent = new Intent("android.settings.SETTINGS");
      startActivity(intent);
    }
  }


  /**
   * Each of the four category rows uses request code 125, which onActivityResult checks before
   * reloading the summary.
   */
  @OnClick({R.id.ll_toset_notify, R.id.ll_order_notify, R.id.ll_sys_notify, R.id.ll_newpro_notify, R.id.ll_sale})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll_toset_notify:
        openNotifySettings();
        break;
      case R.id.ll_sale:
        //跳转到优惠促销
        Intent saleIntent = new Intent(this, MessageListActivity.class);
        saleIntent.putExtra("notice_type", "1");
        startActivityForResult(saleIntent, 125);
        break;
      case R.id.ll_order_notify:
        //跳转到订单消息列表
        Intent orderIntent = new Intent(this, MessageListActivity.class);
        orderIntent.putExtra("notice_type", "0");
        startActivityForResult(orderIntent, 125);
        break;
      case R.id.ll_sys_notify:
        //跳转到系统消息列表
        Intent sysIntent = new Intent(this, MessageListActivity.class);
        sysIntent.putExtra("notice_type", "3");
        startActivityForResult(sysIntent, 125);
        break;
      case R.id.ll_newpro_notify:
        //跳转到新品推荐列表
        Intent newProductIntent = new Intent(this, MessageListActivity.class);
        newProductIntent.putExtra("notice_type", "2");
        startActivityForResult(newProductIntent, 125);
        break;
    }
  }
  /**
   * Works like MessageListActivity's back handling: it starts MainActivity if it is not on the
   * stack, and otherwise returns result 119 before finishing.
   */
  @Override
  protected void onLeftClick() {

    if (ActivityStack.getInstance().findActivity(MainActivity.class) == null) {
      //主页不在任务栈中时先打开主页
      Intent toIntent = new Intent(this, MainActivity.class);
      startActivity(toIntent);
    } else {
      setResult(119, new Intent());
    }
    finish();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The reload depends only on the request code and on login, not on the result code, so backing
    // out of any list refreshes the preview texts and unread dots.
    if (requestCode == 125 && isLogin()) {
      //重新加载消息中心数据
      presenter.loadMessages();
    }

  }

  @Override
  public void showMessages(List<MessageData> data) {

    // Each message makes its own category's row visible. If two messages share a type, the later
    // one wins, because each pass writes over the same views.
    if (data.size() > 0) {
      for (MessageData msg : data) {

        // Content counts only when it is non-null and non-empty; otherwise the row falls back to
        // the no-data text for its category.
        boolean hasContent = msg.getContent() != null & !TextUtils.isEmpty(msg.getContent());
        if (hasContent) {
          if (msg.getMsgtype() != null && "0".equals(msg.getMsgtype())) {
            tvOrderNews.setText(msg.getContent());

          } else if (msg.getMsgtype() != null && "1".equals(msg.getMsgtype())) {
            tvSaleNews.setText(msg.getContent());

          } else if (msg.getMsgtype() != null && "2".equals(msg.getMsgtype())) {
            tvNewproNews.setText(msg.getContent());

          } else if (msg.getMsgtype() != null && "3".equals(msg.getMsgtype())) {
            tvSysNews.setText(msg.getContent());
          }

        } else {
          if (msg.getMsgtype() != null && "0".equals(msg.getMsgtype())) {
            tvOrderNews.setText(getString(R.string.no_data_order));

          } else if (msg.getMsgtype() != null && "1".equals(msg.getMsgtype())) {
            tvSaleNews.setText(getString(R.string.no_data_promotion));

          } else if (msg.getMsgtype() != null && "2".equals(msg.getMsgtype())) {
            tvNewproNews.setText(getString(R.string.no_data_newpro));

          } else if (msg.getMsgtype() != null && "3".equals(msg.getMsgtype())) {
            tvSysNews.setText(getString(R.string.no_data_sys));
          }
        }

        if ("0".equals(msg.getMsgtype())) {

          llOrderNotify.setVisibility(View.VISIBLE);

          // An is_read of 0 marks the category unread and shows the dot; any other value hides it.
          if (msg.is_read() == 0) {
            tvRoundOrder.setVisibility(View.VISIBLE);
          } else {
            tvRoundOrder.setVisibility(View.GONE);
          }
          tvOrderTime.setText(msg.getCreate_time());
          tvOrderNotify.setText("订单通知");
        }
        if ("1".equals(msg.getMsgtype())) {

          llSale.setVisibility(View.VISIBLE);

          if (msg.is_read() == 0) {
            tvRoundPromotion.setVisibility(View.VISIBLE);

          } else {
            tvRoundPromotion.setVisibility(View.GONE);
          }
          tvSaleTime.setText(msg.getCreate_time());
          tvSale.setText("优惠促销");
        }
        if ("2".equals(msg.getMsgtype())) {
          llNewproNotify.setVisibility(View.VISIBLE);

          if (msg.is_read() == 0) {
            tvRoundNewpro.setVisibility(View.VISIBLE);
          } else {
            tvRoundNewpro.setVisibility(View.GONE);
          }

          tvNewproTime.setText(msg.getCreate_time());
          tvNewproNotify.setText("新品推荐");
        }
        if ("3".equals(msg.getMsgtype())) {
          llSysNotify.setVisibility(View.VISIBLE);
          if (msg.is_read() == 0) {
            tvRoundSys.setVisibility(View.VISIBLE);
          } else {
            tvRoundSys.setVisibility(View.GONE);
          }

          tvSysTime.setText(msg.getCreate_time());
          tvSysNotify.setText("系统通知");

        }

      }
    } else {
      // With no messages at all, every row gets its no-data text, and no row's visibility is
      // changed.
      tvSaleNews.setText(getString(R.string.no_data_promotion));
      tvSysNews.setText(getString(R.string.no_data_sys));
      tvNewproNews.setText(getString(R.string.no_data_newpro));
      tvOrderNews.setText(getString(R.string.no_data_order));
    }

  }

  @Override
  public void showMessagesByType(List data) {

  }

  @Override
  public void showProducts(List<ProductData> data) {

  }

  @Override
  public void showOrders(List<OrderInfoData> data) {

  }

  @Override
  public void showError(int error, String msg) {
    // Always passes 2, unlike MessageListActivity, which passes 1 when the failure was on its
    // first page.
    onHttpError(error, msg, 2);
  }
}
