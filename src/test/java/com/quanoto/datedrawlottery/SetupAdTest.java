package com.quanoto.datedrawlottery;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SetupAdTest {
    @Test
    public void md5GivesLowercaseHexWithLeadingZeros() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SetupAd.md5("abc"));
        assertEquals("0cc175b9c0f1b6a831c399e269772661", SetupAd.md5("a"));
    }
}
