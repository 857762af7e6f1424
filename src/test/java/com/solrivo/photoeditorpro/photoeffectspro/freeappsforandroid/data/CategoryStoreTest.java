/*
 * Tests of CategoryStore's pack records. They save SubCategory lists and change one column of the
 * pack with a given group id. They read packs back filtered by category and download status, where
 * -1 means no filter on that argument. names() turns a list into text, so order and status are
 * checked in one string.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.data;

import static org.junit.Assert.*;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model.SubCategory;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategoryStoreTest {
    final CategoryStore store = new CategoryStore(RuntimeEnvironment.getApplication());

    /**
     * Status is left unset; the tests read these packs back with status 0.
     */
    static SubCategory pack(int groupId, int categoryId, String name) {
        SubCategory s = new SubCategory();
        s.setGroupId(groupId);
        s.setCategoryId(categoryId);
        s.setEnglishName(name);
        s.setThumbnailUrl("http://shop-backend.example/" + name + ".png");
        return s;
    }

    /**
     * Each pack becomes its name followed by its status, space separated; B with status 1 then A
     * with 0 gives "B1 A0".
     */
    static String names(ArrayList<SubCategory> list) {
        StringBuilder b = new StringBuilder();
        for (SubCategory s : list)
            b.append(s.getEnglishName()).append(s.getDownloadStatus()).append(' ');
        return b.toString().trim();
    }

    @Test
    public void statusFilterPutsBundledAndDownloadedFirst() {
        store.saveSubCategories(Arrays.asList(pack(201, 2, "A"), pack(202, 2, "B"), pack(501, 5, "C")));
        store.updateSubCategory("Status", "1", 202);

        ArrayList<SubCategory> menu = store.getSubCategories(2, -1);
        // Bundled packs, status 2, come first; the substring from B1 skips them, leaving
        // downloaded B ahead of not-downloaded A.
        assertEquals(2, menu.get(0).getDownloadStatus());
        assertEquals("B1 A0", names(menu).substring(names(menu).indexOf("B1")));
        assertEquals("A0", names(store.getSubCategories(2, 0)));
        // Category -1 spans both category 2 and category 5.
        assertEquals("A0 C0", names(store.getSubCategories(-1, 0)));
        assertEquals("B1", names(store.getDownloadedSubCategories()));
        assertEquals(6, store.getCategoryDetails().size());
        // The category id is passed as text together with a language code.
        assertEquals("Stickers", store.getCategoryName("2", "en"));
    }

    @Test
    public void syncKeepsADownloadedPackAndItsFiles() {
        store.saveSubCategories(Arrays.asList(pack(201, 2, "Hearts")));
        store.updateSubCategory("Status", "1", 201);
        store.updateSubCategory("PrevImg", "/x/201prev.png", 201);
        SubCategory shown = store.getSubCategories(2, 1).get(0);
        shown.setThumbnailPath("/x/201Heartsthump.png");
        // Saving the read-back pack again stores its thumbnail path.
        store.saveSubCategories(Arrays.asList(shown));

        SubCategory fresh = pack(201, 2, "Hearts");
        fresh.setItemsCount(3);
        // Saving a fresh copy that carries no status or paths must take its item count but keep
        // the stored status, thumbnail path and preview path.
        store.saveSubCategories(Arrays.asList(fresh));

        SubCategory kept = store.getDownloadedSubCategories().get(0);
        assertEquals(3, kept.getItemsCount());
        assertEquals("/x/201Heartsthump.png", kept.getThumbnailPath());
        assertEquals("/x/201prev.png", kept.getPreviewPath());
        assertTrue(store.getSubCategories(2, 0).isEmpty());
    }

    @Test(expected = IllegalArgumentException.class)
    public void updateTakesOnlyItsColumns() {
        // Only known column names are accepted; any other text, here one carrying a condition and
        // a comment, throws IllegalArgumentException.
        store.updateSubCategory("Status = 1 --", "0", 201);
    }
}
