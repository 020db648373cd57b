package com.quanoto.datedrawlottery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows one row per lottery, holding the name only.
 */
public class LotteriesAdapter extends ArrayAdapter<LotteryRecord2> {
    private int[] ids = null;

    public LotteriesAdapter(Context context, List<LotteryRecord2> records) {
        // getView inflates its own row layout, so the layout given here is not used for rows.
        super(context, R.layout.saved_numbers_layout, records);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.lotteries_layout, parent, false);

        LotteryRecord2 record = getItem(position);

        // Lookup view for data population
        TextView textViewLotteryName = (TextView) view.findViewById(R.id.textViewLotteryName);

        // Populate the data into the template view using the data object
        textViewLotteryName.setText(record.getLotteryName());

        // The row's tag holds the database id of the record, not its position.
        view.setTag(record.getId());

        // Return the completed view to render on screen
        return view;
    }
}
