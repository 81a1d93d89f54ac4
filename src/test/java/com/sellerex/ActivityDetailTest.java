/*
 * Robolectric tests for the itinerary detail screen. They open it from a home row, switch between
 * its what-to-bring and memories tabs, add a memory photo from the gallery or the camera, and
 * cover the fallbacks when the detail fails or an answer comes while the screen is stopped.
 * Screens are started with an Itineary parsed from JSON and put in the intent as a row passes it.
 * Assertions poll with waitUntil because content arrives after server answers. The photo tests
 * feed a real PNG back through the activity-result path, then judge the upload by the refreshed
 * memory list and by the grid's image request reaching the server.
 */
package com.sellerex;

import static com.sellerex.MainScreens.count;
import static com.sellerex.MainScreens.homeTab;
import static com.sellerex.MainScreens.rows;
import static com.sellerex.MainScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import fragments.FragmentGallery;
import fragments.FragmentWhatINeed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import model.itineary.Itineary;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import retrofit.ApiUtils;

import testsupport.AppTest;

/** An activity's detail with what to bring and its memories, and adding a memory photo. */
public class ActivityDetailTest extends AppTest {

    /** The intent with which an activity's row opens its detail. */
    private static Intent intentOf(String activityJson) {
        // Fields missing from the JSON stay at Gson's defaults, so each test passes only what its
        // case needs.
        Itineary activity = new Gson().fromJson(activityJson, Itineary.class);
        return new Intent().putExtra(ApiUtils.ITINERARY_DETAIL, activity);
    }

    /** Opens the detail of an activity as its row hands it over. */
    private static ItineraryDetailActivity detailOf(String activityJson) {
        return launch(ItineraryDetailActivity.class, intentOf(activityJson));
    }

    /**
     * containerDesc holds the selected tab, either FragmentWhatINeed or FragmentGallery, so
     * callers check the type before using it.
     */
    private static Fragment tabContent(ItineraryDetailActivity detail) {
        return detail.getSupportFragmentManager().findFragmentById(R.id.containerDesc);
    }

    /** Taps the camera icon and picks a source in the photo picker; returns the request it sent. */
    private static Intent choose(ItineraryDetailActivity detail, int sourceId) {
        detail.binding.ivCaptureCam.performClick();
        // getLatestDialog is expected to be the source chooser that the camera icon just opened.
        ShadowDialog.getLatestDialog().findViewById(sourceId).performClick();
        // getNextStartedActivityForResult removes the request it returns, so it must be read once
        // and kept for receiveResult.
        return shadowOf(detail).getNextStartedActivityForResult().intent;
    }

    private static void writePhoto(File file) throws IOException {
        // Creates the cache subfolder first, such as images for the camera case.
        file.getParentFile().mkdirs();
        // Copies a PNG bundled on the test classpath, so the upload sends real image bytes.
        try (InputStream png = AppTest.class.getClassLoader().getResourceAsStream("stubserver/images/photo.png")) {
            Files.write(file.toPath(), png.readAllBytes());
        }
    }

    /** Waits for the Memories grid to show the server's new list, one uploaded photo, fetched from the server. */
    private void assertMemoryUploaded(ItineraryDetailActivity detail) {
        // After an upload, the memory list is replaced with the server's answer, so exactly one
        // entry means the new photo arrived.
        waitUntil("the new memories", () -> detail.listMemory.size() == 1);
        String memory = detail.listMemory.get(0);
        // The message on failure is the entry itself, which shows what came back instead.
        assertTrue(memory, memory.startsWith(server.baseUrl() + "uploads/"));
        RecyclerView grid = tabContent(detail).getView().findViewById(R.id.recyclerView);
        assertEquals(1, count(grid));
        assertEquals(View.VISIBLE, grid.getVisibility());
        // The rows are read before the photo's request is awaited, and the returned list is not
        // used.
        rows(grid);
        // Strips the base address, so the request is counted by path: base plus "uploads/a.png"
        // becomes "uploads/a.png".
        waitUntil("the photo in the grid", () -> server.requestCount(memory.substring(server.baseUrl().length())) > 0);
    }

