// Stand-in for the app's server, which can't be reached here: the "Api-V2/..." endpoints declared
// in retrofit/SOService.java, served on 127.0.0.1 for the start command and the tests.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Answers every endpoint from the data in seed.json. What the app sends (device ids, password
 * resets, memories, test answers) is kept in memory for the server's life.
 * The images the data names ("images/..." in the seed, "uploads/..." once uploaded) are served by
 * the server itself and turned into absolute URLs on its own address when answered. The
 * accommodation's main image is named "room-https.png" because the app prefixes a remote host to
 * any mainImage URL without "https" in it.
 */
public class StubServer {

    private static final String API = "/Api-V2/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final JsonObject seed;

    private final Map<String, String> deviceTokens = new HashMap<>();
    private final Map<String, String> deviceIds = new HashMap<>();
    private final Set<String> loggedOutDevices = new HashSet<>();
    private final Set<String> resets = new HashSet<>();
    private final Map<String, Map<String, String>> testAnswers = new HashMap<>();
    private final Map<String, Integer> testScores = new HashMap<>();
    private final Map<String, Integer> requestCounts = new HashMap<>();
    private final Map<String, StoredFile> uploads = new HashMap<>();

    private record Reply(int status, JsonElement json) {
    }

    private record StoredFile(String type, byte[] data) {
    }

    private StubServer(HttpServer server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
        JsonObject results = seed.getAsJsonObject("test_results");
        for (String contactId : results.keySet()) {
            Map<String, String> answers = new HashMap<>();
            for (Map.Entry<String, JsonElement> answer : results.getAsJsonObject(contactId).entrySet()) {
                answers.put(answer.getKey(), answer.getValue().getAsString());
            }
            recordTest(contactId, answers);
        }
        server.createContext("/", this::handle);
    }

