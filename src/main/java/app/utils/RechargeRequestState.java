/*
 * Static flag, shared by all callers, marking a recharge request as underway.
 */
package app.utils;

public class RechargeRequestState {

    public static boolean requestInProgress = false;
}
