/*
 * Robolectric tests for home's Classes tab (homeTab index 1) and Accommodation tab (index 2),
 * using accounts whose server data differ: a full record, one missing a schedule, coordinates and
 * photos, and one with nothing. Each tab's view is taken once and its texts polled until the
 * server's answer is bound. In the accommodation tab, containerAcc holds a child fragment that a
 * radio button switches between gallery and facilities. The map card starts an outside viewer.
 * Stopping the server covers failed loads.
 */
package com.sellerex;

import static com.sellerex.MainScreens.child;
import static com.sellerex.MainScreens.homeTab;
import static com.sellerex.MainScreens.rows;
import static com.sellerex.MainScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import fragments.FragmentFacilities;
import fragments.FragmentGalleryAcc;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTest;

/** Home's Classes and Accommodation tabs, with their galleries, facilities and map. */
public class ClassesAccommodationTest extends AppTest {

    @Test
    public void classesTabShowsTheClass() {
        MainActivity main = (MainActivity) signIn("sara.ahmed@example.com");
        // Index 1 is the Classes tab.
        View classes = homeTab(main, 1).getView();

        // The group is polled first. Once it is set, the other fields are read at once.
        waitUntil("the class", () -> "G3".equals(text(classes, R.id.tvValGroup)));
        assertEquals("Main campus", text(classes, R.id.tvIteDescTitle));
        assertEquals("A-12", text(classes, R.id.tvValClassroom));
        assertEquals("Building A, first floor", text(classes, R.id.tvValCampLoc));
        assertEquals("Mon-Fri 9:00AM-12:00PM", text(classes, R.id.tvValSchadule));
        // trim keeps the check from depending on whitespace around the description.
        assertEquals("General English, intermediate level. Bring a notebook and a pen.", text(classes, R.id.tvClsDesc).trim());
        assertEquals(View.GONE, classes.findViewById(R.id.llNoDataClasses).getVisibility());
        waitUntil("the class image", () -> server.requestCount("images/classroom.png") > 0);
    }

    @Test
    public void classWithoutAScheduleHidesThatLine() {
        // This account's class has no schedule.
        MainActivity main = (MainActivity) signIn("lina.haddad@example.com");
        View classes = homeTab(main, 1).getView();

        waitUntil("the class", () -> "G1".equals(text(classes, R.id.tvValGroup)));
        assertEquals("C-03", text(classes, R.id.tvValClassroom));
        // Both the label and the value are hidden, not left blank.
        assertEquals(View.GONE, classes.findViewById(R.id.tvSchadule).getVisibility());
        assertEquals(View.GONE, classes.findViewById(R.id.tvValSchadule).getVisibility());
    }

    @Test
    public void accommodationTabShowsDetailsGalleryFacilitiesAndMap() {
        MainActivity main = (MainActivity) signIn("sara.ahmed@example.com");
        // Index 2 is the Accommodation tab. The fragment is kept because its child in containerAcc
        // is looked up later.
        Fragment accommodation = homeTab(main, 2);
        View tab = accommodation.getView();

        waitUntil("the accommodation", () -> "B-204".equals(text(tab, R.id.tvValRoom)));
        assertEquals("Block B, 2nd floor", text(tab, R.id.tvValRoomLoc));
        assertEquals("Palm Residence", text(tab, R.id.tvAccTitle));
        assertEquals("Twin room with private bathroom, breakfast included.", text(tab, R.id.tvAccDesc));
        waitUntil("the main image", () -> server.requestCount("images/room-https.png") > 0);

        // The gallery is containerAcc's first child, before any radio button is tapped.
        assertTrue(child(accommodation, R.id.containerAcc) instanceof FragmentGalleryAcc);
        List<View> photos = rows(child(accommodation, R.id.containerAcc).getView().findViewById(R.id.recyclerView));
        assertEquals("Lobby", text(photos.get(0), R.id.tvGalName));
        assertEquals("Room", text(photos.get(1), R.id.tvGalName));

        tab.findViewById(R.id.rbFacility).performClick();
        // The facility radio button swaps the child at once, with no wait.
        assertTrue(child(accommodation, R.id.containerAcc) instanceof FragmentFacilities);
        List<View> facilities = rows(child(accommodation, R.id.containerAcc).getView().findViewById(R.id.recyclerView));
        assertEquals(3, facilities.size());
        assertEquals("Swimming pool", text(facilities.get(2), R.id.tvFacilityName));

        tab.findViewById(R.id.cvAccMap).performClick();
        // The map intent is read from the application's shadow, not from the main screen's.
        Intent maps = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // The geo URI repeats the coordinates, once as the position and once as the query, so the
        // viewer drops a pin there.
        assertEquals("geo:25.2048,55.2708?q=25.2048,55.2708", maps.getDataString());
    }

    @Test
    public void accommodationWithoutCoordinatesOrPhotosHidesMapAndShowsNoPhotos() {
        MainActivity main = (MainActivity) signIn("lina.haddad@example.com");
        Fragment accommodation = homeTab(main, 2);
        View tab = accommodation.getView();

        waitUntil("the accommodation", () -> "Homestay".equals(text(tab, R.id.tvAccTitle)));
        // Without coordinates the map card is hidden, and without a room the room label goes too.
        assertEquals(View.GONE, tab.findViewById(R.id.cvAccMap).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.tvRoom).getVisibility());
        View gallery = child(accommodation, R.id.containerAcc).getView();
        // An empty gallery shows its own no-data view in place of the list.
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.llNoData).getVisibility());
        assertEquals(View.GONE, gallery.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void noClassesOrAccommodationShowNoDataViews() {
        // This account has neither a class nor accommodation.
        MainActivity main = (MainActivity) signIn("omar.khan@example.com");

        View classes = homeTab(main, 1).getView();
        waitUntil("no class", () -> classes.findViewById(R.id.llNoDataClasses).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, classes.findViewById(R.id.nsClasses).getVisibility());
        View accommodation = homeTab(main, 2).getView();
        waitUntil("no accommodation", () -> accommodation.findViewById(R.id.llNoDataView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, accommodation.findViewById(R.id.nsAccomodation).getVisibility());
    }

    @Test
    public void failedLoadsShowTheMessageAndNoDataViews() {
        MainActivity main = (MainActivity) signIn("sara.ahmed@example.com");
        // The server is stopped before the tabs are read, so their loads fail.
        server.stop();

        View classes = homeTab(main, 1).getView();
        waitUntil("the classes error", () -> classes.findViewById(R.id.llNoDataClasses).getVisibility() == View.VISIBLE);
        // The classes failure shows a snackbar on the main screen. For accommodation, only the
        // no-data view is checked.
        assertNotNull(snackbarText(main));
        View accommodation = homeTab(main, 2).getView();
        waitUntil("the accommodation error", () -> accommodation.findViewById(R.id.llNoDataView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, accommodation.findViewById(R.id.nsAccomodation).getVisibility());
    }
}
