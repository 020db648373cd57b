package com.quanoto.datedrawlottery;

import java.lang.reflect.Field;

public class MySQLiteHelperTest {
    /**
     * The helper keeps its first instance for the life of the process, while each Robolectric test
     * has its own application and database folder.
     */
    static void resetHelper() throws Exception {
        Field instance = MySQLiteHelper.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
