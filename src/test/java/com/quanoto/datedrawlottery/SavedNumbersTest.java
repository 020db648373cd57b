package com.quanoto.datedrawlottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SavedNumbersTest {

    MainActivity main;

    @Before
    public void startFromTheMainScreen() throws Exception {
        MySQLiteHelperTest.resetHelper();
        main = MainActivityTest.start();
    }

    /**
     * Saves the main screen's ticket with the lottery at this position of the list.
     */
    private TicketRecord save(int position) {
        shadowOf(main).clickMenuItem(R.id.menu_main_lotteries);
        Intent lotteries = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(lotteries, Activity.RESULT_OK, new Intent().putExtra(Constants.ITEM_INDEX, position));
        shadowOf(main).clickMenuItem(R.id.menu_main_save);
        return main.ticketRecord;
    }

    private SavedNumbers open() {
        shadowOf(main).clickMenuItem(R.id.menu_main_saved_numbers);
        return Robolectric.buildActivity(SavedNumbers.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static View row(ListView listView, int position) {
        return listView.getAdapter().getView(position, null, listView);
    }

    private static String ball(View row, int slot) {
        TextView ball = row.findViewById(slot);
        return ball.getVisibility() == View.VISIBLE ? ball.getText().toString() : "";
    }

    private static int powerBackground(View row) {
        return shadowOf(row.findViewById(R.id.textViewNumber06).getBackground()).getCreatedFromResId();
    }

    @Test
    public void eachTicketShowsItsNumbersRightAlignedAndItsBall() {
        main.mySQLiteHelper.addLotteryRecord2Data(new LotteryRecord2("Daily", 1, 30, false, 4, 0));
        TicketRecord powerball = save(0);
        TicketRecord mega = save(1);
        TicketRecord daily = save(2);
        ListView listView = open().theListView;
        assertEquals(3, listView.getAdapter().getCount());

        View row = row(listView, 0);
        assertEquals("Powerball", ((TextView) row.findViewById(R.id.textViewLotteryName)).getText().toString());
        assertEquals(powerball.getDate().toString(), ((TextView) row.findViewById(R.id.textViewDate)).getText().toString());
        assertEquals(Integer.toString(powerball.getMainNumber(0)), ball(row, R.id.textViewNumber01));
        assertEquals(Integer.toString(powerball.getPower()), ball(row, R.id.textViewNumber06));
        assertEquals(R.drawable.lottery_ball_power, powerBackground(row));

        row = row(listView, 1);
        assertEquals(Integer.toString(mega.getPower()), ball(row, R.id.textViewNumber06));
        assertEquals(R.drawable.lottery_ball_mega, powerBackground(row));

        row = row(listView, 2);
        assertEquals("", ball(row, R.id.textViewNumber02));
        assertEquals(Integer.toString(daily.getMainNumber(0)), ball(row, R.id.textViewNumber03));
        assertEquals(Integer.toString(daily.getMainNumber(3)), ball(row, R.id.textViewNumber06));
        assertEquals(R.drawable.lottery_ball_white, powerBackground(row));
    }

    @Test
    public void tappingARowDeletesItOnlyAfterYes() {
        save(0);
        SavedNumbers activity = open();
        ListView listView = activity.theListView;
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            listView.performItemClick(row(listView, 0), 0, 0);
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Are You Sure?", shadowOf(dialog).getMessage().toString());
            LotteriesTest.click(dialog, button);
            if (button == AlertDialog.BUTTON_NEGATIVE)
                assertEquals(1, main.mySQLiteHelper.getAllTicketData().size());
        }
        assertEquals(0, listView.getAdapter().getCount());
        assertTrue(main.mySQLiteHelper.getAllTicketData().isEmpty());
    }

    @Test
    public void helpFromTheMainScreenShowsTheGeneralHelpWithLinks() {
        shadowOf(main).clickMenuItem(R.id.menu_main_help);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNull(intent.getExtras());
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        TextView text = help.findViewById(R.id.actvity_help_textview);
        assertEquals(help.getText(R.string.help_main).toString(), text.getText().toString());
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
        Spanned spanned = (Spanned) text.getText();
        assertTrue(spanned.getSpans(0, spanned.length(), URLSpan.class).length > 0);
    }
}
