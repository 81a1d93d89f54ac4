/*
 * Robolectric tests for two drawer screens opened with MainScreens.open. The Covid guidance is
 * static text from the covid_info string, checked span by span for the phrases set in the accent
 * colour. The emergency contacts come from the server as one card per country and are checked
 * through a map keyed by the card's country label, so the card order does not matter. Stopping the
 * server covers the failed load.
 */
package com.sellerex;

import static com.sellerex.MainScreens.count;
import static com.sellerex.MainScreens.open;
import static com.sellerex.MainScreens.rows;
import static com.sellerex.MainScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import org.junit.Test;

import testsupport.AppTest;

/** The static Covid guidance with its highlighted phrases, and the emergency contacts by country. */
public class CovidEmergencyTest extends AppTest {

    @Test
    public void covidInfoHighlightsItsPhrases() {
        MainActivity main = (MainActivity) signIn("sara.ahmed@example.com");
        // The guidance comes from a string resource, so it is read at once without waiting.
        TextView info = open(main, R.id.nav_covidinfo).getView().findViewById(R.id.tvCovidInfoVal);

        assertEquals(main.getString(R.string.covid_info), info.getText().toString());
        Spanned text = (Spanned) info.getText();
        TreeSet<String> highlighted = new TreeSet<>();
        Map<String, TreeSet<Integer>> where = new HashMap<>();
        // Every highlighted span must use colorAccent. Other span types are not checked.
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            assertEquals(main.getColor(R.color.colorAccent), span.getForegroundColor());
            String phrase = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
            highlighted.add(phrase);
            where.computeIfAbsent(phrase, p -> new TreeSet<>()).add(text.getSpanStart(span));
        }
        assertEquals("[1., 2., 3., AT SCHOOL, CLASSES AND LESSONS:, Note:, PCR TESTS:, Requirements for all students "
                + "arriving in Dubai, UPON ARRIVAL:, \u2022]", highlighted.toString());
        // "Note:" is highlighted in two places and the bullet in three.
        assertEquals(2, where.get("Note:").size());
        assertEquals(3, where.get("\u2022").size());
    }

    @Test
    public void emergencyShowsOneCardPerCountryWithItsContacts() {
        MainActivity main = (MainActivity) signIn("sara.ahmed@example.com");
        RecyclerView cards = open(main, R.id.nav_emergancy).getView().findViewById(R.id.recyclerView);

        // Two countries give two cards.
        waitUntil("the contacts", () -> count(cards) == 2);
        Map<String, String> byCountry = new HashMap<>();
        for (View card : rows(cards)) {
            // Each card becomes "type number, type2 number" under its country label, such as
            // "Police 999, Ambulance 998".
            byCountry.put(text(card, R.id.tvLbldaubaiEmargancy), text(card, R.id.type) + " " + text(card, R.id.tvdubaiAmbNum)
                    + ", " + text(card, R.id.type2) + " " + text(card, R.id.tvdubaiPoliceNum));
            // The ambulance number on every card is shown in skyBlue.
            assertEquals(main.getColor(R.color.skyBlue), ((TextView) card.findViewById(R.id.tvdubaiAmbNum)).getCurrentTextColor());
        }
        assertEquals("Police 999, Ambulance 998", byCountry.get("UAE emergency contacts"));
        assertEquals("Police 999, Ambulance 112", byCountry.get("UK emergency contacts"));
    }

    @Test
    public void failedEmergencyLoadShowsTheMessageAndNoData() {
        MainActivity main = (MainActivity) signIn("sara.ahmed@example.com");
        // The server is stopped before the screen opens, so its first load fails.
        server.stop();
        View emergency = open(main, R.id.nav_emergancy).getView();

        waitUntil("the error", () -> emergency.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, emergency.findViewById(R.id.recyclerView).getVisibility());
        assertNotNull(snackbarText(main));
    }
}
