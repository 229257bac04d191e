/*
 * Runs a product search screen: typed text feeds a debounced suggestion stream, while the search
 * key, a suggestion tap or a history tap each build a request map through buildSearchParams and
 * pass it to the presenter. showProducts, the view callback for product lists, switches between
 * the result, empty and history panels, and uses the shared pageNo to decide whether to replace or
 * append. Several members share mutable state: keyword, searchedKeyword, pageNo, and the
 * inputFromUser flag that marks text set in code so the suggestion stream keeps its list hidden.
 * Search history lives in SearchHistoryData rows keyed by user name and ordered by a timestamp
 * string.
 */
package com.cyratro.order.ui.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.KeyboardUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.StrengEditText;
import com.cyratro.library.widget.decoration.DividerItemDecoration2;
import com.cyratro.library.widget.badgeview.BadgeView;
import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.library.widget.pulltorefresh.SimpleRefreshListener;
import com.cyratro.order.R;
import com.cyratro.order.util.SpHelper;
import com.cyratro.order.base.BaseMvpActivity;
import com.cyratro.order.base.BaseRecyclerAdapter;
import com.cyratro.order.entity.KeywordsData;
import com.cyratro.order.entity.ProductData;
import com.cyratro.order.entity.SearchHistoryData;
import com.cyratro.order.entity.TypeAndBrandData;
import com.cyratro.order.frame.contract.ProductContract;
import com.cyratro.order.frame.model.ProductModel;
import com.cyratro.order.frame.presenter.ProductPresenter;
import com.cyratro.order.ui.adapter.FuzzyAdapter;
import com.cyratro.order.ui.adapter.ProductAdapter;
import com.cyratro.order.ui.adapter.SearchHistoryAdapter;
import com.cyratro.order.ui.dialog.AlertDialog;
import com.cyratro.order.ui.fragment.AddCartFragment;

import com.jakewharton.rxbinding.widget.RxTextView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.litepal.crud.DataSupport;
import org.simple.eventbus.Subscriber;

/**
 * @desc 搜索页面
 */
public class SearchActivity extends BaseMvpActivity<ProductPresenter, ProductModel> implements ProductContract.View {

