package com.quadaro.meistertask.features.task.attachment.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the attachment overview. Its pages hold zoomable images, whose pinch gestures can
 * leave the pager with a pointer index it no longer has; such a touch is then not intercepted.
 */
public class AttachmentOverviewViewpager extends ViewPager {

    public AttachmentOverviewViewpager(Context context) {
        super(context);
    }

    public AttachmentOverviewViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
