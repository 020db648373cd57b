/*
 * Lists the saved tickets from the database and lets the user delete one after a yes/no dialog.
 * onCreate loads every ticket row through the shared helper, hands that same list to the adapter
 * and wires item clicks. A click stores the row's database id, read from the view tag the adapter
 * sets, and its list position in two fields. The shared dialog listener reads both fields later,
 * so a click must always come before the confirm.
 */
package com.quanoto.datedrawlottery;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class SavedNumbers extends AppCompatActivity {

    MySQLiteHelper mySQLiteHelper = null;
    List<TicketRecord> ticketRecordList = null;
    SavedNumbersAdapter theAdapter = null;
    ListView theListView = null;

    /**
     * Database id of the ticket awaiting confirmation, taken from the clicked row's tag.
     */
    int deleteItemID;
    /**
     * Position of that ticket in ticketRecordList, which matches the adapter position because the
     * adapter wraps that same list.
     */
    int deleteItemLinkListIndex;

    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which){
                case DialogInterface.BUTTON_POSITIVE:
                    //Yes button clicked
                    ticketRecordList.remove(deleteItemLinkListIndex);
                    // The list entry has just been removed; deleting the row by id keeps storage
                    // in step, and notifyDataSetChanged redraws from the shortened list the
                    // adapter shares.
                    mySQLiteHelper.deleteTicket(deleteItemID);
                    theAdapter.notifyDataSetChanged();
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    //No button clicked
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_numbers);

        mySQLiteHelper = MySQLiteHelper.getInstance(this, Constants.DATABASE_NAME);
        ticketRecordList = mySQLiteHelper.getAllTicketData();
        theAdapter = new SavedNumbersAdapter(this, ticketRecordList);
        theListView = (ListView) findViewById(R.id.theTicketListView);
        theListView.setAdapter(theAdapter);
        theListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                deleteItemID = (int) view.getTag();
                deleteItemLinkListIndex = position;
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setMessage("Are You Sure?").setTitle("Delete").setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener);
                // Centering needs the shown dialog, since its message view exists only after
                // show() has built it.
                TextView textView = (TextView)builder.show().findViewById(android.R.id.message);
                textView.setGravity(Gravity.CENTER);
            }
        });
    }
}
