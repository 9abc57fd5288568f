/*
 * Performs one blocking HTTP exchange for a PageRequest. It URL-encodes the params as a form and
 * sends them as a POST body or a GET query string, then reads the whole body of a 200 answer into
 * memory. Every I/O failure or non-200 status becomes an AdExtra, and an opened connection is
 * disconnected in every case.
 */
package net.solmerex;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Base of the backends of the api implementations; sendRequest does the HTTP exchange.
 */
public abstract class BaseFetcher {
    protected CleanerApp cleanerApp;

    public BaseFetcher(CleanerApp app, BaseStorageModule module) {
        this.cleanerApp = app;
    }

    /**
     * Sends the form fields (as the body of a POST, else as the query) and returns the body of a
     * 200 answer.
     */
    protected byte[] sendRequest(PageRequest request) throws AdExtra {
        HttpURLConnection connection = null;
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> param : request.getParams().entrySet()) {
                // Keys and values are encoded as UTF-8 and the pairs are joined with '&', so {q:
                // "a b"} gives q=a+b.
                form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            // For GET the form follows '?' even when it is empty.
            String url = request.isPost() ? request.getUrl() : request.getUrl() + "?" + form;
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and reading each give up after 15 seconds, which surfaces as an
            // IOException and so as an AdExtra.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (request.isPost()) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(form.toString().getBytes("UTF-8"));
                out.close();
            }
            // Any status other than 200, including other 2xx codes, counts as failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The body is read in 4 KB chunks until the end of the stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toByteArray();
        } catch (IOException e) {
            // Bad URLs and encoding errors are IOExceptions too, so they also reach the caller as
            // AdExtra.
            throw new AdExtra(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    protected abstract String getCacheKey();
}
