/*
 * Gson sets url from a JSON object's "url" key; getUrl returns null when that key is missing.
 */
package com.DordeNor.dordenor.model;

import java.io.Serializable;

/**
 * One stream entry of the station's web service, filled by Gson.
 */
public class RadioURLModel implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
