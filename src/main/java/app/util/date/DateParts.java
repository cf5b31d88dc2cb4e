/*
 * Holds date and age parts as plain fields and formats each group as a slash-separated string.
 * getCurrentDate reads today from a fresh Calendar into the current fields. The birth and age
 * fields are only read here, so callers must assign them before formatting.
 */
package app.util.date;

import java.util.Calendar;

public class DateParts
{

    public int birthDay;
    public int birthMonth;
    public int birthYear;

    public int currentYear, currentMonth, currentDay;

    public int ageYears, ageMonths, ageDays;

    public int hour, minute, second;
    public Calendar calendar;

    public String getCurrentDate() {

        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        // Calendar.MONTH counts from 0, so January is 0; adding 1 gives the usual month number.
        currentMonth = currentMonth + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Parts are not zero-padded, so day 5 of month 3 prints as 5/3 before the year.
        return currentDay + "/" + currentMonth + "/" + currentYear;
    }

    /**
     * If the birth fields were never set, this returns "0/0/0".
     */
    public String getSelectedDate() {
        return birthDay + "/" + birthMonth + "/" + birthYear;
    }

    /**
     * The age as years/months/days.
     */
    public String getAge() {
        return ageYears + "/" + ageMonths + "/" + ageDays;
    }
}
