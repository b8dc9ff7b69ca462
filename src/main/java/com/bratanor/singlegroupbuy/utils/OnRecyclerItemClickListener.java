/*
 * Feeds touch events that the RecyclerView routes to this listener into one GestureDetector. On a
 * single tap or a long press, the detector finds the child view under the finger and passes that
 * child's ViewHolder to the subclass's onItemClick or onItemLongClick. The listener only watches
 * the touch stream; it never claims it.
 */
package com.bratanor.singlegroupbuy.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns taps and long presses on a RecyclerView into onItemClick / onItemLongClick with the
 * touched item's holder.
 */
public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private final GestureDetector gestureDetector;

    public OnRecyclerItemClickListener(final RecyclerView recyclerView) {
        gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                // A tap on padding or on empty space below the last item finds no child and is
                // ignored.
                if (child != null) {
                    onItemClick(recyclerView.getChildViewHolder(child));
                }
                // True only tells the detector the tap was used. The RecyclerView never sees this
                // value, because onInterceptTouchEvent discards the detector's result.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    onItemLongClick(recyclerView.getChildViewHolder(child));
                }
            }
        });
    }

    public abstract void onItemClick(RecyclerView.ViewHolder vh);

    public abstract void onItemLongClick(RecyclerView.ViewHolder vh);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Because interception is always refused, this is the point where the detector sees each
        // event.
        gestureDetector.onTouchEvent(e);
        // Always false, so the RecyclerView keeps its own scrolling and its children still receive
        // their own clicks.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
