package com.quadaro.meistertask.view.picker;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.quadaro.meistertask.R;

import java.util.Calendar;

/**
 * Date picker dialog. Months are zero-based, as DatePicker delivers them. With a ClearListener it
 * gets a Remove button that clears the date.
 */
public class DateDialog extends DatePickerDialog {

    public interface DateSetListener {
        void onDateSet(DatePicker view, int year, int month, int dayOfMonth);
    }

    public interface ClearListener {
        void onClear();
    }

    public static final Factory factory = new Factory();

    private Runnable confirmAction;

    public DateDialog(Context context, DateSetListener listener, final ClearListener clearListener, int year, int month, int dayOfMonth) {
        super(context, listener::onDateSet, year, month, dayOfMonth);
        if (clearListener != null) {
            setButton(BUTTON_NEUTRAL, context.getString(R.string.remove), (dialog, which) -> clearListener.onClear());
        }
    }

    public static DateDialog create(Context context, DateSetListener listener, Double time) {
        return create(context, listener, time, null);
    }

    /**
     * Opens at time (epoch milliseconds), or at today when time is null.
     */
    public static DateDialog create(Context context, DateSetListener listener, Double time, ClearListener clearListener) {
        Calendar calendar = Calendar.getInstance();
        if (time != null) {
            calendar.setTimeInMillis(time.longValue());
        }
        return new DateDialog(context, listener, clearListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Days before millis (epoch milliseconds) cannot be picked.
     */
    public void setMinDate(long millis) {
        getDatePicker().setMinDate(millis);
    }

    public void setMinDateNow() {
        setMinDate(System.currentTimeMillis());
    }

    /**
     * Runs after the listener has received a confirmed date.
     */
    public void setConfirmAction(Runnable confirmAction) {
        this.confirmAction = confirmAction;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        if (which == BUTTON_POSITIVE && confirmAction != null) {
            confirmAction.run();
        }
    }

    public static class Factory {

        public DateDialog create(Context context, DateSetListener listener) {
            return DateDialog.create(context, listener, null, null);
        }

        public DateDialog create(Context context, DateSetListener listener, double time) {
            return DateDialog.create(context, listener, time, null);
        }
    }
}
