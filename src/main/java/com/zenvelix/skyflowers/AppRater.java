/*
 * Counts launches in private shared preferences and shows a rating dialog on each launch from the
 * fifth on. Rate and No thanks set a flag that stops both the counting and the asking. Later
 * leaves the flag unset, so the next launch asks again.
 */
package com.zenvelix.skyflowers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class AppRater {
	// launches of the settings before the user is asked to rate the app
	public static final int LAUNCHES_UNTIL_PROMPT = 5;
	private static final String PREFS_NAME = "apprater";

	public static void app_launched(final Context mContext) {
		final SharedPreferences prefs = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// Once the flag is set, the count no longer grows and the dialog never comes back.
		if(prefs.getBoolean("dontshowagain", false))return;
		long launches = prefs.getLong("launch_count", 0) + 1;
		prefs.edit().putLong("launch_count", launches).commit();
		// The count keeps rising past the threshold, so after Later, launch 6 gives 6 >= 5 and
		// asks again.
		if(launches >= LAUNCHES_UNTIL_PROMPT)showRateDialog(mContext, prefs);
	}

	private static void showRateDialog(final Context mContext, final SharedPreferences prefs) {
		new AlertDialog.Builder(mContext)
		.setTitle("Rate Sky Flowers")
		.setMessage("If you enjoy Sky Flowers, please take a moment to rate it. Thanks for your support!")
		.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				prefs.edit().putBoolean("dontshowagain", true).commit();
				// The store details URI is built from this app's own package name.
				mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mContext.getPackageName())));
			}
		})
		.setNeutralButton("Later", null)
		.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				prefs.edit().putBoolean("dontshowagain", true).commit();
			}
		})
		.show();
	}
}