    /** Loads the seed afresh, binds 127.0.0.1 on a free port and starts serving. */
    public static StubServer start() {
        try (InputStream in = StubServer.class.getClassLoader().getResourceAsStream("stubserver/seed.json")) {
            JsonObject seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            StubServer stub = new StubServer(http, seed);
            http.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized String deviceTokenOf(String userName) {
        return deviceTokens.get(userName);
    }

    public synchronized String deviceIdOf(String userName) {
        return deviceIds.get(userName);
    }

    public synchronized boolean isLoggedOut(String deviceId) {
        return loggedOutDevices.contains(deviceId);
    }

    public synchronized boolean hasResetFor(String userName) {
        return resets.contains(userName);
    }

    /** The submitted answers of the contact's entry test, qid to option index. */
    public synchronized Map<String, String> testAnswersOf(String contactId) {
        return testAnswers.get(contactId);
    }

    /** How many of the contact's submitted answers match the test's key. */
    public synchronized Integer testScoreOf(String contactId) {
        return testScores.get(contactId);
    }

    /** How many requests reached a path ending in pathSuffix, e.g. "Login.php". */
    public synchronized int requestCount(String pathSuffix) {
        int count = 0;
        for (Map.Entry<String, Integer> entry : requestCounts.entrySet()) {
            if (entry.getKey().endsWith(pathSuffix)) {
                count += entry.getValue();
            }
        }
        return count;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            String host = exchange.getRequestHeaders().getFirst("Host");
            String base = host != null ? "http://" + host + "/" : baseUrl();
            String type = "application/json; charset=utf-8";
            int status;
            byte[] out;
            synchronized (this) {
                requestCounts.merge(path, 1, Integer::sum);
                if (path.startsWith("/images/") || path.startsWith("/uploads/")) {
                    StoredFile file = file(path.substring(1));
                    status = file != null ? 200 : 404;
                    type = file != null ? file.type() : "text/plain";
                    out = file != null ? file.data() : "Not found".getBytes(StandardCharsets.UTF_8);
                } else {
                    Reply reply = path.startsWith(API)
                            ? api(path.substring(API.length()), exchange, body)
                            : new Reply(404, error("Not found"));
                    status = reply.status();
                    out = GSON.toJson(absolute(reply.json().deepCopy(), base)).getBytes(StandardCharsets.UTF_8);
                }
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } finally {
            exchange.close();
        }
    }

    private Reply api(String name, HttpExchange exchange, byte[] body) {
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        switch (name) {
            case "Login.php":
                return login(query);
            case "forgotPassword":
                return forgotPassword(form(new String(body, StandardCharsets.UTF_8)));
            case "Logout.php":
                return logout(query);
            case "V2/viewUser":
                return viewUser(query);
            case "upload-memories.php":
                return uploadMemories(Multipart.parse(exchange.getRequestHeaders().getFirst("Content-Type"), body));
            case "evaluate-entry-test.php":
                return evaluateEntryTest(new String(body, StandardCharsets.UTF_8));
            case "get-itinerary-detail.php":
                return itineraryDetail(query.get("activityid"));
            default:
                break;
        }
        String contactId = query.get("contactid");
        JsonObject user = userById(contactId);
        if (user == null) {
            return unknownContact();
        }
        JsonObject contact = contact(contactId);
        JsonObject answer = new JsonObject();
        switch (name) {
            case "get-logo.php":
                answer.add("logo", user.get("logo"));
                break;
            case "get-activities.php":
            case "get-itinerary.php":
                JsonArray activities = new JsonArray();
                for (JsonElement id : contact.getAsJsonArray("activities")) {
                    activities.add(activity(id.getAsString()));
                }
                answer.add("headers", new JsonArray());
                answer.add("data", activities);
                break;
            case "get-itinerary-data.php":
                answer.add("itinerary", contact.get("itinerary"));
                break;
            case "get-classes.php":
                answer.add("data", contact.get("classes"));
                break;
            case "get-accommodation.php":
                answer.add("data", contact.get("accommodation"));
                break;
            case "get-emergency-contacts.php":
                answer.add("data", seed.get("emergency_contacts"));
                break;
            case "get-notifications.php":
                answer.add("data", contact.get("notifications"));
                break;
            case "get-entry-test.php":
                boolean done = testAnswers.containsKey(contactId);
                answer.addProperty("isTestDone", done);
                if (!done) {
                    JsonObject test = seed.getAsJsonObject("entry_test").deepCopy();
                    test.addProperty("isTestDone", false);
                    answer.add("data", test);
                }
                break;
            default:
                return new Reply(404, error("Not found"));
        }
        return ok(answer);
    }

    private Reply login(Map<String, String> query) {
        JsonObject user = userByName(query.get("user_name"));
        if (user == null || !user.get("password").getAsString().equals(query.get("password"))) {
            return ok(error("Invalid email or password"));
        }
        String userName = user.get("user_name").getAsString();
        String deviceId = query.get("deviceid");
        deviceTokens.put(userName, query.get("device_token"));
        deviceIds.put(userName, deviceId);
        loggedOutDevices.remove(deviceId);
        return ok(profile(user));
    }

    /**
     * An unknown user name is answered 400: the app does not read "error" from this call, so a 200
     * would close the screen as if the reset had been sent.
     */
    private Reply forgotPassword(Map<String, String> form) {
        JsonObject user = userByName(form.get("user_name"));
        if (user == null) {
            return new Reply(400, error("No account found for this email"));
        }
        String userName = user.get("user_name").getAsString();
        resets.add(userName);
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "A password reset link has been sent to " + userName);
        return ok(answer);
    }

    private Reply logout(Map<String, String> query) {
        String deviceId = query.get("deviceid");
        if (deviceId == null || deviceId.isEmpty()) {
            return ok(error("deviceid is required"));
        }
        loggedOutDevices.add(deviceId);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "ok");
        return ok(answer);
    }

    private Reply viewUser(Map<String, String> query) {
        JsonObject user = userById(query.get("id"));
        return user != null ? ok(profile(user)) : unknownContact();
    }

    private Reply itineraryDetail(String activityId) {
        JsonObject activity = activityId != null ? activity(activityId) : null;
        if (activity == null) {
            return ok(error("Activity not found"));
        }
        JsonObject answer = new JsonObject();
        answer.add("task", activity.get("title"));
        answer.add("time", activity.get("activitySchedule"));
        answer.add("activity", activity);
        answer.add("memories", memories(activityId));
        return ok(answer);
    }

