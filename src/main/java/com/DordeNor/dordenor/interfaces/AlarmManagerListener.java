/*
 * Contract for setting an alarm by year, season, week and day, or cancelling one by request code.
 */
package com.DordeNor.dordenor.interfaces;

public interface AlarmManagerListener {
    public void setAlarm(int year, String season, String week, String day);

    public void cancelAlarm(int requestCode);

}
