/*
 * Static helpers shared across the game. It provides logging that only writes when debugging is
 * on, and an About dialog whose HTML gets the app version and history text filled in. It also
 * shows a rate prompt that stores the user's answer in modPreferences and reports it to
 * GoogleAnalytics. The last helpers open market or web links, which requires the Context to be an
 * Activity.
 */
package com.jalreto.game.TapAndFurious;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import com.jalreto.game.TapAndFurious.utils.GoogleAnalytics;

public class modCommon {
	
	/**
	 * As a false compile-time constant, this turns every Log_ method into a no-op; it must be set
	 * to true for any log output to appear.
	 */
	public static final boolean USE_DEBUG = false;
	private static final String TAG = "TapAndFurious";
	
	/**
	 * The logging methods write through android.util.Log, under TAG unless one is given, and only
	 * when USE_DEBUG is set.
	 */
	public static void Log_d(String msg){
		if (USE_DEBUG) Log.d(TAG, msg);
	}
	
	public static void Log_i(String msg){
		if (USE_DEBUG) Log.i(TAG, msg);
	}
	
	public static void Log_w(String msg){
		if (USE_DEBUG) Log.w(TAG, msg);
	}

	public static void Log_e(String msg){
		if (USE_DEBUG) Log.e(TAG, msg);
	}

	public static void Log_v(String msg){
		if (USE_DEBUG) Log.v(TAG, msg);
	}
	
	/**
	 * The two-argument overloads take a caller tag, which shadows the class TAG field inside each
	 * of them.
	 */
	public static void Log_d(String TAG, String msg){
		if (USE_DEBUG) Log.d(TAG, msg);
	}
	
	public static void Log_i(String TAG, String msg){
		if (USE_DEBUG) Log.i(TAG, msg);
	}
	
	public static void Log_w(String TAG, String msg){
		if (USE_DEBUG) Log.w(TAG, msg);
	}

	public static void Log_e(String TAG, String msg){
		if (USE_DEBUG) Log.e(TAG, msg);
	}

	public static void Log_v(String TAG, String msg){
		if (USE_DEBUG) Log.v(TAG, msg);
	}
	
	public static void showAbout(Context ctx) {
		AlertDialog.Builder ad = new AlertDialog.Builder(ctx);
		View v = LayoutInflater.from(ctx).inflate(R.layout.about, null);
		WebView web = v.findViewById(R.id.webAbout);
		String html = ctx.getString(R.string.about);
		// The replace calls change every occurrence. If the version lookup fails, "¤1¤" becomes an
		// empty string rather than staying in the text.
		html = html.replace("¤1¤", getAppVersion(ctx));
		html = html.replace("¤2¤", ctx.getString(R.string.about_history));
		web.loadDataWithBaseURL(null, html, "text/html", "utf-8", "about:blank");
		ad.setView(v);
		ad.setIcon(R.drawable.icon32);
		ad.setCancelable(true);
		ad.setTitle(ctx.getString(R.string.about_title));
		// The listener is empty because a positive button already dismisses the dialog on its own.
		ad.setPositiveButton(ctx.getString(R.string.close), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int arg1) {
			}
		});
		ad.show();
	}
	
	public static void showAsk4Rate(final Context ctx) {
		
		AlertDialog.Builder ad = new AlertDialog.Builder(ctx);
		View v = LayoutInflater.from(ctx).inflate(R.layout.ask4rate, null);
		Button btnYes = v.findViewById(R.id.btnAskYes);
		Button btnNo = v.findViewById(R.id.btnAskNo);
		final CheckBox check = v.findViewById(R.id.chkNeverAskAgain);
		// The box is reset on every showing, so the "never ask" choice must be made again each
		// time.
		check.setChecked(false);

		ad.setView(v);
		ad.setIcon(R.drawable.icon32);
		ad.setCancelable(true);
		ad.setTitle(ctx.getString(R.string.about_title));
		// show() returns the dialog, which is kept here so the layout's own buttons can dismiss
		// it; they are not dialog buttons and do not close it by themselves.
		final AlertDialog ald = ad.show();
		
		btnYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ald.dismiss();
				openMarket(ctx, "com.jalreto.game.TapAndFurious");
				// Choosing Yes always sets never-ask-again to true, whatever the checkbox says.
				modPreferences.prefAsk4RateNeverAskAgain = true;
				modPreferences.savePreferences(ctx);
				GoogleAnalytics.trackAndDispatch("Ask4Rate/Yes");
			}
		});
		
		btnNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ald.dismiss();
				// Choosing No stores the checkbox state, and that saved value then picks the
				// analytics event.
				modPreferences.prefAsk4RateNeverAskAgain = check.isChecked();
				modPreferences.savePreferences(ctx);
				if (modPreferences.prefAsk4RateNeverAskAgain) {
					GoogleAnalytics.trackAndDispatch("Ask4Rate/Later/NeverAgain");
				} else {
					GoogleAnalytics.trackAndDispatch("Ask4Rate/Later");
				}
			}
		});		
	}

	public static String getAppVersion(Context ctx) {
		try {
			PackageManager mgr = ctx.getPackageManager();
			String pn = ctx.getPackageName();
			PackageInfo pi = mgr.getPackageInfo(pn, 0);       
			// Flags of 0 fetch only the basic package data, which is enough for versionName.
			return pi.versionName;
        } catch ( PackageManager.NameNotFoundException e ) {
        	e.printStackTrace();
        	// The empty string falls through into the About HTML in place of the version.
        	return "";
        }
	}
	
	public static void openMarket(Context ctx, String pname) {
		try {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pname));
			((Activity) ctx).startActivityForResult(i, 2000);
		} catch (Exception ex) {
			Toast.makeText(ctx, ctx.getString(R.string.market_not_found), 2000).show();
		}
	}
	
	public static void openUrl(Context ctx, String url) {
		try {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			((Activity) ctx).startActivityForResult(i, 2000);
		} catch (Exception ex) {
			// Failures here, including a Context that is not an Activity, are only printed; the
			// user sees nothing.
			ex.printStackTrace();
		}
	}	
}
