package app.util.date;

import java.util.Calendar;

public class DateParts
{

    public int selectedDay;
    public int selectedMonth;
    public int selectedYear;

    public int year, month, day;

    public int hour, minute, second;
    public Calendar calendar;

    /**
     * Returns today as day/month/year without zero padding, and stores the parts in the fields as
     * a side effect.
     */
    public String getToday() {

        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based.
        month = month + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);

        return day + "/" + month + "/" + year;
    }

    /**
     * If the selected fields were never set, this returns "0/0/0".
     */
    public String getSelectedDate() {
        return selectedDay + "/" + selectedMonth + "/" + selectedYear;
    }
}
