/*
 * Stand-in for the app store's listing pages, which cannot be reached here. A small HTTP server on
 * the loopback address answers /details?id=<app id> with a page stating the version name that
 * publish() set for that id, and 404 for an id with none. Compiled with the tests only.
 */
package store;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StoreListing implements HttpHandler {

    private final Map<String, String> versions = new ConcurrentHashMap<>();
    private final HttpServer server;

    public StoreListing() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/details", this);
        server.start();
    }

    /** The listing base that the app appends its package name to. */
    public String detailsUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/details?id=";
    }

    public void publish(String appId, String versionName) {
        versions.put(appId, versionName);
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String version = query != null && query.startsWith("id=") ? versions.get(query.substring(3)) : null;
        byte[] body = (version == null ? "<html><body>Not found</body></html>"
                : "<html><body><div>Additional information</div><div><div>Current Version</div>"
                + "<span><div><span>" + version + "</span></div></span></div></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(version == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
