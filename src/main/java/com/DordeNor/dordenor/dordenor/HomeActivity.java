/*
 * navigate packs the schedule and upcoming lists and the stream URL into an Intent that replaces
 * the caller's task; onCreate then reads the URL back into a text view and wires the Contacts
 * label. attachBaseContext forces English before any resource is loaded, whatever the device
 * language.
 */
package com.DordeNor.dordenor.dordenor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.DordeNor.dordenor.model.RadioScheduleModel;
import com.DordeNor.dordenor.model.RadioUpcomingModel;
import com.DordeNor.dordenor.utils.LocaleHelper;

import java.io.Serializable;
import java.util.List;

/**
 * The home screen. It shows the stream URL it was opened with and leads to Contacts.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * Opens the home screen with the given lists and URL, and closes the given activity. An
     * activity that is already finishing opens nothing, so the home screen opens once.
     */
    public void navigate(Activity activity, List<RadioScheduleModel> radioScheduleModelList, List<RadioUpcomingModel> radioUpcomingModelList, String radioUrl) {
        if (activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, HomeActivity.class);
        // A List that is not Serializable makes these casts throw ClassCastException; a null list
        // passes the cast and travels as a null extra, as HomeActivityTest does with upcoming.
        intent.putExtra("schedule", (Serializable) radioScheduleModelList);
        intent.putExtra("upcoming", (Serializable) radioUpcomingModelList);
        intent.putExtra("url", radioUrl);
        // CLEAR_TASK with NEW_TASK empties the task first, so the home screen becomes its only
        // activity and Back leaves the app instead of returning to the caller.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        TextView radioUrl = findViewById(R.id.text_radio_url);
        radioUrl.setText(getIntent().getStringExtra("url"));
        findViewById(R.id.text_contacts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, Contacts.class));
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
        LocaleHelper.setLocale(this,"en");
    }
}
