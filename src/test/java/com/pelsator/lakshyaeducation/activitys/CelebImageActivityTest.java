/*
 * Checks CelebImageActivity against a local WebServiceStub. showGallery builds the activity from
 * an intent and waits until its grid has an adapter. Each test then compares the static
 * celebImgStringArrayList and the cell count with what it expects. It covers the celebration mode,
 * the section-wise mode switched on through Constants, and the download permission written to
 * Constants.Cheeckdonload.
 */
package com.pelsator.lakshyaeducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pelsator.lakshyaeducation.Portal;
import com.pelsator.lakshyaeducation.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import webservice.WebServiceStub;

@RunWith(RobolectricTestRunner.class)
public class CelebImageActivityTest {

    /**
     * The image base with doubled slashes, as the app builds it; the stub collapses repeated
     * slashes, so it logs requests with single ones.
     */
    static final String GALLERY = "http://portal.example//Schools/portal.example//Galaryimages/";

    WebServiceStub stub;

    @After
    public void stop() {
        stub.stop();
        // Constants fields are static and outlive each test, so the mode flag is put back to ""
        // here.
        Constants.Sectionwise_gallary_images = "";
    }

    private RecyclerView showGallery(Intent intent) throws Exception {
        final RecyclerView grid = (RecyclerView) Robolectric.buildActivity(CelebImageActivity.class, intent)
                .setup().get().findViewById(R.id.imgCelebRecyclerView);
        assertTrue(Portal.await(() -> grid.getAdapter() != null));
        // Every gallery grid is expected to use three columns, whichever mode filled it.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        return grid;
    }

    @Test
    public void celebrationShowsItsImagesInThreeColumns() throws Exception {
        stub = Portal.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CelebImageActivity.class)
                .putExtra("imgId", "7").putExtra("imgName", "Annual Day");
        RecyclerView grid = showGallery(intent);

        // The expected URLs are GALLERY followed by file names from the shipped data.
        assertEquals(Arrays.asList(GALLERY + "annual_day_1.png", GALLERY + "annual_day_2.png", GALLERY + "annual_day_3.png"),
                CelebImageActivity.celebImgStringArrayList);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Shows that Picasso actually requested the first image, logged with its slashes
        // collapsed.
        assertTrue(Portal.await(() -> stub.served.contains("/Schools/portal.example/Galaryimages/annual_day_1.png")));
    }

    @Test
    public void sectionWiseModeShowsTheSectionsImages() throws Exception {
        stub = Portal.start();
        // Set before the activity is built, because "1" is what selects the section-wise gallery.
        Constants.Sectionwise_gallary_images = "1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CelebImageActivity.class)
                .putExtra("type", "Photo").putExtra("imgId", "3").putExtra("SectionId", "2");
        RecyclerView grid = showGallery(intent);

        assertEquals(Arrays.asList(GALLERY + "class2_trip_1.png", GALLERY + "class2_trip_2.png"),
                CelebImageActivity.celebImgStringArrayList);
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void downloadIsAllowedOnlyByAnExactYes() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CelebImageActivity.class)
                .putExtra("imgId", "7").putExtra("imgName", "Annual Day");
        // Paired with expected by index: "Yes" is kept, while lower-case "yes" ends up as "No", so
        // the match is case-sensitive.
        String[] answers = {"Yes", "yes"};
        String[] expected = {"Yes", "No"};
        for (int i = 0; i < answers.length; i++) {
            stub = Portal.start("AllowDownload\tAllowDownload=" + answers[i]);
            // Cleared before each build so that await waits for this run's answer rather than the
            // previous one.
            Constants.Cheeckdonload = "";
            Robolectric.buildActivity(CelebImageActivity.class, intent).setup();
            assertTrue(Portal.await(() -> !Constants.Cheeckdonload.isEmpty()));
            assertEquals(expected[i], Constants.Cheeckdonload);
            // Stopped here so the next iteration can start a stub with other records; @After stops
            // the last one again.
            stub.stop();
        }
    }
}
