package com.quanoto.datedrawlottery;

/**
 * A calendar date. The month counts from 0, as Calendar and DatePicker give it.
 */
public class MyDate {
    private int month;
    private int day;
    private int year;

    public MyDate(int month, int day, int year) {
        this.month = month;
        this.day = day;
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * The date a person reads, month-day-year with the month counted from 1.
     */
    @Override
    public String toString() {
        return toString(true);
    }

    /**
     * month-day-year; with bMonthFromOne false the month stays counted from 0, the form that
     * MySQLiteHelper stores and splits on "-".
     */
    public String toString(boolean bMonthFromOne) {
        return (bMonthFromOne ? month + 1 : month) + "-" + day + "-" + year;
    }
}
