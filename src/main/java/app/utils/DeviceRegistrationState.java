/*
 * Static flag, shared by all callers, marking a device registration as underway.
 */
package app.utils;

public class DeviceRegistrationState {

    public static boolean registrationInProgress = false;
}
