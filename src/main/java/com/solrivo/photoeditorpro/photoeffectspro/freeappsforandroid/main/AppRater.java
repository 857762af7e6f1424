/*
 * Counts launches and stores the first launch time in the private "apprater" preferences. Once
 * both thresholds are met, it shows a three-button feedback dialog on every call until
 * "dontshowagain" is true. checkRatingPrompt must run before either dialog method, because it
 * alone fills appName for their titles and text. Each button listener gets the same uncommitted
 * editor.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;

public class AppRater 
{
	static String packageName = "com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid";
	
    private static String appName = "";

	/**
	 * Both thresholds must be met: with 3 and 3, the prompt first appears on the third call made
	 * at least 3 days after the first recorded launch.
	 */
	private static int daysUntilPrompt = 3;
	private static int launchesUntilPrompt = 3;
	
	private static String getString2(Context c, int resource_id)
	{
	    return c.getApplicationContext().getResources().getString(resource_id);
	}

	public static void checkRatingPrompt(Context mContext) {
		// Kept in a static field because both dialog builders read appName rather than taking it
		// as a parameter.
		appName = getString2(mContext, R.string.app_name);
		
		packageName = mContext.getPackageName();
		
		SharedPreferences prefs = mContext.getSharedPreferences(/*Don't change the name*/"apprater", Context.MODE_PRIVATE); 
		// Once the flag is set, nothing further is counted or written.
		if (prefs.getBoolean(/*Don't change the name*/"dontshowagain", false)) { 
			return ;
		}
		
		SharedPreferences.Editor editor = prefs.edit(); 
		
		// Increment launch counter
		long launch_count = prefs.getLong(/*Don't change the name*/"launch_count", 0) + 1; 
		editor.putLong(/*Don't change the name*/"launch_count", launch_count);

		// Get date of first launch
		Long date_firstLaunch = prefs.getLong(/*Don't change the name*/"date_firstlaunch", 0);
		// Zero is the default for a missing key, so the first call records the current time as the
		// start of the waiting period.
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong(/*Don't change the name*/"date_firstlaunch", date_firstLaunch);
		}

		// Wait at least n days before opening
		if (launch_count >= launchesUntilPrompt) {
			// The product is int arithmetic: 3 days gives 259,200,000 ms, and the result stays in
			// int range only while daysUntilPrompt is at most 24.
			if (System.currentTimeMillis() >= date_firstLaunch + (daysUntilPrompt * 24 * 60 * 60 * 1000)) {
				showFeedbackPrompt(mContext, editor);
			}
		}

		// This runs whether or not a dialog appeared; show() does not block, so the counter and
		// date are saved right after the dialog opens.
		editor.commit();
	}

	/**
	 * Only the no-thanks listener receives the editor; remind-later gets just the dialog.
	 */
	public static void showRatePrompt(final Context mContext, final SharedPreferences.Editor editor) {
		final Dialog dialog = new Dialog(mContext);
		dialog.setTitle(" " + appName);

		LinearLayout ll = new LinearLayout(mContext);
		ll.setOrientation(LinearLayout.VERTICAL);

		TextView tv = new TextView(mContext);
		tv.setText(getString2(mContext, R.string.if_enjoy)+" " + appName + ", " + getString2(mContext, R.string.please_rate));
		tv.setPadding(10, 10, 10, 10);
		ll.addView(tv);

		Button b1 = new Button(mContext);
		b1.setText(getString2(mContext, R.string.rate)+" " + appName);
		b1.setOnClickListener(new RateAppListener(mContext, editor, dialog));
		ll.addView(b1);

		Button b2 = new Button(mContext);//remind me later
		b2.setText(R.string.remind);
		b2.setOnClickListener(new DismissDialogListener(dialog));
		ll.addView(b2);

		Button b3 = new Button(mContext);//No Thanks
		b3.setText(R.string.no_thanks);
		b3.setOnClickListener(new DontShowAgainListener(editor, dialog));
		ll.addView(b3);

		dialog.setContentView(ll);
		dialog.show();
	}

	public static void showFeedbackPrompt(final Context mContext, final SharedPreferences.Editor editor){
		final Dialog dialog = new Dialog(mContext);
		dialog.setTitle(" " + appName);

		LinearLayout ll = new LinearLayout(mContext);
		ll.setOrientation(LinearLayout.VERTICAL);

		TextView tv = new TextView(mContext);
		tv.setText(getString2(mContext, R.string.like_it));
		tv.setPadding(10, 10, 10, 10);
		ll.addView(tv);

		Button b1 = new Button(mContext);
		b1.setText(getString2(mContext, R.string.excellent));
		b1.setOnClickListener(new PrefsSaveDismissListener(mContext, editor, dialog));
		ll.addView(b1);

		Button b2 = new Button(mContext);
		b2.setText(R.string.good);
		b2.setOnClickListener(new DontShowAgainPromptListener(editor, dialog));
		ll.addView(b2);

		Button b3 = new Button(mContext);
		b3.setText(R.string.bad);
		b3.setOnClickListener(new DontShowAgainNoticeListener(editor, dialog));
		ll.addView(b3);

		dialog.setContentView(ll);
		dialog.show();
	}
}
