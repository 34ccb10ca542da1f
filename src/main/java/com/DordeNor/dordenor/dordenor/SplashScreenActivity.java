/*
 * Starts the app by sending three requests in parallel, for a stream URL, a schedule and an
 * upcoming list, then opens the home screen with whatever has arrived. Each callback class writes
 * its result into the package-private fields below and sets one completion flag. Any callback that
 * finds all three flags set calls HomeActivity.navigate. A 3-second timer also navigates, using a
 * fixed URL, and a connectivity receiver swaps a no-internet dialog in and out. The retry dialog
 * and the no-internet dialog share the mDialog field.
 */
package com.DordeNor.dordenor.dordenor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.DordeNor.dordenor.model.RadioScheduleModel;
import com.DordeNor.dordenor.model.RadioURLModel;
import com.DordeNor.dordenor.model.RadioUpcomingModel;
import com.DordeNor.dordenor.utils.LocaleHelper;
import com.DordeNor.dordenor.utils.SharedPrefsUtils;
import com.DordeNor.dordenor.webservices.APIClient;
import com.DordeNor.dordenor.webservices.APIInterface;

import java.util.List;

public class SplashScreenActivity extends AppCompatActivity {
    /**
     * Filled in directly by the callback classes and read when navigating. A list is still null if
     * its request has not answered.
     */
    List<RadioScheduleModel> mRadioScheduleModelList;
    List<RadioUpcomingModel> mRadioUpcomingModelList;
    List<RadioURLModel> mRadioURLModelList;
    String mRadioUrl;
    /**
     * One flag per request. These flags are reset by initialize in onCreate, before any request is
     * sent.
     */
    boolean getScheduleCallCompleted = false, getUpcomingCallCompleted = false, getRadioUrlCompleted = false;

    private AlertDialog mDialog;
    /**
     * Created during construction on the main thread, so the runnable it posts also runs there.
     */
    private final Handler mHandler = new Handler();


    private void initialize() {
        getScheduleCallCompleted = false;
        getUpcomingCallCompleted = false;
        getRadioUrlCompleted = false;
    }

    private void loadActivity() {
        // Clears the stored "finish" flag and the "data", "hours" and "min" strings on every load,
        // a retry included.
        SharedPrefsUtils.setBooleanPreference(getApplicationContext(), "finish", false);
        SharedPrefsUtils.setStringPreference(getApplicationContext(), "data", "");
        SharedPrefsUtils.setStringPreference(getApplicationContext(), "hours", "");
        SharedPrefsUtils.setStringPreference(getApplicationContext(), "min", "");
        findViewById(R.id.splashScreenLayout).setBackgroundResource(R.drawable.splash_screen);

        // Registered before the network check, so a later change in connectivity is seen even when
        // no request is sent.
        registerReceiver(mConnectivityChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // With no network, no request and no timer start here.
        if(isNetworkAvailable()) {
        APIInterface apiInterface = APIClient.getClient();
        apiInterface.getURL().enqueue(new RadioUrlCallback(this));
        apiInterface.getSchedule().enqueue(new ScheduleCallback(this));
        apiInterface.getUpcoming().enqueue(new UpcomingCallback(this));
        // Navigates after 3000 ms whether or not the requests have finished. It passes whatever
        // lists have arrived by then and overwrites mRadioUrl with a fixed address.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                mRadioUrl = "https://radio.example/listen.mp3";
                new HomeActivity().navigate(SplashScreenActivity.this, mRadioScheduleModelList, mRadioUpcomingModelList, mRadioUrl);

            }
        }, 3000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        initialize();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        loadActivity();
    }

    /**
     * Called by RadioUrlCallback when the request fails. Retry reruns loadActivity, which sends
     * all three requests again, and the dialog cannot be cancelled, so Retry is the only way to
     * close it.
     */
    final void showDialog() {
        // A failure that arrives after the splash has finished shows nothing.
        if (isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Unable to fetch URL");
        builder.setMessage("Failed to fetch url from the server. Check internet connection and retry");
        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                loadActivity();
            }
        });
        builder.setCancelable(false);
        mDialog = builder.create();
        mDialog.show();
    }


    //Network Checking
    private void showNetworkCheckingDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(SplashScreenActivity.this);

        builder.setTitle(getString(R.string.lost_internet));
        builder.setMessage(getString(R.string.no_internet));
        builder.setCancelable(false);
        // Replaces the dialog of an earlier broadcast instead of leaving it on screen.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        mDialog = builder.create();
        mDialog.show();
    }

    /**
     * Returns true only when an active network exists and is connected. A null active network
     * gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending 3-second navigation, so a destroyed splash opens nothing.
        mHandler.removeCallbacksAndMessages(null);
        // Dismisses a dialog that is still showing so it does not outlive the activity, then drops
        // the reference.
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
        // Pairs with the registration made in loadActivity.
        unregisterReceiver(mConnectivityChangeReceiver);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
        LocaleHelper.setLocale(this,"en");
    }

    private final BroadcastReceiver mConnectivityChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Losing the network shows the no-internet dialog. On reconnection, if any dialog is
            // still showing, it is dismissed and the activity is recreated, which runs onCreate
            // and loadActivity again.
            if (!isNetworkAvailable()) {
                showNetworkCheckingDialog();
            } else {
                if (mDialog != null) {
                    if (mDialog.isShowing()) {
                        mDialog.dismiss();
                        recreate();
                    }
                    mDialog = null;
                }
            }
        }
    };
}
