/*
 * Callback that signals a volume change without passing any value.
 */
package com.DordeNor.dordenor.interfaces;

public interface VolumeControllerListener {
    public void volumeChange();
}
