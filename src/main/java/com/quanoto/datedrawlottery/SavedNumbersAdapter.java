/*
 * Turns each TicketRecord into a row showing the lottery name, the draw date and its numbers as
 * ball views. getView builds a fresh row, hides and resets every ball slot, then places the main
 * numbers so they end at or just before the last slot, and styles textViewNumber06 as the power
 * ball according to the lottery name. The ticket id goes into the row's tag, which the
 * saved-numbers screen reads back to choose the database row to delete.
 */
package com.quanoto.datedrawlottery;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class SavedNumbersAdapter extends ArrayAdapter<TicketRecord> {
    private int[] ids = null;

    public SavedNumbersAdapter(Context context, List<TicketRecord> tickets){
        super(context, R.layout.saved_numbers_layout, tickets);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        TicketRecord ticket = getItem(position);

        // Always inflate a new view
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.saved_numbers_layout, parent, false);

        int iStartIndex = 0;

        // Obtain the layout where the ball textViews are located
        LinearLayout linearLayout = (LinearLayout)view.findViewById(R.id.saved_numbers_ball_layout);

        TextView textViewLotteryName = (TextView) view.findViewById(R.id.textViewLotteryName);
        // Populate the data into the template view using the data object
        textViewLotteryName.setText(ticket.getName());

        TextView tvDate = (TextView)view.findViewById(R.id.textViewDate);
        // Populate the data into the template view using the data object
        tvDate.setText(ticket.getDate().toString());

        // The slot count is the Powerball main count plus one power slot, and every ticket is laid
        // out within this many views whatever its lottery.
        int iNumberOfBalls = Constants.LotteryType.POWERBALL.getMainNumberOfNumbers()+1;
        int iResourceID = 0;
        SquareTextView theSquareTextView;
        for(int i=0; i<iNumberOfBalls; i++){
            try {
                // Slot ids are looked up by field name through reflection, so views must be named
                // textViewNumber01, textViewNumber02 and so on, and the fixed "0" prefix gives
                // names up to textViewNumber09; if a lookup throws, iResourceID keeps its previous
                // value.
                iResourceID = R.id.class.getField("textViewNumber0" + Integer.toString(i + 1)).getInt(null);
            } catch (Exception e) {
                e.printStackTrace();
            }

            theSquareTextView = (SquareTextView)view.findViewById(iResourceID);
            theSquareTextView.setText("0");
            theSquareTextView.setShadowLayer(4.0f, 2.0f, 2.0f, Color.GRAY);
            theSquareTextView.setTextColor(Color.BLACK);
            theSquareTextView.setVisibility(View.INVISIBLE);
        }

        // Shifts the numbers right so they end just before the power slot, or on the last slot
        // when power is 0. With 6 slots, 5 numbers and a power number: 6-5-1 = 0, filling 01 to
        // 05; with 4 numbers and no power: 6-4-0 = 2, filling 03 to 06.
        iStartIndex = iNumberOfBalls - ticket.getMainNumbers().length - (ticket.getPower() == 0 ? 0 : 1);

        for(int i=0; i<ticket.getMainNumbers().length; i++){
            try {
                iResourceID = R.id.class.getField("textViewNumber0" + Integer.toString(i + 1 + iStartIndex)).getInt(null);
            } catch (Exception e) {
                e.printStackTrace();
            }

            theSquareTextView = (SquareTextView)view.findViewById(iResourceID);
            theSquareTextView.setText(Integer.toString(ticket.getMainNumber(i)));
            theSquareTextView.setShadowLayer(4.0f, 2.0f, 2.0f, Color.GRAY);
            theSquareTextView.setTextColor(Color.BLACK);
            theSquareTextView.setVisibility(View.VISIBLE);
        }

        theSquareTextView = (SquareTextView)view.findViewById(R.id.textViewNumber06);
        // Slot 06 is styled by an exact lottery-name match; any other name gets the plain white
        // ball.
        if(ticket.getName().equals(Constants.LotteryType.POWERBALL.getName())) {
            theSquareTextView.setBackgroundResource(R.drawable.lottery_ball_power);
            theSquareTextView.setShadowLayer(4.0f, 2.0f, 2.0f, Color.BLACK);
            theSquareTextView.setTextColor(Color.WHITE);
        }else if(ticket.getName().equals(Constants.LotteryType.MEGA_MILLIONS.getName())){
            theSquareTextView.setBackgroundResource(R.drawable.lottery_ball_mega);
            theSquareTextView.setShadowLayer(4.0f, 2.0f, 2.0f, Color.BLACK);
            theSquareTextView.setTextColor(Color.WHITE);
        }else{
            theSquareTextView.setBackgroundResource(R.drawable.lottery_ball_white);
            theSquareTextView.setShadowLayer(4.0f, 2.0f, 2.0f, Color.GRAY);
            theSquareTextView.setTextColor(Color.BLACK);
        }
        // Slot 06 is always shown; when power is 0 it keeps the "0" from the reset loop unless a
        // main number was placed there.
        theSquareTextView.setVisibility(View.VISIBLE);

        if(ticket.getPower() != 0)
            theSquareTextView.setText(Integer.toString(ticket.getPower()));

        // The tag is a boxed Integer; SavedNumbers casts it back to int to pick the row to delete.
        view.setTag(ticket.getId());
        // Return the completed view to render on screen
        return view;
    }
}
