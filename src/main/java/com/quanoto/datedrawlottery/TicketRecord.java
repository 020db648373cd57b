/*
 * Holds one saved lottery ticket: its database id, lottery name, main numbers, power number and
 * draw date. The array and the date are stored by reference, not copied.
 */
package com.quanoto.datedrawlottery;

import java.util.Arrays;

public class TicketRecord {
    int id;
    String name;
    int[] mainNumbers;
    int power;
    MyDate date;

    public TicketRecord(String name, int[] mainNumbers, int power, MyDate date) {
        this.name = name;
        this.mainNumbers = mainNumbers;
        this.power = power;
        this.date = date;
    }

    /**
     * Starts empty with id 0 and power 0; mainNumbers must be set before setMainNumber or
     * getMainNumber is used, as the database reader does by sizing the array first.
     */
    public TicketRecord(){
        this.name = null;
        this.mainNumbers = null;
        this.power = 0;
        this.date = null;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int[] getMainNumbers() {
        return mainNumbers;
    }

    public void setMainNumbers(int[] mainNumbers) {
        this.mainNumbers = mainNumbers;
    }

    /**
     * A value of 0 means no power number; the adapter then leaves the power slot's text at "0".
     */
    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public MyDate getDate() {
        return date;
    }

    public void setDate(MyDate date) {
        this.date = date;
    }

    public int getMainNumber(int iNumberIndex) {
        return getMainNumbers()[iNumberIndex];
    }

    public void setMainNumber(int mainNumber, int iNumberIndex) {
        getMainNumbers()[iNumberIndex] = mainNumber;
    }

    public void sortMainNumbers(){
        Arrays.sort(mainNumbers);
    }

    /**
     * Sorts from iFromIndex inclusive to iToIndex exclusive, e.g. (0, 5) sorts the first five
     * numbers and leaves any after them in place.
     */
    public void sortMainNumbers(int iFromIndex, int iToIndex){
        Arrays.sort(mainNumbers, iFromIndex, iToIndex);
    }
}
