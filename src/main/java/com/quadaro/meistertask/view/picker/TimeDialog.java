package com.quadaro.meistertask.view.picker;

import android.app.TimePickerDialog;
import android.content.Context;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Time picker dialog in the device's 12- or 24-hour format.
 */
public class TimeDialog extends TimePickerDialog {

    public interface TimeSetListener {
        void onTimeSet(TimePicker view, int hourOfDay, int minute);
    }

    public static final Factory factory = new Factory();

    public TimeDialog(Context context, TimeSetListener listener, int hourOfDay, int minute) {
        super(context, listener::onTimeSet, hourOfDay, minute, DateFormat.is24HourFormat(context));
    }

    /**
     * Opens at the time of day of time (epoch milliseconds), or at the current time when time is
     * null.
     */
    public static TimeDialog create(Context context, TimeSetListener listener, Double time) {
        Calendar calendar = Calendar.getInstance();
        if (time != null) {
            calendar.setTimeInMillis(time.longValue());
        }
        return new TimeDialog(context, listener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    public static class Factory {

        public TimeDialog create(Context context, TimeSetListener listener) {
            return TimeDialog.create(context, listener, null);
        }
    }
}
