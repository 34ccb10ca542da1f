/*
 * Stores the schedule list returned to the splash screen and marks the schedule step done,
 * navigating once the URL and upcoming steps are done too.
 */
package com.DordeNor.dordenor.dordenor;

import android.support.annotation.NonNull;

import com.DordeNor.dordenor.model.RadioScheduleModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ScheduleCallback implements Callback<List<RadioScheduleModel>> {
    final SplashScreenActivity splashActivity;

    ScheduleCallback(SplashScreenActivity activity) {
        splashActivity = activity;
    }

    @Override
    public void onResponse(@NonNull Call<List<RadioScheduleModel>> call, @NonNull Response<List<RadioScheduleModel>> response) {
        // A non-200 status leaves the body unread and the schedule flag unset.
        if (response.code() == 200) {
            splashActivity.mRadioScheduleModelList = response.body();
            splashActivity.getScheduleCallCompleted = true;
            if (splashActivity.getUpcomingCallCompleted && splashActivity.getScheduleCallCompleted && splashActivity.getRadioUrlCompleted) {
                new HomeActivity().navigate(splashActivity, splashActivity.mRadioScheduleModelList, splashActivity.mRadioUpcomingModelList, splashActivity.mRadioUrl);
            }
        }
    }

    @Override
    public void onFailure(@NonNull Call<List<RadioScheduleModel>> call, @NonNull Throwable t) {
        call.cancel();
        // Unlike the URL step, a failed schedule request still counts as done. Navigation can then
        // proceed with mRadioScheduleModelList left unchanged, which is null unless an earlier
        // response set it.
        splashActivity.getScheduleCallCompleted = true;
        if (splashActivity.getUpcomingCallCompleted && splashActivity.getScheduleCallCompleted && splashActivity.getRadioUrlCompleted) {
            new HomeActivity().navigate(splashActivity, splashActivity.mRadioScheduleModelList, splashActivity.mRadioUpcomingModelList, splashActivity.mRadioUrl);
        }
    }
}
