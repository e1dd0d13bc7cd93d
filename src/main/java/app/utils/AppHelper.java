/*
 * Static helpers that read device details through the shared Appino.context, test elapsed time,
 * open web pages in a Custom Tab, and turn failed Retrofit responses into logged messages. The
 * string helpers at the end back the rest: isEmpty guards SIM codes and URLs, and
 * getStringResource supplies the fallback error text. Every helper that touches Appino.context
 * needs it set before it runs; only getStringResource checks for null.
 */
package app.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.webkit.URLUtil;

import androidx.browser.customtabs.CustomTabsIntent;

import ir.ayantech.appino.Appino;
import ir.ayantech.appino.BillPaymentInfoResponseBody;
import ir.ayantech.appino.ErrorModel;
import ir.ayantech.appino.PaymentStatusResponseBody;
import ir.siaray.telephonymanagerplus.TelephonyManagerPlus;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;

public class AppHelper {

    static public Call<BillPaymentInfoResponseBody> billPaymentInfoCall = null;
    static public Call<PaymentStatusResponseBody> paymentStatusCall = null;
    public static boolean busy = false;

    /**
     * Builds the list from the two SIM slots, skipping any slot whose code is null or empty, so
     * one filled slot gives a one-element array and no SIM gives an empty one. With isArray false
     * the result is Arrays.toString output, e.g. codes A and B give "[A, B]" and no SIM gives
     * "[]".
     */
    public static <T> T getSimOperators(boolean isArray) {
        String operator01;
        String operator02;
        TelephonyManagerPlus telephonyManagerPlus = TelephonyManagerPlus.getInstance(Appino.context);
        operator01 = telephonyManagerPlus.getSimOperatorCode1();
        operator02 = telephonyManagerPlus.getSimOperatorCode2();

        String[] simOperators = new String[]{};
        if (!isEmpty(operator01)) {
            if (!isEmpty(operator02)) {
                simOperators = new String[]{operator01, operator02};
            } else {
                simOperators = new String[]{operator01};
            }
        } else {
            if (!isEmpty(operator02)) {
                simOperators = new String[]{operator02};
            } else {
                //Simcard not available
            }
        }

        // The cast is unchecked: the caller's T must be String[] here and String otherwise, or a
        // ClassCastException appears at the caller's assignment.
        if (isArray) {
            return (T) simOperators;
        } else {
            return (T) Arrays.toString(simOperators);
        }
    }

    /**
     * Any other enum constant yields 0; a null argument throws NullPointerException at the switch.
     */
    public static int getDisplayDimension(ScreenDimension screenDimension) {
        int dimension;
        switch (screenDimension) {
            case DENSITY:
                dimension = Appino.context.getResources().getDisplayMetrics().densityDpi;
                break;
            case Width:
                dimension = Appino.context.getResources().getDisplayMetrics().widthPixels;
                break;
            case HEIGHT:
                dimension = Appino.context.getResources().getDisplayMetrics().heightPixels;
                break;
            default:
                dimension = 0;
                break;
        }
        return dimension;
    }

    public static boolean isTimeExpired(long previousTime) {
        // The elapsed milliseconds are truncated to whole seconds before the comparison, so 30999
        // ms gives 30 (false) and 31000 ms gives 31 (true); a previousTime in the future gives a
        // negative value and false.
        return TimeUnit.SECONDS.convert((System.currentTimeMillis() - previousTime), TimeUnit.MILLISECONDS) >= 31;
    }

    public static boolean openUrl(String url) {

        // Returns false without launching anything, which callers treat as an unusable link.
        if (isEmpty(url) || !URLUtil.isValidUrl(url)) {
            return false;
        } else {

            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                    .setToolbarColor(Color.DKGRAY)
                    .setStartAnimations(Appino.context, android.R.anim.fade_in, android.R.anim.fade_out)
                    .setShowTitle(false)
                    .build();
            // SINGLE_TOP reuses the activity if it is already on top of the task instead of
            // stacking another copy.
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // started from the application context, outside of any activity
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            customTabsIntent.launchUrl(Appino.context, Uri.parse(url));
            return true;
        }
    }

    /**
     * Only a 400 response is parsed as an ErrorModel, whose message is returned as-is; every other
     * code, or a 400 body that cannot be parsed, falls back to the resource text followed by the
     * status code.
     */
    public static String getErrorMessage(Response<?> response, int message) {
        ErrorModel errorModel = null;
        if (response.code() == 400) {
            Converter<ResponseBody, ErrorModel> errorConverter =
                    ApiClient.getRetrofit().responseBodyConverter(ErrorModel.class, new Annotation[0]);

            try {
                // A conversion failure is ignored on purpose, leaving errorModel null so the
                // fallback message is used.
                errorModel = errorConverter.convert(response.errorBody());
            } catch (Exception exception) {
            }
            if (errorModel != null) {
                AppLogger.log(errorModel.getMessage(), AppLogger.LogLevel.ERROR);
                return errorModel.getMessage();
            }
        }
        // For example a resource text ending in a space plus code 500 gives "...500"; if the
        // context is unset the resource is null and the text begins with "null".
        String messageStr = getStringResource(message) + response.code();
        AppLogger.log(messageStr, AppLogger.LogLevel.ERROR);
        return messageStr;
    }

    /**
     * Whitespace-only strings count as non-empty.
     */
    public static boolean isEmpty(String string) {
        return (string == null) || (string.length() == 0);
    }

    public static String getStringResource(int id) {
        String string = null;
        Context context = Appino.context;
        // Returns null instead of throwing when the shared context has not been set.
        if (context != null) {
            string = context.getString(id);
        }
        return string;
    }
}
