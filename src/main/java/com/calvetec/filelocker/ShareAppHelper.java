package com.calvetec.filelocker;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Constructing the helper opens a share chooser at once. The chooser holds one plain-text send
 * intent for each installed app that handles plain-text sending, except the Facebook app, plus an
 * explicit intent to facebookshare added last.
 */
public class ShareAppHelper
{
	Context context;
	
	public ShareAppHelper(Context context){
	
			this.context=context;
			List<Intent> shareIntents=new ArrayList<Intent>();

			// get a list of all apps that can handle our intent
			Intent queryIntent = new Intent(android.content.Intent.ACTION_SEND);
			queryIntent.setType("text/plain");
			List<ResolveInfo> appResInfo=this.context.getPackageManager().queryIntentActivities(queryIntent, 0);

			// The message travels under the key sharequtonfacebk, which facebookshare reads and
			// passes on to its fragment.
			Intent fbintent = new Intent(this.context,
					facebookshare.class);
			fbintent
					.putExtra(
							"sharequtonfacebk",
							"I want to share this app with you. Please find the link here.");


			for(ResolveInfo resolveInfo:appResInfo){
				String packageName=resolveInfo.activityInfo.packageName;
				// skip the Facebook app, it is handled by its own share activity
				if(packageName.equals("com.facebook.katana"))
				{
				}
				else
				{
					Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
					shareIntent.setType("text/plain");
					
					shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "File Locker App");
					shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
							"I want to share this app with you. Please find the link here."
									+ "http://app.example/locker/");
					// Pinning each intent to one package makes the chooser list every app as a
					// separate entry.
					shareIntent.setPackage(packageName); // set package

					shareIntents.add(shareIntent); // add to list of intents
				}
			}

			shareIntents.add(fbintent);
			
			// The first intent becomes the chooser's main target and the rest become extra
			// entries. If apps A and B are found, the list is [A, B, facebookshare] and A is the
			// target; if none are found, facebookshare alone is the target.
			Intent openInChooser= Intent.createChooser(shareIntents.remove(0), "Share App Via");
			openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, shareIntents.toArray(new Parcelable[] {}));
	
			this.context.startActivity(openInChooser);
		}
}
