/*
 * Tests RechargePaymentCallback and RegistrationCallback by calling their Retrofit onResponse and
 * onFailure directly with a null Call. The class is its own RechargeOrderListener and records what
 * arrives in model, message and failure. setUp raises both in-progress flags, so every test can
 * check that each path lowers them again.
 */
package app.utils;

import static app.utils.AppHelperTest.error;
import static app.utils.AppHelperTest.lastLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import ir.ayantech.appino.Appino;
import ir.ayantech.appino.R;
import ir.ayantech.appino.RechargeModel;
import ir.ayantech.appino.RechargeOrderListener;
import ir.ayantech.appino.RegistrationResponseBody;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class CallbackTest implements RechargeOrderListener {

    private final Application app = RuntimeEnvironment.getApplication();
    private final RechargePaymentCallback recharge = new RechargePaymentCallback(this);
    private final RegistrationCallback registration = new RegistrationCallback();
    /**
     * JUnit builds a fresh instance per test, so these start null each time.
     */
    private RechargeModel model;
    private String message;
    private String failure;

    @Override
    public void onSuccess(RechargeModel rechargeModel, String text) {
        model = rechargeModel;
        message = text;
    }

    @Override
    public void onFailure(String text) {
        failure = text;
    }

    @Before
    public void setUp() {
        Appino.context = app;
        RechargeRequestState.requestInProgress = true;
        DeviceRegistrationState.registrationInProgress = true;
    }

    /**
     * A successful reply with mobile number, amount and message set; rechargeType, operatorType,
     * title and id stay null.
     */
    private static Response<RechargeResponseBody> order(String payUrl) {
        RechargeResponseBody body = new RechargeResponseBody();
        body.payUrl = payUrl;
        body.mobileNumber = "09120000000";
        body.amount = 20000;
        body.message = "Order placed";
        return Response.success(body);
    }

    private String savedKey() {
        // Reads the key where a saved device key lands; null means nothing was saved.
        return app.getSharedPreferences("appino", Context.MODE_PRIVATE).getString("appino_appid", null);
    }

    @Test
    public void rechargeSuccessOpensPayUrlAndReportsOrder() {
        recharge.onResponse(null, order("https://example.com/pay/7"));
        // The valid pay URL was opened, and the order fields and server message reached onSuccess.
        assertEquals("https://example.com/pay/7", shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals("09120000000", model.getMobileNumber());
        assertEquals(20000, model.getAmount());
        assertEquals("Order placed", message);
        assertFalse(RechargeRequestState.requestInProgress);
    }

    @Test
    public void rechargeFailuresReachListenerAndClearFlag() {
        recharge.onResponse(null, Response.success(null));
        // A success with no body calls neither listener method, yet it still clears the flag.
        assertNull(failure);
        assertFalse(RechargeRequestState.requestInProgress);

        // Each case raises the flag again, so the clearing checked is that case's own.
        RechargeRequestState.requestInProgress = true;
        recharge.onResponse(null, order("pay"));
        // "pay" is not a valid URL, so the failure text is the URL error resource.
        assertEquals(app.getString(R.string.error_payment_url_not_valid), failure);
        assertFalse(RechargeRequestState.requestInProgress);

        RechargeRequestState.requestInProgress = true;
        recharge.onResponse(null, error(503, "{}"));
        // A 503 gives the response error resource followed by 503.
        assertEquals(app.getString(R.string.error_recharge_payment_response) + 503, failure);
        assertFalse(RechargeRequestState.requestInProgress);

        RechargeRequestState.requestInProgress = true;
        recharge.onFailure(null, new IOException("timeout"));
        // A network failure gives the failed-request resource followed by the exception message.
        assertEquals(app.getString(R.string.error_recharge_payment_failed) + "timeout", failure);
        assertFalse(RechargeRequestState.requestInProgress);
        // None of the four cases reached onSuccess.
        assertNull(model);
    }

    @Test
    public void registrationSavesDeviceKey() {
        // Gson builds the body because deviceKey has no setter.
        RegistrationResponseBody body = new Gson().fromJson("{\"deviceKey\":\"key-1\"}", RegistrationResponseBody.class);
        registration.onResponse(null, Response.success(body));
        assertEquals("key-1", savedKey());
        // A successful save also logs at info priority.
        assertEquals(Log.INFO, lastLog().type);
        assertFalse(DeviceRegistrationState.registrationInProgress);
    }

    @Test
    public void registrationWithoutKeySavesNothingAndClearsFlag() {
        // A body without a key saves nothing but still clears the flag.
        registration.onResponse(null, Response.success(new RegistrationResponseBody()));
        assertFalse(DeviceRegistrationState.registrationInProgress);

        DeviceRegistrationState.registrationInProgress = true;
        registration.onResponse(null, error(500, "{}"));
        // A 500 is logged at error priority.
        assertEquals(Log.ERROR, lastLog().type);
        assertFalse(DeviceRegistrationState.registrationInProgress);

        DeviceRegistrationState.registrationInProgress = true;
        registration.onFailure(null, new IOException("timeout"));
        // A network failure logs the failed-request resource followed by the exception message.
        assertEquals(app.getString(R.string.error_device_registration_request_failed) + "timeout", lastLog().msg);
        assertFalse(DeviceRegistrationState.registrationInProgress);
        // No case in this test stored a device key.
        assertNull(savedKey());
    }
}
