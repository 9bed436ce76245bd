// Stand-in for Google's banner ad view (stubs/): there is no ad service, so it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads nothing, unlike the real view.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
