/*
 * Sends HTTP requests for one URL through HttpURLConnection. The caller sets the URL, may add
 * cookies, then issues a GET, form POST, raw-body POST or multipart upload and gets the response
 * body back as a string. The connection is opened lazily and kept in a field, so the setters and
 * the request act on the same object and the URL must be set first. Failures are logged or printed
 * and come back as an empty string, an exception message or null, depending on the method, instead
 * of being thrown.
 */
package com.landaria.echatsdk.utils.http;

import com.landaria.echatsdk.utils.LogUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

@SuppressWarnings("unused")
public class HttpClient2 {

    protected static final String ACCEPT_CHARSET = "Accept-Charset";
    protected static final String CHARSET_UTF8 = "UTF-8";
    // Content type.
    protected static final String CONTENT_TYPE = "Content-Type";
    protected static final String FORM_CONTENT_TYPE = "application/x-www-form-urlencoded";
    protected static final String CONTENT_LENGTH = "Content-Length";
    // Methods.
    protected static final String METHOD_GET = "GET";
    protected static final String METHOD_POST = "POST";

    protected static final String COOKIE= "Cookie";
    // Boundary parts separator.
    protected static final String BOUNDARY_PREFIX = "--";
    // Various separators and controls.
    protected static final String CRLF = "\r\n";
    // Additional constants.
    protected static final String EQUALS = "=";
    protected static final String PARAM_SEPARATOR = "&";
    /**
     * Timeouts in milliseconds: 5 s to connect, 10 s between reads, and 10 × 60 × 1000 = 600000
     * ms, ten minutes, for reads during an upload.
     */
    protected static final int CONNECT_TIMEOUT_MS = 5000;
    protected static final int READ_TIMEOUT_MS = 10000;
    protected static final int UPLOAD_READ_TIMEOUT_MS = 10 * 60 * 1000;
    private static final String LOG_TAG = "EChat_HTTP";
    private String url;

    public void setUrl(String url){
        this.url = url;
    }

    /**
     * Sets timeouts, disables caching and asks for UTF-8. This must happen before the request is
     * sent, so fetch and postBytes call it first; it does nothing if no connection could be
     * opened.
     */
    private void applyDefaults(){
        HttpURLConnection con = getConnection();
        if (con == null) return;
        // Default settings.
        con.setConnectTimeout(CONNECT_TIMEOUT_MS);
        con.setReadTimeout(READ_TIMEOUT_MS);
        // Setup connection.
        con.setUseCaches(false);
        con.setRequestProperty(ACCEPT_CHARSET, CHARSET_UTF8);
    }

    private HttpURLConnection connection;

    /**
     * Opens the connection from url on the first call and returns that same object afterwards, so
     * a later setUrl has no effect. If url is null or malformed, the exception is logged, null is
     * returned and the next call tries again.
     */
    private HttpURLConnection getConnection() {
        if(connection ==null){
            try {
                connection =(HttpURLConnection) (new URL(url)).openConnection();
            } catch (Exception e) {
                LogUtils.eTag(LOG_TAG, e);
            }
        }
        return connection;
    }

    /**
     * Appends name=value; for each pair whose name and value both pass isBlank, after any Cookie
     * header already set, with ';' added after the old value. For example {sid=42} on a fresh
     * connection yields "sid=42;". The order follows the map's iteration.
     */
    public void setCookies(HashMap<String, String> cookies){
        HttpURLConnection con = getConnection();
        if(con == null) return;

        String oldCookie = con.getRequestProperty(COOKIE);
        String newCookie = "";

        if(!isBlank(oldCookie)){
            newCookie = oldCookie + ";";
        }
        for (Map.Entry<String, String> entry :cookies.entrySet()) {
            if (isBlank(entry.getKey())||isBlank(entry.getValue())){
                LogUtils.dTag(LOG_TAG,"cookie inf is bad");
                continue;
            }
            newCookie = newCookie + entry.getKey()+ "=" + entry.getValue() + ";";
        }
        con.setRequestProperty(COOKIE,newCookie);
    }

