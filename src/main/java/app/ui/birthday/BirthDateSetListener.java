/*
 * Handles the birth-date picker. It builds day/month/year text from the picked values, parses that
 * text back into a Date, and compares it with the current time. It then either writes the text
 * into the activity's birthDateView or shows a toast. A rejected or unparsable date leaves the
 * field unchanged.
 */
package app.ui.birthday;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import valvovex.birthdaysongwishname.BirthdayAgeCalculator.BirthdayCalculatorActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Accepts a picked birth date only when it is not later than the current moment.
 */
public class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final BirthdayCalculatorActivity activity;

    public BirthDateSetListener(BirthdayCalculatorActivity birthdayCalculatorActivity) {
        activity = birthdayCalculatorActivity;
    }

    @Override
    public void onDateSet(DatePicker view, int syear, int smonth, int sday) {

        // DatePicker months run 0 to 11. Adding one gives 1 to 12 for the dd/MM/yyyy text, so
        // month index 2 on day 5 yields "5/3/" followed by the year.
        int selectedMonth = smonth + 1;
        int selectedYear = syear;
        int selectedDay = sday;
        try {

            // Day and month are not zero-padded, so 5 March 1990 reads 5/3/1990; the dd/MM pattern
            // still parses single digits.
            String selectedDate = selectedDay + "/" + selectedMonth + "/" + selectedYear;
            String dt = selectedDate;
            // SimpleDateFormat uses the default time zone, so the parsed Date is local midnight of
            // the picked day.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            Date d1 = dateFormat.parse(dt);
            Date d2 = new Date(System.currentTimeMillis());

            // A date of today parses to midnight, which is not later than now, so it passes. Parse
            // errors are dropped without notice.
            if (d2.getTime() >= d1.getTime()) {

                activity.birthDateView.setText(selectedDate);

            } else {
                Toast.makeText(
                        activity,
                        "Birthdate must be After Selected date.",
                        Toast.LENGTH_SHORT
                ).show();
            }

        } catch (Exception ex) {

        }


    }
}
