/*
 * Robolectric tests fix AppHelper's behavior for SIM operator codes, display metrics, time expiry,
 * URL opening, Retrofit error text and string resources. insertSims fakes SIM slots through
 * shadowed subscription and telephony services. error and lastLog are static so that CallbackTest
 * can reuse them.
 */
package app.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import ir.ayantech.appino.Appino;
import ir.ayantech.appino.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class AppHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // AppHelper reads the context from Appino, and stringResourceAndEmptyTest sets it to null,
        // so every test restores it here first.
        Appino.context = app;
    }

    /** Puts a SIM of the given operator code in each slot whose code is not null. */
    private void insertSims(String... codes) {
        List<SubscriptionInfo> infos = new ArrayList<>();
        for (int slot = 0; slot < codes.length; slot++) {
            if (codes[slot] != null) {
                // Each filled slot gets a fake TelephonyManager reporting its code, registered
                // under subscription id slot + 1.
                TelephonyManager sim = Shadow.newInstanceOf(TelephonyManager.class);
                shadowOf(sim).setSimOperator(codes[slot]);
                shadowOf(app.getSystemService(TelephonyManager.class)).setTelephonyManagerForSubscriptionId(slot + 1, sim);
                // Tying that id to the slot index lets per-slot lookups find the SIM; a null code
                // leaves the slot out.
                infos.add(SubscriptionInfoBuilder.newBuilder().setId(slot + 1).setSimSlotIndex(slot).buildSubscriptionInfo());
            }
        }
        // Replaces the whole list, so a second call drops earlier SIMs; insertSims(null, "43235")
        // gives one SIM in slot 1 with id 2.
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfoList(infos);
    }

    /**
     * A Retrofit error response with a JSON content type; the body need not parse, e.g. "<html>".
     */
    static <T> Response<T> error(int code, String body) {
        return Response.error(code, ResponseBody.create(MediaType.get("application/json"), body));
    }

    /**
     * The newest captured log entry; it throws if nothing was logged.
     */
    static ShadowLog.LogItem lastLog() {
        return ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1);
    }

    @Test
    public void simOperatorsListBothSimsInSlotOrder() {
        insertSims("43211", "43235");
        // false yields the list's text form and true a String array, both in slot order.
        assertEquals("[43211, 43235]", AppHelper.getSimOperators(false));
        assertArrayEquals(new String[]{"43211", "43235"}, AppHelper.getSimOperators(true));
    }

    @Test
    public void simOperatorsDropEmptySlots() {
        insertSims();
        // No subscriptions give an empty list's text; an empty first slot leaves only the second
        // code.
        assertEquals("[]", AppHelper.getSimOperators(false));
        insertSims(null, "43235");
        assertArrayEquals(new String[]{"43235"}, AppHelper.getSimOperators(true));
    }

    @Test
    public void displayDimensionReadsDisplayMetrics() {
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        assertEquals(metrics.densityDpi, AppHelper.getDisplayDimension(ScreenDimension.DENSITY));
        assertEquals(metrics.widthPixels, AppHelper.getDisplayDimension(ScreenDimension.Width));
        assertEquals(metrics.heightPixels, AppHelper.getDisplayDimension(ScreenDimension.HEIGHT));
    }

    @Test
    public void timeExpiresAfterThirtyOneWholeSeconds() {
        // Thirty seconds ago is not expired but thirty-one is; the exact cutoff between them is
        // not asserted.
        assertFalse(AppHelper.isTimeExpired(System.currentTimeMillis() - 30_000));
        assertTrue(AppHelper.isTimeExpired(System.currentTimeMillis() - 31_000));
    }

    @Test
    public void openUrlStartsCustomTab() {
        assertTrue(AppHelper.openUrl("https://example.com/pay"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/pay", intent.getDataString());
        // The Custom Tabs session extra distinguishes this from a plain browser view intent.
        assertTrue(intent.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    @Test
    public void openUrlRefusesEmptyAndInvalidUrls() {
        assertFalse(AppHelper.openUrl(""));
        assertFalse(AppHelper.openUrl("not a url"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void errorMessageOfBadRequestIsItsBodyMessage() {
        // A 400 with a JSON message key returns that message and logs it at error priority.
        assertEquals("Wrong number", AppHelper.getErrorMessage(error(400, "{\"message\":\"Wrong number\"}"), R.string.error_recharge_payment_response));
        assertEquals(Log.ERROR, lastLog().type);
        assertEquals("Wrong number", lastLog().msg);
    }

    @Test
    public void errorMessageFallsBackToResourceAndCode() {
        String text = app.getString(R.string.error_recharge_payment_response);
        // Otherwise the resource text comes back with the status code appended: text + 400 for an
        // unparsable 400 body, and text + 500 even though that body has a message.
        assertEquals(text + 400, AppHelper.getErrorMessage(error(400, "<html>"), R.string.error_recharge_payment_response));
        assertEquals(text + 500, AppHelper.getErrorMessage(error(500, "{\"message\":\"x\"}"), R.string.error_recharge_payment_response));
    }

    @Test
    public void stringResourceAndEmptyTest() {
        // Asserts the default English resource value, so editing that string breaks this test.
        assertEquals("The payment URL is not valid", AppHelper.getStringResource(R.string.error_payment_url_not_valid));
        assertTrue(AppHelper.isEmpty(null));
        assertTrue(AppHelper.isEmpty(""));
        assertFalse(AppHelper.isEmpty(" "));
        Appino.context = null;
        // Without a context the lookup returns null rather than throwing.
        assertNull(AppHelper.getStringResource(R.string.error_payment_url_not_valid));
    }
}