    /**
     * Performs a GET and returns the body decoded as UTF-8, or "" if there is no connection or any
     * exception is caught. readLine drops line terminators, so a body "a\nb" comes back as "ab".
     */
    public String fetch(){
        applyDefaults();
        StringBuffer strBuf=null;
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        try {
            HttpURLConnection conn = getConnection();
            if (conn == null) return "";
            conn.setRequestMethod(METHOD_GET);
            inputStream= conn.getInputStream();
            bufferedReader=new BufferedReader(new InputStreamReader(inputStream, CHARSET_UTF8));
            strBuf=new StringBuffer();
            String str;
            while((str=bufferedReader.readLine())!=null){
                strBuf.append(str);
            }
            return strBuf.toString();
        } catch (final Exception e) {
            LogUtils.eTag(LOG_TAG, e);
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (final IOException e) {
            }

            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (final IOException e) {
            }
        }

        return "";
    }

    /**
     * Builds name=value& for each pair where neither side is blank, in map iteration order, and
     * posts it via postBytes. Names and values are appended unchanged, and the last pair also gets
     * '&', so {a=1} becomes "a=1&".
     */
    public String postForm(final HashMap<String, String> params) {
        final StringBuilder stringBuilder = new StringBuilder();
        String name;
        String value;
        for (final Map.Entry<String, String> param : params.entrySet()) {
            name = param.getKey();
            value = param.getValue();
            if(isBlank(name)||isBlank(value)) {
                LogUtils.dTag(LOG_TAG,param.getKey()+" param inf is bad");
                continue;
            }
            stringBuilder.append(name);
            stringBuilder.append(EQUALS);
            stringBuilder.append(value);
            stringBuilder.append(PARAM_SEPARATOR);
        }
        byte[] body = HttpClient2.toUtf8Bytes(stringBuilder.toString());
        return postBytes(body);
    }

    /**
     * Posts body with the form Content-Type and Content-Length set to body.length, and returns the
     * UTF-8 response only on status 200. Any other status gives "". On an exception, the stack
     * trace is printed and the exception's localized message is returned, so the result may be
     * error text rather than a response.
     */
    public String postBytes(final byte[] body) {
        applyDefaults();
        if (getConnection() != null) getConnection().setRequestProperty(HttpClient2.CONTENT_TYPE, HttpClient2.FORM_CONTENT_TYPE);
        HttpURLConnection connection =  null;
        OutputStream out = null;
        InputStream inputStream=null;
        BufferedReader bufferedReader=null;
        try {
            connection = getConnection();
            if (connection == null) return "";
            connection.setRequestMethod(HttpClient2.METHOD_POST);
            // Must be set before getOutputStream. Writing the body starts the request, so every
            // header has to be set above this point.
            connection.setDoOutput(true);
            connection.setRequestProperty(HttpClient2.CONTENT_LENGTH, String.valueOf(body.length));
            out = connection.getOutputStream();
            out.write(body);
            // getResponseCode completes the request and reads the status. Lines are joined without
            // terminators, as in fetch.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK){
                inputStream=connection.getInputStream();
                bufferedReader=new BufferedReader(new InputStreamReader(inputStream, CHARSET_UTF8));
                final StringBuffer strBuf=new StringBuffer();
                String str = null;
                while((str=bufferedReader.readLine())!=null){
                    strBuf.append(str);
                }
                return strBuf.toString();
            }
        }catch (final Exception e) {
            e.printStackTrace();
            return e.getLocalizedMessage();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return "";
    }

