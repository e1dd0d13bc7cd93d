/*
 * Gson fills deviceKey, which has no setter; a key that is present gets saved to preferences.
 */
package ir.ayantech.appino;

/**
 * The reply to a device registration.
 */
public class RegistrationResponseBody {

    private String deviceKey;

    public String getDeviceKey() {
        return deviceKey;
    }
}
