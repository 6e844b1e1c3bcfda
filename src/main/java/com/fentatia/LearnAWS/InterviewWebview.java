/*
 * Shows the bundled interview question page in a WebView, with a banner ad and a full-screen ad
 * that may appear when the user leaves. With no network, onCreate only shows a dialog whose OK
 * button closes the activity. Otherwise it loads the page and the banner, prepares the
 * interstitial and starts a timer that counts seconds. A back press checks that count and the
 * shared dataclass.counter to decide whether to load the interstitial, and the ad listener then
 * finishes the activity. Font size choices are saved in dataclass storage and read back before the
 * page loads.
 */
package com.fentatia.LearnAWS;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

public class InterviewWebview extends AppCompatActivity {

    WebView web3;
    dataclass storage;
    Toolbar toolbar;
    SpinKitView spinkit;
    CoordinatorLayout webMainview;
    Context ctx = this;
    //banner Ad
    private AdView bannerad;
    //Interstitial Ad
    private InterstitialAd FullScreenAd;
    String url;

    /**
     * Seconds counted by the timer since it started. onBackPressed reads it, and a value above 130
     * (about 131 seconds after the one-second start delay) forces the ad path.
     */
    int count = 0;
    int delay = 1000; // delay for 1 sec.

    /**
     * Repeat interval in milliseconds, so count rises by one each second.
     */
    int period = 1000;
    /**
     * Set once the interstitial has loaded, failed to load or been closed. After that a back press
     * goes straight back instead of requesting another ad.
     */
    boolean flag = false;
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview_webview);
        toolbar = findViewById(R.id.actiontoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Interview Que. & Ans.");
        storage= new dataclass(InterviewWebview.this);
        web3 = findViewById(R.id.web3);
        spinkit = findViewById(R.id.spin_kit);
        webMainview = findViewById(R.id.mainlayout);
        // Offline, only the dialog is shown, and the page, both ads and the timer are never set
        // up. The null check in onDestroy and the catch in onBackPressed cover the missing timer
        // and interstitial.
        if(!isconnected(InterviewWebview.this))
            building(InterviewWebview.this).show();
        else {
            viewtutorial();
            bannerad();
            fullscreenad();

            // The timer runs on its own thread and only increments count; onDestroy cancels it.
            timer = new Timer();
            timer.scheduleAtFixedRate( new TimerTask()
            {
                public void run()
                {
                    count++;
                }
            }, delay,period);
        }

    }

    @Override
    protected void onDestroy() {
        // Stops the seconds count, which would otherwise run on and hold this activity.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    private void fullscreenad() {
        // Only builds and configures the interstitial. Loading waits for onBackPressed, and the ad
        // is shown from onAdLoaded.
        FullScreenAd= new InterstitialAd(this);
        FullScreenAd.setAdUnitId(getResources().getString(R.string.full6));
        FullScreenAd.setAdListener(interstitialAdListener);
    }

    /**
     * Every outcome ends the visit. A loaded ad is shown at once, and both closing it and failing
     * to load call finish() and bring back the content that was hidden behind the spinner.
     */
    private AdListener interstitialAdListener= new AdListener(){
        @Override
        public void onAdClosed() {
            super.onAdClosed();
            finish();
            flag=true;
            spinkit.setVisibility(View.GONE);
            webMainview.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            spinkit.setVisibility(View.GONE);
            // The ad is shown as soon as it arrives, because loading is only ever requested by a
            // back press.
            FullScreenAd.show();
            flag=true;
        }

        @Override
        public void onAdFailedToLoad(int i) {
            super.onAdFailedToLoad(i);
            finish();
            flag=true;
            spinkit.setVisibility(View.GONE);
            webMainview.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
        }
    };

    private void bannerad() {
        bannerad = findViewById(R.id.bannerad3);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerad.loadAd(adRequest);
    }

    public @Override
    void onBackPressed() {
        try {
            // The ad path is taken when the shared open counter is a multiple of three or more
            // than 130 seconds have been counted. Example: counter 6 gives 6 % 3 == 0, so an ad is
            // tried, while counter 7 with count 40 just goes back. A counter of 0 also matches.
            if (dataclass.counter % 3 == 0 || count > 130) {
                if (flag)
                    super.onBackPressed();
                else {
                    // The spinner replaces the content while the ad loads, and this press does not
                    // leave the screen. The listener finishes the activity later.
                    spinkit.setVisibility(View.VISIBLE);
                    webMainview.setVisibility(View.GONE);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    FullScreenAd.loadAd(adRequest);
                }
            } else
                super.onBackPressed();
        }catch (Exception ex){
            super.onBackPressed();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId()==R.id.fontsize){
            openFontModal();
        }
        return super.onOptionsItemSelected(item);
    }

    private void openFontModal() {
        AlertDialog.Builder builder= new AlertDialog.Builder(ctx,R.style.DialogTheme);
        builder.setTitle("Select your font");
        // Positions 0 to 4 line up with the switch below and with the choice indices in
        // setFontSize. The stored values are WebSettings.TextSize names rather than these labels,
        // so "Small" stores SMALLER.
        final String[] items={"Samllest","Small","Normal","Large","Largest"};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Each choice is saved under "font" and applied at once, so setFontSize restores
                // it on the next visit.
                switch (which){
                    case 0:
                        storage.write("font","SMALLEST");
                        web3.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
                        break;
                    case 1:
                        storage.write("font","SMALLER");
                        web3.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
                        break;
                    case 2:
                        storage.write("font","NORMAL");
                        web3.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                        break;
                    case 3:
                        storage.write("font","LARGER");
                        web3.getSettings().setTextSize(WebSettings.TextSize.LARGER);
                        break;
                    case 4:
                        storage.write("font","LARGEST");
                        web3.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
                        break;
                }

            }
        });


        AlertDialog alert = builder.create();
        alert.show();
    }


    public void setFontSize(){

        // Reads the name saved by openFontModal. The first switch turns it into the dialog's 0 to
        // 4 index, and the second applies that size.
        String fontSize = storage.read("font",dataclass.STRING).toString();

        int choice= -1;
        switch (fontSize){
                case "SMALLEST":
                    choice=0;
                    break;
                case "SMALLER":
                    choice=1;
                    break;
                case "NORMAL":
                    choice=2;
                    break;
                case "LARGER":
                    choice=3;
                    break;
                case "LARGEST":
                    choice=4;
                    break;
            }
        switch (choice){
            case 0:
                web3.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
                break;
            case 1:
                web3.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
                break;
            case 2:
                web3.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                break;
            case 3:
                web3.getSettings().setTextSize(WebSettings.TextSize.LARGER);
                break;
            case 4:
                web3.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
                break;
            // Any stored value other than the five names gives NORMAL.
            default:
                web3.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        }
    }
    /**
     * True only when an active network is connected or connecting and the Wi-Fi or mobile network
     * is also connected or connecting. An active network of any other type gives false.
     */
    public boolean isconnected(Context context ){
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (null != activeNetworkInfo && activeNetworkInfo.isConnectedOrConnecting()) {
            //connected to the internet
            NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobdata = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((mobdata!=null&& mobdata.isConnectedOrConnecting() )|| (wifi!=null && wifi.isConnectedOrConnecting()))
            {
                return true;
            } else
                return false;
        }

        else return false;
    }

    /**
     * Builds the dialog but does not show it; onCreate shows it, and OK finishes this activity.
     */
    public android.app.AlertDialog.Builder building(Context context){
        android.app.AlertDialog.Builder alertdailog= new android.app.AlertDialog.Builder(context);
        alertdailog.setTitle("No internet Connection");
        alertdailog.setMessage("You need to have Mobile Data or Wifi to access this. Press OK to exit");
        alertdailog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        return alertdailog;
    }

    private void viewtutorial(){
        // Only this one asset page is ever shown, and link is its android_asset path.
        url = "interview.html";
        String link = "file:///android_asset/" + url;
        Log.d("india",link);
        setFontSize();
        web3.loadUrl(link);
        WebSettings webSettings = web3.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowFileAccess(true);

        // Every followed link loads in this same WebView instead of being handed to another app.
        web3.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                view.loadUrl(url);
                return false;
            }
        });
    }
}
