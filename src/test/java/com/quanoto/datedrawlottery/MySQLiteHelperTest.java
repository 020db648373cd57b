package com.quanoto.datedrawlottery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MySQLiteHelperTest {

    MySQLiteHelper helper;

    /**
     * The helper keeps its first instance for the life of the process, while each Robolectric test
     * has its own application and database folder.
     */
    static void resetHelper() throws Exception {
        Field instance = MySQLiteHelper.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Before
    public void openDatabase() throws Exception {
        resetHelper();
        helper = MySQLiteHelper.getInstance(RuntimeEnvironment.getApplication(), Constants.DATABASE_NAME);
    }

    @Test
    public void aTicketComesBackAsItWasWritten() {
        long id = helper.addTicket(new TicketRecord("Powerball", new int[]{3, 17, 42, 50, 59}, 12, new MyDate(0, 31, 2024)));
        List<TicketRecord> all = helper.getAllTicketData();
        assertEquals(1, all.size());
        for (TicketRecord ticket : new TicketRecord[]{all.get(0), helper.getTicket(id)}) {
            assertEquals(id, ticket.getId());
            assertEquals("Powerball", ticket.getName());
            assertEquals("1-31-2024", ticket.getDate().toString());
            assertEquals(0, ticket.getDate().getMonth());
            assertArrayEquals(new int[]{3, 17, 42, 50, 59}, ticket.getMainNumbers());
            assertEquals(12, ticket.getPower());
        }
    }

    @Test
    public void readsAndUpdatesByIdFindOnlyExistingRows() {
        long id = helper.addLotteryRecord2Data(new LotteryRecord2("Daily", 0, 30, true, 4, 10));
        LotteryRecord2 record = helper.getLotteryRecord2Data(id);
        assertEquals("Daily", record.getLotteryName());
        assertTrue(record.isMainMultipleInstance());
        assertEquals(10, record.getPowerMax());

        assertNull(helper.getLotteryRecord2Data(id + 1));
        assertNull(helper.getTicket(1));
        record.setId((int) id + 1);
        assertEquals(0, helper.setLottery2RecordData(record));
    }

    @Test
    public void deleteRowsEmptiesBothTables() {
        helper.addTicket(new TicketRecord("Daily", new int[]{1, 2}, 0, new MyDate(5, 1, 2024)));
        helper.addLotteryRecord2Data(new LotteryRecord2("Daily", 0, 30, true, 4, 10));
        helper.deleteRowsTicket();
        helper.deleteRowsLotteryRecord2();
        assertTrue(helper.getAllTicketData().isEmpty());
        assertNull(helper.getAllLotteryRecord2Data());
    }

    @Test
    public void droppedTablesCanBeCreatedAgain() {
        helper.addLotteryRecord2Data(new LotteryRecord2("Daily", 0, 30, true, 4, 10));
        helper.deleteTableLotteryRecord2();
        assertEquals(-1, helper.addLotteryRecord2Data(new LotteryRecord2("Daily", 0, 30, true, 4, 10)));
        helper.pCreateLottery2Table();
        helper.addLotteryRecord2Data(new LotteryRecord2("Weekly", 1, 40, false, 6, 0));
        assertEquals("Weekly", helper.getAllLotteryRecord2Data().get(0).getLotteryName());

        helper.getWritableDatabase().execSQL("DROP TABLE lotteryticket");
        assertNull(helper.getAllTicketData());
        helper.pCreateTicketTable();
        assertTrue(helper.getAllTicketData().isEmpty());
    }
}
