// Stand-in for the remote page-code service (POST /pb/vexm), small on purpose: answers
// {"result":1} when the form carries rts and a referrer "installer&cid=<id>&sign=<hex>" whose sign
// is the SHA-256 hex of installer + id, and {} (no result: failure) otherwise. Start it with
// PageCodeServer.start(port) (0 = any free port) and point the system property page.service.url at
// getUrl().
package net.solmerex.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import net.solmerex.UrlSigner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class PageCodeServer implements HttpHandler {
    private final HttpServer server;

    private PageCodeServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/pb/vexm", this);
        server.start();
    }

    public static PageCodeServer start(int port) throws IOException {
        return new PageCodeServer(port);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/pb/vexm";
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : body.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        boolean ok = isSigned(form.get("referrer")) && !isEmpty(form.get("rts"));
        byte[] answer = (ok ? "{\"result\":1}" : "{}").getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, answer.length);
        OutputStream out = exchange.getResponseBody();
        out.write(answer);
        out.close();
    }

    /** The referrer is signed as the app's UrlSigner signs its installer with the client id. */
    private static boolean isSigned(String referrer) {
        int cid = referrer == null ? -1 : referrer.lastIndexOf("&cid=");
        int sign = referrer == null ? -1 : referrer.lastIndexOf("&sign=");
        if (cid <= 0 || sign <= cid + 5) {
            return false;
        }
        return UrlSigner.sign(referrer.substring(0, cid), referrer.substring(cid + 5, sign)).equals(referrer);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
