/*
 * Reports a web view's scroll changes to one optional listener, classing each as at the bottom, at
 * the top or in between and firing exactly one matching callback; nothing is reported while the
 * listener is null.
 */
package com.cyratro.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

public class ScrollWebView extends WebView {

	public ScrollWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScrollWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollWebView(Context context) {
		super(context);
	}

	public interface ScrollListener {
		void onScrollBottom(int l, int t, int oldl, int oldt);

		void onScrollTop(int l, int t, int oldl, int oldt);

		void onScrolling(int l, int t, int oldl, int oldt);

	}

	public ScrollListener listener;

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Content height is in page units, so multiplying by the scale gives view pixels
		// comparable with the view's height and scroll offset.
		float contentHeight = this.getContentHeight() * this.getScale();
		// Bottom edge of the visible area, measured from the top of the content.
		float webHeight = this.getHeight() + this.getScrollY();
		Log.i("TAG1",
				"webview.getScrollY()====>>" + ScrollWebView.this.getScrollY());
		// 未设置监听（如商品没有详情图）时不回调
		if (listener == null) {
			return;
		}
		// 判断是否已经滑动到底部
		if (Math.abs(contentHeight - webHeight) < 1) {
			// Bottom is checked before top, so content shorter than the view reports bottom even
			// at scroll 0.
			listener.onScrollBottom(l, t, oldl, oldt);
		} else if (ScrollWebView.this.getScrollY() == 0) {
			listener.onScrollTop(l, t, oldl, oldt);
		} else {
			listener.onScrolling(l, t, oldl, oldt);
		}
	}

	public void setOnScrollChangeListener(ScrollListener listener) {
		this.listener = listener;
	}

}
