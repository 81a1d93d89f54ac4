// Part of the stand-in for the app's server (see StubServer.java): reads the multipart uploads
// that the app sends.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * One part of a multipart/form-data request body, and the parser that splits a body into its
 * parts.
 */
final class Multipart {

    final String name;
    final String fileName;
    final String contentType;
    final byte[] data;

    private Multipart(String name, String fileName, String contentType, byte[] data) {
        this.name = name;
        this.fileName = fileName;
        this.contentType = contentType;
        this.data = data;
    }

    String text() {
        return new String(data, StandardCharsets.UTF_8);
    }

    /**
     * Splits the body on the boundary named in the Content-Type header. Returns the parts by name.
     */
    static Map<String, Multipart> parse(String contentTypeHeader, byte[] body) {
        Map<String, Multipart> parts = new HashMap<>();
        String boundary = parameter(contentTypeHeader, "boundary");
        if (boundary == null) {
            return parts;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headersEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            // "--" after a delimiter closes the body.
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delimiter, start);
            int split = indexOf(body, headersEnd, start);
            if (next < 0 || split < 0 || split > next) {
                break;
            }
            String name = null;
            String fileName = null;
            String type = null;
            for (String line : new String(body, start, split - start, StandardCharsets.UTF_8).split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String header = line.substring(0, colon).trim();
                String value = line.substring(colon + 1).trim();
                if (header.equalsIgnoreCase("Content-Disposition")) {
                    name = parameter(value, "name");
                    fileName = parameter(value, "filename");
                } else if (header.equalsIgnoreCase("Content-Type")) {
                    type = value;
                }
            }
            // The part's data ends at the CRLF before the next delimiter.
            byte[] data = Arrays.copyOfRange(body, split + headersEnd.length, next - 2);
            if (name != null) {
                parts.put(name, new Multipart(name, fileName, type, data));
            }
            pos = next;
        }
        return parts;
    }

    /** The value of a "key=value" parameter in a header value such as "form-data; name=x". */
    static String parameter(String headerValue, String key) {
        if (headerValue == null) {
            return null;
        }
        for (String item : headerValue.split(";")) {
            item = item.trim();
            int eq = item.indexOf('=');
            if (eq > 0 && item.substring(0, eq).trim().equalsIgnoreCase(key)) {
                String value = item.substring(eq + 1).trim();
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
