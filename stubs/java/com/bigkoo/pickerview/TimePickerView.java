// Stand-in for Android-PickerView 3.x's TimePickerView (not served by any registry): only the members the app calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * One wheel for each of year, month, day, hour, minute and second that the type turns on,
 * starting at now. Confirm reports the picked time; fields without a wheel keep now's value.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener listener;
    private final Calendar calendar = Calendar.getInstance();
    private final NumberPicker[] wheelsByField = new NumberPicker[6];

    TimePickerView(Builder builder) {
        super(builder.context, "", Color.parseColor("#057DFF"), Color.parseColor("#057DFF"));
        listener = builder.listener;
        for (int i = 0; i < FIELDS.length; i++) {
            if (!builder.type[i]) {
                continue;
            }
            final int field = FIELDS[i];
            final String label = LABELS[i];
            NumberPicker wheel = addWheel();
            wheel.setMinValue(field == Calendar.YEAR ? 1900 : field == Calendar.DAY_OF_MONTH || field == Calendar.MONTH ? 1 : 0);
            wheel.setMaxValue(field == Calendar.YEAR ? 2100 : calendar.getActualMaximum(field) + (field == Calendar.MONTH ? 1 : 0));
            wheel.setValue(calendar.get(field) + (field == Calendar.MONTH ? 1 : 0));
            if (builder.centerLabel) {
                TextView labelView = new TextView(context);
                labelView.setText(label);
                wheels.addView(labelView);
            } else {
                wheel.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return value + label;
                    }
                });
            }
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    set(field, newVal);
                }
            });
            wheelsByField[i] = wheel;
        }
    }

    private void set(int field, int value) {
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(field, value - (field == Calendar.MONTH ? 1 : 0));
        if (field == Calendar.DAY_OF_MONTH) {
            return;
        }
        // A shorter month keeps the day within it.
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (wheelsByField[2] != null) {
            wheelsByField[2].setMaxValue(lastDay);
        }
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, lastDay));
    }

    @Override
    protected void onSubmit() {
        listener.onTimeSelect(calendar.getTime(), clickView);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private boolean centerLabel = true;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute and second get a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** True shows each wheel's unit once beside it, false on every row. */
        public Builder isCenterLabel(boolean isCenterLabel) {
            this.centerLabel = isCenterLabel;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
