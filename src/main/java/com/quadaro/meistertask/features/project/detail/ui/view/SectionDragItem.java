/*
 * Customises the floating copy shown while a section is dragged in the drag-list library: it is
 * measured at three quarters of the pressed view's size, drawn semi-transparent, and on phones
 * stretched vertically as the drag starts.
 */
package com.quadaro.meistertask.features.project.detail.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.quadaro.meistertask.util.DeviceUtils;
import com.woxthebox.draglistview.OpenDragItem;

public class SectionDragItem extends OpenDragItem {

    public SectionDragItem(Context context) {
        super(context);
    }

    @Override public void onBindDragView(View clickedView, View dragView) {
        super.onBindDragView(clickedView, dragView);

        // The alpha is set after the base binding so the base class cannot overwrite it.
        dragView.setAlpha(0.75f);
    }

    @Override public void onMeasureDragView(View clickedView, View dragView) {
        // Both the layout params and the exact measure spec use 75% of the pressed view, so a
        // 400×200 cell gives a 300×150 drag view.
        dragView.setLayoutParams(new FrameLayout.LayoutParams((int)(clickedView.getMeasuredWidth() * 0.75), (int)(clickedView.getMeasuredHeight() * 0.75)));
        dragView.measure(View.MeasureSpec.makeMeasureSpec((int)(clickedView.getMeasuredWidth() * 0.75), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec((int)(clickedView.getMeasuredHeight() * 0.75), View.MeasureSpec.EXACTLY));
    }

    @Override public void onStartDragAnimation(View dragView) {
        super.onStartDragAnimation(dragView);

        // Only phones get the vertical stretch; on tablets the drag view keeps its measured 75%
        // size.
        if (!DeviceUtils.isTablet()) {
            dragView.animate().scaleY(1.4285f).translationY(1).setDuration(300).start();
        }
    }
}
