package com.woxthebox.draglistview;

import android.content.Context;

/**
 * Not a stand-in: draglistview 1.7.3 is served. The board screen calls three members that 1.7.3
 * keeps package-private (the DragItem(Context) constructor, DragItem.setOffset and
 * DragItemAdapter.setDropTargetId); this class sits in the library's package to open them.
 */
public class OpenDragItem extends DragItem {

    public OpenDragItem(Context context) {
        super(context);
    }

    public void setOffset(int x, int y) {
        setOffset((float) x, (float) y);
    }

    public static void setDropTargetId(DragItemAdapter<?, ?> adapter, long id) {
        adapter.setDropTargetId(id);
    }
}