    /**
     * Badge on the floating cart button; its count comes from the stored cart_count in
     * showProducts and from the event_searchcart_count event.
     */
    BadgeView badgeView;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.rv_associative_search)
    RecyclerView rvAssociativeSearch;
    @BindView(R.id.rv_search_history)
    RecyclerView rvSearchHistory;
    @BindView(R.id.tv_clear_history)
    TextView tvClearHistory;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.ll_floatbutton)
    LinearLayout llFloatbutton;
    @BindView(R.id.rl_search_result)
    RelativeLayout rlSearchResult;
    @BindView(R.id.tv_go_home)
    TextView tvGoHome;
    @BindView(R.id.ll_no_search_data)
    LinearLayout llNoData;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    private LinearLayoutManager historyLayoutManager;
    private LinearLayoutManager associativeLayoutManager;
    private LinearLayoutManager resultLayoutManager;
    SearchHistoryAdapter historyAdapter;
    FuzzyAdapter fuzzyAdapter;
    ProductAdapter productAdapter;
    /**
     * Rows read once in loadSearchHistory, newest first; searches saved later on this screen do
     * not update this list.
     */
    List<SearchHistoryData> searchHistories;
    /**
     * Text to search or suggest for. The search key, a tapped suggestion and a tapped history row
     * set it, and the suggestion stream sets it only for user input, so the stream queries this
     * field rather than the raw text.
     */
    private String keyword;
    /**
     * Keyword of the last search sent. Load-more asks for its next page, whatever has been typed
     * since.
     */
    private String searchedKeyword;
    /**
     * Page of the last request; 1 makes showProducts replace the list and higher values append.
     * Load-more increments it before asking.
     */
    private int pageNo = 1;
    /**
     * False between a setText done in code and the next suggestion result, which sets it back to
     * true; while false, the suggestion list stays hidden.
     */
    boolean inputFromUser = true;
    /**
     * 商品id
     */
    private String productIds = "";

    /**
     * Fixed in initContent, so logging in while this screen is open does not change which history
     * rows are read, saved or deleted.
     */
    private String userName;

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.layout_search_toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        toolbarDivider.setVisibility(View.GONE);
        // Pull-to-refresh is off; only load-more at the bottom is used, fired automatically, and
        // it reaches onLoadMore in refreshListener.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshListener);

        // When this extra is non-empty, buildSearchParams sends it as ids with every request; a
        // missing extra gives null, which TextUtils.isEmpty treats as empty.
        productIds = getIntent().getStringExtra("extra_product_ids");

        badgeView = new BadgeView(this).bindTarget(llFloatbutton)
                .setBadgeGravity(Gravity.START | Gravity.TOP)
                .setShowShadow(false)
                .setBadgeBackgroundColor(getResources().getColor(R.color.light_red))
                .setGravityOffset(25.0F, 0.0F, true).setBadgePadding(4.0F, true);

        //获取当前登录用户；未登录（没有用户名）时历史记在 "00" 下
        userName = isLogin() && getUserData().getName() != null ? getUserData().getName() : "00";
        //--------1.初始化列表
        setupRecyclerViews();
        //--------2.加载搜索历史
        loadSearchHistory();
        //--------3.搜索文本内容变化
        setupSearchInput();
        // Order matters: fuzzyAdapter and the result list exist before the stream that fills them
        // is subscribed, and history is read only after userName is set.
        bindSearchTextChanges();
    }

    private void setupRecyclerViews() {
        //搜索历史
        historyLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvSearchHistory.setLayoutManager(historyLayoutManager);
        //搜索结果
        resultLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvSearchResult.setLayoutManager(resultLayoutManager);
        rvSearchResult.addItemDecoration(new DividerItemDecoration2(this));
        productAdapter = new ProductAdapter(this);
        rvSearchResult.setAdapter(productAdapter);
        productAdapter.setOnItemClickListener(productClickListener);
        //关联搜索
        associativeLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvAssociativeSearch.setLayoutManager(associativeLayoutManager);
        fuzzyAdapter = new FuzzyAdapter(this);
        rvAssociativeSearch.setAdapter(fuzzyAdapter);
        fuzzyAdapter.setOnItemClickListener(fuzzyClickListener);
        // Suggestions start hidden; the text stream shows them only for user-typed, non-blank text
        // that returns results.
        rvAssociativeSearch.setVisibility(View.GONE);

        // The add button on a result row opens AddCartFragment with the whole product passed as a
        // serializable argument.
        productAdapter.setOnAddClickListener(new ProductAdapter.OnAddClickListener() {
            @Override
            public void onAddClick(ProductData productBean) {
                AddCartFragment addCartFragment = new AddCartFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_product_bean", productBean);
                addCartFragment.setArguments(bundle);
                addCartFragment.show(getFragmentManager(), "tag");
            }
        });
    }

    private BaseRecyclerAdapter.OnItemClickListener productClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            openProductDetail(position);
        }
    };

    private void openProductDetail(int position) {
        //隐藏键盘
        KeyboardUtils.hideSoftInput(this);
        Intent intent = new Intent(this, ProductDetailActivity.class);
        // Only the product id is passed; the position indexes the adapter's current items.
        intent.putExtra("extra_product_id", productAdapter.getItems().get(position).getId());
        startActivity(intent);
    }

    /**
     * Fills the box with the tapped history entry and searches it at once, also bumping its
     * timestamp so it sorts first the next time history is loaded.
     */
    private BaseRecyclerAdapter.OnItemClickListener historyClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            //隐藏键盘
            KeyboardUtils.hideSoftInput(SearchActivity.this);
            showLoading(R.string.loading);
            keyword = historyAdapter.getItems().get(position).getHistory_name();
            // Cleared before setText so the text change it triggers hides suggestions instead of
            // fetching and showing them.
            inputFromUser = false;
            edtSearch.setText(keyword);
            // Puts the cursor at the end, e.g. keyword "milk" gives position 4.
            edtSearch.setSelection(keyword.length());
            saveSearchHistory(keyword);

            Map<String, Object> params = buildSearchParams(keyword, pageNo);

            presenter.loadProductList(params);
        }
    };

    private BaseRecyclerAdapter.OnItemClickListener fuzzyClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            //隐藏键盘
            KeyboardUtils.hideSoftInput(SearchActivity.this);
            showLoading(R.string.loading);
            // Suggestion taps search without saving history, unlike the search key and history
            // taps; pageNo resets to 1 so the result list is replaced.
            keyword = fuzzyAdapter.getItems().get(position).getName();
            inputFromUser = false;
            edtSearch.setText(keyword);
            edtSearch.setSelection(keyword.length());
            //加载搜索商品
            pageNo = 1;
            Map<String, Object> params = buildSearchParams(keyword, pageNo);
            presenter.loadProductList(params);
        }
    };

    /**
     * 构建请求参数
     */
    private Map<String, Object> buildSearchParams(String keyword, int pageNo) {
        Map<String, Object> params = new HashMap<>();
        // Side effect: whichever path built the last request decides what load-more fetches next.
        searchedKeyword = keyword;
        if (!TextUtils.isEmpty(productIds)) {
            params.put("ids", productIds);
        }
        // Brand, code, sort and direction are always sent as empty strings.
        params.put("brand", "");
        params.put("keyword", keyword);
        params.put("code", "");
        // The page goes as a string, e.g. page 2 becomes "2".
        params.put("pageNo", pageNo + "");
        params.put("sort", "");
        params.put("direction", "");
        return params;
    }

    /**
     * 加载搜索历史
     */
    private void loadSearchHistory() {
        // Filters by userName and sorts by history_date descending; the yyyy-MM-dd HH:mm:ss text
        // written by saveSearchHistory sorts in time order, so newest entries come first.
        searchHistories = DataSupport
                .where("history_user = ?", userName)
                .order("history_date desc").find(SearchHistoryData.class);
        if (searchHistories != null && searchHistories.size() > 0) {
            // With no rows no adapter is set and the whole history block is hidden.
            historyAdapter = new SearchHistoryAdapter(this, searchHistories.size());
            historyAdapter.setOnItemClickListener(historyClickListener);
            rvSearchHistory.setAdapter(historyAdapter);
            historyAdapter.setItems(searchHistories);
        } else {
            llHistory.setVisibility(View.GONE);
        }

    }

    /**
     * 搜索输入框事件。
     */
    private void setupSearchInput() {
        setNoSpaceFilter(edtSearch);
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false and
                // get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = edtSearch.getText().toString();
                    //屏蔽表情
                    if (StrengEditText.containsEmoji(keyword)) {
                        ToastUtils.show(SearchActivity.this, getResources().getString(R.string.keyword_emoji));
                        return true;
                    }
                    if (!TextUtils.isEmpty(keyword)) {
                        showLoading(R.string.loading);
                        // History is saved before the request, so the keyword is recorded even if
                        // the search fails or finds nothing.
                        saveSearchHistory(keyword);
                        pageNo = 1;
                        Map<String, Object> params = buildSearchParams(keyword, pageNo);
                        presenter.loadProductList(params);
                        //隐藏键盘
                        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        manager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
                    } else {
                        ToastUtils.show(SearchActivity.this, getResources().getString(R.string.search_edt_null));
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 绑定编辑文本框值变化监听事件
     */
    private void bindSearchTextChanges() {
        // 输入防抖后过滤空内容，在后台请求联想词，结果回到主线程显示
        RxTextView.textChanges(edtSearch)
                .debounce(600L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence charSequence) {
                        // Blank text hides suggestions and is dropped here, so no request is made;
                        // e.g. clearing the box hides the list once the 600 ms pause ends.
                        if (charSequence.toString().trim().length() == 0) {
                            rvAssociativeSearch.setVisibility(View.GONE);
                            if (fuzzyAdapter != null) {
                                fuzzyAdapter.setKeyword(keyword);
                            }
                        } else {
                            // Non-blank text set in code keeps the list hidden.
                            if (inputFromUser) {
                                rvAssociativeSearch.setVisibility(View.VISIBLE);
                            } else {
                                rvAssociativeSearch.setVisibility(View.GONE);
                            }
                        }
                        return charSequence.toString().trim().length() > 0;
                    }
                })
                .observeOn(Schedulers.io())
                .switchMap(new Func1<CharSequence, Observable<KeywordsData>>() {
                    // switchMap drops a pending request when newer text arrives, so only the
                    // latest text's suggestions reach handleKeywords.
                    @Override
                    public Observable<KeywordsData> call(CharSequence charSequence) {
                        if (inputFromUser) {
                            keyword = charSequence.toString();
                            rvAssociativeSearch.setVisibility(View.VISIBLE);
                        } else {
                            // This runs on an io thread, so hiding the list is posted through
                            // handler, which was created with the activity on the main thread.
                            handler.sendEmptyMessage(0);
                        }
                        // Requests use the keyword field rather than charSequence, so text set in
                        // code queries the tapped keyword. A failed request gives no suggestions
                        // (null) instead of ending the chain, so later text still gets them.
                        return model.getKeywords(keyword).onErrorReturn(new Func1<Throwable, KeywordsData>() {
                            @Override
                            public KeywordsData call(Throwable throwable) {
                                return null;
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object keywords) {
                        // The raw Action1 receives Object; a null from onErrorReturn arrives here
                        // as null.
                        handleKeywords((KeywordsData) keywords);
                    }

                    public void handleKeywords(KeywordsData keywordsData) {
                        // Results show only for user input with a non-null, non-empty list;
                        // anything else hides the list.
                        if (inputFromUser) {
                            if (keywordsData != null && keywordsData.getData().size() > 0) {
                                rvAssociativeSearch.setVisibility(View.VISIBLE);
                                fuzzyAdapter.setItems(keywordsData.getData());
                                fuzzyAdapter.setKeyword(keyword);
                            } else {
                                rvAssociativeSearch.setVisibility(View.GONE);
                            }
                        } else {
                            rvAssociativeSearch.setVisibility(View.GONE);
                        }
                        // Reset after every result, so one setText done in code suppresses only
                        // the next suggestion round.
                        inputFromUser = true;
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        // Request errors were already turned into null, so this sees only other
                        // failures in the chain, which end the subscription.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Message 0 hides the suggestion list; returning false lets the Handler's own handleMessage
     * run as well.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    rvAssociativeSearch.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * 禁止输入空格
     */
    public static void setNoSpaceFilter(EditText ed) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Drops an insertion only when it is exactly one space: typing a space is blocked,
                // but pasting "a b" keeps its space because the source is the whole pasted text.
                return " ".equals(source) ? "" : null;
            }
        };
        // Replaces any filters already on the field, such as a length limit set in the layout.
        ed.setFilters(new InputFilter[]{filter});
    }

    /**
     * 保存到搜索历史
     */
    private void saveSearchHistory(String keyword) {
        // Finds an existing row for the same keyword and user, so a repeat search updates the time
        // instead of adding a duplicate.
        List<SearchHistoryData> histories = DataSupport
                .where("history_name = ? and history_user = ?", keyword, userName)
                .find(SearchHistoryData.class);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (histories != null && histories.size() > 0) {
            ContentValues values = new ContentValues();
            values.put("history_date", sdf.format(new Date()).toString());
            DataSupport.updateAll(SearchHistoryData.class, values, "history_name = ? and history_user = ?", keyword, userName);
        } else {
            SearchHistoryData data = new SearchHistoryData();
            data.setHistory_name(keyword);
            // Both branches give the value userName holds, since initContent also falls back to
            // "00" when logged out.
            if (!isLogin()) {
                data.setHistory_user("00");
            } else {
                data.setHistory_user(userName);
            }
            data.setHistory_date(sdf.format(new Date()).toString());
            data.save();
        }

    }

    /**
     * Event-bus hook that keeps the cart badge in step while this screen is open.
     */
    @Subscriber(tag = "event_searchcart_count")
    public void onTabShopCarCount(int cartTotal) {
        badgeView.setBadgeNumber(cartTotal);
    }

    /**
     * Confirm deletes this user's SearchHistoryData rows and hides the history section; cancel only
     * dismisses the dialog.
     */
    private void showClearHistoryDialog() {
        AlertDialog.newInstance(this, 2)
                .withPositive(getResources().getString(R.string.confirm))
                .withNegative(getResources().getString(R.string.cancel))
                .withContent(getResources().getString(R.string.search_clear_history), Gravity.CENTER, 0)
                .setChoiceListener(new AlertDialog.OnChoiceClickListener() {
                    @Override
                    public void onPositiveClick(AlertDialog dialog) {
                        dialog.dismiss();
                        // 清空数据库中历史
                        DataSupport.deleteAll(SearchHistoryData.class, "history_user = ?", userName);
                        llHistory.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNegativeClick(AlertDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Float button: opens MainActivity with a one-element tab_main_change array naming the cart
     * tab, then closes this screen.
     */
    @OnClick(R.id.ll_floatbutton)
    public void onClick() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("tab_main_change", new String[]{"tab_shopcar"});
        startActivity(intent);
        finish();
    }

    /**
     * One handler for three views, told apart by id.
     */
    @OnClick({R.id.tv_clear_history, R.id.tv_go_home, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_clear_history://清空搜索历史
                showClearHistoryDialog();
                break;
            case R.id.tv_go_home://回到首页
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("tab_main_change", new String[]{"tab_home"});
                startActivity(intent);
                finish();
                break;
            // Cancel just closes the screen, leaving history and results as they are.
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    SimpleRefreshListener refreshListener = new SimpleRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Refresh is disabled in initContent, so this only defers to the base listener.
            super.onRefresh(refreshLayout);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // Incremented before building, so after a page-1 search the first load-more asks for
            // page 2.
            pageNo++;
            Map<String, Object> params = buildSearchParams(searchedKeyword, pageNo);
            presenter.loadProductList(params);
        }
    };

    @Override
    public void showProducts(List<ProductData> products) {
        hideLoading();
        if (products != null) {
            // Any non-null reply, even an empty one, refreshes the badge from the stored
            // cart_count, defaulting to 0.
            int cartTotal = SpHelper.getInt("cart_count", 0);
            badgeView.setBadgeNumber(cartTotal);
        }
        if (products != null && products.size() > 0) {
            // Each non-empty page turns load-more back on; an empty later page turns it off.
            refreshLayout.setHasMoreData(true);
            rvAssociativeSearch.setVisibility(View.GONE);
            llHistory.setVisibility(View.GONE);
            rlSearchResult.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
            // Page 1 replaces the list and ends a refresh; later pages append and end the
            // load-more.
            if (pageNo == 1) {
                productAdapter.setItems(products);
                refreshLayout.finishRefresh();
            } else {
                productAdapter.addItems(products);
                refreshLayout.finishLoadMore();
            }
            productAdapter.notifyDataSetChanged();
        } else {
            // An empty first page means no matches: the no-data panel is shown and the other three
            // panels are hidden.
            if (pageNo == 1) {
                llNoData.setVisibility(View.VISIBLE);
                rlSearchResult.setVisibility(View.GONE);
                llHistory.setVisibility(View.GONE);
                rvAssociativeSearch.setVisibility(View.GONE);
            } else {
                // An empty later page ends paging and shows a no-more toast; the results already
                // shown stay.
                refreshLayout.finishLoadMore();
                refreshLayout.setHasMoreData(false);
                ToastUtils.show(this, getString(R.string.no_more));
            }
        }
    }

    @Override
    public void showTypesAndBrands(TypeAndBrandData typeAndBrandBean) {

    }

    @Override
    public void showError(int code, String error) {
        onHttpError(code, error, 2);
    }


}
