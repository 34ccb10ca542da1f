/*
 * Handles the answer to the splash screen's stream-URL request by writing into that activity's
 * fields. A 200 response stores the list and keeps the first entry's URL, using an empty string
 * when the list is null or empty. It then marks the URL step done, and navigates if the schedule
 * and upcoming steps are already done.
 */
package com.DordeNor.dordenor.dordenor;

import android.support.annotation.NonNull;

import com.DordeNor.dordenor.model.RadioURLModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RadioUrlCallback implements Callback<List<RadioURLModel>> {
    final SplashScreenActivity splashActivity;

    RadioUrlCallback(SplashScreenActivity activity) {
        splashActivity = activity;
    }

    @Override
    public void onResponse(@NonNull Call<List<RadioURLModel>> call, @NonNull Response<List<RadioURLModel>> response) {
        // Any non-200 status changes nothing, so the URL step stays incomplete and this callback
        // never navigates.
        if (response.code() == 200) {
            splashActivity.mRadioURLModelList = response.body();
            if (splashActivity.mRadioURLModelList != null && splashActivity.mRadioURLModelList.size() > 0) {
                // Example: a body of two entries keeps only the first entry's URL. A null body or
                // an empty list gives "".
                splashActivity.mRadioUrl = splashActivity.mRadioURLModelList.get(0).getUrl();
            } else {
                splashActivity.mRadioUrl = "";
            }

            splashActivity.getRadioUrlCompleted = true;
            if (splashActivity.getUpcomingCallCompleted && splashActivity.getScheduleCallCompleted && splashActivity.getRadioUrlCompleted) {
                new HomeActivity().navigate(splashActivity, splashActivity.mRadioScheduleModelList, splashActivity.mRadioUpcomingModelList, splashActivity.mRadioUrl);
            }
        }
    }

    @Override
    public void onFailure(@NonNull Call<List<RadioURLModel>> call, @NonNull Throwable t) {
        call.cancel();
        // A failed call shows the retry dialog and leaves getRadioUrlCompleted as it was.
        // Navigation here happens only if an earlier response had already set all three flags.
        splashActivity.showDialog();
        if (splashActivity.getUpcomingCallCompleted && splashActivity.getScheduleCallCompleted && splashActivity.getRadioUrlCompleted) {
            new HomeActivity().navigate(splashActivity, splashActivity.mRadioScheduleModelList, splashActivity.mRadioUpcomingModelList, splashActivity.mRadioUrl);

        }
    }
}
