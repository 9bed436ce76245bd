/*
 * Fills five text views with the name, number, country, date and type of the CallLogsModel carried
 * in the intent.
 */
package com.lorbevik.callerid.callblocker.mobilenumbertracker.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.lorbevik.callerid.callblocker.mobilenumbertracker.R;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.model.CallLogsModel;

/**
 * Shows the call log entry passed as the "call_log" extra.
 */
public class ContactDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_details);

        // Starting this screen requires the "call_log" extra: without it model is null, and the
        // first setText call throws before anything shows.
        CallLogsModel model = (CallLogsModel) getIntent().getSerializableExtra("call_log");
        ((TextView) findViewById(R.id.name)).setText(model.getName());
        ((TextView) findViewById(R.id.phone)).setText(model.getPhone());
        ((TextView) findViewById(R.id.country)).setText(model.getCountry());
        ((TextView) findViewById(R.id.date)).setText(model.getDate());
        ((TextView) findViewById(R.id.type)).setText(model.getType());
    }
}
