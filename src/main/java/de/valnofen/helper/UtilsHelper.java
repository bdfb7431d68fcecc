/*
 * Static helpers that turn entity fields into French display labels, convert date strings between
 * yyyy-MM-dd and dd-MM-yyyy, compute an age from a birth date, build a reference identifier, group
 * digits with spaces and read a text file. The age methods go through toFrenchDateFormat, so birth
 * dates must arrive as yyyy-MM-dd. The amount and phone formatters share formatNumber with
 * different group sizes.
 */
package de.valnofen.helper;

import de.valnofen.entity.Individu;
import de.valnofen.entity.Parente;
import de.valnofen.entity.Referential;
import de.valnofen.entity.util.Age;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * Some utils methods
 */
public class UtilsHelper {

    public static String SPACE = " ";
    public static String EMPTY = "";

    /**
     * Any code other than 1 yields the female label.
     */
    public static String getSexeLabelById(int sexe) {
        return sexe == 1 ? "Homme" : "Femme";
    }

    public static String getReferentialLabel(Referential referential) {
        return referential != null ? referential.getLabel() : EMPTY;
    }

    /**
     * Expects yyyy-MM-dd. A blank or unparseable string gives EMPTY, so bad input looks the same
     * as no input.
     */
    public static String toFrenchDateFormat(String date) {
        String formattedDate;
        if (StringUtils.isBlank(date)) {
            formattedDate = EMPTY;
        } else {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Date dateObject = null;
            try {
                dateObject = df.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
                return EMPTY;
            }
            df = new SimpleDateFormat("dd-MM-yyyy", Locale.FRANCE);
            formattedDate = df.format(dateObject);
        }
        return formattedDate;
    }

    /**
     * Reverses the three dash-separated parts without validation, turning dd-MM-yyyy into
     * yyyy-MM-dd. Blank input returns null, unlike toFrenchDateFormat, and input with fewer than
     * two dashes throws ArrayIndexOutOfBoundsException.
     */
    public static String toEnglishDateFormat(String frenchDate) {
        String formattedDate = null;
        if (StringUtils.isNotBlank(frenchDate)) {
            StringBuilder builder = new StringBuilder();
            String[] dateSplit = frenchDate.split("-");
            builder.append(dateSplit[2]).append("-").append(dateSplit[1]).append("-").append(dateSplit[0]);
            formattedDate = builder.toString();
        }
        return formattedDate;
    }

    public static long calculateAgeInYear(String birthdate) {
        Age age = calculateAge(birthdate);
        // A null or unparseable birth date gives 0, the same as a child under one year.
        return age == null ? 0 : age.getYear();
    }

    public static long calculateAgeInMonth(String birthdate) {
        Age age = calculateAge(birthdate);
        return age == null ? 0 : age.getYear() * 12 + age.getMonth();
    }

    /**
     * Counts whole years, months and days from the birth date to the current system time. It
     * borrows a year when the birth month is not yet reached and a month when the birth day is not
     * yet reached. Returns null for null input, and also for blank or unparseable input, because
     * parsing fails.
     */
    private static Age calculateAge(String birthdateString) {
        Age age;
        if (birthdateString == null) {
            age = null;
        } else {
            DateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.FRANCE);
            Date birthdate = null;
            try {
                // The yyyy-MM-dd input is rewritten as dd-MM-yyyy to match this parser.
                birthdate = df.parse(toFrenchDateFormat(birthdateString));
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
            Calendar birthDay = Calendar.getInstance();
            birthDay.setTimeInMillis(birthdate.getTime());
            long milliseconds = System.currentTimeMillis();
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(milliseconds);
            int year = c.get(Calendar.YEAR) - birthDay.get(Calendar.YEAR);
            int month = (c.get(Calendar.MONTH) + 1) - (birthDay.get(Calendar.MONTH) + 1);
            int day = 0;
            // birth month not reached yet this year: one year less
            if (month < 0) {
                year--;
                // Example with current month 3, day 10, and birth month 8, day 15: month is 3 - 8
                // = -5, so the year drops by one and month becomes 12 - 8 + 3 = 7. It then becomes
                // 6 because day 10 is before day 15.
                month = 12 - (birthDay.get(Calendar.MONTH) + 1) + (c.get(Calendar.MONTH) + 1);
                // birth day of the month not reached yet: one month less
                if (c.get(Calendar.DAY_OF_MONTH) < birthDay.get(Calendar.DAY_OF_MONTH)) {
                    month--;
                }
                // birth month is the current month but the day is not reached yet
            } else if (month == 0) {
                if (c.get(Calendar.DAY_OF_MONTH) < birthDay.get(Calendar.DAY_OF_MONTH)) {
                    year--;
                    // Same month with the day not yet reached: the age is eleven months plus the
                    // days computed below.
                    month = 11;
                }
                // birth day of the month not reached yet: one month less
            } else if (c.get(Calendar.DAY_OF_MONTH) < birthDay.get(Calendar.DAY_OF_MONTH)) {
                month--;
            }

            // calculate days
            if (c.get(Calendar.DAY_OF_MONTH) > birthDay.get(Calendar.DAY_OF_MONTH)) {
                day = c.get(Calendar.DAY_OF_MONTH) - birthDay.get(Calendar.DAY_OF_MONTH);
            } else if (c.get(Calendar.DAY_OF_MONTH) < birthDay.get(Calendar.DAY_OF_MONTH)) {
                int today = c.get(Calendar.DAY_OF_MONTH);
                c.add(Calendar.MONTH, -1);
                // Days borrow the previous month's length. In the example above with a 28-day
                // previous month, 28 - 15 + 10 = 23 days. c is moved back one month here and is
                // not read afterwards.
                day = c.getActualMaximum(Calendar.DAY_OF_MONTH) - birthDay.get(Calendar.DAY_OF_MONTH) + today;
            } else {
                day = 0;
                if (month == 12) {
                    year++;
                    month = 0;
                }
            }
            age = new Age(year, month, day);
        }
        return age;
    }

