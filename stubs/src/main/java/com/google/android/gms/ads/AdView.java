// Stand-in for the ads SDK's banner (an ad service is not rebuilt): a grey slot that reads "Ad"
// once an ad is requested.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setGravity(Gravity.CENTER);
    }

    /**
     * No ad size or unit id is checked here; the ads SDK's loadAd throws IllegalStateException
     * when they are unset.
     */
    public void loadAd(AdRequest request) {
        setText("Ad");
    }
}
