/*
 * Binds one ViewHolder from SysNotifyAdapter twice to check row recycling. The first bind uses an
 * entry whose code matches the installed version; the second uses a newer entry. The second bind
 * must move the "V"-prefixed version into tv_notice_orderid, show it and the arrow, and set the
 * small detail text size, so nothing from the first bind can carry over.
 */
package com.cyratro.order.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyratro.order.R;
import com.cyratro.order.entity.AppUpData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static com.cyratro.order.FakeServer.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SysNotifyAdapterTest {

    /**
     * The message is fixed because only the code and the version affect what these checks look at.
     */
    private static AppUpData entry(int code, String version) {
        AppUpData data = new AppUpData();
        data.setCode(code);
        data.setVersion(version);
        data.setMessage("修复问题");
        return data;
    }

    @Test
    public void anUpgradeRowRecycledFromReleaseNotesShowsItsVersionAndArrow() {
        Context context = RuntimeEnvironment.getApplication();
        // the installed version code is 1
        SysNotifyAdapter adapter = new SysNotifyAdapter(context);
        adapter.setItems(Arrays.asList(entry(1, "1.0"), entry(2, "1.1")));
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // View type 0 is used for both positions so the same holder can be bound to each.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("V1.0", text(row.itemView, R.id.tv_title));

        // Rebinding the holder used for position 0 stands in for the recycling of a release-notes
        // row into an upgrade row.
        adapter.onBindViewHolder(row, 1);
        assertEquals("V1.1", text(row.itemView, R.id.tv_notice_orderid));
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tv_notice_orderid).getVisibility());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.iv_right).getVisibility());
        assertEquals(context.getResources().getDimension(R.dimen.text_small),
                ((TextView) row.itemView.findViewById(R.id.tv_look_detail)).getTextSize(), 0.01f);
    }
}
