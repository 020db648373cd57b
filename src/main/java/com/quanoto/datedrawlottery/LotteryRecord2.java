/*
 * Holds one lottery's settings and row id, and turns them plus a date into a ticket.
 * generateTicketRecord seeds Random with the date's day count, so the same date and settings give
 * the same ticket; it draws main numbers, rejecting repeats when they are not allowed, sorts them,
 * then draws the power number last. clone and equals cover every field, id included.
 */
package com.quanoto.datedrawlottery;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Random;

public class LotteryRecord2 {

    private String lotteryName;

    private int mainMin;
    private int mainMax;
    private int powerMax;

    private int mainNumOfNumbers;

    /**
     * Row id; stays 0 unless setId is called.
     */
    private int id;

    private boolean mainMultipleInstance;

    public TicketRecord generateTicketRecord(MyDate date) {
        Random rand = new Random();
        TicketRecord ticketRecord = new TicketRecord();

        // Picks the draw range from mainMin: 0 gives nextInt(max + 1), i.e. 0..max; 1 gives
        // nextInt(max) + 1, i.e. 1..max, so min 1 and max 59 yields 1..59. Any other min leaves
        // both at 0, giving 0..max-1.
        int incrementValue = 0;
        int startValue = 0;
        if (getMainMin() == 0) {
            incrementValue = 1;
        }
        if (getMainMin() == 1) {
            startValue = 1;
        }

        int day = date.getDay();
        int month = date.getMonth();
        int year = date.getYear();

        Calendar c = new GregorianCalendar(year, month, day);
        long time = c.getTimeInMillis();

        // seed with the day count so the same date always gives the same ticket
        long timeCount = time / (1000 * 60 * 60 * 24);
        // Example: 172,800,000 ms divided by 86,400,000 ms per day gives seed 2. The calendar uses
        // the default time zone, so the millis and thus the seed depend on it.
        rand.setSeed(timeCount);

        ticketRecord.setMainNumbers(new int[getMainNumOfNumbers()]);

        for (int i = 0; i < getMainNumOfNumbers(); i++) {

            //generate a number
            int newNumber = rand.nextInt(getMainMax() + incrementValue) + startValue;

            //if I need to unique, check first
            if (!isMainMultipleInstance()) {
                int[] existingNumbers = ticketRecord.getMainNumbers();
                // binarySearch looks only at the first i slots, which must be ordered; the prefix
                // sort after each insert keeps them so. A hit (n >= 0) is a repeat, so another
                // number is drawn.
                int n = Arrays.binarySearch(existingNumbers, 0, i, newNumber);
                while (n >= 0) {
                    newNumber = rand.nextInt(getMainMax() + incrementValue) + startValue;
                    n = Arrays.binarySearch(existingNumbers, 0, i, newNumber);
                }
            }
            ticketRecord.setMainNumber(newNumber, i);

            if (!isMainMultipleInstance())
                ticketRecord.sortMainNumbers(0, i + 1);
        }

        // With repeats allowed this is the only sort.
        ticketRecord.sortMainNumbers();

        // a power max of 0 means the lottery has no power number
        if (getPowerMax() != 0) {

            int powerIncrement = 1; // used to make sure start at 1, which is the lowest number for
            // the powerball
            int newNumber = rand.nextInt(getPowerMax()) + powerIncrement;

            ticketRecord.setPower(newNumber);
        } else {
            ticketRecord.setPower(0);
        }

        ticketRecord.setName(getLotteryName());

        ticketRecord.setDate(date);

        return ticketRecord;
    }

    public LotteryRecord2(String name, int mainMin, int mainMax, boolean mainMultipleInstance, int mainNumOfNumbers, int powerMax) {
        this.lotteryName = name;
        this.mainMin = mainMin;
        this.mainMax = mainMax;
        this.mainMultipleInstance = mainMultipleInstance;
        this.mainNumOfNumbers = mainNumOfNumbers;
        this.powerMax = powerMax;
    }

    /**
     * Name null, all numbers 0 and repeats off.
     */
    public LotteryRecord2() {
        this(null, 0, 0, false, 0, 0);
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public int getMainMax() {
        return mainMax;
    }

    public void setMainMax(int mainMax) {
        this.mainMax = mainMax;
    }

    public boolean isMainMultipleInstance() {
        return mainMultipleInstance;
    }

    public void setMainMultipleInstance(boolean mainMultipleInstance) {
        this.mainMultipleInstance = mainMultipleInstance;
    }

    public int getMainNumOfNumbers() {
        return mainNumOfNumbers;
    }

    public void setMainNumOfNumbers(int mainNumOfNumbers) {
        this.mainNumOfNumbers = mainNumOfNumbers;
    }

    public int getMainMin() {
        return mainMin;
    }

    public void setMainMin(int mainMin) {
        this.mainMin = mainMin;
    }

    public int getPowerMax() {
        return powerMax;
    }

    public void setPowerMax(int powerMax) {
        this.powerMax = powerMax;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public LotteryRecord2 clone() {
        // Copies all six settings and then the id.
        LotteryRecord2 lotteryRecord2 = new LotteryRecord2(this.getLotteryName(), this.getMainMin(), this.getMainMax(), this.isMainMultipleInstance(), this.getMainNumOfNumbers(), this.getPowerMax());
        lotteryRecord2.setId(this.getId());
        return lotteryRecord2;
    }

    /**
     * Checks id first, then name, numbers and flag. Typed to LotteryRecord2, it overloads rather
     * than overrides equals(Object).
     */
    public boolean equals(LotteryRecord2 param) {
        if (this.getId() != param.getId())
            return false;
        if (!this.getLotteryName().equals(param.getLotteryName()))
            return false;
        if (this.getMainMin() != param.getMainMin())
            return false;
        if (this.getMainMax() != param.getMainMax())
            return false;
        if (this.isMainMultipleInstance() != param.isMainMultipleInstance())
            return false;
        if (this.getMainNumOfNumbers() != param.getMainNumOfNumbers())
            return false;
        if (this.getPowerMax() != param.getPowerMax())
            return false;

        return true;
    }
}
