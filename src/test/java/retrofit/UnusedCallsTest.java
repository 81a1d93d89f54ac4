/*
 * Calls viewUsersDetail and getItinerary of CallServerApi directly against the test server, each
 * with a known and an unknown id. Answer collects whichever of the three callbacks arrives, and
 * await pumps the main looper until one has set its field. The tests then check the decoded body,
 * or the 401 status passed to onAuthFail.
 */
package retrofit;

import static org.junit.Assert.assertEquals;

import interfaces.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import model.itineary.Itineary;
import model.itineary.ModelItinarey;
import model.user.UserModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTest;

/** The two server calls that no screen uses, each answered by the server stand-in. */
public class UnusedCallsTest extends AppTest {

    /** Records which of the three callbacks came, and with what. */
    private static class Answer<T> implements ApiResponse<T> {
        /**
         * Separate fields let a test see which callback came; all stay null until one fires.
         */
        T body;
        String failure;
        Integer authFail;

        @Override
        public void onSuccess(T response) {
            body = response;
        }

        @Override
        public void onFailure(String message) {
            failure = message;
        }

        @Override
        public void onAuthFail(int status) {
            authFail = status;
        }

        Answer<T> await() {
            // Returns once any field is set; waitUntil fails the test after its timeout if none
            // ever is.
            waitUntil("the answer", () -> body != null || failure != null || authFail != null);
            return this;
        }
    }

    private static CallServerApi api() {
        // The base URL comes from the property the base class sets before each test.
        return new CallServerApi(RuntimeEnvironment.getApplication());
    }

    @Test
    public void viewUsersDetailAnswersTheProfile() {
        Answer<UserModel> answer = new Answer<>();
        api().viewUsersDetail("1002", answer);
        UserModel user = answer.await().body;
        assertEquals("Omar Khan", user.getName());
        assertEquals("omar.khan@example.com", user.getEmail());
        assertEquals("1002", user.getId());
    }

    @Test
    public void viewUsersDetailOfAnUnknownUserIsAnAuthFail() {
        Answer<UserModel> answer = new Answer<>();
        api().viewUsersDetail("9999", answer);
        // The server answers an unknown user id with 401, which must reach onAuthFail, not
        // onFailure.
        assertEquals(Integer.valueOf(401), answer.await().authFail);
    }

    @Test
    public void getItineraryAnswersTheContactsActivities() {
        Answer<ModelItinarey> answer = new Answer<>();
        api().getItinerary(answer, "1001");
        List<String> titles = new ArrayList<>();
        for (Itineary activity : answer.await().body.getListItinerary()) {
            titles.add(activity.getTitle());
        }
        // Titles are compared in order, so the list must keep the server's order.
        assertEquals(List.of("Desert Safari", "City Tour", "Beach Day"), titles);
    }

    @Test
    public void getItineraryOfAnUnknownContactIsAnAuthFail() {
        Answer<ModelItinarey> answer = new Answer<>();
        api().getItinerary(answer, "9999");
        assertEquals(Integer.valueOf(401), answer.await().authFail);
    }
}
