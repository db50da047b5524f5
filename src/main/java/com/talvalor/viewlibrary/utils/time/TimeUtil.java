/*
 * Picks a moment with two chained system dialogs and counts whole days between two formatted
 * timestamps.
 */
package com.talvalor.viewlibrary.utils.time;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.TextUtils;

import com.talvalor.viewlibrary.picktime.bean.DateType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

    public interface OnSureListener {
        void onSure(Date date);
    }

    /**
     * Asks for a date and then a time (TYPE_YMDHM) and hands the chosen moment to the listener.
     */
    public static void timeDialog(Context context, DateType type, OnSureListener listener) {
        // The current moment seeds the starting values of both dialogs.
        Calendar c = Calendar.getInstance();
        // The time dialog opens only after a date is set; if either dialog is cancelled, the
        // listener is never called.
        new DatePickerDialog(context, (datePicker, year, month, day) ->
                new TimePickerDialog(context, (timePicker, hour, minute) -> {
                    Calendar chosen = Calendar.getInstance();
                    // The month is zero-based from the picker, as Calendar expects. Seconds and
                    // milliseconds are zeroed, so the Date is exact to the minute.
                    chosen.set(year, month, day, hour, minute, 0);
                    chosen.set(Calendar.MILLISECOND, 0);
                    listener.onSure(chosen.getTime());
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show(),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Whole days from start to end, both "yyyy-MM-dd HH:mm"; 0 when either is missing or unreadable.
     */
    public static int when(String start, String end) {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return 0;
        }
        // Parsed in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            long ms = format.parse(end).getTime() - format.parse(start).getTime();
            // Integer division truncates toward zero: 36 hours gives 1, and an end 36 hours before
            // the start gives -1.
            return (int) (ms / (24L * 60 * 60 * 1000));
        } catch (ParseException e) {
            return 0;
        }
    }
}