    private Reply uploadMemories(Map<String, Multipart> parts) {
        Multipart contactId = parts.get("contactid");
        if (contactId == null || userById(contactId.text()) == null) {
            return unknownContact();
        }
        Multipart activityId = parts.get("activityid");
        if (activityId == null || !contact(contactId.text()).getAsJsonArray("activities")
                .contains(new JsonPrimitive(activityId.text()))) {
            return ok(error("Activity not found"));
        }
        Multipart image = parts.get("image");
        if (image == null || image.data.length == 0) {
            return ok(error("No image was sent"));
        }
        String fileName = image.fileName != null ? image.fileName.replaceAll("[^A-Za-z0-9._-]", "_") : "memory.jpg";
        String path = "uploads/" + (uploads.size() + 1) + "-" + fileName;
        uploads.put(path, new StoredFile(image.contentType != null ? image.contentType : "image/jpeg", image.data));
        JsonArray memories = memories(activityId.text());
        memories.add(path);
        JsonObject answer = new JsonObject();
        answer.add("memories", memories);
        return ok(answer);
    }

    private Reply evaluateEntryTest(String body) {
        JsonObject request;
        try {
            request = new JsonParser().parse(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return ok(error("Invalid request"));
        }
        String contactId = request.has("contactid") ? request.get("contactid").getAsString() : null;
        if (userById(contactId) == null) {
            return unknownContact();
        }
        if (!request.has("answer") || !request.get("answer").isJsonArray()) {
            return ok(error("answer is required"));
        }
        Map<String, String> answers = new HashMap<>();
        for (JsonElement item : request.getAsJsonArray("answer")) {
            for (Map.Entry<String, JsonElement> answer : item.getAsJsonObject().entrySet()) {
                answers.put(answer.getKey(), answer.getValue().getAsString());
            }
        }
        recordTest(contactId, answers);
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "success");
        return ok(answer);
    }

    /** Stores the answers and their mark against the test's key. */
    private void recordTest(String contactId, Map<String, String> answers) {
        int score = 0;
        for (Map.Entry<String, JsonElement> key : seed.getAsJsonObject("answer_key").entrySet()) {
            if (key.getValue().getAsString().equals(answers.get(key.getKey()))) {
                score++;
            }
        }
        testAnswers.put(contactId, answers);
        testScores.put(contactId, score);
    }

    private JsonObject userByName(String userName) {
        for (JsonElement user : seed.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("user_name").getAsString().equalsIgnoreCase(userName)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject userById(String id) {
        for (JsonElement user : seed.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("id").getAsString().equals(id)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user as the app sees it: everything but the credentials. */
    private static JsonObject profile(JsonObject user) {
        JsonObject profile = user.deepCopy();
        profile.remove("user_name");
        profile.remove("password");
        return profile;
    }

    private JsonObject contact(String contactId) {
        return seed.getAsJsonObject("contacts").getAsJsonObject(contactId);
    }

    private JsonObject activity(String activityId) {
        return seed.getAsJsonObject("activities").getAsJsonObject(activityId);
    }

    private JsonArray memories(String activityId) {
        JsonObject memories = seed.getAsJsonObject("memories");
        if (!memories.has(activityId)) {
            memories.add(activityId, new JsonArray());
        }
        return memories.getAsJsonArray(activityId);
    }

    /** A seeded image or an uploaded one, with its content type. */
    private StoredFile file(String path) {
        if (path.startsWith("uploads/")) {
            return uploads.get(path);
        }
        try (InputStream in = StubServer.class.getClassLoader().getResourceAsStream("stubserver/" + path)) {
            return in != null ? new StoredFile("image/png", in.readAllBytes()) : null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Turns the relative names of the server's own files into absolute URLs on base. */
    private static JsonElement absolute(JsonElement element, String base) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                entry.setValue(absolute(entry.getValue(), base));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, absolute(array.get(i), base));
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            String value = element.getAsString();
            if (value.startsWith("images/") || value.startsWith("uploads/")) {
                return new JsonPrimitive(base + value);
            }
        }
        return element;
    }

    /** Parses a query string or a form-urlencoded body; empty pairs (as in "?&a=b") are skipped. */
    private static Map<String, String> form(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded == null) {
            return values;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private static Reply ok(JsonObject answer) {
        return new Reply(200, answer);
    }

    /** The app logs the user out on a 401. */
    private static Reply unknownContact() {
        return new Reply(401, error("Unknown contact"));
    }
}
