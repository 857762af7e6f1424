/*
 * Drives the sticker-pack shop end to end under Robolectric against a ShopServer started for each
 * test. The JVM's http.proxyHost and http.proxyPort properties point at that server, so the app's
 * plain-HTTP requests reach it whatever host they name. Each test starts from its own temporary
 * saving folder that already holds a shopimg subfolder, with the static DownloadState reset. It
 * then either fills the CategoryStore through sync or opens a shop activity that loads its own
 * lists. Background work is awaited with waitFor, and the results are checked in adapters, in
 * files under the saving folder and in the store's rows.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.data.CategoryStore;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.download.UpdateCheckTask;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.effects.EffectActivity;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.DownloadState;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home.Home;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.ShopSubCategoryAdapter;
import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.SubCategory;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * Gives every test a fresh folder, deleted afterwards, so pictures and packs from one test
     * never reach the next.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    final Application app = RuntimeEnvironment.getApplication();
    HttpServer server;
    CategoryStore store;

    @Before
    public void start() throws Exception {
        // Port 0 lets the operating system pick a free port, which is read back from the server's
        // address on the next lines.
        server = ShopServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        store = new CategoryStore(app);
        // The store's saving path decides where the shopimg and Stickers folders are looked for,
        // so it is aimed at the temporary folder.
        store.putValue("saving_path", tmp.getRoot().getPath());
        // Thumbnails are written into shopimg, so it must exist before any list loads;
        // aThumbnailThatCannotBeSavedIsReported deletes it on purpose to make that write fail.
        new File(tmp.getRoot(), "shopimg").mkdir();
        // DownloadState is static and outlives a test in the same JVM, so its position and adapter
        // are reset here.
        DownloadState.downloadingPosition = -1;
        DownloadState.activeAdapter = null;
    }

    @After
    public void stop() {
        // Delay 0 stops the server at once; the proxy properties are cleared too, so later code
        // doesn't try to reach a server that is gone.
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Polls up to 1000 times with 10 ms sleeps, about ten seconds in all. Each round idles the
     * main looper so callbacks posted by background threads run. The final assert checks the
     * condition once more and fails the test if it never became true.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1000 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /**
     * Runs an UpdateCheckTask and waits until the store holds three sub-categories for (-1, 0);
     * tests that need the shop's packs in the store call this first.
     */
    void sync() throws Exception {
        new UpdateCheckTask(app, "0", -1).execute();
        waitFor(() -> store.getSubCategories(-1, 0).size() == 3);
    }

    /** Robolectric's own TabHost, TabSpec and TabActivity shadows build no tabs: these hand the framework's code back. */
    @Implements(TabHost.class) public static class RealTabHost extends ShadowViewGroup {}
    @Implements(TabHost.TabSpec.class) public static class RealTabSpec {}
    @Implements(TabActivity.class) public static class RealTabActivity extends ShadowActivity {}
    /** Android 15 asks the package manager a question Robolectric doesn't answer when a tab starts its activity. */
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
    public static class NoSandboxActivities {
        /**
         * Answers false for every intent, so a tab's activity start never depends on the package
         * manager query.
         */
        @Implementation public static boolean isSdkSandboxActivityIntent(Context context, Intent intent) { return false; }
    }

    /**
     * Joins the tab titles with spaces and marks with "*" the one whose text colour is 0xff2681dc,
     * the colour the tests expect on the current tab. With the first tab current this gives "All*
     * Categories Installed"; trim drops the space added before the first title.
     */
    static String titles(TabWidget tabs) {
        String s = "";
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView title = tabs.getChildTabViewAt(i).findViewById(android.R.id.title);
            s += " " + title.getText() + (title.getCurrentTextColor() == 0xff2681dc ? "*" : "");
        }
        return s.trim();
    }

    @Test
    @Config(shadows = {RealTabHost.class, RealTabSpec.class, RealTabActivity.class, NoSandboxActivities.class})
    public void homesShopButtonOpensTheTabsOfTheShopTheCategoriesAndTheInstalledPacks() throws Exception {
        // Home is given the same temporary folder through the designdroidprefs preferences as well
        // as the store.
        app.getSharedPreferences("designdroidprefs", Context.MODE_PRIVATE).edit().putString("saving_path", tmp.getRoot().getPath()).commit();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.shop_btn).performClick();
        // Robolectric only records the activity Home asked for, so ShopTabs is built from that
        // recorded intent.
        ShopTabs shop = Robolectric.buildActivity(ShopTabs.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TabHost tabs = shop.getTabHost();
        assertEquals("All* Categories Installed", titles(tabs.getTabWidget()));

        // "First", "Second" and "Third" are the tab tags; the LocalActivityManager holds the
        // activity embedded in each tab.
        ShopAllSubCategories all = (ShopAllSubCategories) shop.getLocalActivityManager().getActivity("First");
        // Waiting for the third row's thumbnail as well as the count makes sure the downloaded
        // picture was saved before the file check below.
        waitFor(() -> all.adapter.getCount() == 3 && all.adapter.getSubCategory(2).getThumbnail() != null);
        assertEquals("Warm Gold Hearts", all.adapter.getSubCategory(0).getEnglishName() + " "
                + all.adapter.getSubCategory(1).getEnglishName() + " " + all.adapter.getSubCategory(2).getEnglishName());
        assertTrue(new File(tmp.getRoot(), "shopimg/201Heartsthump.png").exists());

        tabs.getTabWidget().getChildTabViewAt(1).performClick();
        assertEquals(1, tabs.getCurrentTab());
        assertEquals("All Categories* Installed", titles(tabs.getTabWidget()));
        ShopMain main = (ShopMain) shop.getLocalActivityManager().getActivity("Second");
        ListView categories = (ListView) main.findViewById(R.id.listview);
        assertEquals(6, categories.getCount());
        // Clicking position 1 must open ShopSubCatgeory with id "2". The start is recorded on the
        // parent ShopTabs rather than the embedded activity, hence the cast for shadowOf.
        categories.performItemClick(null, 1, 1);
        Intent opened = shadowOf((Activity) shop).getNextStartedActivity();
        assertEquals(ShopSubCatgeory.class.getName() + " 2", opened.getComponent().getClassName() + " " + opened.getStringExtra("id"));

        // Marking group 201 as installed in the store is enough for the Installed tab, which then
        // lists only that pack.
        store.updateSubCategory("Status", "1", 201);
        tabs.getTabWidget().getChildTabViewAt(2).performClick();
        assertEquals("All Categories Installed*", titles(tabs.getTabWidget()));
        Activity installed = shop.getLocalActivityManager().getActivity("Third");
        ListView rows = (ListView) installed.findViewById(R.id.listView1);
        assertEquals(1, rows.getCount());
        assertEquals("Hearts", ((SubCategory) rows.getItemAtPosition(0)).getEnglishName());
    }

    @Test
    public void installedTabSaysSoWhenNoPackIsInstalled() {
        // Without sync the store holds no installed pack, so the nodownloads notice must show.
        Activity installed = Robolectric.buildActivity(ShopDowloadedSubCategories.class).setup().get();
        assertEquals(View.VISIBLE, installed.findViewById(R.id.nodownloads).getVisibility());
    }

    @Test
    public void previewKeepsItsPicturesAndInstallsAndRemovesThePack() throws Exception {
        sync();
        // The preview gets the first pack of category 2 as it stands in the store after sync.
        Intent intent = new Intent(app, PreviewSubCatgeory.class).putExtra("subCategory", store.getSubCategories(2, 0).get(0));
        PreviewSubCatgeory preview = Robolectric.buildActivity(PreviewSubCatgeory.class, intent).setup().get();
        File thumb = new File(tmp.getRoot(), "shopimg/201thump.png");
        File prev = new File(tmp.getRoot(), "shopimg/201prev.png");
        // Both progress bars gone means both the thumbnail and the preview picture have loaded and
        // been saved.
        waitFor(() -> preview.thumbsBar.getVisibility() == View.GONE && preview.previewBar.getVisibility() == View.GONE);
        // the pack's first picture is its thumbnail, its last one the preview
        assertEquals(0xffe0245e, BitmapFactory.decodeFile(thumb.getPath()).getPixel(24, 24));
        assertEquals(0xffff69b4, BitmapFactory.decodeFile(prev.getPath()).getPixel(24, 24));
        // The store must now point at the saved thumbnail file.
        assertEquals(thumb.getPath(), store.getSubCategories(2, 0).get(0).getThumbnailPath());

        // The first click downloads; the pack's folder must then hold two files, and the download
        // flag must be cleared.
        preview.findViewById(R.id.download).performClick();
        waitFor(() -> preview.isDownloaded);
        File pack = new File(tmp.getRoot(), "Stickers/Hearts");
        assertEquals(2, pack.list().length);
        assertEquals(1, store.getDownloadedSubCategories().size());
        assertFalse(DownloadState.isDownloading);

        // On an installed pack the same button removes it at once; no waitFor is used. The pack
        // stays in category 2's list, and only its files and installed state go.
        preview.findViewById(R.id.download).performClick();
        assertFalse(preview.isDownloaded);
        assertFalse(pack.exists());
        assertEquals(1, store.getSubCategories(2, 0).size());
        preview.onBackPressed();
        // Going back must report needRefreshAdapter so the list that opened the preview reloads.
        assertTrue(shadowOf(preview).getResultIntent().getBooleanExtra("needRefreshAdapter", false));
    }

    @Test
    public void previewOfAnInstalledPackRemovesIt() throws Exception {
        sync();
        // The pack is marked installed without any files on disk; removing it must still clear it
        // from the installed list.
        store.updateSubCategory("Status", "1", 201);
        Intent intent = new Intent(app, PreviewSubCatgeory.class).putExtra("subCategory", store.getDownloadedSubCategories().get(0));
        PreviewSubCatgeory preview = Robolectric.buildActivity(PreviewSubCatgeory.class, intent).setup().get();
        waitFor(() -> preview.thumbsBar.getVisibility() == View.GONE && preview.previewBar.getVisibility() == View.GONE);
        preview.findViewById(R.id.download).performClick();
        assertEquals(0, store.getDownloadedSubCategories().size());
    }

    @Test
    public void aRecycledRowShowsItsOwnPacksButtonAndThumbnail() throws Exception {
        sync();
        // the bundled pack, then one in the shop
        ShopSubCategoryAdapter rows = new ShopSubCategoryAdapter(app, store.getSubCategories(2, -1), false, null);
        // Row 0 gets a thumbnail and row 1 has none. Reusing row 0's view for row 1 must then show
        // row 1's own button and bring its thumbnail progress bar back.
        rows.getSubCategory(0).setThumbnail(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        View row = rows.getView(0, null, null);
        ImageView button = row.findViewById(R.id.download_btn);
        ImageView fresh = rows.getView(1, null, null).findViewById(R.id.download_btn);
        // The adapter must reuse the convert view it is given, or the checks below would not test
        // recycling.
        assertSame(row, rows.getView(1, row, null));
        assertSame(fresh.getDrawable().getConstantState(), button.getDrawable().getConstantState());
        assertEquals(View.VISIBLE, row.findViewById(R.id.thumbs_progbar).getVisibility());
    }

    @Test
    public void categoryListReloadsWhenThePreviewInstalled() throws Exception {
        // Category id "2" holds one pack from the shop after the list loads.
        Intent intent = new Intent(app, ShopSubCatgeory.class).putExtra("id", "2");
        ShopSubCatgeory list = Robolectric.buildActivity(ShopSubCatgeory.class, intent).setup().get();
        waitFor(() -> list.adapter.getCount() == 1);
        ((ListView) list.findViewById(R.id.listView1)).performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
        // The preview is started for a result with request code 10002, which onActivityResult
        // matches.
        assertEquals(10002, open.requestCode);

        // Once the pack is installed, a refresh result must reload the list; installed packs are
        // left out, so it ends empty.
        store.updateSubCategory("Status", "1", 201);
        shadowOf(list).receiveResult(open.intent, Activity.RESULT_OK, new Intent().putExtra("needRefreshAdapter", true));
        assertEquals(0, list.adapter.getCount());
    }

    @Test
    public void allListReloadsWithItsThumbnailsWhenThePreviewInstalled() throws Exception {
        // After the reload the two remaining rows must fetch their thumbnails again, so waitFor
        // checks both.
        ShopAllSubCategories all = Robolectric.buildActivity(ShopAllSubCategories.class).setup().get();
        waitFor(() -> all.adapter.getCount() == 3 && all.adapter.getSubCategory(2).getThumbnail() != null);
        ((ListView) all.findViewById(R.id.listView1)).performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult open = shadowOf(all).getNextStartedActivityForResult();
        store.updateSubCategory("Status", "1", 201);
        shadowOf(all).receiveResult(open.intent, Activity.RESULT_OK, new Intent().putExtra("needRefreshAdapter", true));
        waitFor(() -> all.adapter.getCount() == 2 && all.adapter.getSubCategory(0).getThumbnail() != null
                && all.adapter.getSubCategory(1).getThumbnail() != null);
    }

    @Test
    public void aRowDownloadsLeavesTheListAndUninstallsFromInstalled() throws Exception {
        ShopAllSubCategories all = Robolectric.buildActivity(ShopAllSubCategories.class).setup().get();
        ListView listView = (ListView) all.findViewById(R.id.listView1);
        waitFor(() -> all.adapter.getCount() == 3);
        // A view built fresh for the same position must show the downloading bar, so the download
        // state is kept outside any one row view.
        all.adapter.getView(2, null, listView).findViewById(R.id.download_btn).performClick();
        assertEquals(View.VISIBLE, all.adapter.getView(2, null, listView).findViewById(R.id.downloading_bar).getVisibility());
        // A finished download takes the pack out of the shop list.
        waitFor(() -> all.adapter.getCount() == 2);
        // what an editor's more menu lists
        assertEquals(1, store.getSubCategories(2, -1).get(1).getDownloadStatus());
        assertEquals(2, new File(tmp.getRoot(), "Stickers/Hearts").list().length);

        ShopDowloadedSubCategories installed = Robolectric.buildActivity(ShopDowloadedSubCategories.class).setup().get();
        ListView rows = (ListView) installed.findViewById(R.id.listView1);
        assertEquals(1, rows.getCount());
        // Removing from the Installed screen must drop the row at once and delete the pack's
        // folder.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.download_btn).performClick();
        assertEquals(0, rows.getCount());
        assertFalse(new File(tmp.getRoot(), "Stickers/Hearts").exists());
    }

    @Test
    public void aThumbnailThatCannotBeSavedIsReported() throws Exception {
        // Without shopimg the thumbnail can't be written. The row still gets its picture in
        // memory, and the not_saved toast must be shown.
        new File(tmp.getRoot(), "shopimg").delete();
        ShopAllSubCategories all = Robolectric.buildActivity(ShopAllSubCategories.class).setup().get();
        waitFor(() -> all.adapter.getCount() == 3 && all.adapter.getSubCategory(2).getThumbnail() != null
                && app.getString(R.string.not_saved).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theFirstStartSyncFillsTheStoreAndWithoutServerSaysSo() throws Exception {
        sync();
        // A successful sync must record a sync time other than "0".
        assertNotEquals("0", store.getLastSyncTime("-1"));
        // Port 1 sends the proxy to a port the test server isn't on, so the next sync fails and
        // the internetMsg toast must appear.
        System.setProperty("http.proxyPort", "1");
        new UpdateCheckTask(app, "0", -1).execute();
        waitFor(() -> app.getString(R.string.internetMsg).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anEditorsMoreMenuListsItsPacksWithTheShopLastAndIsRebuiltOnReturn() throws Exception {
        sync();
        // The editor's picture is written under temp_folder with the current
        // DownloadState.imageIndex as its name, 40x30 pixels.
        File picture = new File(tmp.getRoot(), "temp_folder/" + DownloadState.imageIndex + ".png");
        picture.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        app.getSharedPreferences("designdroidprefs", Context.MODE_PRIVATE).edit().putString("saving_path", tmp.getRoot().getPath()).commit();
        EffectActivity effects = Robolectric.buildActivity(EffectActivity.class).setup().get();
        View more = effects.findViewById(R.id.morebuttonmenu);
        // The more-menu button is awaited until it is enabled before it is clicked.
        waitFor(() -> more.isEnabled());
        more.performClick();
        ListView menu = (ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.moreMenuList);
        Adapter rows = menu.getAdapter();
        // Row 0 is the bundled pack, row 1 the shop pack not yet installed, and the last row opens
        // the shop.
        assertEquals("Basic Warm Shop", name(rows, 0) + " " + name(rows, 1) + " " + name(rows, 2));

        // An uninstalled pack opens its preview, and the Shop row opens the shop with id "5".
        rows.getView(1, null, menu).performClick();
        assertEquals(PreviewSubCatgeory.class.getName(), shadowOf(effects).getNextStartedActivity().getComponent().getClassName());
        rows.getView(2, null, menu).performClick();
        assertEquals("5", shadowOf(effects).getNextStartedActivity().getStringExtra("id"));

        // After pack 501 is marked installed, a refresh result must rebuild the menu: row 1 now
        // shows it installed and Shop stays last.
        store.updateSubCategory("Status", "1", 501);
        shadowOf(effects).receiveResult(new Intent(app, PreviewSubCatgeory.class), Activity.RESULT_OK,
                new Intent().putExtra("needRefreshAdapter", true));
        assertEquals(1, ((SubCategory) rows.getItem(1)).getDownloadStatus());
        assertEquals("Shop", name(rows, 2));
    }

    /**
     * Reads a menu row's English name; every row is a SubCategory, including Shop.
     */
    static String name(Adapter rows, int i) {
        return ((SubCategory) rows.getItem(i)).getEnglishName();
    }
}
