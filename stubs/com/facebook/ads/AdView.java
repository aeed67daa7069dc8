// Stand-in for Facebook Audience Network's banner view: a plain View as tall as its size. There is
// no ad server here and the app sets no listener on it, so loadAd loads nothing and tells no one.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {
    /**
     * placementId is ignored, and the height is the size's dp times the screen density.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(adSize.height * context.getResources().getDisplayMetrics().density)));
    }

    public void loadAd() {
    }
}
