package com.quanoto.datedrawlottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LotteriesTest {

    MySQLiteHelper mySQLiteHelper;

    @Before
    public void startFromTheMainScreen() throws Exception {
        MySQLiteHelperTest.resetHelper();
        mySQLiteHelper = MainActivityTest.start().mySQLiteHelper;
    }

    private Lotteries open() {
        return Robolectric.buildActivity(Lotteries.class).setup().get();
    }

    private static AlertDialog fill(String name, String min, String max, String count, String power, boolean repeats) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.lottery_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.lottery_main_min)).setText(min);
        ((EditText) dialog.findViewById(R.id.lottery_main_max)).setText(max);
        ((EditText) dialog.findViewById(R.id.lottery_main_num_choices)).setText(count);
        ((EditText) dialog.findViewById(R.id.lottery_power_max)).setText(power);
        ((CheckBox) dialog.findViewById(R.id.lottery_multiple_instances)).setChecked(repeats);
        return dialog;
    }

    /**
     * The dialog hands a button's click to its listener through the main looper.
     */
    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String name(ListView listView, int position) {
        return ((LotteryRecord2) listView.getAdapter().getItem(position)).getLotteryName();
    }

    private void longPress(Lotteries activity, int position) {
        activity.theListView.getOnItemLongClickListener().onItemLongClick(activity.theListView, null, position, 0);
    }

    @Test
    public void tapReturnsThePosition() {
        Lotteries activity = open();
        activity.theListView.performItemClick(null, 1, 0);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(1, result.getIntExtra(Constants.ITEM_INDEX, -1));
        assertTrue(activity.isFinishing());

        Lotteries back = open();
        back.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        back.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(back.isFinishing());
        assertEquals(-1, shadowOf(back).getResultIntent().getIntExtra(Constants.ITEM_INDEX, 0));
    }

    @Test
    public void addSavesAndListsTheLottery() {
        Lotteries activity = open();
        shadowOf(activity).clickMenuItem(R.id.menu_lotteries_add_lottery);
        click(fill("Pick 3", "0", "9", "3", "0", true), AlertDialog.BUTTON_POSITIVE);

        LotteryRecord2 added = mySQLiteHelper.getAllLotteryRecord2Data().get(2);
        assertEquals("Pick 3", added.getLotteryName());
        assertEquals(0, added.getMainMin());
        assertEquals(9, added.getMainMax());
        assertEquals(3, added.getMainNumOfNumbers());
        assertEquals(0, added.getPowerMax());
        assertTrue(added.isMainMultipleInstance());
        assertEquals("Pick 3", name(activity.theListView, 2));
    }

    @Test
    public void eachFailingCheckShowsItsToastAndSavesNothing() {
        String[][] cases = {
                {"", "1", "10", "5", "5", "Must Have Lottery Name"},
                {"A", "2", "10", "5", "5", "Minimum number must be 0 or 1"},
                {"A", "1", "", "5", "5", "Must Have Maximum Number"},
                {"A", "1", "0", "5", "5", "Max Number Must Be Greater Than 0"},
                {"A", "1", "10", "7", "5", "Number of Numbers must be 1 - 6"},
                {"A", "1", "10", "5", "", "Must Have Maximum Power Number or 0"},
                {"A", "1", "4", "5", "0", "You can not have more places than max lottery number if you can not repeat"},
        };
        Lotteries activity = open();
        for (String[] c : cases) {
            shadowOf(activity).clickMenuItem(R.id.menu_lotteries_add_lottery);
            click(fill(c[0], c[1], c[2], c[3], c[4], false), AlertDialog.BUTTON_POSITIVE);
            assertEquals(c[5], ShadowToast.getTextOfLatestToast());
            assertEquals(2, mySQLiteHelper.getAllLotteryRecord2Data().size());
        }
    }

    @Test
    public void editRewritesTheRowInPlace() {
        long id = mySQLiteHelper.addLotteryRecord2Data(new LotteryRecord2("Daily", 1, 30, false, 4, 0));
        Lotteries activity = open();
        longPress(activity, 2);
        click(fill("Daily", "1", "30", "4", "", false), AlertDialog.BUTTON_POSITIVE);
        assertEquals("Must Have Maximum Power Number or 0", ShadowToast.getTextOfLatestToast());
        assertEquals(0, mySQLiteHelper.getLotteryRecord2Data(id).getPowerMax());

        longPress(activity, 2);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("30", ((EditText) dialog.findViewById(R.id.lottery_main_max)).getText().toString());

        ((EditText) dialog.findViewById(R.id.lottery_name)).setText("Daily 6");
        ((EditText) dialog.findViewById(R.id.lottery_main_num_choices)).setText("6");
        click(dialog, AlertDialog.BUTTON_POSITIVE);

        LotteryRecord2 edited = mySQLiteHelper.getLotteryRecord2Data(id);
        assertEquals("Daily 6", edited.getLotteryName());
        assertEquals(6, edited.getMainNumOfNumbers());
        assertEquals(3, mySQLiteHelper.getAllLotteryRecord2Data().size());
        assertEquals("Daily 6", name(activity.theListView, 2));
    }

    @Test
    public void deleteAsksFirstAndNoKeepsTheRow() {
        long id = mySQLiteHelper.addLotteryRecord2Data(new LotteryRecord2("Daily", 1, 30, false, 4, 0));
        Lotteries activity = open();
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            longPress(activity, 2);
            click((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEUTRAL);
            AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Are You Sure?", shadowOf(confirm).getMessage().toString());
            click(confirm, button);
            if (button == AlertDialog.BUTTON_NEGATIVE)
                assertEquals(3, activity.theListView.getAdapter().getCount());
        }
        assertNull(mySQLiteHelper.getLotteryRecord2Data(id));
        assertEquals(2, activity.theListView.getAdapter().getCount());
    }

    @Test
    public void builtInsShowACentredToastAndOpenNothing() {
        Lotteries activity = open();
        longPress(activity, 1);
        assertEquals("Sorry, Can not edit Powerball or Mega Millions", ShadowToast.getTextOfLatestToast());
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(Gravity.CENTER, message.getGravity());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void helpShowsTheLotteriesHelp() {
        Lotteries activity = open();
        shadowOf(activity).clickMenuItem(R.id.menu_lotteries_item_help);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(R.string.help_lotteries, intent.getIntExtra(Constants.HELP_TEXT_ID, 0));
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        TextView text = help.findViewById(R.id.actvity_help_textview);
        assertEquals(help.getText(R.string.help_lotteries).toString(), text.getText().toString());
    }
}
