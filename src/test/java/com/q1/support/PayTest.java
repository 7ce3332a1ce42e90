/*
 * Checks the wrapper's store payments against the SDK double from two sides: what the game
 * listener hears and which calls the SDK recorded. Each test launches the activity, calls
 * Q1SDKWrapper statics, then runs idle() so answers delivered later reach their listeners before
 * the assertions. Product queries answer into answers, and Google points pass from the SDK's
 * listener into the wrapper and back to the SDK on request.
 */
package com.q1.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import com.q1.ext.CommonCallback;
import com.q1.ext.LaunchedTest;
import com.q1.sdk.SDKPayApi;
import com.q1.sdk.callback.IQ1QueryDetailCallback;
import com.q1.sdk.pay.server.data.GooglePointsData;
import com.q1.sdk.pay.server.data.ProductDetail;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class PayTest extends LaunchedTest {
    private final Heard game = new Heard("game");
    /**
     * Filled by setProductIds, which clears it first, and by the query callback, which only
     * appends.
     */
    private final List<String> answers = new ArrayList<>();

    @Before
    public void launchTheGame() {
        launch(new Intent(Intent.ACTION_MAIN));
    }

    @Test
    public void payAnswersUnpaidUnlessTheTestPaysAndAwPaySendsAiWan() {
        // Nothing is armed yet, so order o1 is expected to fail with code 1, Payment not
        // completed.
        Q1SDKWrapper.pay(7, "u1", "4.99", "gem", "o1", "sign", "r1", "USD", "ext", "Gems", game);
        idle();
        // awPay takes the listener ninth, before notify URL, ext params and description; this
        // order too is expected to fail.
        Q1SDKWrapper.awPay(8, "u2", "1.99", "gold", "o2", "sign2", "r2", "TWD", game, "https://notify", "e2", "Gold");
        // Arms the double so the next purchase, o3, is reported paid.
        SDKPayApi.getInstance().setNextPurchasePaid();
        Q1SDKWrapper.pay(7, "u1", "4.99", "gem", "o3", "sign", "r1", "USD", "ext", "Gems", game);
        idle();
        assertEquals(List.of("game pay failed 1 Payment not completed", "game pay failed 1 Payment not completed",
                "game paid o3 gem"), game);
        assertEquals("pay[{\"serverId\":7,\"userId\":\"u1\",\"money\":\"4.99\",\"orderItem\":\"gem\",\"orderNo\":\"o1\","
                + "\"orderSign\":\"sign\",\"roleId\":\"r1\",\"currencyType\":\"USD\",\"extParams\":\"ext\","
                + "\"desc\":\"Gems\",\"platformConstants\":\"GOOGLE\"}]", calls().stream().filter(c -> c.startsWith("pay[")).findFirst().get());
        // skip(1) reads awPay's entry: ext e2, an added notify_url key and AiWan in place of
        // GOOGLE.
        assertEquals("pay[{\"serverId\":8,\"userId\":\"u2\",\"money\":\"1.99\",\"orderItem\":\"gold\",\"orderNo\":\"o2\","
                + "\"orderSign\":\"sign2\",\"roleId\":\"r2\",\"currencyType\":\"TWD\",\"extParams\":\"e2\",\"desc\":\"Gold\","
                + "\"notify_url\":\"https://notify\",\"platformConstants\":\"AiWan\"}]",
                calls().stream().filter(c -> c.startsWith("pay[")).skip(1).findFirst().get());
    }

    /**
     * Runs one ';'-joined query, idles so a posted answer arrives, and returns the first answer as
     * JSON, or null when none came, as for ';;'.
     */
    private JSONObject setProductIds(String ids) throws JSONException {
        answers.clear();
        Q1SDKWrapper.SetProductIds(ids, answers::add);
        idle();
        return answers.isEmpty() ? null : new JSONObject(answers.get(0));
    }

    @Test
    public void setProductIdsAnswersFromTheStoreThenFromTheCache() throws JSONException {
        SDKPayApi.getInstance().addProduct(new ProductDetail("a", "Gold", "100 gold", "US$ 1,234.56", 1234560000L, "USD", "US"));
        SDKPayApi.getInstance().addProduct(new ProductDetail("b", "Gems", "5 gems", "NT$30", 30000000L, "TWD", "TW"));
        SDKPayApi.getInstance().addProduct(new ProductDetail("x", "Box", "a box", "€2,00", 2000000L, "EUR", "DE"));
        JSONObject fromStore = setProductIds("a;b");
        assertEquals(1, fromStore.getInt("status"));
        // localePrice US$ 1,234.56 is split into symbol US$ and amount 1,234.56, while amount_sdk
        // keeps micros: 1234560000 for 1,234.56.
        assertEquals("{\"productId\":\"a\",\"localePrice\":\"US$ 1,234.56\",\"localCurrencySymbol\":\"US$\","
                + "\"amount\":\"1,234.56\",\"amount_sdk\":1234560000,\"currencyCode\":\"USD\",\"countryCode\":\"US\","
                + "\"title\":\"Gold\",\"description\":\"100 gold\"}", fromStore.getJSONArray("products").getString(0));
        assertEquals("b", fromStore.getJSONArray("products").getJSONObject(1).getString("productId"));
        // The repeated query must add no SDK call, so its answer comes from the wrapper's cache.
        int storeQueries = calls().size();
        JSONObject fromCache = setProductIds("a;b");
        assertEquals(storeQueries, calls().size());
        assertEquals(1, fromCache.getInt("status"));
        assertEquals(fromStore.getJSONArray("products").toString(), fromCache.getJSONArray("products").toString());
        // Only x of x;y is in the store and status is 2; with neither p nor q known it is 0.
        assertEquals(2, setProductIds("x;y").getInt("status"));
        assertEquals(0, setProductIds("p;q").getInt("status"));
        assertNull(setProductIds(";;"));
        assertEquals(0, setProductIds("").getInt("status"));
    }

    @Test
    public void queryByIdAnswersJsonOrTheStoresErrorCode() {
        SDKPayApi.getInstance().addProduct(new ProductDetail("a", "Gold", "100 gold", "US$ 1.99", 1990000L, "USD", "US"));
        IQ1QueryDetailCallback callback = new IQ1QueryDetailCallback() {
            @Override
            public void success(String json) {
                answers.add(json);
            }

            @Override
            public void failure(int errorCode) {
                answers.add("failure " + errorCode);
            }
        };
        Q1SDKWrapper.queryGoogleProductInfoById("a", callback);
        // An empty id is expected to answer failure code 5.
        Q1SDKWrapper.queryGoogleProductInfoById("", callback);
        Q1SDKWrapper.querySkuDetailsAsync("a;b");
        idle();
        assertEquals(List.of("{\"productId\":\"a\",\"packageName\":\"Gold\",\"type\":\"inapp\",\"price\":\"US$ 1.99\","
                + "\"price_amount_micros\":1990000,\"price_currency_code\":\"USD\",\"title\":\"Gold\","
                + "\"description\":\"100 gold\",\"rewardToken\":false}", "failure 5"), answers);
        assertEquals("querySkuDetailsAsync[[\"a\",\"b\"],1]", calls().get(calls().size() - 1));
    }

    @Test
    public void googlePointsReachTheGameAndTheSdkOnce() {
        controller.recreate().get().RegisterCommonCallback(new CommonCallback() {
            @Override
            public void OnGooglePointData() {
                answers.add("points");
            }

            @Override
            public void OnConfigurationChanged() {
            }
        });
        // The second purchase lacks productId, so its slot in getProductIds is null.
        GooglePointsData[] purchases = {new GooglePointsData("{\"productId\":\"gem\"}"), new GooglePointsData("{\"orderId\":\"x\"}")};
        SDKPayApi sdk = SDKPayApi.getInstance();
        sdk.googlePointsListener.showDialog(purchases);
        assertEquals(List.of("points"), answers);
        assertArrayEquals(new String[] {"gem", null}, Q1SDKWrapper.getProductIds());
        // Neither a null order number nor result 0 hands the held purchases to the SDK.
        Q1SDKWrapper.requestGooglePoints(null, 1);
        Q1SDKWrapper.requestGooglePoints("o1", 0);
        assertNull(sdk.googlePointsData);
        // Order o1 with result 2 passes the same array, order number and result, after which the
        // wrapper holds no product ids.
        Q1SDKWrapper.requestGooglePoints("o1", 2);
        assertSame(purchases, sdk.googlePointsData);
        assertEquals("o1", sdk.googlePointsOrderNumber);
        assertEquals(2, sdk.googlePointsResult);
        assertNull(Q1SDKWrapper.getProductIds());
        // With the SDK's copy cleared, a repeat request sends nothing, so purchases go out once.
        sdk.googlePointsData = null;
        Q1SDKWrapper.requestGooglePoints("o1", 2);
        assertNull(sdk.googlePointsData);
    }
}
