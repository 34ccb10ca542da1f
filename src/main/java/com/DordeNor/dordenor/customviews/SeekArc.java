/*
 * Behaves as a plain View: layouts can inflate it through this constructor, which only forwards to
 * View's.
 */
package com.DordeNor.dordenor.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Named by PlayPauseListener; nothing draws or calls it, so it is a plain View.
 */
public class SeekArc extends View {
    public SeekArc(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