    @Test
    public void rowOpensDetailWithWhatINeedAndMemories() {
        MainActivity main = (MainActivity) signIn("sara.ahmed@example.com");
        RecyclerView activities = homeTab(main, 0).getView().findViewById(R.id.recyclerview);
        waitUntil("the activities", () -> count(activities) == 3);

        rows(activities).get(0).performClick();
        // followNextActivity starts the screen that the row's click asked for.
        ItineraryDetailActivity detail = (ItineraryDetailActivity) followNextActivity();
        // The title is polled because the screen may fill it only after loading.
        waitUntil("the detail", () -> "Desert Safari".equals(text(detail.binding.getRoot(), R.id.tvIteDescTitle)));
        assertEquals("Dune drive, camel ride and dinner at a desert camp.", text(detail.binding.getRoot(), R.id.tvIteDesc));
        // Date and time are joined with a comma, and the row's "04:00PM" gains a space before PM.
        assertEquals("07 Jun 2021, 04:00 PM", text(detail.binding.getRoot(), R.id.tvIteDescDate));
        assertEquals("Dubai Desert Conservation Reserve", text(detail.binding.getRoot(), R.id.tvIteAddress));
        waitUntil("the images", () -> server.requestCount("images/map.png") > 0 && server.requestCount("images/activity.png") > 0);

        // The what-to-bring tab is the one shown first. Its list is polled until the three items
        // from the server are bound.
        waitUntil("what I need", () -> tabContent(detail) instanceof FragmentWhatINeed
                && count(tabContent(detail).getView().findViewById(R.id.recyclerView)) == 3);
        List<View> items = rows(tabContent(detail).getView().findViewById(R.id.recyclerView));
        assertEquals("Water", text(items.get(0), R.id.tvWhatNeed));
        assertEquals("Hat", text(items.get(1), R.id.tvWhatNeed));
        assertEquals("Sunscreen", text(items.get(2), R.id.tvWhatNeed));
        Fragment need = tabContent(detail);
        // Detaching and re-attaching recreates the fragment's view, so the three items must
        // survive outside the old view.
        detail.getSupportFragmentManager().beginTransaction().detach(need).commitNow();
        detail.getSupportFragmentManager().beginTransaction().attach(need).commitNow();
        assertEquals(3, count(need.getView().findViewById(R.id.recyclerView)));

        // llMemories switches containerDesc to the gallery.
        detail.binding.llMemories.performClick();
        waitUntil("the memories", () -> tabContent(detail) instanceof FragmentGallery);
        RecyclerView grid = tabContent(detail).getView().findViewById(R.id.recyclerView);
        assertEquals(1, count(grid));
        rows(grid);
        waitUntil("the memory photo", () -> server.requestCount("images/memory.png") > 0);
    }

    @Test
    public void photoFromGalleryIsUploadedToMemories() throws IOException {
        signIn("sara.ahmed@example.com");
        ItineraryDetailActivity detail = detailOf("{\"id\":\"202\",\"title\":\"City Tour\"}");
        waitUntil("the detail", () -> "City Tour".equals(text(detail.binding.getRoot(), R.id.tvIteDescTitle)));
        detail.binding.llMemories.performClick();
        waitUntil("the empty memories", () -> tabContent(detail) instanceof FragmentGallery);

        // The gallery choice asks for content with ACTION_GET_CONTENT.
        Intent request = choose(detail, R.id.tvGallery);
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        File photo = new File(detail.getCacheDir(), "picked.png");
        writePhoto(photo);
        // The picked file comes back as a file Uri in the result data, as a picker's answer would.
        shadowOf(detail).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertMemoryUploaded(detail);
    }

    @Test
    public void photoFromCameraIsUploadedOnceCameraIsAllowed() throws IOException {
        signIn("sara.ahmed@example.com");
        ItineraryDetailActivity detail = detailOf("{\"id\":\"202\",\"title\":\"City Tour\"}");
        waitUntil("the detail", () -> "City Tour".equals(text(detail.binding.getRoot(), R.id.tvIteDescTitle)));
        detail.binding.llMemories.performClick();

        detail.binding.ivCaptureCam.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCamera).performClick();
        // Choosing the camera first asks for the camera permission instead of starting the
        // capture.
        assertEquals(Manifest.permission.CAMERA, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The permission is granted in the shadow application, and the result is then delivered by
        // hand with request code 112.
        detail.onRequestPermissionsResult(112, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent request = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());

        // The capture request names its output file in EXTRA_OUTPUT. The photo is written under
        // the cache's images folder with that last segment before the result comes.
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePhoto(new File(new File(detail.getCacheDir(), "images"), output.getLastPathSegment()));
        // The camera result carries no data, so the screen must read the file it named itself.
        shadowOf(detail).receiveResult(request, Activity.RESULT_OK, null);
        assertMemoryUploaded(detail);
    }

