/*
 * Receives a play/pause click together with the button, the two arcs and the text view that the
 * handler may update.
 */
package com.DordeNor.dordenor.interfaces;

import android.widget.TextView;

import com.DordeNor.dordenor.customviews.PlayPauseButton;
import com.DordeNor.dordenor.customviews.ProgressArc;
import com.DordeNor.dordenor.customviews.SeekArc;

public interface PlayPauseListener {

    public void playPauseClick(PlayPauseButton playPause, ProgressArc progressCircular, SeekArc seekArc, TextView textView);

}
