/*
 * onSuccess gets the order plus the server's message; onFailure gets ready-to-show error text.
 */
package ir.ayantech.appino;

/**
 * Implemented by the app to hear the outcome of a recharge order.
 */
public interface RechargeOrderListener {

    void onSuccess(RechargeModel rechargeModel, String message);

    void onFailure(String message);
}
