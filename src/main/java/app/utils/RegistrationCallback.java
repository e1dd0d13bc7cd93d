/*
 * Retrofit callback for device registration that stores the returned device key under
 * "appino_appid" in PreferenceStore when it is non-empty, and logs the outcome. Both completion
 * paths clear DeviceRegistrationState.registrationInProgress.
 */
package app.utils;

import static app.utils.AppHelper.getErrorMessage;
import static app.utils.AppHelper.getStringResource;
import static app.utils.AppHelper.isEmpty;

import ir.ayantech.appino.R;
import ir.ayantech.appino.RegistrationResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RegistrationCallback implements Callback<RegistrationResponseBody> {

    @Override
    public void onResponse(Call<RegistrationResponseBody> call, Response<RegistrationResponseBody> response) {
        if (response.isSuccessful()) {
            RegistrationResponseBody result = response.body();
            if (result != null) {
                String appId = result.getDeviceKey();
                if (!isEmpty(appId)) {
                    AppLogger.log(getStringResource(R.string.info_device_registered_successfully), AppLogger.LogLevel.INFO);
                    // A null or empty key is not saved, so any stored value is left unchanged.
                    PreferenceStore.save("appino_appid", appId);
                } else {
                    AppLogger.log(getStringResource(R.string.error_device_registration_failed), AppLogger.LogLevel.INFO);
                }
            }
        } else {
            // Called only for its logging side effect; the returned message is discarded.
            getErrorMessage(response, R.string.error_device_registration_response);
        }
        // Also reached when a successful response has no body, in which case nothing is stored.
        DeviceRegistrationState.registrationInProgress = false;
    }

    @Override
    public void onFailure(Call<RegistrationResponseBody> call, Throwable t) {
        AppLogger.log(getStringResource(R.string.error_device_registration_request_failed) + t.getLocalizedMessage(), AppLogger.LogLevel.ERROR);

        DeviceRegistrationState.registrationInProgress = false;
    }
}
