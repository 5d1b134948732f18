package com.obdavel.common.widget.drager;

/**
 * Told by DragContainer when its content is dragged past the end far enough and let go.
 */
public interface DragListener {

    void onDragEvent();
}
