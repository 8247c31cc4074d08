/*
 * Shows the splash progress bar, runs the first-run setup in the background, then opens
 * MainActivity with modevalue 10 and finishes the splash. The setup runs only when firstRun is
 * false: it stores appInstalledfirsttime and, if no imagesdb database exists yet, starts the four
 * vault thumbnail load tasks.
 */
package com.calvetec.filelocker;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

class SplashLoadTask extends AsyncTask<Void, Void, Void> {
final Splash activity;
SplashLoadTask(Splash activity) {
this.activity = activity;
}

	protected Void prepareFirstRun(Void... params) {
				// The true branch is empty, so a run with firstRun set does no setup.
				if(activity.firstRun){
	       		} else {
	       			// First time launch:
	       		    			activity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("appInstalledfirsttime", true).commit();
	       			if(!activity.getApplicationContext().getDatabasePath("imagesdb").exists()) {
	       		// prepareFirstRun returns right after these four execute calls without waiting for
	       		// them, so MainActivity can open before they finish.
	       		new ImagesVaultLoadTask(activity).execute();
	       		new VideosVaultLoadTask(activity).execute();
	       		new Vault0VideosLoadTask(activity).execute();
	       		new Vault0ImagesLoadTask(activity).execute();
	       		}
	       		}
		return null;
	}
	@Override
	protected void onPreExecute() {
		activity.progressBar.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}
	@Override
	protected Void doInBackground(Void... params) {

		return prepareFirstRun(params);
	}

	protected void openMainActivity(Void result) {
		super.onPostExecute(result);
		Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
		intent.putExtra("modevalue", 10);
		activity.startActivity(intent);
		activity.progressBar.setVisibility(View.GONE);
		activity.finish();
	}
	@Override
	protected void onPostExecute(Void result) {
		openMainActivity(result);	

	}

}
