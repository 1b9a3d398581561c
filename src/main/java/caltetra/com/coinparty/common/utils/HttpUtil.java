/*
 * Static helpers for plain HttpURLConnection requests: resolving one redirect, fetching a text
 * body or an image, opening a raw stream, and building query strings. Each request sends the
 * shared User-Agent when one has been set, and all but the raw stream ask the server to close the
 * connection. The text helpers read responses line by line through a BufferedReader. buildQuery
 * URL-encodes keys and values, while buildRequestParams joins them as given.
 */
package caltetra.com.coinparty.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HttpUtil {
    /**
     * Global and mutable; while it is null, setUserAgent adds no header.
     */
    public static String useragent = null;

    private HttpUtil() {
    }

    // Delegates to the platform's default hostname verification
    final static HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    private static void setUserAgent(HttpURLConnection conn) {
        if (useragent != null)
            conn.setRequestProperty("User-Agent", useragent);
    }

    private final static int REDIRECT_RESPONSE_CODE = 302;

    public static URL getRedirectedUrl(URL url) throws IOException {

        final URL result;
        HttpURLConnection conn = null;

        conn = (HttpURLConnection) url.openConnection();

        setUserAgent(conn);
        conn.setRequestMethod("GET");
        // Redirects are not followed, so getResponseCode sees the 302 response itself along with
        // its Location header.
        conn.setInstanceFollowRedirects(false);
        conn.setRequestProperty("connection", "close");
        final int responseCode = conn.getResponseCode();

        // Only 302 is accepted; any other status, including 200 or 301, becomes an IOException
        // carrying the code and message.
        if (responseCode != REDIRECT_RESPONSE_CODE)
            throw new IOException("code " + responseCode + " '"
                    + conn.getResponseMessage() + "'");

        String location = conn.getHeaderField("Location");
        if (location == null)
            throw new IOException("No 'Location' header found");

        // Location must be an absolute URL; a relative one makes the URL constructor throw
        // MalformedURLException, which is an IOException.
        result = new URL(location);

        return result;
    }

    private static void copy(final InputStream bi, final OutputStream sink)
            throws IOException {
        // Starts at 1 so the loop runs at least once; it ends when read returns -1 at end of
        // stream.
        int n = 1;
        byte[] buf = new byte[512];
        while (n > 0) {
            n = bi.read(buf);
            if (n > 0)
                sink.write(buf, 0, n);
        }
    }

    private static int copy(final InputStream bi, final OutputStream sink,
                            final int maxLength) throws IOException {
        int n = 1;
        byte[] buf = new byte[512];
        int count = 0;
        while (n > 0) {
            // Each read asks for at most the bytes still allowed. When count reaches maxLength,
            // the requested length is 0, read returns 0 and the loop ends. Example: with maxLength
            // 1000, it reads 512 and then at most 488 bytes, returning 1000 if the stream had that
            // many.
            n = bi.read(buf, 0, Math.min(512, maxLength - count));
            if (n > 0) {
                sink.write(buf, 0, n);
                count += n;
            }
        }

        return count;
    }

    /**
     * Assumes url has no query yet, since it always adds '?'.
     */
    private static String buildUrl(final String url,
                                   final Map<String, String> params) throws IOException {
        if (params == null || params.isEmpty())
            return url;

        return url + "?" + buildQuery(params);
    }

    /**
     * Joins entries as key=value with '&', both URL-encoded as UTF-8, in the map's iteration
     * order; a null or empty map gives an empty string. Example: {a="x y"} gives "a=x+y".
     */
    public static String buildQuery(
            final Map<String, String> parameters) {
        if (parameters == null)
            return "";
        StringBuilder sb = null;
        final Set<String> keys = parameters.keySet();
        for (String key : keys) {
            String value = parameters.get(key);
            if (sb == null) {
                sb = new StringBuilder();
                sb.append(escape(key)).append('=').append(escape(value));
            } else {
                sb.append("&").append(escape(key)).append('=')
                        .append(escape(value));
            }
        }

        return sb == null ? "" : sb.toString();
    }

    /**
     * UTF-8 is always supported, so the catch and its fallback to the raw value are not reached in
     * practice; a null value makes URLEncoder throw.
     */
    private static String escape(final String value) {
        String result = value;
        try {
            result = URLEncoder.encode(value, "UTF-8");
        } catch (final UnsupportedEncodingException e) {
        }
        return result;
    }

    public static String getXML(URL url) throws IOException {
        HttpURLConnection conn = null;

        conn = (HttpURLConnection) url.openConnection();

        setUserAgent(conn);
        conn.setRequestProperty("connection", "close");
        conn.setRequestMethod("GET");

        BufferedReader reader = null;
        String response = null;
        try {
            // InputStreamReader uses the platform default charset; an error status makes
            // getInputStream throw IOException before anything is read.
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            response = toString(reader);
        } finally {
            if (reader != null)
                reader.close();
        }

        return response;
    }

    public static Bitmap getImage(URL url) throws IOException {
        Bitmap bitmap = null;
        HttpURLConnection conn = null;

        conn = (HttpURLConnection) url.openConnection();

        setUserAgent(conn);
        conn.setRequestProperty("connection", "close");
        conn.setRequestMethod("GET");

        try {
            final InputStream is = conn.getInputStream();
            try {
                // decodeStream returns null when the body is not a decodable image; the stream is
                // closed before the connection is disconnected.
                bitmap = BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }
        } finally {
            conn.disconnect();
        }
        return bitmap;
    }

    /**
     * Every line, including the last, gets '\n' appended, so CRLF endings come back as LF and the
     * result ends with a newline unless the body is empty.
     */
    private static String toString(BufferedReader reader) throws IOException {
        final StringBuilder sb = new StringBuilder();

        while (true) {
            final String line = reader.readLine();
            if (line == null)
                break;
            sb.append(line).append('\n');
        }

        return sb.toString();
    }

    /**
     * Joins lines with no separator, so line breaks are lost.
     */
    private static String readString(final BufferedReader reader)
            throws IOException {
        final StringBuilder sb = new StringBuilder();

        while (true) {
            final String line = reader.readLine();
            if (line == null)
                break;
            sb.append(line);
        }

        return sb.toString();
    }

    /**
     * Parses one key=value per line, splitting at the first '='. Lines without '=' or starting
     * with it are skipped, and a repeated key keeps its last value. Example: "a=b=c" gives key "a"
     * and value "b=c".
     */
    private static Map<String, String> getParams(BufferedReader reader)
            throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        String line = null;
        while ((line = reader.readLine()) != null) {
            final int offset = line.indexOf('=');
            if (offset > 0) {
                final String key = line.substring(0, offset);
                final String value = line.substring(offset + 1);
                params.put(key, value);
            }
        }
        return params;
    }

    /**
     * Builds "/?k1=v1&k2=v2" without encoding, then drops the trailing '&'; the last '&' found is
     * always the one appended. An empty map yields "/?".
     */
    public static String buildRequestParams(Map<String, String> params) {
        StringBuilder requestParams = new StringBuilder();
        requestParams.append("/?");
        for (String key : params.keySet()) {
            requestParams.append(key).append("=").append(params.get(key))
                    .append("&");
        }
        int index = requestParams.toString().lastIndexOf("&");
        if (index < 0)
            return requestParams.toString();
        return requestParams.toString().substring(0, index);
    }

    /**
     * 从服务器域名中获取数据流。可以在网络、非UI线程中调用该方法
     *
     * @param stringUrl url
     * @return 数据流
     */
    public static InputStream getInputStreamFormUrl(String stringUrl)
            throws IOException {
        // A malformed URL is rethrown as an IOException with no message, while any other
        // IOException is printed and null is returned, so callers must check for null.
        try {
            URL url = new URL(stringUrl);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            // 输入流
            connection.setDoInput(true);
            // 缓冲模式
            connection.setUseCaches(false);
            // The caller owns the returned stream and must close it; the connection is not
            // disconnected here.
            return connection.getInputStream();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            throw new IOException();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
