/*
 * Declares a bill payment info reply type with no fields.
 */
package ir.ayantech.appino;

public class BillPaymentInfoResponseBody {
}
