/*
 * Passes every touch the view gets to a GestureDetector. Its fling callback works out the swipe's
 * direction and calls one of two empty hooks, which a subclass overrides to act on the swipe.
 */
package com.dalledor.srikantoacharya.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Calls onSwipeRight or onSwipeLeft when the view is flung horizontally.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    private static final int SWIPE_DISTANCE = 100;
    private static final int SWIPE_VELOCITY = 100;

    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is required: onTouch returns this result, and a view
                // whose listener returns false on the down gets no later events of that gesture,
                // so onFling would never run.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float distanceX = e2.getX() - e1.getX();
                // A fling counts only when it moves farther across than up or down, at least 100
                // px across, at no less than 100 px/s across; 300 px right at 1000 px/s passes,
                // while 80 px does not.
                if (Math.abs(distanceX) <= Math.abs(e2.getY() - e1.getY())
                        || Math.abs(distanceX) < SWIPE_DISTANCE || Math.abs(velocityX) < SWIPE_VELOCITY) {
                    return false;
                }
                // A positive distance means the finger ended to the right of where it went down.
                if (distanceX > 0) {
                    onSwipeRight();
                } else {
                    onSwipeLeft();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }
}
