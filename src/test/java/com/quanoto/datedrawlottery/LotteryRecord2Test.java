package com.quanoto.datedrawlottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LotteryRecord2Test {

    @Test
    public void numbersStayInRangeSortedAndUnrepeated() {
        // min 0 draws from 0..max and min 1 from 1..max: over four weeks both ends come up
        for (int min = 0; min <= 1; min++) {
            LotteryRecord2 lottery = new LotteryRecord2("Small", min, 6, false, 6, 0);
            boolean[] seen = new boolean[7];
            for (int day = 1; day <= 28; day++) {
                int[] numbers = lottery.generateTicketRecord(new MyDate(1, day, 2025)).getMainNumbers();
                for (int i = 0; i < numbers.length; i++) {
                    assertTrue(numbers[i] >= min && numbers[i] <= 6);
                    assertTrue(i == 0 || numbers[i] > numbers[i - 1]);
                    seen[numbers[i]] = true;
                }
            }
            assertTrue(seen[min] && seen[6]);
        }
    }

    @Test
    public void thePowerBallIsWithinItsRangeOrZeroWithoutOne() {
        LotteryRecord2 withPower = new LotteryRecord2("Mega Millions", 1, 75, false, 5, 15);
        LotteryRecord2 withoutPower = new LotteryRecord2("Daily", 0, 9, true, 4, 0);
        for (int day = 1; day <= 28; day++) {
            int power = withPower.generateTicketRecord(new MyDate(6, day, 2025)).getPower();
            assertTrue(power >= 1 && power <= 15);
            assertEquals(0, withoutPower.generateTicketRecord(new MyDate(6, day, 2025)).getPower());
        }
    }
}
