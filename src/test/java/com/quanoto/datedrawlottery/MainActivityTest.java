package com.quanoto.datedrawlottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void resetDatabase() throws Exception {
        MySQLiteHelperTest.resetHelper();
    }

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startSeedsTheBuiltInsOnceAndSetsUpTheAd() {
        start();
        MainActivity activity = start();
        List<LotteryRecord2> lotteries = activity.mySQLiteHelper.getAllLotteryRecord2Data();
        assertEquals(2, lotteries.size());
        assertEquals("Powerball", lotteries.get(Constants.LotteryType.POWERBALL.getMenuOffset()).getLotteryName());
        assertEquals("Mega Millions", lotteries.get(Constants.LotteryType.MEGA_MILLIONS.getMenuOffset()).getLotteryName());
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
    }

    @Test
    public void drawsTheSameTicketForTheSameDateAndShowsIt() {
        MainActivity activity = start();
        Calendar today = Calendar.getInstance();
        TicketRecord ticket = activity.ticketRecord;
        assertEquals("Powerball", ticket.getName());
        assertEquals(new MyDate(today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), today.get(Calendar.YEAR)).toString(), ticket.getDate().toString());

        ListView listView = activity.findViewById(R.id.theTicketListView);
        assertEquals(ticket, listView.getAdapter().getItem(0));
        TextView power = (TextView) listView.getAdapter().getView(0, null, listView).findViewById(R.id.textViewNumber06);
        assertEquals(Integer.toString(ticket.getPower()), power.getText().toString());

        DatePicker datePicker = activity.findViewById(R.id.datePicker);
        datePicker.updateDate(2020, 0, 15);
        TicketRecord first = activity.ticketRecord;
        datePicker.updateDate(2020, 0, 16);
        assertNotEquals(Arrays.toString(first.getMainNumbers()), Arrays.toString(activity.ticketRecord.getMainNumbers()));
        datePicker.updateDate(2020, 0, 15);
        assertEquals(Arrays.toString(first.getMainNumbers()), Arrays.toString(activity.ticketRecord.getMainNumbers()));
        assertEquals(first.getPower(), activity.ticketRecord.getPower());
    }

    @Test
    public void aPickFromLotteriesChangesTheLotteryAndBackKeepsIt() {
        MainActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        shadow.clickMenuItem(R.id.menu_main_lotteries);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(Lotteries.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(Constants.REQUEST_CODE, started.requestCode);

        shadow.receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        shadow.receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra(Constants.ITEM_INDEX, Constants.RETURN_NOTHING_PICKED));
        assertEquals("Powerball", activity.ticketRecord.getName());

        shadow.receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra(Constants.ITEM_INDEX, 1));
        assertEquals("Mega Millions", activity.lotteryRecord2.getLotteryName());
        assertEquals("Mega Millions", activity.ticketRecord.getName());
    }

    @Test
    public void saveAddsTheShownTicket() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.menu_main_save);
        List<TicketRecord> tickets = activity.mySQLiteHelper.getAllTicketData();
        assertEquals(1, tickets.size());
        assertEquals(Arrays.toString(activity.ticketRecord.getMainNumbers()), Arrays.toString(tickets.get(0).getMainNumbers()));
        assertEquals(activity.ticketRecord.getPower(), tickets.get(0).getPower());
    }
}
