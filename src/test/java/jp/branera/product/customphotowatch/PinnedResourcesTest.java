package jp.branera.product.customphotowatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.format.DisplayTables;

/** The ids that app.format hard-codes resolve to the app's own palette, sizes and face. */
@RunWith(RobolectricTestRunner.class)
public class PinnedResourcesTest {

    @Test
    public void hardCodedIdsResolveThroughTheApp() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // palette index 0 is white, index 1 black (they double as the shadow colours)
        assertEquals(0xFFFFFFFF, res.getColor(0x7f0600d8, null));
        assertEquals(0xFF000000, res.getColor(DisplayTables.getIconResId(1), null));
        // the text sizes rise in the order DisplayTables.SIZE_IDS reads them
        float previous = 0;
        for (int i = 0; i < DisplayTables.SIZE_IDS.length; i++) {
            float size = res.getDimension(DisplayTables.getSizeResId(i));
            assertTrue("size " + i, size > previous);
            previous = size;
        }
        assertEquals(res.getDimension(0x7f070088), previous, 0f);
        // the face shown when a face has no photo is a bitmap
        assertTrue(res.getDrawable(0x7f08009e, null) instanceof BitmapDrawable);
    }
}
