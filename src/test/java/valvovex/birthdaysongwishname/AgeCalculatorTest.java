/*
 * Robolectric tests that drive BirthdayCalculatorActivity through its own date pickers and
 * buttons, then check the figures written into its text views. openCalculator gives each test a
 * freshly set-up activity. pick clicks a date field, sets the newest DatePickerDialog, presses its
 * positive button and idles; text reads a TextView back as a String. Dates are compared as
 * unpadded day/month/year text.
 */
package valvovex.birthdaysongwishname;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import valvovex.birthdaysongwishname.BirthdayAgeCalculator.BirthdayCalculatorActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static valvovex.birthdaysongwishname.Screens.idle;

@RunWith(RobolectricTestRunner.class)
public class AgeCalculatorTest {
    BirthdayCalculatorActivity calculator;

    @Before
    public void openCalculator() {
        // setup runs create, start and resume, so the current-date field is already filled with
        // today's date.
        calculator = Robolectric.buildActivity(BirthdayCalculatorActivity.class).setup().get();
    }

    @Test
    public void calculatesTheAgeTheNextBirthdayAndTheExtraFigures() {
        // Built with a one-based month and no padding, matching the activity's own text even on
        // single-digit days.
        Calendar today = Calendar.getInstance();
        String todayText = today.get(Calendar.DAY_OF_MONTH) + "/" + (today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.YEAR);
        assertEquals(todayText, text(R.id.txt_current_date));

        pick(R.id.txt_current_date, 2020, Calendar.JUNE, 5);
        pick(R.id.txt_birthdate, 1990, Calendar.SEPTEMBER, 20);
        assertEquals("5/6/2020", text(R.id.txt_current_date));
        assertEquals("20/9/1990", text(R.id.txt_birthdate));
        calculator.findViewById(R.id.txt_calculate).performClick();

        // 20 Sep 1990 to 5 Jun 2020: 29 years, 8 months and 15 days (a month borrowed as 30 days).
        assertEquals("29", text(R.id.txt_age_year));
        assertEquals("8", text(R.id.txt_age_months));
        assertEquals("15", text(R.id.txt_age_days));
        // 5 Jun to 20 Sep: 3 months and 15 days.
        assertEquals("3", text(R.id.txt_next_bday_month));
        assertEquals("15", text(R.id.txt_next_bday_days));
        // 10851 days: 1550 whole weeks; 29 years and 8 months.
        assertEquals("356", text(R.id.txt_extra_months));
        assertEquals("1550", text(R.id.txt_extra_weeks));
        assertEquals("10851", text(R.id.txt_extra_days));
        assertEquals("29", text(R.id.txt_extra_years));

        // Cancel resets with or without a network.
        ConnectivityManager connectivity = (ConnectivityManager) calculator.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the device looks offline, which covers the cancel path without a
        // connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        calculator.findViewById(R.id.txt_cancle).performClick();
        assertEquals(todayText, text(R.id.txt_current_date));
        assertEquals("", text(R.id.txt_birthdate));
        assertEquals("00", text(R.id.txt_age_year));
        assertEquals("00", text(R.id.txt_extra_weeks));
    }

    @Test
    public void calculateNeedsABirthdateNotAfterTheCurrentDate() {
        calculator.findViewById(R.id.txt_calculate).performClick();
        assertEquals("Select Birthdate First...", ShadowToast.getTextOfLatestToast());

        // The current-date picker has no range check, so it can set a current date earlier than
        // the birth date, and the calculator itself has to catch that.
        pick(R.id.txt_current_date, 1980, Calendar.JANUARY, 1);
        pick(R.id.txt_birthdate, 1990, Calendar.SEPTEMBER, 20);
        calculator.findViewById(R.id.txt_calculate).performClick();
        assertEquals("Error in Selecting Birthdate", ShadowToast.getTextOfLatestToast());
        // The refused calculation leaves the age at its initial 00.
        assertEquals("00", text(R.id.txt_age_year));
    }

    @Test
    public void aLeapDayBirthdateGivesEveryFigure() {
        pick(R.id.txt_current_date, 2021, Calendar.MARCH, 1);
        pick(R.id.txt_birthdate, 2000, Calendar.FEBRUARY, 29);
        calculator.findViewById(R.id.txt_calculate).performClick();
        assertEquals("21", text(R.id.txt_age_year));
        // The next birthday falls on 28 February, or 29 in a leap year.
        assertEquals("11", text(R.id.txt_next_bday_month));
        // From 29 Feb 2000 to 1 Mar 2021: one day to 1 Mar 2000, then 21 years of 365 days plus 5
        // leap days, giving 7671 days, or 1095 whole weeks.
        assertEquals("1095", text(R.id.txt_extra_weeks));
        assertEquals("7671", text(R.id.txt_extra_days));
    }

    @Test
    public void aBirthdateInTheFutureIsRefused() {
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        // 1 January of next year is always after today, so the birth-date picker refuses it and
        // the field stays empty.
        pick(R.id.txt_birthdate, nextYear.get(Calendar.YEAR), Calendar.JANUARY, 1);
        assertEquals("Birthdate must be After Selected date.", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.txt_birthdate));
    }

    void pick(int field, int year, int month, int day) {
        calculator.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate sets the picker without user input; the positive button then fires the
        // dialog's OnDateSetListener with those values.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    String text(int id) {
        return ((TextView) calculator.findViewById(id)).getText().toString();
    }
}
