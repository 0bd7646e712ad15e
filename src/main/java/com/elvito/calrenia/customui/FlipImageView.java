/*
 * Keeps two faces and a flipped flag. toggleFlip shows the face that matches the new flag and,
 * when asked, turns it in from edge-on.
 */
package com.elvito.calrenia.customui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * An image with two faces: its source drawable and the flipped drawable. A tap flips it and tells
 * the listener; toggleFlip flips it without telling anyone.
 */
public class FlipImageView extends ImageView implements View.OnClickListener {
    public boolean flipped;
    public Drawable drawable;
    public Drawable flippedDrawable;
    public OnFlipListener listener;

    public FlipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Captured once from the XML source; later setImageDrawable calls change what is shown but
        // not this face.
        drawable = getDrawable();
        setOnClickListener(this);
    }

    public void setFlippedDrawable(Drawable flippedDrawable) {
        this.flippedDrawable = flippedDrawable;
        // Shown at once only when the view is already flipped; otherwise it waits for the next
        // toggle.
        if (flipped) {
            setImageDrawable(flippedDrawable);
        }
    }

    public void setOnFlipListener(OnFlipListener listener) {
        this.listener = listener;
    }

    public void toggleFlip(boolean animate) {
        flipped = !flipped;
        // A face that was never set is null, which leaves the view empty.
        setImageDrawable(flipped ? flippedDrawable : drawable);
        if (animate) {
            // Starting edge-on at -90 degrees and animating to 0 makes the new face turn into
            // view.
            setRotationY(-90f);
            animate().rotationY(0f);
        }
    }

    @Override
    public void onClick(View view) {
        toggleFlip(true);
        if (listener != null) {
            listener.onFlipped(flipped);
        }
    }

    public interface OnFlipListener {
        void onFlipped(boolean flipped);
    }
}
