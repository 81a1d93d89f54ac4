/*
 * Callback pair carrying the picker view plus either the chosen year, monthOfYear and dayOfMonth,
 * or hourOfDay and minute.
 */
package interfaces;

import android.widget.DatePicker;
import android.widget.TimePicker;

public interface OnDateChange {
     void onDateSet(DatePicker view, int year, int monthOfYear,
                   int dayOfMonth);
    void onTimeSet(TimePicker timePicker, int hourOfDay, int minute);
}