    @Test
    public void failedDetailShowsTheRowCopyAndRefusesPhotos() {
        signIn("sara.ahmed@example.com");
        // Id 999 gets no detail from the server, so the screen shows the copy from the intent. The
        // title's HTML tags are dropped, and the empty location hides the address.
        ItineraryDetailActivity detail = detailOf("{\"id\":\"999\",\"title\":\"<b>Old Trip</b>\",\"date\":\"2021-06-07\","
                + "\"activitySchedule\":\"09:30AM\",\"location\":\"\",\"whatIShouldTake\":\"\\u25CF Map\"}");
        waitUntil("the row's copy", () -> "Old Trip".equals(text(detail.binding.getRoot(), R.id.tvIteDescTitle)));
        // The row's date and its "09:30AM" schedule are reformatted as in the loaded detail, with
        // a space before AM.
        assertEquals("07 Jun 2021, 09:30 AM", text(detail.binding.getRoot(), R.id.tvIteDescDate));
        assertEquals(View.GONE, detail.binding.tvIteAddress.getVisibility());

        detail.binding.ivCaptureCam.performClick();
        // With no valid detail, adding a photo is refused with actIdnotValid.
        waitUntil("the refusal", () -> detail.getString(R.string.actIdnotValid).equals(snackbarText(detail)));

        ItineraryDetailActivity noList = detailOf("{\"id\":\"999\",\"title\":\"No list\"}");
        waitUntil("the copy without a list", () -> "No list".equals(text(noList.binding.getRoot(), R.id.tvIteDescTitle)));
        // Without whatIShouldTake in the copy, the what-to-bring list stays empty.
        assertEquals(0, count(tabContent(noList).getView().findViewById(R.id.recyclerView)));

        // Id -1 gets a different refusal, actIdnotExists.
        ItineraryDetailActivity unsaved = detailOf("{\"id\":\"-1\",\"title\":\"New\",\"whatIShouldTake\":\"\"}");
        unsaved.binding.ivCaptureCam.performClick();
        waitUntil("the refusal", () -> unsaved.getString(R.string.actIdnotExists).equals(snackbarText(unsaved)));
    }

    /** An answer that comes while the screen is stopped still opens the tab, which shows once the screen is back. */
    @Test
    public void answerWhileStoppedOpensTheTabOnReturn() {
        signIn("sara.ahmed@example.com");
        // The controller is built by hand so the test can drive pause, state saving and stop
        // itself.
        ActivityController<ItineraryDetailActivity> screen = Robolectric.buildActivity(ItineraryDetailActivity.class,
                intentOf("{\"id\":\"202\",\"title\":\"City Tour\",\"whatIShouldTake\":\"Map\"}")).setup();
        ItineraryDetailActivity detail = screen.get();
        waitUntil("the detail", () -> "City Tour".equals(text(detail.binding.getRoot(), R.id.tvIteDescTitle)));
        screen.pause().saveInstanceState(new Bundle()).stop();

        // Delivers an error straight to the screen's response callback after state was saved. The
        // tab built from the row's whatIShouldTake must still appear once the screen resumes.
        detail.onResponseInterface.onError("timeout");
        screen.start().resume();
        waitUntil("the list", () -> tabContent(detail) instanceof FragmentWhatINeed
                && ((FragmentWhatINeed) tabContent(detail)).getView() != null);
        // "Map" is the fourth row, with three rows ahead of it.
        assertEquals("Map", text(rows(tabContent(detail).getView().findViewById(R.id.recyclerView)).get(3), R.id.tvWhatNeed));
    }

    @Test
    public void uploadTheServerRefusesShowsItsMessage() throws IOException {
        signIn("sara.ahmed@example.com");
        ItineraryDetailActivity detail = detailOf("{\"id\":\"204\",\"title\":\"Museum Visit\"}");
        // The address comes only from the server's detail, since the intent's JSON has no
        // location, so the upload starts from a loaded activity.
        waitUntil("the detail", () -> "Al Fahidi Fort".equals(text(detail.binding.getRoot(), R.id.tvIteAddress)));

        Intent request = choose(detail, R.id.tvGallery);
        File photo = new File(detail.getCacheDir(), "picked.png");
        writePhoto(photo);
        shadowOf(detail).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The server's refusal text is shown as it comes, and the memory list stays empty.
        waitUntil("the refusal", () -> "Activity not found".equals(snackbarText(detail)));
        assertTrue(detail.listMemory.isEmpty());
    }
}
