/*
 * Stand-in for the TelephonyManagerPlus library, which no registry here serves. It reads the
 * operator code (MCC+MNC) of each SIM slot from Android's own subscription and telephony services.
 */
package ir.siaray.telephonymanagerplus;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

public class TelephonyManagerPlus {

    private final Context context;

    private TelephonyManagerPlus(Context context) {
        this.context = context;
    }

    public static TelephonyManagerPlus getInstance(Context context) {
        return new TelephonyManagerPlus(context);
    }

    public String getSimOperatorCode1() {
        return getSimOperatorCode(0);
    }

    public String getSimOperatorCode2() {
        return getSimOperatorCode(1);
    }

    /** Null for an empty slot. */
    private String getSimOperatorCode(int slotIndex) {
        SubscriptionInfo info = context.getSystemService(SubscriptionManager.class)
                .getActiveSubscriptionInfoForSimSlotIndex(slotIndex);
        if (info == null) {
            return null;
        }
        return context.getSystemService(TelephonyManager.class)
                .createForSubscriptionId(info.getSubscriptionId()).getSimOperator();
    }
}
