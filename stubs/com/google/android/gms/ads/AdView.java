// A stand-in for the ad SDK's banner view, which no registry here serves: it shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Keeps the request as the view's tag, so that one can see that the banner asked for an ad. */
	public void loadAd(AdRequest request) {
		setTag(request);
	}
}