    /**
     * Sends file as a multipart/form-data POST, with each params entry as a text part ahead of a
     * part named "file". Returns the body on status 200. For any other status it reads the error
     * stream, logs it with the code and returns null. It also returns null when the file is
     * missing or an exception is caught. It sets its own headers instead of calling applyDefaults,
     * including the ten-minute read timeout.
     */
    public String upload(File file, Map<String, String> params) {
        // A random UUID is used as the boundary, so it is unlikely to occur inside the file or
        // parameter values.
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection conn = null;
        DataOutputStream ds = null;
        FileInputStream fis = null;
        OutputStream out = null;
        BufferedReader bufferedReader = null;
        try {
            conn = getConnection();
            conn.setReadTimeout(UPLOAD_READ_TIMEOUT_MS);
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setRequestMethod("POST");// Post方式
            conn.setUseCaches(false);
            conn.setRequestProperty("Accept-Charset", "UTF-8");
            conn.setRequestProperty("connection", "keep-alive");
            conn.setRequestProperty("Content-Type",
                    "multipart/form-data;boundary=" + boundary);
            conn.setDoInput(true);
            conn.setDoOutput(true);

            // For a missing file nothing is written, and the method falls through to return null.
            if (file.exists()) {
                out = conn.getOutputStream();
                ds = new DataOutputStream(out);
                StringBuffer buffer = new StringBuffer();
                // The body opens with a CRLF. Each part then starts with --boundary and a header
                // block that ends with an empty line, followed by the value and a CRLF.
                buffer.append(CRLF);

                if (params != null) {
                    // message
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        buffer.append(BOUNDARY_PREFIX).append(boundary).append(CRLF);
                        buffer.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + CRLF);
                        buffer.append("Content-Type: text/plain; charset=UTF-8\r\n");
                        buffer.append("Content-Transfer-Encoding: 8bit\r\n");
                        buffer.append("\r\n");
                        buffer.append(entry.getValue());
                        buffer.append("\r\n");
                    }
                }

                // The file part's header; the raw file bytes follow right after the empty line
                // that ends it.
                buffer.append(BOUNDARY_PREFIX).append(boundary).append("\r\n")
                        .append("Content-Disposition: form-data; name=\"file\"; filename=\""
                                + file.getName() + "\"" + "\r\n")
                        .append("Content-Type: " + "application/octet-stream" + "; charset=UTF-8\r\n")
                        .append("\r\n");
                ds.write(buffer.toString().getBytes());

                // upload file
                fis = new FileInputStream(file);
                // Copies the file in 1024-byte chunks and writes only the count read each time, so
                // a final partial chunk adds no stale bytes.
                byte[] buffer2 = new byte[1024];
                int length;
                while ((length = fis.read(buffer2)) != -1) {
                    ds.write(buffer2, 0, length);
                }
                fis.close();

                // boundary end
                ds.write(CRLF.getBytes());
                ds.write((BOUNDARY_PREFIX + boundary + BOUNDARY_PREFIX
                        + CRLF).getBytes());
                ds.flush();

                int res = conn.getResponseCode();
                // The error stream carries the server's message for a non-200 status. It is read
                // only to be logged, and the caller gets null.
                if (res != 200) {
                    bufferedReader = new BufferedReader(
                            new InputStreamReader(conn.getErrorStream(), CHARSET_UTF8));
                    StringBuffer result = new StringBuffer();
                    String inputLine;
                    while ((inputLine = bufferedReader.readLine()) != null) {
                        result.append(inputLine);
                    }
                    LogUtils.eTag(LOG_TAG, result.toString(), res);
                    return null;
                }
                bufferedReader = new BufferedReader(
                        new InputStreamReader(conn.getInputStream(), CHARSET_UTF8));
                StringBuffer result = new StringBuffer();
                String inputLine;
                while ((inputLine = bufferedReader.readLine()) != null) {
                    result.append(inputLine);
                }
                String msg = result.toString();

                return msg;

            }
        } catch (ProtocolException e) {
            LogUtils.eTag(LOG_TAG, e);
        } catch (IOException e) {
            LogUtils.eTag(LOG_TAG, e);
        } catch (Exception e) {
            LogUtils.eTag(LOG_TAG, e);
        } finally {
            // Closes the reader, file stream, data stream and raw output stream in turn. An
            // IOException from any of them stops the rest and is only logged.
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (fis != null) {
                    fis.close();
                }
                if (ds != null) {
                    ds.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                LogUtils.e(e);
            }
        }

        return null;
    }

    /**
     * True for null, an empty or whitespace-only string, or the text "null" after trimming. For
     * example, " null " counts as blank and is skipped by setCookies and postForm.
     */
    public static boolean isBlank(final String val) {
        return null == val || val.trim().equals("") || val.trim().equals("null");
    }

    /**
     * Encodes with UTF-8. If that charset were rejected, the exception is swallowed and null is
     * returned.
     */
    public static byte[] toUtf8Bytes(final String string) {
        byte[] bytes = null;
        try {
            bytes = string.getBytes(CHARSET_UTF8);
        } catch (final UnsupportedEncodingException e) {
        }
        return bytes;
    }

    public static void noOp(final String message){

    }
}
