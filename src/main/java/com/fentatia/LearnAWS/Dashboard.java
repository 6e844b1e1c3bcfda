/*
 * Shows the dashboard layout and turns each tap on it into a screen change. The tapped view's tag
 * alone decides the target, and it is forwarded unchanged as the "id" extra.
 */
package com.fentatia.LearnAWS;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The menu SplashScreen opens: one entry per tutorial category and one for the interview page.
 */
public class Dashboard extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
    }

    /**
     * android:onClick of every entry. A category entry carries its id as the view's tag; the
     * interview entry has none.
     */
    public void open(View v){
        Intent intent;
        if(v.getTag()==null) intent = new Intent(Dashboard.this,InterviewWebview.class);
        else {
            intent = new Intent(Dashboard.this,TutorialContainer.class);
            // The tag goes through as text, so tag "storage" arrives as id "storage";
            // TutorialContainer uses that string to choose its list, and an unknown one gives an
            // empty list.
            intent.putExtra("id",v.getTag().toString());
        }
        startActivity(intent);
    }
}
