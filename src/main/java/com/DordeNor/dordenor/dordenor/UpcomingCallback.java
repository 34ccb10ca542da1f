/*
 * Stores the upcoming list returned to the splash screen and marks the upcoming step done,
 * navigating once the URL and schedule steps have also finished.
 */
package com.DordeNor.dordenor.dordenor;

import android.support.annotation.NonNull;

import com.DordeNor.dordenor.model.RadioUpcomingModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UpcomingCallback implements Callback<List<RadioUpcomingModel>> {
    final SplashScreenActivity splashActivity;

    UpcomingCallback(SplashScreenActivity activity) {
        splashActivity = activity;
    }

    @Override
    public void onResponse(@NonNull Call<List<RadioUpcomingModel>> call, @NonNull Response<List<RadioUpcomingModel>> response) {
        // A non-200 status skips both the body and the flag, so this step stays incomplete.
        if (response.code() == 200) {
            splashActivity.mRadioUpcomingModelList = response.body();
            splashActivity.getUpcomingCallCompleted = true;
            if (splashActivity.getUpcomingCallCompleted && splashActivity.getScheduleCallCompleted && splashActivity.getRadioUrlCompleted) {
                new HomeActivity().navigate(splashActivity, splashActivity.mRadioScheduleModelList, splashActivity.mRadioUpcomingModelList, splashActivity.mRadioUrl);
            }
        }
    }

    @Override
    public void onFailure(@NonNull Call<List<RadioUpcomingModel>> call, @NonNull Throwable t) {
        call.cancel();
        // A failed request still marks the step done, so navigation can go ahead with
        // mRadioUpcomingModelList unchanged, which is null unless set earlier.
        splashActivity.getUpcomingCallCompleted = true;
        if (splashActivity.getUpcomingCallCompleted && splashActivity.getScheduleCallCompleted && splashActivity.getRadioUrlCompleted) {
            new HomeActivity().navigate(splashActivity, splashActivity.mRadioScheduleModelList, splashActivity.mRadioUpcomingModelList, splashActivity.mRadioUrl);
        }
    }
}
