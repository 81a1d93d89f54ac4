/*
 * Checks the main screen after sign-in. The toolbar logo and the drawer picture are downloaded,
 * the user's name fills the drawer, and each bottom navigation item opens its section. The
 * toolbar, the drawer name, the navigation tint and Home's tabs all take one agent colour:
 * R.color.skyBlue for one user, R.color.red for another, and R.color.colorPrimary with a
 * placeholder picture for a user without an agent. assertAgentColour checks all four places
 * against one colour resource. loadedFromServer tells a downloaded bitmap from the drawable the
 * view started with.
 */
package com.sellerex;

import static com.sellerex.MainScreens.open;
import static com.sellerex.MainScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import fragments.FragmentCovidInfo;
import fragments.FragmentDetailItinerary;
import fragments.FragmentEmargancyNum;
import fragments.FragmentHome;

import org.junit.Test;

import testsupport.AppTest;

import utils.Constants;
import utils.Prefs;

/** The main screen, its toolbar, drawer and bottom navigation, in the colours of the user's agent. */
public class MainScreenTest extends AppTest {
    /**
     * These state sets ask a colour state list for its checked and selected colour. The 0 passed
     * with them to getColorForState is what comes back when the list has no entry for that state.
     */
    private static final int[] CHECKED = {android.R.attr.state_checked};
    private static final int[] SELECTED = {android.R.attr.state_selected};

    /** Asserts the agent colour on the toolbar, the drawer name, the bottom navigation and Home's tabs. */
    private static void assertAgentColour(MainActivity main, int colourRes) {
        // getColor resolves the resource to an ARGB int, the same form the views report.
        int colour = main.getColor(colourRes);
        BottomNavigationView nav = main.binding.incContent.incContaint.bottomNavigationView;
        TabLayout tabs = shown(main).getView().findViewById(R.id.tblHome);
        // The cast fails with a ClassCastException if the toolbar background is anything other
        // than a plain colour drawable.
        assertEquals(colour, ((ColorDrawable) main.binding.incContent.incTopbar.toolbar.getBackground()).getColor());
        assertEquals(colour, main.binding.incDawerMeue.tvUserName.getCurrentTextColor());
        assertEquals(colour, nav.getItemIconTintList().getColorForState(CHECKED, 0));
        assertEquals(colour, tabs.getTabTextColors().getColorForState(SELECTED, 0));
    }

    /** Whether the view shows a decoded bitmap in place of the drawable it started with. */
    private static boolean loadedFromServer(ImageView view, int startDrawable) {
        // Both checks are needed. A BitmapDrawable alone could still be the starting drawable
        // decoded from its resource, so the resource it was created from must differ too.
        return view.getDrawable() instanceof BitmapDrawable
                && shadowOf(view.getDrawable()).getCreatedFromResId() != startDrawable;
    }

    @Test
    public void opensWithServerLogoUserAndAgentColoursOnHome() {
        MainActivity main = (MainActivity) signIn("sara.ahmed@example.com");

        // The images load asynchronously, so each one is awaited before the request counts are
        // read. One request per image shows that nothing was fetched twice.
        waitUntil("the server's logo in the toolbar", () ->
                loadedFromServer(main.binding.incContent.incTopbar.ivToolbarLeft, R.drawable.ic_toolbar_logo));
        assertEquals(1, server.requestCount("images/logo.png"));
        // The stored logo holds the full address, the server's base URL followed by the image
        // path, rather than the path alone.
        assertEquals(server.baseUrl() + "images/logo.png", Prefs.getInstance().getUserData().getLogo());
        assertEquals("Sara Ahmed", main.binding.incDawerMeue.tvUserName.getText().toString());
        waitUntil("the user's picture in the drawer", () ->
                loadedFromServer(main.binding.incDawerMeue.ivProfilePic, R.drawable.ic_user_icon_blue));
        assertEquals(1, server.requestCount("images/profile.png"));
        assertAgentColour(main, R.color.skyBlue);
        // Home is the section shown first after sign-in.
        assertTrue(shown(main) instanceof FragmentHome);
    }

    @Test
    public void bottomNavigationOpensEachSection() {
        MainActivity main = (MainActivity) signIn("sara.ahmed@example.com");

        assertTrue(open(main, R.id.nav_itinerary) instanceof FragmentDetailItinerary);
        assertTrue(open(main, R.id.nav_covidinfo) instanceof FragmentCovidInfo);
        assertTrue(open(main, R.id.nav_emergancy) instanceof FragmentEmargancyNum);
        // The Moments item also leads to FragmentHome.
        assertTrue(open(main, R.id.nav_moments) instanceof FragmentHome);
    }

    @Test
    public void agentBUserSeesRed() {
        assertAgentColour((MainActivity) signIn("omar.khan@example.com"), R.color.red);
    }

    @Test
    public void userWithoutAgentSeesDefaultColoursAndIcon() {
        MainActivity main = (MainActivity) signIn("lina.haddad@example.com");

        // A user without an agent is stored with Constants.nameC as agent, which leads to the
        // default colour.
        assertEquals(Constants.nameC, Prefs.getInstance().getPrefUserAgent());
        assertAgentColour(main, R.color.colorPrimary);
        // The null check comes before shadowOf, which needs a drawable. The wait ends only once
        // the plain user icon is set, not the blue one used by agent users.
        waitUntil("the picture placeholder", () -> main.binding.incDawerMeue.ivProfilePic.getDrawable() != null
                && shadowOf(main.binding.incDawerMeue.ivProfilePic.getDrawable()).getCreatedFromResId() == R.drawable.ic_user_icon);
    }
}
