/*
 * Checks that the product list screen, started with an intent holding a list of order lines, shows
 * one row per line with the quantity as "X " plus the number. It also checks that tapping a row
 * starts the product detail screen with that row's product id.
 */
package com.cyratro.order.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyratro.order.R;
import com.cyratro.order.entity.OrderProductData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductListActivityTest {

    @Test
    public void listsTheOrderLinesAndOpensAProduct() {
        // Two lines with ids "1" and "4", each with quantity 3, so the row count and the id
        // carried by the second row can be told apart.
        ArrayList<OrderProductData> lines = new ArrayList<>();
        for (String id : new String[]{"1", "4"}) {
            OrderProductData line = new OrderProductData();
            line.setProduct_base_id(id);
            line.setProduct_name("商品" + id);
            line.setNum(3);
            lines.add(line);
        }
        ProductListActivity activity = Robolectric.buildActivity(ProductListActivity.class,
                new Intent().putExtra("extra_order_product", lines)).setup().get();
        // Idling the main looper for 100 ms lets the RecyclerView lay out its rows before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = activity.findViewById(R.id.rv_product_list);
        assertEquals(2, list.getChildCount());
        assertEquals("X 3", ((TextView) list.getChildAt(0).findViewById(R.id.tv_count)).getText().toString());

        // The second child has to carry id "4", which shows that the click maps to the tapped row
        // and not to the first one.
        list.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4", next.getStringExtra("extra_product_id"));
    }
}
