/*
 * Gson fills these public fields from same-named JSON keys; absent keys leave null, or 0 for
 * amount.
 */
package app.utils;

/**
 * The reply to a recharge payment request.
 */
public class RechargeResponseBody {

    public String payUrl;
    public String mobileNumber;
    public String rechargeType;
    public String operatorType;
    public long amount;
    public String title;
    public String id;
    public String message;
}
