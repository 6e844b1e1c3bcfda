/*
 * Fills a progress bar for about three seconds on a background thread, then opens Dashboard and
 * finishes, so going back from Dashboard does not return here.
 */
package com.fentatia.LearnAWS;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class SplashScreen extends AppCompatActivity {

    private ProgressBar mProgress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        mProgress = findViewById(R.id.splash_screen_progress_bars);
        // Do something long
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                doWork();

                startApp();

                finish();

            }
        };

        new Thread(runnable).start();
    }

    private void doWork() {
        // progress takes the values 0, 30 and 60, with a one-second sleep before each step. 90
        // fails the < 80 test, so the bar stops at 60 after three seconds.
        for(int progress=0;progress<80;progress=progress+30){
            try {
                Thread.sleep(1000);
                mProgress.setProgress(progress);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    private void startApp(){
        Intent intent = new Intent(SplashScreen.this,Dashboard.class);
        startActivity(intent);
        finish();
    }

}
