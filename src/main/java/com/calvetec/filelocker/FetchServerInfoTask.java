/*
 * Downloads a ':'-separated text record over HTTP in the background and stores the raw text, its
 * fields and a promo bitmap on the activity. fetchServerInfo runs from doInBackground and sets
 * serverInfoLoaded only after the fields are parsed. applyServerInfo runs from onPostExecute on
 * the UI thread and reads the fields only when that flag is true. It compares the field at index 4
 * with the value saved under "idfrmserver", sets adPending from the result, calls maybeShowAd,
 * then saves the new value so the next run compares against it.
 */
package com.calvetec.filelocker;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;

class FetchServerInfoTask extends AsyncTask {

	final MainActivity activity;

	FetchServerInfoTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
    protected void onPreExecute() {
    }

	protected Void fetchServerInfo(Void... v) {
		DefaultHttpClient thehttpclient = new DefaultHttpClient(new BasicHttpParams());
		HttpPost request = new HttpPost("http://apps.example/locker/app.html");
		InputStream theinputstream = null;
		try {
			HttpResponse theresponse = thehttpclient.execute(request);
			StatusLine thestatusline = theresponse.getStatusLine();
			// Any status other than 200 closes the body and throws, so the catch blocks skip all
			// parsing and serverInfoLoaded stays unset.
			if (thestatusline.getStatusCode() == 200) {
				HttpEntity theentity = theresponse.getEntity();
				theinputstream = theentity.getContent();
			} else {
				theresponse.getEntity().getContent().close();
				throw new IOException(thestatusline.getReasonPhrase());
			}

			BufferedReader thereader = new BufferedReader(new InputStreamReader(theinputstream, "UTF-8"), 8);
			StringBuilder thestringbuilder = new StringBuilder();

			String theline = null;
			while ((theline = thereader.readLine()) != null) {
				// readLine strips line breaks, so each line gets a newline back; the last field
				// therefore ends with one.
				thestringbuilder.append(theline + "\n");
			}
			activity.serverInfo = thestringbuilder.toString();

			// the response is a ':'-separated list of fields
			activity.serverInfoParts = Arrays.asList(activity.serverInfo.split(":"));

			// Index 3 holds a host and path with no scheme. With fewer than four fields get(3)
			// throws, the generic catch absorbs it, and serverInfoLoaded is never set.
			activity.imageUrl = "http://" + activity.serverInfoParts.get(3);

			// A failed image download is only logged, so the record still counts as loaded even
			// without a bitmap.
			try {
				activity.promoBitmap = BitmapFactory.decodeStream((InputStream)new URL(activity.imageUrl).getContent());
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			activity.serverInfoLoaded = true;

		} catch (ClientProtocolException cle) {
			cle.printStackTrace();

		} catch (IOException ioe) {
			ioe.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			if (theinputstream != null) {
				try {
					theinputstream.close();

				} catch (Exception exe) {

					exe.printStackTrace();

				}
			}
		}

		return null;
	}

	protected void applyServerInfo(Void v) {
		if (!activity.isFinishing()) {
			if (activity.serverInfoLoaded) {
				// Stripping whitespace removes the trailing newline, so a last field read as "7\n"
				// compares equal to a stored "7".
				String si = activity.serverInfoParts.get(4).replaceAll("\\s+", "");

				// Before anything has been saved, the stored value defaults to "0".
				if (si.equals(activity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE)
						.getString("idfrmserver", "0"))) {
					activity.adPending = false;
				} else {
					activity.adPending = true;
				}
				activity.maybeShowAd();

				activity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE)
				.edit().putString("idfrmserver", si).commit();
			}
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		applyServerInfo((Void)result);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchServerInfo((Void[])params);
	}
}
