/*
 * Robolectric tests for the props list and its detail page. Each list row starts Detail_Props_Id
 * with a number in "key" and a title in "key1". The detail page loads the asset HTML and the image
 * chosen by the key, and uses key1 as its title.
 */
package zenteza.propsidsakuraschoolgame.propsidsakuraschool.sakuraschoolpropsid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PropsIdTest {

    @Test
    public void eachRowOpensItsPageWithItsOwnTitle() {
        Props_Id_List list = Robolectric.setupActivity(Props_Id_List.class);

        // Row 3 is clicked before row 1, so the two getNextStartedActivity calls return their
        // intents in that order.
        list.findViewById(R.id.rl3).performClick();
        Intent third = shadowOf(list).getNextStartedActivity();
        list.findViewById(R.id.rl1).performClick();
        Intent first = shadowOf(list).getNextStartedActivity();

        assertEquals(Detail_Props_Id.class.getName(), third.getComponent().getClassName());
        assertEquals(3, third.getIntExtra("key", 0));
        assertEquals("Upin Ipin", third.getStringExtra("key1"));
        assertEquals(1, first.getIntExtra("key", 0));
        assertEquals("ID random", first.getStringExtra("key1"));
    }

    @Test
    public void detailLoadsThePageAndImageOfItsKey() {
        // Key 6 must select mosque.html and the mosque picture, while the title comes from key1.
        Intent intent = new Intent().putExtra("key", 6).putExtra("key1", "Mosque");
        Detail_Props_Id detail = Robolectric.buildActivity(Detail_Props_Id.class, intent).setup().get();

        assertEquals("file:///android_asset/mosque.html", shadowOf(detail.web_props_detail).getLastLoadedUrl());
        assertEquals("Mosque", detail.getTitle().toString());
        assertEquals(Colours.of(detail.getResources().getDrawable(R.drawable.mosque)), Colours.of(detail.Props_detail_image.getDrawable()));
        // Checking that the picture differs from the key-1 image shows that the match above is not
        // a default picture.
        assertNotEquals(Colours.of(detail.getResources().getDrawable(R.drawable.idrandom)), Colours.of(detail.Props_detail_image.getDrawable()));
    }
}
