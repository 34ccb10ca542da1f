/*
 * Single-method callback that is passed a string on pause.
 */
package com.DordeNor.dordenor.interfaces;

public interface App_pause {
    public void pause_method(String str);
}
