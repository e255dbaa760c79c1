// Stand-in for the ads service's banner (ads are a service that is not rebuilt here): a plain
// view that the layout inflates and styles as a placeholder; loading fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
