/*
 * ItemTouchHelper callback for the image grid. Dragging swaps entries in the parallel lists images
 * and originImages and moves the adapter item. onChildDraw tracks whether the dragged item's
 * bottom has entered a strip 50dp tall at the bottom of the root view. When the drag ends inside
 * that strip, clearView removes the entry from both lists. An optional DragListener hears drag
 * start, entry into and exit from the strip, and the end of each gesture.
 */
package com.bratanor.singlegroupbuy.views;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.singlegroupbuy.adapter.PostArticleImgAdapter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Drag to reorder the picked images, and drag to the bottom of the screen to delete one. The last
 * item (the "+" entry) never moves; drags start by hand (ItemTouchHelper.startDrag).
 */
public class MyCallBack extends ItemTouchHelper.Callback {
    private final PostArticleImgAdapter adapter;
    private final ArrayList<String> images;
    /**
     * Kept index-aligned with images; every swap and removal is applied to both lists.
     */
    private final ArrayList<String> originImages;
    private DragListener dragListener;
    /**
     * Whether the dragged item was last seen inside the delete strip; reset when each drag ends.
     */
    private boolean inDeleteZone;

    public MyCallBack(PostArticleImgAdapter adapter, ArrayList<String> images, ArrayList<String> originImages) {
        this.adapter = adapter;
        this.images = images;
        this.originImages = originImages;
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Dragging starts only when the owner calls ItemTouchHelper.startDrag.
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // All four drag directions suit a grid. Swipe flags are 0, so onSwiped is never triggered.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // A target index equal to images.size() - 1 is refused. For example, with four images a
        // move to index 3 is rejected. Negative positions come from holders that are not bound to
        // an adapter position.
        if (from < 0 || to < 0 || to == images.size() - 1) {
            return false;
        }
        // Both lists are swapped the same way so they stay aligned; notifyItemMoved lets the
        // adapter animate the move.
        Collections.swap(images, from, to);
        Collections.swap(originImages, from, to);
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Drag start is reported here; the matching dragState(false) comes from clearView.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && dragListener != null) {
            dragListener.dragState(true);
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && isCurrentlyActive) {
            int[] location = new int[2];
            recyclerView.getLocationInWindow(location);
            // Top of the delete strip in window pixels: root height minus 50dp. For example, a
            // 1920 px root at density 3 gives 1920 - 150 = 1770.
            float deleteTop = recyclerView.getRootView().getHeight() - 50 * recyclerView.getResources().getDisplayMetrics().density;
            // The item's bottom in window coordinates is the RecyclerView's top in the window,
            // plus the item's bottom inside it, plus the drag offset dY.
            boolean inZone = location[1] + viewHolder.itemView.getBottom() + dY >= deleteTop;
            // Only changes are reported, so the listener is not called on every frame.
            if (inZone != inDeleteZone) {
                inDeleteZone = inZone;
                if (dragListener != null) {
                    dragListener.deleteState(inZone);
                }
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        int position = viewHolder.getAdapterPosition();
        // Uses the zone state from the last active frame. A position that is negative or at
        // images.size() - 1 or beyond is never deleted.
        boolean delete = inDeleteZone && position >= 0 && position < images.size() - 1;
        // Reset before the listener is notified, so the next drag starts outside the zone.
        inDeleteZone = false;
        if (delete) {
            images.remove(position);
            originImages.remove(position);
            adapter.notifyItemRemoved(position);
        }
        if (dragListener != null) {
            if (delete) {
                // After a removal the listener receives deleteState(true) and then
                // deleteState(false).
                dragListener.deleteState(true);
            }
            // Every drag ends with deleteState(false), dragState(false) and clearView, in that
            // order, whether or not an item was removed.
            dragListener.deleteState(false);
            dragListener.dragState(false);
            dragListener.clearView();
        }
    }

    public interface DragListener {
        void deleteState(boolean isDelete);

        void dragState(boolean isStart);

        void clearView();
    }
}
