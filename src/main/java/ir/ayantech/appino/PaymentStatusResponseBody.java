/*
 * Declares a payment status reply type with no fields.
 */
package ir.ayantech.appino;

public class PaymentStatusResponseBody {
}
