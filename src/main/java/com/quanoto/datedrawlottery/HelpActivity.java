/*
 * Shows a help text chosen by the caller: the HELP_TEXT_ID extra carries a string resource id,
 * which is set on the text view, and links in that text become tappable.
 */
package com.quanoto.datedrawlottery;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class HelpActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        Bundle bundle = getIntent().getExtras();
        int helpTextId;

        // Without extras the layout's own text stays, but the movement method below is still
        // applied.
        if (bundle != null) {

            helpTextId = bundle.getInt(Constants.HELP_TEXT_ID);
            TextView textView = (TextView) findViewById(R.id.actvity_help_textview);
            textView.setText(helpTextId);

        }

        TextView textView = (TextView) findViewById(R.id.actvity_help_textview);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
