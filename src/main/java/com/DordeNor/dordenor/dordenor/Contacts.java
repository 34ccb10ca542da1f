/*
 * Shows the contacts layout under an English locale, with a toolbar label that works as a back
 * button. The init and lifecycle overrides do nothing beyond calling the superclass.
 */
package com.DordeNor.dordenor.dordenor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.DordeNor.dordenor.utils.LocaleHelper;

public class Contacts extends AppCompatActivity {

    private TextView tv_timer, timer_status;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        TextView btnBack = findViewById(R.id.text_toolbar_back_label);
        // Tapping the toolbar label goes through onBackPressed, so it behaves the same as the
        // system back key.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        init();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped by LocaleHelper before the activity uses it, and the locale
        // is then set to "en" on the activity itself.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
        LocaleHelper.setLocale(this,"en");
    }

    @SuppressLint("CommitPrefEdits")
    private void init() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
