/*
 * Builds and shows the promo dialog from data FetchServerInfoTask left on the activity: the
 * downloaded bitmap and the server record's field at index 2. The dialog ignores outside taps and
 * the back key, so it closes through PromoCloseListener on the close image. Taps on the layout go
 * to PromoClickListener.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

class PromoDialogRunnable implements Runnable {

	final MainActivity activity;

	PromoDialogRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final Dialog d=new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.customdialog);
        ImageView promoImage = (ImageView) d.findViewById(R.id.image);
        ImageView closeButton = (ImageView) d.findViewById(R.id.ad_close);

        promoImage.setImageBitmap(activity.promoBitmap);
        LinearLayout promoLayout=(LinearLayout)d.findViewById(R.id.customdialoglayout);
        // Index 2 holds a bare domain, so the record must have at least three fields before this
        // runs.
        activity.promoUrl = "http://www." + activity.serverInfoParts.get(2);
        promoLayout.setOnClickListener(new PromoClickListener(this));

        closeButton.setOnClickListener(new PromoCloseListener(this, d));

        d.setCanceledOnTouchOutside(false);
        d.setCancelable(false);
        d.show();
		}
}
