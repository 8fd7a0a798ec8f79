// Stand-in for the ad service's banner view: no ad network is reached; loadAd marks the slot with a plain placeholder.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PublisherAdView extends TextView {
    public PublisherAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(PublisherAdRequest request) {
        // Unlike the library, no ad is fetched; the request is ignored and fixed text is shown.
        setText("Publicidad");
    }
}
