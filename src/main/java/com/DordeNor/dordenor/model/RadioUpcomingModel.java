package com.DordeNor.dordenor.model;

import java.io.Serializable;

/**
 * One upcoming-programme entry of the station's web service, filled by Gson and handed to HomeActivity
 * in its Intent. No code reads its fields yet.
 */
public class RadioUpcomingModel implements Serializable {
}
