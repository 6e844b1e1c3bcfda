/*
 * Shows a bundled HTML page from the app's assets in a WebView, titled by the "id" intent extra.
 * onCreate checks connectivity first. Offline, it shows only an exit dialog. Online, it loads the
 * page and a banner, prepares an interstitial whose unit depends on id, and starts a timer that
 * counts seconds on screen. On back press, dataclass.counter and that seconds count decide whether
 * to load the interstitial, whose listener finishes the activity. A font size picked from the menu
 * is stored through dataclass under "font" and reapplied by setFontSize before each page load.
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

import androidx.annotation.NonNull;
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

public class TutorialWebView extends AppCompatActivity{

    WebView web1;
    String url;
    dataclass storage;
    String id;
    Toolbar toolbar;
    /**
     * Field initializer referring to the activity itself; the font dialog uses it as its context.
     */
    Context ctx = this;
    private AdView bannerad;
    private InterstitialAd FullScreenAd;
    SpinKitView spinkit;
    CoordinatorLayout webMainview;
    /**
     * Delay and period are in milliseconds, so count grows by one about every second after the
     * first second.
     */
    int count = 0,delay = 1000,period =1000;
    /**
     * Set true by the interstitial's loaded, closed and failed callbacks; once true, a back press
     * takes the default action.
     */
    boolean flag = false;
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_web_view);

        /*Initialize  required classes */
        toolbar=findViewById(R.id.actiontoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Learn Aws");
        storage = new dataclass(this);
        // Requires the starting intent to carry an extras bundle; "id" picks the title and the ad
        // unit.
        id = getIntent().getExtras().getString("id");
        spinkit = findViewById(R.id.spin_kit);
        web1 =findViewById(R.id.web1);
        webMainview = findViewById(R.id.mainlayout);


        // Overrides the "Learn Aws" title for the five known ids; any other id keeps it.
        setToolbarTitle();
        // When offline, only the exit dialog appears. The page, both ads and the timer are never
        // set up.
        if(!isconnected(this)) building(this).show();
        else{
        displayActivity();
        bannerad();
        fullscreenad();

        // Counts the seconds spent on this screen
        timer= new Timer();
        // Runs on the Timer's own thread, so count is roughly the seconds spent here; 130 means a
        // stay of over about two minutes.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
            count++;
            }
        },delay,period);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the seconds count, which would otherwise run on and hold this activity.
        if(timer!=null) timer.cancel();
        super.onDestroy();
    }

    private void fullscreenad() {
        FullScreenAd = new InterstitialAd(this);
        // An id outside these five cases leaves the ad unit unset.
        switch(id)
        {
            case "basic":FullScreenAd.setAdUnitId(getResources().getString(R.string.full1));
                break;
            case "storage":FullScreenAd.setAdUnitId(getResources().getString(R.string.full2));
                break;
            case "database":FullScreenAd.setAdUnitId(getResources().getString(R.string.full3));
                break;
            case "bone":FullScreenAd.setAdUnitId(getResources().getString(R.string.full4));
                break;
            case "other":FullScreenAd.setAdUnitId(getResources().getString(R.string.full5));
                break;
        }

        // The listener field is initialized when the activity object is built, so it already
        // exists when onCreate calls this.
        FullScreenAd.setAdListener(interstitialAdListener);
    }
    private AdListener interstitialAdListener = new AdListener() {
        @Override
        public void onAdClosed() {
            // Code to be executed when the interstitial ad is closed.
            super.onAdClosed();
            flag = true;
            // Closing the ad ends the back press by finishing the activity; the view and window
            // changes undo the loading state set in onBackPressed.
            finish();
            spinkit.setVisibility(View.GONE);
            webMainview.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        @Override
        public void onAdLoaded() {
            // Code to be executed when an ad finishes loading.
            super.onAdLoaded();
            spinkit.setVisibility(View.GONE);
            // Shows the ad as soon as it arrives; leaving then waits for onAdClosed.
            FullScreenAd.show();
            flag = true;
        }
        @Override
        public void onAdFailedToLoad(int errorCode) {
            // Code to be executed when an ad request fails.
            super.onAdFailedToLoad(errorCode);
            // A failed load still lets the user leave, the same way as a closed ad.
            finish();
            flag = true;
            spinkit.setVisibility(View.GONE);
            webMainview.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        @Override
        public void onAdClicked() {
            // Code to be executed when the ad is clicked.
            super.onAdClicked();
        }
    };

    private void bannerad() {
        bannerad = findViewById(R.id.bannerad2);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerad.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {

    try {
        // Show the interstitial on every fourth counter value or after a long stay
        if (dataclass.counter % 4 == 0 || count > 130) {
            if (flag) super.onBackPressed();
            else {
                // Hides the page behind the spinner until one of the listener callbacks runs.
                spinkit.setVisibility(View.VISIBLE);
                webMainview.setVisibility(View.GONE);
                AdRequest ad = new AdRequest.Builder().build();
                FullScreenAd.loadAd(ad);
            }
        } else super.onBackPressed();
    }catch (Exception e)
    {
        // Offline, fullscreenad() never ran, so FullScreenAd is null and loadAd throws; the catch
        // falls back to the normal back action.
        super.onBackPressed();
    }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_menu,menu);
return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the font item opens the dialog; every selection still goes to super.
        if(item.getItemId()==R.id.fontsize)
        openFontModal();
        return super.onOptionsItemSelected(item);
    }

    private void openFontModal() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx,R.style.DialogTheme);
        alertDialog.setTitle("Select your font");
        // Item index maps to a TextSize, e.g. index 1 "Small" stores and applies SMALLER; the
        // stored names match the cases in setFontSize.
        alertDialog.setItems(new CharSequence[]{"Samllest", "Small", "Normal", "Large","Largest"}, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which)
                {
                    // Each choice is saved at once and also applied to the page already shown.
                    case 0: storage.write("font","SMALLEST"); web1.getSettings().setTextSize(WebSettings.TextSize.SMALLEST); break;
                    case 1: storage.write("font","SMALLER"); web1.getSettings().setTextSize(WebSettings.TextSize.SMALLER); break;
                    case 2: storage.write("font","NORMAL"); web1.getSettings().setTextSize(WebSettings.TextSize.NORMAL); break;
                    case 3: storage.write("font","LARGER");web1.getSettings().setTextSize(WebSettings.TextSize.LARGER);break;
                    case 4: storage.write("font","LARGEST"); web1.getSettings().setTextSize(WebSettings.TextSize.LARGEST); break;
                }
                // The 'which' argument contains the index position
                // of the selected item
            }
        });
        AlertDialog alert = alertDialog.create();
        alert.show();

    }

    public void setFontSize()
    {
        // A missing "font" key reads as "", which falls to the default NORMAL.
        String fontSize = storage.read("font",dataclass.STRING).toString();
        switch (fontSize)
        {
            case "SMALLEST": web1.getSettings().setTextSize(WebSettings.TextSize.SMALLEST); break;

            case "SMALLER": web1.getSettings().setTextSize(WebSettings.TextSize.SMALLER); break;

            case "NORMAL": web1.getSettings().setTextSize(WebSettings.TextSize.NORMAL); break;

            case "LARGER": web1.getSettings().setTextSize(WebSettings.TextSize.LARGER); break;

            case "LARGEST": web1.getSettings().setTextSize(WebSettings.TextSize.LARGEST); break;

            default: web1.getSettings().setTextSize(WebSettings.TextSize.NORMAL); break;
        }
    }
    /**
     * True only when the active network is connected or connecting and the mobile or Wi-Fi network
     * is too; other network types give false.
     */
    public boolean isconnected(Context context)
    {
        ConnectivityManager manage = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manage.getActiveNetworkInfo();
        if((network!=null)&&(network.isConnectedOrConnecting()))
        {
            NetworkInfo mobile = manage.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = manage.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if((mobile!=null)&&(mobile.isConnectedOrConnecting())) return true;
            else if((wifi!=null)&&(wifi.isConnectedOrConnecting())) return true;
            else return false;
        }
        else return false;

    }
    /**
     * Returns the builder unshown; the caller shows it, and OK finishes the activity.
     */
    public android.app.AlertDialog.Builder building(Context context)
    {
        android.app.AlertDialog.Builder bd = new android.app.AlertDialog.Builder(context);
        bd.setTitle("No internet Connection");
        bd.setMessage("You need to have Mobile Data or Wifi to access this. Press OK to exit");
        bd.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        return bd;
    }

    private void setToolbarTitle() {
        if("basic".equals(id)) toolbar.setTitle("Learn Basics");
        else if ("storage".equals(id)) toolbar.setTitle("Learn Storage");
        else if("database".equals(id)) toolbar.setTitle("Learn Database");
        else if("bone".equals(id)) toolbar.setTitle("Learn backbone");
        else if("other".equals(id)) toolbar.setTitle("Learn other things");
    }

    private void displayActivity() {
        String link = "file:///android_asset/";
        url = getIntent().getExtras().getString("url");
        link = link + url;
        Log.d("india",link);
        // Applies the saved font before loading so the page opens at the stored size.
        setFontSize();
       	web1.loadUrl(link);
WebSettings webSetting = web1.getSettings();
webSetting.setJavaScriptEnabled(true);
webSetting.setDomStorageEnabled(true);
webSetting.setLoadsImagesAutomatically(true);
webSetting.setAllowFileAccess(true);

        web1.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps link navigation inside web1 rather than handing the link to another app.
                view.loadUrl(url);
                return false;
            }
        });
    }
}
