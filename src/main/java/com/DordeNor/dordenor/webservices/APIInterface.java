/*
 * Declares Retrofit GET endpoints returning lists of radio models; each Call runs only when
 * executed or enqueued.
 */
package com.DordeNor.dordenor.webservices;

import com.DordeNor.dordenor.model.RadioScheduleModel;
import com.DordeNor.dordenor.model.RadioURLModel;
import com.DordeNor.dordenor.model.RadioUpcomingModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/*Interface for API requests*/
public interface APIInterface {
    /**
     * "." resolves to the base URL itself.
     */
    @GET(".")
    Call<List<RadioURLModel>> getURL();

    @GET(".")
    Call<List<RadioScheduleModel>> getSchedule();

    /**
     * Resolved relative to the base URL.
     */
    @GET("upcoming")
    Call<List<RadioUpcomingModel>> getUpcoming();
}
