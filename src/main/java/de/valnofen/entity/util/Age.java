package de.valnofen.entity.util;

/**
 * An age counted in whole years, then the months and days past the last birthday.
 */
public class Age {
    private int year;
    private int month;
    private int day;

    public Age(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }
}
