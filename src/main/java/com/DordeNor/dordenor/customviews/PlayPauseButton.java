/*
 * A View subclass that adds nothing to View; its one constructor, the one layout inflation uses,
 * passes both arguments straight on.
 */
package com.DordeNor.dordenor.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Named by PlayPauseListener; nothing draws or calls it, so it is a plain View.
 */
public class PlayPauseButton extends View {
    public PlayPauseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
