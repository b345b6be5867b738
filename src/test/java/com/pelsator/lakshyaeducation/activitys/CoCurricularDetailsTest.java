/*
 * Runs CoCurricularDetails on the intent that Portal.choose gives for a category. It checks what
 * the activity builds from the WebServiceStub answers: the action bar title, the image slider and
 * the cards in the RecyclerView. The second test feeds records in which one card lacks its
 * Description, to check where parsing stops.
 */
package com.pelsator.lakshyaeducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderAdapter;
import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.pelsator.lakshyaeducation.Portal;
import com.pelsator.lakshyaeducation.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import webservice.WebServiceStub;

@RunWith(RobolectricTestRunner.class)
public class CoCurricularDetailsTest {

    WebServiceStub stub;

    @After
    public void stop() {
        stub.stop();
    }

    @Test
    public void showsTitleSlidesAndCardsOfTheChosenCategory() throws Exception {
        stub = Portal.start();
        CoCurricularDetails details = Robolectric.buildActivity(CoCurricularDetails.class, Portal.choose(0)).setup().get();
        assertEquals("Activities", details.getSupportActionBar().getTitle());

        ViewPagerEx pager = (ViewPagerEx) details.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager);
        // The slider wraps its adapter in an InfinitePagerAdapter, so getRealAdapter is needed to
        // count the actual slides.
        final SliderAdapter slides = ((InfinitePagerAdapter) pager.getAdapter()).getRealAdapter();
        assertTrue(Portal.await(() -> slides.getCount() == 2));
        // The URLs are compared as a set, so slide order does not matter.
        Set<String> urls = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            urls.add(slides.getSliderView(i).getUrl());
        }
        String assets = "http://portal.example//assets/";
        assertEquals(new HashSet<>(Arrays.asList(assets + "Activity/science_fair.png", assets + "Activity/art_camp.png")), urls);

        final RecyclerView cards = (RecyclerView) details.findViewById(R.id.recview);
        // Waits for laid-out children, not just an adapter, because the text is read from the
        // first child view.
        assertTrue(Portal.await(() -> cards.getChildCount() > 0));
        assertEquals(2, cards.getAdapter().getItemCount());
        assertEquals("Science Fair", ((TextView) cards.getChildAt(0).findViewById(R.id.cardName)).getText().toString());
        assertEquals("Models and experiments by every class.",
                ((TextView) cards.getChildAt(0).findViewById(R.id.cardDesc)).getText().toString());
        // Confirms that CardAdapter's Picasso call fetched the card image from the Acti_Image
        // folder.
        assertTrue(Portal.await(() -> stub.served.contains("/assets/Acti_Image/fair_models.png")));

        details.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(details.isFinishing());
    }

    @Test
    public void itemLackingAFieldToastsAndKeepsTheItemsBeforeIt() throws Exception {
        // Holi has no Description, so parsing stops there: Diwali becomes the only card, and
        // Lohri, which comes after it, is never reached.
        stub = Portal.start("Festival_Image\tId=1\tImage=diwali.png",
                "New_Festival\tId=1\tName=Diwali\tDescription=Rangoli.\tImage=rangoli.png",
                "New_Festival\tId=2\tName=Holi\tImage=colours.png",
                "New_Festival\tId=3\tName=Lohri\tDescription=Bonfire.\tImage=bonfire.png");
        CoCurricularDetails details = Robolectric.buildActivity(CoCurricularDetails.class, Portal.choose(3)).setup().get();
        assertEquals("Festivals", details.getSupportActionBar().getTitle());

        final RecyclerView cards = (RecyclerView) details.findViewById(R.id.recview);
        assertTrue(Portal.await(() -> cards.getAdapter() != null));
        // A single card, Diwali, shows that items parsed before the failing record are kept and
        // handed to the adapter.
        assertEquals(1, cards.getAdapter().getItemCount());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Json parsing error"));
    }
}