    public static String getParenteLabel(Parente parente) {
        // Id 0 always shows the head-of-household label, whatever the entity's own label is.
        return parente == null ? EMPTY : parente.getId() == 0 ? "Chef de m\u00e9nage" : parente.getLabel();
    }

    public static String getRoleLabel(String role) {
        return StringUtils.equalsIgnoreCase(role, "2") ? "- Remplaçant" : EMPTY;
    }

    public static String getEducationLabel(Individu individu) {
        String out = EMPTY;
        // Both flags must equal "1" to get the student label, and individu must not be null.
        if (StringUtils.equalsIgnoreCase(individu.getAlleecole(), "1")
                && StringUtils.equalsIgnoreCase(individu.getFrequenteecole(), "1")) {
            out = "- Elève/Etudiant";
        }
        return out;
    }

    public static String generateRefID(String villageRef, int plageLimiteSecondaire) {
        String localRegID = EMPTY;
        if (StringUtils.isNotBlank(villageRef)) {
            // The first five characters select a trigram from ConfigurationHelper.communes, and
            // the remainder is kept as is. plageLimiteSecondaire 42 is padded to 000042, giving
            // trigram-remainder-000042.
            String codeCommune = StringUtils.substring(villageRef, 0, 5);
            String codePVillage = StringUtils.substring(villageRef, 5);
            String communeTrigram = ConfigurationHelper.communes.get(codeCommune);
            localRegID = String.format("%s-%s-%s", communeTrigram, codePVillage,
                    StringUtils.leftPad(String.valueOf(plageLimiteSecondaire), 6, "0"));
        }
        return localRegID;
    }

    public static String formatNumber(String textToFormat, int charToAdd) {
        String oldString = textToFormat;
        // Existing spaces are removed so already grouped text is regrouped. textToFormat must not
        // be null.
        if (oldString.contains(SPACE)) {
            oldString = oldString.replaceAll(SPACE, EMPTY);
        }

        if (oldString.length() > charToAdd) {
            String formateString = new String();
            int countCurrent = 0;

            // Builds from the right and inserts a space after every charToAdd characters, so
            // "1234567" with 3 gives "1 234 567". When the length is a multiple of the group size
            // a leading space appears, and trim removes it.
            for (int i = oldString.length() - 1; i >= 0; i--) {
                formateString = oldString.charAt(i) + formateString;
                countCurrent++;
                if (countCurrent == charToAdd) {
                    formateString = " " + formateString;
                    countCurrent = 0;
                }
            }
            return (formateString.trim());
        } else
            return (oldString.trim());

    }

    public static String amountNumberFormatter(String textToFormat) {
        return formatNumber(textToFormat, 3);
    }

    public static String phoneNumberFormatter(String textToFormat) {
        // Groups digits in pairs, so "0612345678" becomes "06 12 34 56 78".
        return formatNumber(textToFormat, 2);
    }

    public static String convertStreamToString(InputStream is) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = reader.readLine()) != null) {
            // Uses the platform default charset. Each line gets a trailing \n, so any non-empty
            // stream's text ends with a newline.
            sb.append(line).append("\n");
        }
        reader.close();
        return sb.toString();
    }

    public static String getStringFromFile(String filePath) throws Exception {
        File fl = new File(filePath);
        FileInputStream fin = new FileInputStream(fl);
        String ret = convertStreamToString(fin);
        //Make sure you close all streams.
        fin.close();
        return ret;
    }
}
