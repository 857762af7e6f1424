/*
 * Robolectric test that resolves the app's launcher intent, checks that it names Home, builds that
 * activity through its whole start-up and checks that all six home buttons are shown with text and
 * height, then draws the window to a PNG. A local shop server runs on a free port and is set as
 * the HTTP proxy, so plain-HTTP requests through Java's URL connections during start-up reach it;
 * the finally block stops it and clears both proxy properties even when an assertion fails.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.Home;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

import shopserver.ShopServer;

/**
 * The start: the manifest's launcher activity, with the shop stand-in running, drawn to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Test
	public void launcherIntentStartsHomeWithEveryButtonShown() throws Exception {
		// Port 0 lets the system choose a free port, read back from the server's address below.
		HttpServer server = ShopServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		try {
			Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(RuntimeEnvironment.getApplication().getPackageName());
			ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
			assertEquals(Home.class.getName(), info.activityInfo.name);
			@SuppressWarnings("unchecked")
			Class<? extends Activity> home = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
			Activity activity = Robolectric.buildActivity(home, launch).setup().get();
			// Runs everything queued on the main looper so posted work and layout finish before
			// the checks.
			shadowOf(Looper.getMainLooper()).idle();

			int[] buttons = {R.id.gallery_btn, R.id.background_btn, R.id.ornates_btn, R.id.shop_btn, R.id.help_btn, R.id.about_btn};
			for (int id : buttons) {
				Button button = (Button) activity.findViewById(id);
				assertTrue(button.isShown() && button.getText().length() > 0 && button.getHeight() > 0);
			}
			View root = activity.getWindow().getDecorView();
			Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(shot));
			// FileOutputStream creates no directories, so target must already exist.
			FileOutputStream out = new FileOutputStream("target/home.png");
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} finally {
			server.stop(0);
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}
}
