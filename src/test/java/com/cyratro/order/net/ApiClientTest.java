package com.cyratro.order.net;

import com.cyratro.order.FakeServer;
import com.cyratro.order.entity.TokenData;
import com.cyratro.order.util.SpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Test
    public void everyCallCarriesTheStoredTokenAndNoneWithout() throws Exception {
        FakeServer.reset();
        FakeServer.ok("cart", "{\"valids\":[],\"invalids\":[]}");
        ApiClient.getInstance().api.getCart().toBlocking().first();
        assertNull(FakeServer.last("cart").getHeader("token"));

        TokenData token = new TokenData();
        token.setToken("t-9");
        SpHelper.saveObject("sp_token_data", token);
        ResponseData<?> answer = ApiClient.getInstance().api.getCart().toBlocking().first();
        assertEquals("t-9", FakeServer.last("cart").getHeader("token"));
        assertEquals(100000, answer.getCode());
    }
}
