package retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import interfaces.ApiResponse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTest;

/**
 * How CallServerApi turns the stand-in's answers into callbacks. A base URL with an extra path segment makes
 * the stand-in answer 404 to every call; an unknown contact id is answered 401.
 */
public class CallServerApiStatusTest extends AppTest {

    /** Records the one callback a call ends in. */
    private static class Outcome implements ApiResponse<Object> {
        volatile String result;

        @Override
        public void onSuccess(Object response) {
            result = "success";
        }

        @Override
        public void onFailure(String message) {
            result = "failure: " + message;
        }

        @Override
        public void onAuthFail(int status) {
            result = "auth fail " + status;
        }
    }

    private static String await(Outcome outcome) {
        waitUntil("the callback", () -> outcome.result != null);
        return outcome.result;
    }

    private CallServerApi apiAt(String baseUrl) {
        System.setProperty("api.base.url", baseUrl);
        return new CallServerApi(RuntimeEnvironment.getApplication());
    }

    /** Login, forgot password and logout report a 404 as a plain failure, not as an auth failure. */
    @Test
    public void accountCallsReportA404AsAFailure() {
        CallServerApi api = apiAt(server.baseUrl() + "gone/");
        HashMap<String, String> params = new HashMap<>();
        params.put("user_name", "sara.ahmed@example.com");
        Outcome login = new Outcome();
        api.loginApi(params, login);
        assertEquals("failure: getErrorBody(response)", await(login));
        Outcome forgot = new Outcome();
        api.forgotPassword(params, forgot);
        assertEquals("failure: getErrorBody(response)", await(forgot));
        Outcome logout = new Outcome();
        api.callLogoutUser(logout, "robolectric-device");
        assertEquals("failure: getErrorBody(response)", await(logout));
    }

    /** The itinerary list only treats 401 and 403 as auth failures; other error statuses are plain failures. */
    @Test
    public void itineraryListTreatsOnly401And403AsAuthFail() {
        Outcome unknown = new Outcome();
        apiAt(server.baseUrl()).getItinerary(unknown, "9999");
        assertEquals("auth fail 401", await(unknown));
        Outcome missing = new Outcome();
        apiAt(server.baseUrl() + "gone/").getItinerary(missing, "1001");
        assertEquals("failure: getErrorBody(response)", await(missing));
    }

    /** The logo call checks no status: a 401 carries no body, so it is a plain failure and never logs out. */
    @Test
    public void logoReportsA401AsAPlainFailure() {
        Outcome logo = new Outcome();
        apiAt(server.baseUrl()).getLogo("9999", logo);
        assertEquals("failure: getErrorBody(response)", await(logo));
    }

    /** No server to reach: a failure carrying the connection's message. */
    @Test
    public void unreachableServerIsAFailureWithTheConnectionMessage() {
        Outcome login = new Outcome();
        apiAt("http://127.0.0.1:1/").loginApi(new HashMap<>(), login);
        String result = await(login);
        assertTrue(result, result.startsWith("failure: ") && result.contains("127.0.0.1"));
    }
}
