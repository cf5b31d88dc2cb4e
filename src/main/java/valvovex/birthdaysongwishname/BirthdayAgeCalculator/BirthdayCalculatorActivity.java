/*
 * Computes an age and related counts between a chosen birth date and a chosen current date, both
 * held as "dd/MM/yyyy" text in two tappable views. Tapping either view opens a DatePickerDialog
 * whose listener receives this activity. Tapping calculate runs calculate(), which validates the
 * two texts, copies them into birthDate and currentDate and then calls updateResults().
 * updateResults() takes the age from the shared DateParts object and builds the next-birthday and
 * total-elapsed figures with Joda-Time through toDateTime() and createPeriod(). Cancel writes "00"
 * back into every result view.
 */
package valvovex.birthdaysongwishname.BirthdayAgeCalculator;

import android.app.DatePickerDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import valvovex.birthdaysongwishname.R;

import app.ui.birthday.BirthDateSetListener;
import app.ui.birthday.CurrentDateSetListener;

import app.util.date.DateParts;

import org.joda.time.Chronology;
import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.Weeks;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class BirthdayCalculatorActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The nine result views show plain numbers as text, while the current-date and birth-date
     * views hold the "dd/MM/yyyy" strings that calculate() parses.
     */
    public TextView ageYearsView, ageMonthsView, ageDaysView, nextBdayMonthView,
            nextBdayDaysView, extraDaysView, extraMonthsView, extraWeeksView,
            extraYearsView, currentDateView, birthDateView, calculateButton,
            cancelButton;
    public ImageView backButton;
    /**
     * Its currentYear, currentMonth and currentDay fields must already hold the comparison date
     * when updateResults() runs, because the year, month and day age is computed from them and not
     * from currentDate.
     */
    public DateParts ageCalculator;
    public String birthDate, currentDate;
    public int pickerYear, pickerMonth, pickerDay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_birthday_calculator);
        ageCalculator = new DateParts();
        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(this);
        currentDateView = findViewById(R.id.txt_current_date);
        birthDateView = findViewById(R.id.txt_birthdate);
        calculateButton = findViewById(R.id.txt_calculate);
        cancelButton = findViewById(R.id.txt_cancle);
        ageYearsView = findViewById(R.id.txt_age_year);
        ageMonthsView = findViewById(R.id.txt_age_months);
        ageDaysView = findViewById(R.id.txt_age_days);
        nextBdayMonthView = findViewById(R.id.txt_next_bday_month);
        nextBdayDaysView = findViewById(R.id.txt_next_bday_days);
        extraDaysView = findViewById(R.id.txt_extra_days);
        extraMonthsView = findViewById(R.id.txt_extra_months);
        extraWeeksView = findViewById(R.id.txt_extra_weeks);
        extraYearsView = findViewById(R.id.txt_extra_years);
        currentDateView.setOnClickListener(this);
        birthDateView.setOnClickListener(this);
        calculateButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        currentDateView.setText(ageCalculator.getCurrentDate());

    }

    /**
     * Returns false for a null context or when no active network is reported; any reported network
     * gives true, whether connected or not.
     */
    public static boolean isNetworkAvailable(Context paramContext) {
        if (paramContext == null) {
            return false;
        }
        NetworkInfo localNetworkInfo = ((ConnectivityManager) paramContext
                .getSystemService("connectivity")).getActiveNetworkInfo();
        if (localNetworkInfo == null) {
            Log.d("no interent", "no internet connection");
            return false;
        }
        if (localNetworkInfo.isConnected()) {
            Log.d("interent", " internet connection available...");
            return true;
        }
        Log.d("interent connection", " internet connection");
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                return;
            case R.id.txt_current_date:
                Calendar calendar = Calendar.getInstance();
                // Calendar field 1 is YEAR, 2 is the zero-based MONTH and 5 is DAY_OF_MONTH, which
                // is the form DatePickerDialog takes, so this picker opens on today.
                pickerYear = calendar.get(1);
                pickerMonth = calendar.get(2);
                pickerDay = calendar.get(5);
                new DatePickerDialog(this, new CurrentDateSetListener(this), pickerYear, pickerMonth, pickerDay).show();
                return;
            case R.id.txt_birthdate:
                calendar = Calendar.getInstance();
                pickerYear = 1996;
                pickerMonth = 8;
                pickerDay = 30;
                new DatePickerDialog(this, new BirthDateSetListener(this), pickerYear, pickerMonth, pickerDay).show();
                return;
            case R.id.txt_calculate:
                isNetworkAvailable(this);
                calculate();
                return;
            case R.id.txt_cancle:
                isNetworkAvailable(this);
                // The birth date is blanked, so the next calculate() shows the "Select Birthdate
                // First" prompt until a new birth date is picked.
                currentDateView.setText(ageCalculator.getCurrentDate());
                birthDateView.setText("");
                ageYearsView.setText("00");
                ageMonthsView.setText("00");
                ageDaysView.setText("00");
                nextBdayMonthView.setText("00");
                nextBdayDaysView.setText("00");
                extraDaysView.setText("00");
                extraMonthsView.setText("00");
                extraWeeksView.setText("00");
                extraYearsView.setText("00");
                return;
            default:
        }
    }

    /**
     * String.split drops trailing empty pieces; callers index [0] day, [1] month and [2] year, and
     * text with fewer parts throws ArrayIndexOutOfBoundsException.
     */
    public final String[] splitDate(String paramString) {
        return paramString.split("/");
    }

    // Splits a day count into "weeks/remaining days"
    public final String daysToWeeksText(int paramInt) {
        // Uses truncating division, then subtracts 7 once per whole week: 17 gives "2/3". For a
        // negative count the loop never runs, so -10 returns "0/-10".
        int weekCount = paramInt / 7;
        Log.i("LLLLLL_1", "" + weekCount);
        int i = 0;
        for (int j = 0; j < weekCount; j++) {
            i += 1;
            paramInt -= 7;
        }
        return i + "/" + paramInt;
    }

    public final void calculate() {
        try {
            // Any exception in this block, including one thrown from updateResults(), ends in the
            // "Error in Selecting Birthdate" toast.
            if (birthDateView.getText().length() != 0) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                // Both texts are parsed as local midnight, so equal dates pass with a zero age; a
                // current date before the birth date is rejected and the result views keep their
                // old values.
                if (sdf.parse(currentDateView.getText().toString()).getTime() < sdf.parse(birthDateView.getText().toString()).getTime()) {
                    Toast.makeText(this, "Error in Selecting Birthdate", Toast.LENGTH_SHORT).show();
                } else {
                    currentDate = currentDateView.getText().toString();
                    birthDate = birthDateView.getText().toString();
                    updateResults();
                }
            } else {
                Toast.makeText(this, "Select Birthdate First...", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception localException) {
            Toast.makeText(this, "Error in Selecting Birthdate", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    public final void updateResults() {
        int birthYear = Integer.parseInt(splitDate(birthDate)[2].trim());
        int birthMonth = Integer.parseInt(splitDate(birthDate)[1].trim());
        int birthDay = Integer.parseInt(splitDate(birthDate)[0].trim());
        ageCalculator.birthYear = birthYear;
        ageCalculator.birthMonth = birthMonth;
        ageCalculator.birthDay = birthDay;

        // Age in years, months and days, borrowing 12 months or 30 days where needed
        ageCalculator.ageYears = ageCalculator.currentYear - ageCalculator.birthYear;
        // Example: year difference 24, current month 3 day 5, birth month 8 day 20. Month 3 < 8
        // gives 7 months and 23 years; day 5 < 20 gives 15 days and borrows a month, ending at 23
        // years, 6 months, 15 days.
        if (ageCalculator.currentMonth >= ageCalculator.birthMonth) {
            ageCalculator.ageMonths = ageCalculator.currentMonth - ageCalculator.birthMonth;
        } else {
            ageCalculator.ageMonths = ageCalculator.currentMonth - ageCalculator.birthMonth + 12;
            ageCalculator.ageYears--;
        }
        if (ageCalculator.currentDay >= ageCalculator.birthDay) {
            ageCalculator.ageDays = ageCalculator.currentDay - ageCalculator.birthDay;
        } else {
            ageCalculator.ageDays = ageCalculator.currentDay - ageCalculator.birthDay + 30;
            if (ageCalculator.ageMonths == 0) {
                ageCalculator.ageMonths = 11;
                ageCalculator.ageYears--;
            } else {
                ageCalculator.ageMonths--;
            }
        }

        DateTime currentDateTime = toDateTime(currentDate);
        DateTime birthDateDateTime = toDateTime(birthDate);

        ageYearsView.setText(splitDate(ageCalculator.getAge())[0].trim());
        ageMonthsView.setText(splitDate(ageCalculator.getAge())[1].trim());
        ageDaysView.setText(splitDate(ageCalculator.getAge())[2].trim());

        String paramDate = birthDate;
        try {
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            Log.i("LLLLL", currentYear + "  " + paramDate);

            int bdayDay = Integer.parseInt(splitDate(paramDate)[0].trim());
            int bdayMonth = Integer.parseInt(splitDate(paramDate)[1].trim());
            // The target year comes from the device clock, not the chosen current date, and is
            // raised by one whenever the clock is past the birth date parsed at midnight.
            if (System.currentTimeMillis() > new SimpleDateFormat("dd/MM/yyyy").parse(paramDate).getTime()) {
                currentYear += 1;
            }
            // The parts are not zero-padded, e.g. "5/3/" plus the year.
            String nextDate = bdayDay + "/" + bdayMonth + "/" + currentYear;
            Log.i("LLLLL", currentYear + " UP+  " + nextDate);
            // Read in the birth year, where the date exists; setting the year below then moves 29
            // February to the 28th in a year without it.
            DateTime almostNextBirthdate = toDateTime(paramDate);

            // Setting the year keeps the month, day and time of day: 15/6/1990 with currentYear
            // 2025 becomes 15/6/2025.
            long bdayMillis = almostNextBirthdate.getChronology().year().set(almostNextBirthdate.getMillis(), currentYear);
            // Keeps almostNextBirthdate when the recomputed millis equal its millis; otherwise it
            // wraps the new millis with the same chronology.
            DateTime nextBirthdate = bdayMillis == almostNextBirthdate.getMillis() ? almostNextBirthdate : new DateTime(bdayMillis, almostNextBirthdate.getChronology());
            Log.i("LLLLL_DA", Weeks.weeksBetween(currentDateTime, almostNextBirthdate).getWeeks() + " UP");

            // createPeriod takes the end first, so this runs from the chosen current date to the
            // next birthday. Only its month and day fields are shown. The period type has no weeks
            // field, so all leftover days stay in getDays().
            Period age = createPeriod(nextBirthdate, currentDateTime);

            int days = age.getDays();
            int months = age.getMonths();
            age.getWeeks();
            age.getYears();
            nextBdayMonthView.setText(String.valueOf(months));
            nextBdayDaysView.setText(String.valueOf(days));

        } catch (ParseException localParseException1) {
            // Only a ParseException from the parse above lands here; the next-birthday views then
            // keep their previous text while the elapsed counts below are still filled in.
            localParseException1.printStackTrace();
        }
        Period extra = createPeriod(currentDateTime, birthDateDateTime);
        extra.getDays();
        // Whole weeks and whole days are counted straight between the two instants, not derived
        // from the period.
        int extraWeek = Weeks.weeksBetween(new DateTime(birthDateDateTime), new DateTime(currentDateTime)).getWeeks();
        // Months plus 12 per year gives the total elapsed months, with leftover days dropped: 23
        // years 6 months becomes 282.
        String extraMonth = extra.getMonths() + 12 * extra.getYears() + "";
        extraMonthsView.setText(extraMonth);
        extraWeeksView.setText(String.valueOf(extraWeek));
        extraDaysView.setText(String.valueOf(Days.daysBetween(birthDateDateTime, currentDateTime).getDays()));
        extraYearsView.setText(splitDate(ageCalculator.getAge())[0].trim());
    }

    // Period from start to end in year/month/day/time fields; the period type is built once and cached
    public final Period createPeriod(DateTime end, DateTime start) {
        // Joda-Time builds this period type once and caches it.
        PeriodType per = PeriodType.yearMonthDayTime();
        return new Period(start, end, per);
    }

    // Parses "dd/MM/yyyy" into a date-time at the current time of day in the default zone
    public final DateTime toDateTime(String date) {
        // LocalDate validates the parts and throws for an impossible day such as 31/2.
        LocalDate ldate = new LocalDate(Integer.parseInt(splitDate(date)[2].trim()),
                Integer.parseInt(splitDate(date)[1].trim()), Integer
                .parseInt(splitDate(date)[0].trim()));
        int dayOfMonth = ldate.getDayOfMonth();
        Date jdkDate = new Date(ldate.getYear() - 1900, ldate.getMonthOfYear() - 1, dayOfMonth);
        LocalDate ldate2 = LocalDate.fromDateFields(jdkDate);
        if (ldate2.compareTo(ldate) < 0) {
            // Midnight falls in a DST gap: move forward to the day, then back to its first second
            while (!ldate2.equals(ldate)) {
                jdkDate.setTime(jdkDate.getTime() + 3600000L);
                ldate2 = LocalDate.fromDateFields(jdkDate);
            }
            // Stepping back a second at a time until the day changes, then adding 1000 ms, lands
            // on the day's first whole second.
            while (jdkDate.getDate() == dayOfMonth) {
                jdkDate.setTime(jdkDate.getTime() - 1000L);
            }
            jdkDate.setTime(jdkDate.getTime() + 1000L);
        } else if (ldate2.equals(ldate)) {
            // In a zone without DST getDSTSavings() is 0 and nothing changes. Otherwise, if an
            // instant one DST interval earlier is still the same day, local midnight occurs twice
            // and the earlier one is used.
            Date earlierDate = new Date(jdkDate.getTime() - TimeZone.getDefault().getDSTSavings());
            if (earlierDate.getDate() == dayOfMonth) {
                jdkDate = earlierDate;
            }
        }

        LocalTime ltime = LocalTime.fromDateFields(jdkDate);
        Chronology chrono = ldate.getChronology();
        if (chrono != ltime.getChronology()) {
            // Date and time must share one chronology to be combined.
            throw new IllegalArgumentException("The chronology of the time does not match");
        }
        // withZone(null) moves the chronology to the default zone. The date fields are set onto
        // the current instant and every time field is then overwritten from ltime, so the result
        // is the start of the given day, normally 00:00, in the default zone.
        chrono = chrono.withZone(null);
        long instant = chrono.set(ltime, chrono.set(ldate, DateTimeUtils.currentTimeMillis()));
        DateTime dt = new DateTime(instant, chrono);
        return dt;
    }
}
