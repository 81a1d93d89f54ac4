/*
 * Checks the static-map address a screen builds from latitude, longitude, zoom and image size.
 */
package base;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.sellerex.ActivityLogin;

import org.junit.Test;

import testsupport.AppTest;

/** The static map address a screen builds for a place. */
public class MapUrlTest extends AppTest {

    @Test
    public void mapShowsThePlaceAtTheZoomAndSizeAsked() {
        // The login screen is launched only to reach mapUrlFun.
        String url = launch(ActivityLogin.class, new Intent()).mapUrlFun("25.2048", "55.2708", "12", "600x300");
        // The coordinate pair appears three times: as the centre, after the marker icon and in the
        // path.
        assertEquals("https://maps.google.com/maps/api/staticmap?center=25.2048,55.2708&zoom=12"
                + "&markers=icon:http://www.megaadresse.com/images/icons/google-maps.png|25.2048,55.2708"
                + "&path=color:0x0000FF80|weight:5|25.2048,55.2708&size=600x300", url);
    }
}
