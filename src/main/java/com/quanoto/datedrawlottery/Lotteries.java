/*
 * Lists the saved lotteries read through the shared MySQLiteHelper and sends the tapped row's
 * position back to the calling activity in the ITEM_INDEX extra, or RETURN_NOTHING_PICKED when
 * Back is pressed, both with RESULT_OK. Long-pressing a row past the first two opens an edit
 * dialog: Save checks the fields and writes the record under its existing id, and Delete asks for
 * confirmation before removing that id. The options menu opens an add dialog with the same checks,
 * or the help screen. After every write, refreshData reloads the rows into the one list object the
 * adapter was built on and tells the adapter to redraw.
 */
package com.quanoto.datedrawlottery;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class Lotteries extends AppCompatActivity
        implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Obtained once in onCreate through getInstance and then used by every read, write and delete
     * in this activity, including those made from inside the dialog listeners.
     */
    MySQLiteHelper mySQLiteHelper = null;
    /**
     * The adapter is constructed on this exact list object, so refreshData empties and refills it
     * in place; assigning a new list here would leave the adapter drawing the old rows.
     */
    List<LotteryRecord2> lotteryRecord2List = null;
    LotteriesAdapter theAdapter = null;
    ListView theListView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lotteries);

        // The first load of all rows; the adapter shows them in the order this query returns them.
        mySQLiteHelper = MySQLiteHelper.getInstance(this, Constants.DATABASE_NAME);
        lotteryRecord2List = mySQLiteHelper.getAllLotteryRecord2Data();

        theAdapter = new LotteriesAdapter(this, lotteryRecord2List);

        theListView = (ListView) findViewById(R.id.theLotteryListView);
        theListView.setAdapter(theAdapter);

        // This activity is both listeners, so the taps arrive in onItemClick and onItemLongClick
        // below as list positions.
        theListView.setOnItemClickListener(this);
        theListView.setOnItemLongClickListener(this);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 and 1 are treated as the two fixed lotteries named in the toast, so only
        // later rows open the editor. The record comes from a fresh query indexed by position,
        // which relies on that query returning rows in the same order the adapter shows them.
        if (position > 1) {
            editLotteryDialog(mySQLiteHelper.getAllLotteryRecord2Data().get(position));
        } else {
            // show a message to the user saying they can't change the hard-coded lotteries
            Toast toast = Toast.makeText(getApplicationContext(), "Sorry, Can not edit " + Constants.LotteryType.POWERBALL.getName() + " or " + Constants.LotteryType.MEGA_MILLIONS.getName(), Toast.LENGTH_LONG);

            // Centres the toast text by looking up the framework message id inside the toast's
            // default view.
            TextView v = (TextView) toast.getView().findViewById(android.R.id.message);
            v.setGravity(Gravity.CENTER);
            toast.show();
        }

        // Returning true consumes the long press, so the ListView does not also deliver a normal
        // click for it and no result is sent back.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Reports -1 in ITEM_INDEX when Back closes the screen without a pick.
        Intent returnIntent = new Intent();
        returnIntent.putExtra(Constants.ITEM_INDEX, Constants.RETURN_NOTHING_PICKED);
        // setResult has to run before super.onBackPressed, because that call finishes the activity
        // and a result set afterwards would not reach the caller.
        setResult(RESULT_OK, returnIntent);
        super.onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent returnIntent = new Intent();
        // Sends back the list position itself, not the record id; its meaning depends on the row
        // order shown at the time of the tap.
        returnIntent.putExtra(Constants.ITEM_INDEX, position);
        setResult(RESULT_OK, returnIntent);
        // Finishing only after setResult is what lets the caller receive this position.
        this.finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_lotteries, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_lotteries_add_lottery:
                addLotteryDialog();
                return true;
            case R.id.menu_lotteries_item_help:
                Intent intent = new Intent(this, HelpActivity.class);
                // Passes a string resource id, which HelpActivity sets directly on its text view.
                intent.putExtra(Constants.HELP_TEXT_ID, R.string.help_lotteries);
                startActivity(intent);
                return true;
            // Consumed with no action, so this id never reaches the default handler.
            case R.id.home:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Fills the add_lottery_dialog layout with the given record's current values. Save builds a
     * new record from the fields and writes it under the same id, Delete hands that id to
     * doConfirmDialog, and Cancel only closes the dialog.
     */
    private void editLotteryDialog(final LotteryRecord2 lotteryRecord2) {
        LayoutInflater li = LayoutInflater.from(this);
        final View view = li.inflate(R.layout.add_lottery_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);

        final EditText editTextLotteryName = (EditText) view.findViewById(R.id.lottery_name);
        editTextLotteryName.setText(lotteryRecord2.getLotteryName());

        final EditText editTextLotteryMainMin = (EditText) view.findViewById(R.id.lottery_main_min);
        editTextLotteryMainMin.setText(Integer.toString(lotteryRecord2.getMainMin()));

        final EditText editTextLotteryMainMax = (EditText) view.findViewById(R.id.lottery_main_max);
        editTextLotteryMainMax.setText(Integer.toString(lotteryRecord2.getMainMax()));

        final CheckBox editCheckBoxLotteryMainMultipleInstance = (CheckBox) view.findViewById(R.id.lottery_multiple_instances);
        editCheckBoxLotteryMainMultipleInstance.setChecked(lotteryRecord2.isMainMultipleInstance());

        final EditText editTextLotteryMainNumberOfNumbers = (EditText) view.findViewById(R.id.lottery_main_num_choices);
        editTextLotteryMainNumberOfNumbers.setText(Integer.toString(lotteryRecord2.getMainNumOfNumbers()));

        final EditText editTextLotteryPowerMax = (EditText) view.findViewById(R.id.lottery_power_max);
        editTextLotteryPowerMax.setText(Integer.toString(lotteryRecord2.getPowerMax()));

        // Captured once so the saved record keeps the edited row's id and Delete targets that row,
        // whatever the user changes in the fields.
        final int lotteryRecord2Id = lotteryRecord2.getId();

        // setCancelable(false) stops Back and outside touches from closing the dialog, so one of
        // the three buttons has to be pressed; the message view is centred after show below.
        builder.setMessage("Edit Lottery")
                .setCancelable(false)
                .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Every check runs and each failing one shows its own toast, so several
                        // messages can appear at once; bFinish only blocks the save. The dialog
                        // still closes after the button press either way.
                        boolean bFinish = false;

                        if (editTextLotteryName.getText().toString().equals("")) {
                            Toast.makeText(getApplicationContext(), "Must Have Lottery Name", Toast.LENGTH_SHORT).show();
                            bFinish = true;
                        }

                        String temp = editTextLotteryMainMin.getText().toString();
                        if (temp.equals("")) {
                            Toast.makeText(getApplicationContext(), "Must Have Minimum Number", Toast.LENGTH_SHORT).show();
                            bFinish = true;
                        } else if ((Integer.parseInt(temp) < 0) || (Integer.parseInt(temp) > 1)) {
                            Toast.makeText(getApplicationContext(), "Minimum number must be 0 or 1", Toast.LENGTH_SHORT).show();
                            bFinish = true;
                        }

                        temp = editTextLotteryMainMax.getText().toString();
                        if (temp.equals("")) {
                            Toast.makeText(getApplicationContext(), "Must Have Maximum Number", Toast.LENGTH_SHORT).show();
                            bFinish = true;
                        } else if (Integer.parseInt(temp) < 1) {
                            Toast.makeText(getApplicationContext(), "Max Number Must Be Greater Than 0", Toast.LENGTH_SHORT).show();
                            bFinish = true;
                        }

                        // Read now but used only in the repeat check below and in the saved
                        // record.
                        boolean multipleInstances = editCheckBoxLotteryMainMultipleInstance.isChecked();

                        temp = editTextLotteryMainNumberOfNumbers.getText().toString();
                        if (temp.equals("")) {
                            Toast.makeText(getApplicationContext(), "Must Have Number of Numbers", Toast.LENGTH_SHORT).show();
                            bFinish = true;
                        } else if ((Integer.parseInt(temp) < 1) || (Integer.parseInt(temp) > 6)) {
                            Toast.makeText(getApplicationContext(), "Number of Numbers must be 1 - 6", Toast.LENGTH_SHORT).show();
                            bFinish = true;
                        }

                        // The power maximum only has to be non-empty; a value of 0 means the
                        // lottery has no power number.
                        temp = editTextLotteryPowerMax.getText().toString();
                        if (temp.equals("")) {
                            Toast.makeText(getApplicationContext(), "Must Have Maximum Power Number or 0", Toast.LENGTH_SHORT).show();
                            bFinish = true;
                        }

                        if (!bFinish) {// without repeats there must be enough distinct numbers
                            // Parsed again because the earlier checks kept no values; reaching
                            // this point means both fields passed their checks.
                            int mainMax = Integer.parseInt(editTextLotteryMainMax.getText().toString());
                            int numOfNumbers = Integer.parseInt(editTextLotteryMainNumberOfNumbers.getText().toString());

                            // Example: max 5 with 6 numbers and repeats off is rejected, because
                            // for a minimum of 1 the draw loop in generateTicketRecord could never
                            // find a sixth distinct value and would keep redrawing; 5 numbers from
                            // max 5 passes.
                            if (!multipleInstances && numOfNumbers > mainMax) {
                                Toast.makeText(getApplicationContext(), "You can not have more places than max lottery number if you can not repeat", Toast.LENGTH_LONG).show();
                                bFinish = true;
                            }
                        }

                        if (!bFinish) {// save the data
                            LotteryRecord2 lotteryRecord2 = null;
                            String lotteryName = editTextLotteryName.getText().toString();
                            int mainMin = Integer.parseInt(editTextLotteryMainMin.getText().toString());
                            int mainMax = Integer.parseInt(editTextLotteryMainMax.getText().toString());
                            int mainNumOfNumbers = Integer.parseInt(editTextLotteryMainNumberOfNumbers.getText().toString());
                            int powerMax = Integer.parseInt(editTextLotteryPowerMax.getText().toString());

                            // A new object is built rather than changing the passed record, then
                            // given the captured id so the write is aimed at that row.
                            lotteryRecord2 = new LotteryRecord2(lotteryName, mainMin, mainMax, multipleInstances, mainNumOfNumbers, powerMax);
                            lotteryRecord2.setId(lotteryRecord2Id);
                            // The list is reloaded only when the helper returns a nonzero result;
                            // on zero the shown rows are left as they were.
                            if (mySQLiteHelper.setLottery2RecordData(lotteryRecord2) != 0) {
                                refreshData();
                            }
                        }
                    }
                })
                .setNeutralButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // delete the data dialog

                        doConfirmDialog(lotteryRecord2Id);
                        // The edit dialog is cancelled right after the confirmation dialog is
                        // shown, so the deletion itself depends only on the answer given there.
                        dialog.cancel();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
		/*
		 * Need to do this after the 'alertDialog.show()' call because the view
		 * is created within the framework.
		 */
        TextView v = (TextView) alertDialog.findViewById(android.R.id.message);
        v.setGravity(Gravity.CENTER);
    }

    /**
     * Asks before removing the row with this id: Yes deletes it and reloads the list, No only
     * closes the dialog. Nothing is deleted without the Yes press.
     */
    private void doConfirmDialog(final int lotteryRecord2Id) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        dialogBuilder.setMessage("Are You Sure?")
                .setTitle("Delete Lottery")
                .setPositiveButton("Yes", new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
						/*
						 * Delete the entry then refresh the list
						 */
                        mySQLiteHelper.deleteLotteryRecord2Data(lotteryRecord2Id);
                        refreshData();
                        dialog.cancel();

                    }
                })
                .setNegativeButton("No", new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        /* User clicked No so do nothing */
                        dialog.cancel();
                    }
                });

        // Builder.show both creates and displays the dialog and returns it, which is why the
        // message view can be looked up on the next lines.
        AlertDialog alert = dialogBuilder.show();
		/*
		 * Need to do this after the 'show()' call because the view is created
		 * within the framework.
		 */
        TextView messageText = (TextView) alert.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);
    }

    /**
     * Reloads all rows from the helper and copies them one at a time into the list the adapter
     * holds, keeping that shared reference rather than replacing it.
     */
    private void refreshData() {
        List<LotteryRecord2> temp = mySQLiteHelper.getAllLotteryRecord2Data();

        // clear out list
        lotteryRecord2List.clear();

        for (int i = 0; i < temp.size(); i++) {
            LotteryRecord2 lotteryRecord2 = temp.get(i);
            lotteryRecord2List.add(lotteryRecord2);
        }

        // need to force UI change
        theAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the same fields and checks as the edit dialog. No id is set on the new record.
     */
    private void addLotteryDialog() {
        LayoutInflater li = LayoutInflater.from(this);
        final View view = li.inflate(R.layout.add_lottery_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);

        final EditText editTextLotteryName = (EditText) view.findViewById(R.id.lottery_name);
        final EditText editTextLotteryMainMin = (EditText) view.findViewById(R.id.lottery_main_min);
        final EditText editTextLotteryMainMax = (EditText) view.findViewById(R.id.lottery_main_max);
        final CheckBox checkBoxLotteryMainMultipleInstance = (CheckBox) view.findViewById(R.id.lottery_multiple_instances);
        final EditText editTextLotteryMainNumberOfNumbers = (EditText) view.findViewById(R.id.lottery_main_num_choices);
        final EditText editTextLotteryPowerMax = (EditText) view.findViewById(R.id.lottery_power_max);

        // Unlike the edit dialog, no message is set, so there is no message view to centre after
        // show.
        builder.setCancelable(false).setPositiveButton("Add",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Same checks in the same order and with the same messages as the edit
                        // dialog's Save; keeping both in step keeps the two dialogs accepting the
                        // same input.
                        boolean bFinish = false;

                        if (editTextLotteryName.getText().toString().equals("")) {
                            Toast.makeText(getApplicationContext(), "Must Have Lottery Name", Toast.LENGTH_SHORT).show();
                            bFinish = true;
                        }

                        String temp = editTextLotteryMainMin.getText().toString();
                        if (temp.equals("")) {
                            Toast.makeText(getApplicationContext(), "Must Have Minimum Number", Toast.LENGTH_SHORT).show();
                            bFinish = true;
                        } else if ((Integer.parseInt(temp) < 0) || (Integer.parseInt(temp) > 1)) {
                            Toast.makeText(getApplicationContext(), "Minimum number must be 0 or 1", Toast.LENGTH_SHORT).show();
                            bFinish = true;
                        }

                        temp = editTextLotteryMainMax.getText().toString();
                        if (temp.equals("")) {
                            Toast.makeText(getApplicationContext(), "Must Have Maximum Number", Toast.LENGTH_SHORT).show();
                            bFinish = true;
                        } else if (Integer.parseInt(temp) < 1) {
                            Toast.makeText(getApplicationContext(), "Max Number Must Be Greater Than 0", Toast.LENGTH_SHORT).show();
                            bFinish = true;
                        }

                        boolean multipleInstances = checkBoxLotteryMainMultipleInstance.isChecked();

                        temp = editTextLotteryMainNumberOfNumbers.getText().toString();
                        if (temp.equals("")) {
                            Toast.makeText(getApplicationContext(), "Must Have Number of Numbers", Toast.LENGTH_SHORT).show();
                            bFinish = true;
                        } else if ((Integer.parseInt(temp) < 1) || (Integer.parseInt(temp) > 6)) {
                            Toast.makeText(getApplicationContext(), "Number of Numbers must be 1 - 6", Toast.LENGTH_SHORT).show();
                            bFinish = true;
                        }

                        temp = editTextLotteryPowerMax.getText().toString();
                        if (temp.equals("")) {
                            Toast.makeText(getApplicationContext(), "Must Have Maximum Power Number or 0", Toast.LENGTH_SHORT).show();
                            bFinish = true;
                        }

                        if (!bFinish) {// without repeats there must be enough distinct numbers
                            int mainMax = Integer.parseInt(editTextLotteryMainMax.getText().toString());
                            int numOfNumbers = Integer.parseInt(editTextLotteryMainNumberOfNumbers.getText().toString());

                            if (!multipleInstances && numOfNumbers > mainMax) {
                                Toast.makeText(getApplicationContext(), "You can not have more places than max lottery number if you can not repeat", Toast.LENGTH_LONG).show();
                                bFinish = true;
                            }
                        }

                        if (!bFinish) {// save the data
                            LotteryRecord2 lotteryRecord2 = null;
                            String lotteryName = editTextLotteryName.getText().toString();
                            int mainMin = Integer.parseInt(editTextLotteryMainMin.getText().toString());
                            int mainMax = Integer.parseInt(editTextLotteryMainMax.getText().toString());
                            int mainNumOfNumbers = Integer.parseInt(editTextLotteryMainNumberOfNumbers.getText().toString());
                            int powerMax = Integer.parseInt(editTextLotteryPowerMax.getText().toString());

                            // Built without setId, so its id is the field's default of 0.
                            lotteryRecord2 = new LotteryRecord2(lotteryName, mainMin, mainMax, multipleInstances, mainNumOfNumbers, powerMax);

                            mySQLiteHelper.addLotteryRecord2Data(lotteryRecord2);
                            // Unlike the edit path, the list is reloaded without looking at the
                            // add call's result.
                            refreshData();
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        // Created and shown without any post-show view changes.
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
