// Stand-in for the ad SDK's banner view (the ad service can't be had): a plain view that keeps
// the load request it is given and shows an empty banner area.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    /** The last request this banner was asked to load, or null. */
    public AdRequest loadedRequest;

    public AdView(Context context) {
        super(context);
    }

    public void loadAd(AdRequest request) {
        loadedRequest = request;
    }
}
