/*
 * Builds a new Gson-backed Retrofit client on every call.
 */
package com.DordeNor.dordenor.webservices;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the APIInterface. The station's base URL is the system property "station.api", so that
 * runs and tests can point it at a service on this machine.
 */
public class APIClient {

    /**
     * The property is read on each call, so changing it redirects only clients built afterwards;
     * Retrofit rejects a base URL that does not end in a slash.
     */
    public static APIInterface getClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("station.api", "https://radio.example/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(APIInterface.class);
    }
}
