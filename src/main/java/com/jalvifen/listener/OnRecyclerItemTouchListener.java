/*
 * Detects taps and long presses on RecyclerView rows by feeding each intercepted event to a
 * GestureDetector. Subclasses implement the two callbacks, which receive the row view under the
 * touch and its adapter position.
 */
package com.jalvifen.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns touches on a RecyclerView into row taps and long presses. Touches are only watched, never
 * consumed, so the rows still get their own clicks.
 */
public abstract class OnRecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {
    /**
     * Built on the first intercepted event, since the RecyclerView's context is only known then.
     */
    private GestureDetector gestureDetector;

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView recyclerView, MotionEvent event) {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null) {
                        // A touch on empty space finds no child and calls nothing; a row being
                        // removed can report RecyclerView.NO_POSITION, so callbacks should check
                        // it.
                        onItemClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null) {
                        onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }
        gestureDetector.onTouchEvent(event);
        // Returning false never claims the gesture, so onTouchEvent below is not called and the
        // rows keep their own clicks.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public abstract void onItemClick(View view, int position);

    public abstract void onItemLongClick(View view, int position);
}
