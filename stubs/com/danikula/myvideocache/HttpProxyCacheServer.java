package com.danikula.myvideocache;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the danikula AndroidVideoCache proxy: a loopback HTTP server that fetches a video
 * once, streams it to the player while writing it to the cache folder, and serves later requests
 * from that file.
 */
public final class HttpProxyCacheServer {

    private final File mCacheDir;
    private final ServerSocket mServerSocket;
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    private HttpProxyCacheServer(File cacheDir) {
        mCacheDir = cacheDir;
        mCacheDir.mkdirs();
        try {
            mServerSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the proxy cache server", e);
        }
        mExecutor.execute(this::acceptLoop);
    }

    /** The URL to hand the player: the cached file when complete, else the proxy's URL for it. */
    public String getProxyUrl(String url) {
        File file = cacheFile(url);
        if (file.exists()) {
            return Uri.fromFile(file).toString();
        }
        try {
            return "http://127.0.0.1:" + mServerSocket.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            return url;
        }
    }

    public void shutdown() {
        try {
            mServerSocket.close();
        } catch (IOException ignored) {
        }
        mExecutor.shutdownNow();
    }

    private void acceptLoop() {
        while (!mServerSocket.isClosed()) {
            try {
                Socket socket = mServerSocket.accept();
                mExecutor.execute(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String requestLine = reader.readLine();
            if (requestLine == null) {
                return;
            }
            // Request headers, Range included, are never read, so each answer is the whole body
            // with status 200, where the library answers ranged requests with 206 partial content.
            String path = requestLine.split(" ")[1].substring(1);
            String url = URLDecoder.decode(path, "UTF-8");
            OutputStream out = s.getOutputStream();
            File file = cacheFile(url);
            if (file.exists()) {
                writeHeader(out, file.length());
                try (InputStream in = new FileInputStream(file)) {
                    copy(in, out, null);
                }
                return;
            }
            // Each request for an uncached URL opens its own source download; the library shares
            // one source per URL among its clients.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            File part = new File(file.getPath() + ".download");
            try (InputStream in = connection.getInputStream(); OutputStream cache = new FileOutputStream(part)) {
                writeHeader(out, connection.getContentLengthLong());
                copy(in, out, cache);
            } finally {
                connection.disconnect();
            }
            if (!part.renameTo(file)) {
                part.delete();
            }
        } catch (IOException | RuntimeException ignored) {
            // the player closed the connection or the source failed: nothing is cached
        }
    }

    private static void writeHeader(OutputStream out, long length) throws IOException {
        String header = "HTTP/1.1 200 OK\r\nContent-Type: application/octet-stream\r\n"
                + (length >= 0 ? "Content-Length: " + length + "\r\n" : "") + "Connection: close\r\n\r\n";
        out.write(header.getBytes(StandardCharsets.US_ASCII));
    }

    private static void copy(InputStream in, OutputStream out, OutputStream cache) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            if (cache != null) {
                cache.write(buffer, 0, read);
            }
            out.write(buffer, 0, read);
        }
        out.flush();
    }

    private File cacheFile(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b));
            }
            // Names are the MD5 hex alone, with no file extension, and the folder has no size
            // limit, while the library's default keeps the cache under an LRU total size.
            return new File(mCacheDir, name.toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Builder {

        private final Context mContext;

        public Builder(Context context) {
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        /** build() */
        public HttpProxyCacheServer mRbVtS() {
            return new HttpProxyCacheServer(new File(mContext.getCacheDir(), "video-cache"));
        }
    }
}
