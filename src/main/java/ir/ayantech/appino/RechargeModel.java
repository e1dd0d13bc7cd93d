/*
 * A mutable bean that carries one recharge order to RechargeOrderListener.onSuccess. Each private
 * field has a plain getter and setter that store and return the value with no checks. CallbackTest
 * shows the mobile number and amount arriving unchanged from the RechargeResponseBody.
 */
package ir.ayantech.appino;

/**
 * A recharge order as the listener receives it.
 */
public class RechargeModel {

    private String mobileNumber;
    private String rechargeType;
    private String operatorType;
    /**
     * A primitive long, so an order built without setAmount reports 0, while unset string fields
     * report null.
     */
    private long amount;
    private String title;
    private String id;

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

    public String getOperatorType() {
        return operatorType;
    }

    public void setOperatorType(String operatorType) {
        this.operatorType = operatorType;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
