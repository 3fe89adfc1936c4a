/*
 * Row of an icon and an optional text inflated from view_task_attribute; setContent fills both
 * from a TaskAttribute.
 */
package com.quadaro.meistertask.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.model.TaskAttribute;

public class TaskAttributeView extends LinearLayout {
    private ImageView iconView;
    private TextView textView;

    public TaskAttributeView(Context context) {
        this(context, null);
    }

    public TaskAttributeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated into this view, so its children become this view's children and are
     * looked up once here.
     */
    public TaskAttributeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.view_task_attribute, this, true);
        iconView = (ImageView) view.findViewById(R.id.icon);
        textView = (TextView) view.findViewById(R.id.text);
    }

    /**
     * The icon is always set, and a null or empty text hides the text view.
     */
    public void setContent(TaskAttribute taskAttribute) {
        iconView.setImageResource(taskAttribute.iconResourceID);
        if (TextUtils.isEmpty(taskAttribute.text)) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
            textView.setText(taskAttribute.text);
            // textColor is a color resource id. When it is null the previous text color stays,
            // including one set by an earlier call.
            if (taskAttribute.textColor != null) {
                textView.setTextColor(ContextCompat.getColor(getContext(), taskAttribute.textColor));
            }
        }
    }
}
