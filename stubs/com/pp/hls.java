// Stand-in for the P2P HLS library (com.pp.hls) that FunUtil.startP2p loads by reflection: no P2P engine runs here; given a
// config, load starts a loopback relay that answers http://127.0.0.1:<port>/<origin URL> with the origin's bytes.
package com.pp;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.util.concurrent.Executors;

public class hls {

    private static HttpServer relay;

    /** Starts the engine (key, package, ..., config, ...) and answers its local relay port; 0 (not started) for an empty config. */
    public int load(String md5, String packageName, String mode, String cacheDir, String dataDir, String config, String flag) {
        if (config == null || config.isEmpty()) {
            return 0;
        }
        synchronized (hls.class) {
            if (relay == null) {
                try {
                    relay = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                } catch (IOException e) {
                    return 0;
                }
                relay.createContext("/", hls::relay);
                relay.setExecutor(Executors.newCachedThreadPool());
                relay.start();
            }
            return relay.getAddress().getPort();
        }
    }

    /** Fetches the origin URL named by the request's path (and query) and answers its status, type and bytes. */
    private static void relay(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String origin = uri.getRawPath().substring(1) + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
        HttpURLConnection connection = (HttpURLConnection) new URL(origin).openConnection();
        int status = connection.getResponseCode();
        byte[] body;
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            body = in == null ? new byte[0] : in.readAllBytes();
        }
        if (connection.getContentType() != null) {
            exchange.getResponseHeaders().set("Content-Type", connection.getContentType());
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
