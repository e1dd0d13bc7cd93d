/*
 * Retrofit callback for a recharge payment request that reports the outcome to the
 * RechargeOrderListener given at construction. On a successful response with a body it copies the
 * order fields into a RechargeModel, opens the payment URL in the browser, and calls onSuccess
 * only if the URL opened. Each path ends by clearing RechargeRequestState.requestInProgress so
 * another request can start.
 */
package app.utils;

import static app.utils.AppHelper.getErrorMessage;
import static app.utils.AppHelper.getStringResource;

import ir.ayantech.appino.R;
import ir.ayantech.appino.RechargeModel;
import ir.ayantech.appino.RechargeOrderListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RechargePaymentCallback implements Callback<RechargeResponseBody> {

    public final RechargeOrderListener rechargeOrderListener;

    public RechargePaymentCallback(RechargeOrderListener listener) {
        this.rechargeOrderListener = listener;
    }

    @Override
    public void onResponse(Call<RechargeResponseBody> call, Response<RechargeResponseBody> response) {
        if (response.isSuccessful()) {
            RechargeResponseBody successfulResponse = response.body();
            // A successful response with an empty body calls neither listener method; the
            // in-progress flag is still cleared below.
            if (successfulResponse != null) {
                AppLogger.log(getStringResource(R.string.info_recharge_payment_response_received), AppLogger.LogLevel.INFO);
                String payUrl = successfulResponse.payUrl;
                RechargeModel rechargeModelItem = new RechargeModel();
                rechargeModelItem.setMobileNumber(successfulResponse.mobileNumber);
                rechargeModelItem.setRechargeType(successfulResponse.rechargeType);
                rechargeModelItem.setOperatorType(successfulResponse.operatorType);
                rechargeModelItem.setAmount(successfulResponse.amount);
                rechargeModelItem.setTitle(successfulResponse.title);
                rechargeModelItem.setId(successfulResponse.id);
                AppLogger.log("pay url: " + payUrl, AppLogger.LogLevel.INFO);
                // An invalid or empty payUrl turns an accepted order into an onFailure with the
                // invalid-URL message.
                if (AppHelper.openUrl(payUrl)) {
                    rechargeOrderListener.onSuccess(rechargeModelItem, successfulResponse.message);
                } else {
                    rechargeOrderListener.onFailure(getStringResource(R.string.error_payment_url_not_valid));
                }
            }
        } else {
            // The listener gets the server's message for a 400, otherwise the resource text plus
            // the HTTP status code.
            rechargeOrderListener.onFailure(getErrorMessage(response, R.string.error_recharge_payment_response));
        }
        // Cleared only after the listener has run, so the flag is still set during its callbacks.
        RechargeRequestState.requestInProgress = false;
    }

    @Override
    public void onFailure(Call<RechargeResponseBody> call, Throwable t) {

        AppLogger.log(getStringResource(R.string.error_recharge_payment_failed) + t.getLocalizedMessage(), AppLogger.LogLevel.ERROR);

        // Here the flag is cleared before the listener is called, unlike in onResponse.
        RechargeRequestState.requestInProgress = false;
        rechargeOrderListener.onFailure(getStringResource(R.string.error_recharge_payment_failed) + t.getLocalizedMessage());
    }
}
