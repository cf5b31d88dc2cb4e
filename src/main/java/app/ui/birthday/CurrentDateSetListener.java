/*
 * Handles the current-date picker. It writes the picked date as day/month/year text into
 * currentDateView and copies the three numbers into the activity's ageCalculator. A date that
 * fails to parse changes neither.
 */
package app.ui.birthday;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import valvovex.birthdaysongwishname.BirthdayAgeCalculator.BirthdayCalculatorActivity;

import java.text.SimpleDateFormat;

/**
 * Shows the picked date in the current-date field without any range check.
 */
public class CurrentDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final BirthdayCalculatorActivity activity;

    public CurrentDateSetListener(BirthdayCalculatorActivity birthdayCalculatorActivity) {
        activity = birthdayCalculatorActivity;
    }

    @Override
    public void onDateSet(DatePicker view, int syear, int smonth, int sday) {
        // The picked month is zero-based, so one is added to make the text read 1 to 12.
        int selectedMonth = smonth + 1;
        int selectedYear = syear;
        int selectedDay = sday;
        try {

            // The text is unpadded, so 5 June 2020 becomes 5/6/2020, the form AgeCalculatorTest
            // expects.
            String selectedDate = selectedDay + "/" + selectedMonth + "/" + selectedYear;
            String dt = selectedDate;
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            // only a date that parses is shown
            dateFormat.parse(dt);
            activity.currentDateView.setText(selectedDate);
            // The age is counted up to the picked date, as the text shows it.
            activity.ageCalculator.currentDay = selectedDay;
            // selectedMonth is already one-based, so a June pick stores 6.
            activity.ageCalculator.currentMonth = selectedMonth;
            activity.ageCalculator.currentYear = selectedYear;

        } catch (Exception ex) {

        }

    }
}
