// Stand-in for Android-PickerView 4.1 (not served by any registry): a year/month/day picker kept
// within the range given to the builder, handing the picked date (at 00:00) to
// OnTimeSelectListener on submit.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * The picker is built from three plain NumberPicker wheels. Unlike the library, whose builder can
 * choose which of the year, month, day, hour, minute and second columns appear, this stub always
 * shows year, month and day, whatever the options ask for.
 */
public class TimePickerView extends BasePickerView {
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;

    public TimePickerView(PickerOptions options) {
        super(options);
        initViews();
        year = wheel("year");
        month = wheel("month");
        day = wheel("day");
        NumberPicker.OnValueChangeListener relimit = (picker, oldVal, newVal) -> limit();
        year.setOnValueChangedListener(relimit);
        month.setOnValueChangedListener(relimit);
        Calendar start = options.startDate;
        Calendar end = options.endDate;
        year.setMinValue(start != null ? start.get(Calendar.YEAR) : 1900);
        year.setMaxValue(end != null ? end.get(Calendar.YEAR) : 2100);
        setDate(Calendar.getInstance());
    }

    /** Month and day bounds follow the chosen year and month and the range. */
    private void limit() {
        Calendar start = mPickerOptions.startDate;
        Calendar end = mPickerOptions.endDate;
        int y = year.getValue();
        boolean atStart = start != null && y == start.get(Calendar.YEAR);
        boolean atEnd = end != null && y == end.get(Calendar.YEAR);
        month.setMinValue(atStart ? start.get(Calendar.MONTH) + 1 : 1);
        month.setMaxValue(atEnd ? end.get(Calendar.MONTH) + 1 : 12);
        int m = month.getValue();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, 1);
        day.setMinValue(atStart && m == start.get(Calendar.MONTH) + 1 ? start.get(Calendar.DAY_OF_MONTH) : 1);
        day.setMaxValue(atEnd && m == end.get(Calendar.MONTH) + 1 ? end.get(Calendar.DAY_OF_MONTH)
                : c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void setDate(Calendar date) {
        if (date == null) return;
        year.setValue(date.get(Calendar.YEAR));
        month.setMinValue(1);
        month.setMaxValue(12);
        month.setValue(date.get(Calendar.MONTH) + 1);
        limit();
        day.setMinValue(1);
        day.setMaxValue(31);
        day.setValue(date.get(Calendar.DAY_OF_MONTH));
        limit();
    }

    @Override
    protected void returnData(View clicked) {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year.getValue(), month.getValue() - 1, day.getValue());
            mPickerOptions.timeSelectListener.onTimeSelect(c.getTime(), clicked);
        }
    }
}
