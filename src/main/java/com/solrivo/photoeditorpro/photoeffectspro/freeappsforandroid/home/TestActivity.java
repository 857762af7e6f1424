/*
 * Declares an empty activity with no layout, fields or overridden callbacks.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home;

import android.app.Activity;

public class TestActivity extends Activity {
	
}
