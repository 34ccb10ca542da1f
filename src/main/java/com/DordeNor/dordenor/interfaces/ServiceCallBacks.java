/*
 * Callback contract with start, play, pause and close actions, none taking arguments.
 */
package com.DordeNor.dordenor.interfaces;

public interface ServiceCallBacks {
    public void play();

    public void pause();

    public void close();

    public void start();
}
