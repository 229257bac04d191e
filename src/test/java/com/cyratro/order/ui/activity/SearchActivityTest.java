/*
 * Tests the search screen. Typing shows suggestions from "product/match"; picking one or pressing
 * the search key loads results from "product/base" with keyword and pageNo; pull-up loads the next
 * page of the search last run. Searches are stored as SearchHistoryData rows through LitePal, kept
 * per user name, newest first and without duplicates, and clearing removes only the current user's
 * rows. setUp logs in, stores a named user and queues a two-product page. open, search, saved and
 * history are helpers that open the screen, run a search, insert a row and read one user's rows.
 */
package com.cyratro.order.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;


import com.alibaba.fastjson.JSON;
import com.cyratro.order.FakeServer;
import com.cyratro.order.R;
import com.cyratro.order.entity.SearchHistoryData;
import com.cyratro.order.entity.UserData;
import com.cyratro.order.util.SpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Controllers opened in a test, destroyed in tearDown so no screen outlives its test.
     */
    private final List<ActivityController<SearchActivity>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<SearchActivity> controller : opened) {
            controller.destroy();
        }
    }

    @Before
    public void setUp() throws Exception {
        FakeServer.reset();
        FakeServer.logIn();
        // The stored user name is the key that history rows are filed under in these tests.
        SpHelper.saveObject("sp_user_data", JSON.parseObject("{\"name\":\"绿源\"}", UserData.class));
        FakeServer.ok("product/base", "[{\"id\":\"7\",\"name\":\"东北大米\"},{\"id\":\"8\",\"name\":\"香米\"}]");
    }

    private SearchActivity open() throws Exception {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        opened.add(controller);
        FakeServer.settle();
        return controller.get();
    }

    private static String query(String name) {
        return FakeServer.last("product/base").getRequestUrl().queryParameter(name);
    }

    private static void search(SearchActivity activity, String keyword) throws Exception {
        EditText edit = activity.findViewById(R.id.edt_search);
        edit.setText(keyword);
        // Sends the search IME action directly, as the keyboard's search key would, then settles
        // so the result request is answered.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        FakeServer.settle();
    }

    /**
     * Inserts a history row straight through LitePal, bypassing the screen, so a test can start
     * with existing history.
     */
    private static void saved(String name, String user, String date) {
        SearchHistoryData row = new SearchHistoryData();
        row.setHistory_name(name);
        row.setHistory_user(user);
        row.setHistory_date(date);
        row.save();
    }

    private static String history(String user) {
        StringBuilder names = new StringBuilder();
        // Ordering by history_date desc on text works because the dates are written as "yyyy-MM-dd
        // HH:mm:ss", where string order matches time order.
        List<SearchHistoryData> rows = DataSupport.where("history_user = ?", user).order("history_date desc").find(SearchHistoryData.class);
        for (SearchHistoryData row : rows) {
            names.append(row.getHistory_name()).append(' ');
        }
        // Names are joined by spaces and trimmed, so a user with no rows gives "".
        return names.toString().trim();
    }

    @Test
    public void suggestsAsYouTypeThenShowsAndPagesTheResults() throws Exception {
        FakeServer.ok("product/match", "[{\"name\":\"东北大米\"},{\"name\":\"香米\"}]");
        SearchActivity activity = open();
        ((EditText) activity.findViewById(R.id.edt_search)).setText("米");
        // The test waits 700 ms of main-looper time for the suggestion request to go out before
        // settling and reading it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        FakeServer.settle();
        assertEquals("米", FakeServer.last("product/match").getRequestUrl().queryParameter("keyword"));
        RecyclerView suggestions = activity.findViewById(R.id.rv_associative_search);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        assertEquals(2, suggestions.getAdapter().getItemCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Tapping suggestion 1 searches its name "香米" from page 1 and hides the suggestion list.
        suggestions.findViewHolderForAdapterPosition(1).itemView.performClick();
        FakeServer.settle();
        assertEquals("香米", query("keyword"));
        assertEquals("1", query("pageNo"));
        assertEquals(View.GONE, suggestions.getVisibility());
        RecyclerView results = activity.findViewById(R.id.rv_search_result);
        assertEquals(2, results.getAdapter().getItemCount());

        // Paging: two results plus this one-item page gives 3 in the adapter and pageNo "2".
        FakeServer.ok("product/base", "[{\"id\":\"9\",\"name\":\"香米礼盒\"}]");
        FakeServer.pullUp(activity.findViewById(R.id.refreshLayout), results);
        assertEquals("2", query("pageNo"));
        assertEquals(3, results.getAdapter().getItemCount());
        // text typed but not searched leaves the next page to the search shown
        ((EditText) activity.findViewById(R.id.edt_search)).setText("面");
        // After "面" is typed but not searched, pull-up still asks for "香米" with pageNo "3".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        FakeServer.settle();
        FakeServer.pullUp(activity.findViewById(R.id.refreshLayout), results);
        assertEquals("香米", query("keyword"));
        assertEquals("3", query("pageNo"));

        // The cart badge wraps the button in a holder that takes over its id.
        ((android.view.ViewGroup) activity.findViewById(R.id.ll_floatbutton)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent cart = shadowOf(activity).getNextStartedActivity();
        // The cart button starts a screen whose "tab_main_change" array begins with "tab_shopcar".
        assertEquals("tab_shopcar", cart.getStringArrayExtra("tab_main_change")[0]);
    }

    @Test
    public void keepsEachUsersHistoryNewestFirstWithoutDuplicatesAndClearsOnlyItsOwn() throws Exception {
        // The logged-in user has two rows, and another user has one with the same word. Only the
        // user's own two rows are shown.
        saved("奶", "绿源", "2020-01-01 10:00:00");
        saved("米", "绿源", "2020-01-02 10:00:00");
        saved("奶", "李四", "2020-01-03 10:00:00");
        SearchActivity activity = open();
        RecyclerView shown = activity.findViewById(R.id.rv_search_history);
        assertEquals(2, shown.getAdapter().getItemCount());

        // Searching "奶" again must give "奶 米": the existing row becomes newest instead of being
        // added twice.
        search(activity, "奶");
        assertEquals("奶", query("keyword"));
        assertEquals("奶 米", history("绿源"));
        // The other user's row keeps its date, which shows that the update touched only the
        // current user's rows.
        assertEquals("2020-01-03 10:00:00", DataSupport.where("history_user = ?", "李四").find(SearchHistoryData.class).get(0).getHistory_date());

        // Clearing needs the confirm dialog. Afterwards the current user has nothing left and the
        // other user's row remains.
        activity.findViewById(R.id.tv_clear_history).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", history("绿源"));
        assertEquals("奶", history("李四"));
    }

    @Test
    public void withoutAUserNameHistoryIsKeptUnder00AndShownAgain() throws Exception {
        // With user and token data removed there is no name, so the search is filed under "00". A
        // fresh screen then shows that single row.
        SpHelper.removeKeys(new String[]{"sp_user_data", "sp_token_data"});
        search(open(), "米");
        assertEquals("米", history("00"));
        RecyclerView shown = open().findViewById(R.id.rv_search_history);
        assertEquals(1, shown.getAdapter().getItemCount());
    }
}
