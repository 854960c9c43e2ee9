package com.talromex.cstoreedu.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A small working server that stands in for the two services the CStoreEdu app talks to:
 * <ul>
 * <li>the app's own web service (BuildConfig.HOST, every call of SaleHelperApi) under
 * /cstoreedu-web/rest/, each answer in the envelope {success, message, data};</li>
 * <li>Aliyun OSS storage, as the OSS Android SDK 2.9.5 reaches it for the endpoint localhost:PORT:
 * an endpoint that is neither an IP address (which the SDK only takes with a Host header the app
 * does not set) nor an aliyuncs.com host (which the SDK looks up through Aliyun's HTTPDNS) is a
 * domain bound to the bucket (CNAME), so the SDK calls http://localhost:PORT/KEY; plus GET of a
 * stored object by virtual host (http://BUCKET.localhost:PORT/KEY, the address the app shows
 * uploaded files at) and path style (http://127.0.0.1:PORT/BUCKET/KEY).</li>
 * </ul>
 * It also serves the files that the seed data names (course videos, PDFs, web pages, the APK)
 * under /files/ with a Content-Length. The data comes from seed.json at start and is then kept in
 * memory, changed by the calls; nothing is written back. Listens on 127.0.0.1 only.
 */
public final class StubServer {

    /** Where the web service lives; the app's cstoreedu.host is http://127.0.0.1:PORT + this. */
    public static final String REST_PATH = "/cstoreedu-web/rest/";

    /** Where the seed's files are served. */
    public static final String FILES_PATH = "/files/";

    /** The host of the OSS endpoint, bound to the seed's bucket. */
    static final String OSS_HOST = "localhost";

    /** System property naming the seed file; default stubs/server/seed.json. */
    public static final String SEED_PROPERTY = "cstoreedu.stub.seed";

    private static final Object LOG_LOCK = new Object();

    private final HttpServer server;
    private final ExecutorService executor;
    private final File filesDir;
    private final File tempDir;
    private final OssStorage oss;
    private final WebService web;
    private final StubData data;
    private final Thread cleanup;

    private StubServer(int port, File seedFile) throws IOException {
        data = StubData.load(seedFile);
        filesDir = new File(seedFile.getAbsoluteFile().getParentFile(), "files");
        tempDir = Files.createTempDirectory("cstoreedu-oss").toFile();
        oss = new OssStorage(tempDir);
        // The stored objects also go when the JVM ends without stop().
        cleanup = new Thread(new Runnable() {
            @Override
            public void run() {
                oss.clear();
            }
        }, "stub-server-cleanup");
        Runtime.getRuntime().addShutdownHook(cleanup);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            private int count;

            @Override
            public synchronized Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server-" + (++count));
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        web = new WebService(data, this);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                dispatch(exchange);
            }
        });
        startAsDaemon();
    }

    /**
     * The JDK's dispatcher thread takes the daemon flag of the thread that starts the server, so
     * it is started from a daemon thread: a test that forgets stop() does not keep its JVM alive.
     */
    private void startAsDaemon() throws IOException {
        final RuntimeException[] failure = new RuntimeException[1];
        Thread starter = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    server.start();
                } catch (RuntimeException e) {
                    failure[0] = e;
                }
            }
        }, "stub-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("interrupted while starting", e);
        }
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free one) with the default seed file. */
    public static StubServer start(int port) throws IOException {
        return start(port, defaultSeedFile());
    }

    /** Starts the server on 127.0.0.1 with the given seed file; its files sit in files/ beside it. */
    public static StubServer start(int port, File seedFile) throws IOException {
        return new StubServer(port, seedFile);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT/ */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The value for the app's cstoreedu.host: http://127.0.0.1:PORT/cstoreedu-web/rest/ */
    public String getRestUrl() {
        return "http://127.0.0.1:" + getPort() + REST_PATH;
    }

    /** The OSS endpoint as the "enableoss" option gives it: localhost:PORT, without a scheme. */
    public String getOssEndPoint() {
        return OSS_HOST + ":" + getPort();
    }

    public String getBucketName() {
        return data.seed.oss.bucketName;
    }

    /** The check code sent to this mobile (the server prints it as the SMS), or null. */
    public String getCheckCode(String mobile) {
        return web.checkCode(mobile);
    }

    /** Stops listening and deletes the stored objects. */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        oss.clear();
        try {
            Runtime.getRuntime().removeShutdownHook(cleanup);
        } catch (IllegalStateException e) {
            // the JVM is already shutting down and runs the hook itself
        }
    }

    /**
     * Usage: StubServer [port] [seed.json]. Port 8086 and stubs/server/seed.json unless given.
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8086;
        File seed = args.length > 1 ? new File(args[1]) : defaultSeedFile();
        StubServer s = start(port, seed);
        log("CStoreEdu stub server, seed " + seed.getAbsolutePath());
        log("  web service : " + s.getRestUrl() + "  (the app's -Dcstoreedu.host)");
        log("  OSS         : endPoint " + s.getOssEndPoint() + ", bucket " + s.getBucketName()
                + " (http://" + s.getOssEndPoint() + "/KEY, virtual host http://"
                + s.getBucketName() + "." + s.getOssEndPoint() + "/KEY), objects in " + s.tempDir);
        log("  files       : " + s.getBaseUrl() + "files/ from " + s.filesDir);
        log("  users (mobile / password):");
        for (StubData.User u : s.data.seed.users) {
            StubData.Store store = s.data.storeByCode(u.orgCode);
            log("    " + u.mobile + " / " + u.password + "  " + u.name + ", "
                    + ("0".equals(u.businessType) ? "直营" : "加盟") + " " + (store == null ? "" : store.name)
                    + (u.enabled ? "" : " (已停用)"));
        }
        log("Ctrl-C stops it.");
        Thread.currentThread().join();
    }

    private static File defaultSeedFile() {
        String property = System.getProperty(SEED_PROPERTY);
        if (property != null && !property.trim().isEmpty()) {
            return new File(property.trim());
        }
        File dir = new File("").getAbsoluteFile();
        while (dir != null) {
            File f = new File(dir, "stubs/server/seed.json");
            if (f.isFile()) {
                return f;
            }
            dir = dir.getParentFile();
        }
        return new File("stubs/server/seed.json");
    }

    // ---- dispatch -------------------------------------------------------------------------

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String rawPath = ex.getRequestURI().getRawPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            String bucket = virtualHostBucket(ex.getRequestHeaders().getFirst("Host"));
            if (bucket != null) {
                log(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + rawPath);
                oss.handle(ex, bucket, decodePath(rawPath.length() > 0 ? rawPath.substring(1) : ""), query);
            } else if (rawPath.startsWith(REST_PATH)) {
                log(ex.getRequestMethod() + " " + rawPath + (ex.getRequestURI().getRawQuery() == null ? ""
                        : "?" + ex.getRequestURI().getRawQuery()));
                web.handle(ex, rawPath.substring(REST_PATH.length()), query);
            } else if (rawPath.startsWith(FILES_PATH)) {
                log(ex.getRequestMethod() + " " + rawPath);
                serveFile(ex, decodePath(rawPath.substring(FILES_PATH.length())));
            } else if (OSS_HOST.equals(hostName(ex.getRequestHeaders().getFirst("Host")))) {
                log(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + rawPath);
                oss.handle(ex, data.seed.oss.bucketName, decodePath(rawPath.length() > 0 ? rawPath.substring(1) : ""), query);
            } else {
                log(ex.getRequestMethod() + " " + rawPath + (ex.getRequestURI().getRawQuery() == null ? ""
                        : "?" + ex.getRequestURI().getRawQuery()));
                String rest = rawPath.startsWith("/") ? rawPath.substring(1) : rawPath;
                int slash = rest.indexOf('/');
                String pathBucket = decodePath(slash < 0 ? rest : rest.substring(0, slash));
                String key = slash < 0 ? "" : decodePath(rest.substring(slash + 1));
                oss.handle(ex, pathBucket, key, query);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            byte[] bytes = ("server error: " + e).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, bytes.length);
            ex.getResponseBody().write(bytes);
        } finally {
            ex.close();
        }
    }

    /**
     * The bucket of a virtual-host request: Host "BUCKET.127.0.0.1:PORT" (or
     * "BUCKET.localhost:PORT") gives BUCKET; any other host gives null.
     */
    static String virtualHostBucket(String host) {
        String name = hostName(host);
        if (name == null) {
            return null;
        }
        for (String suffix : new String[]{".127.0.0.1", ".localhost"}) {
            if (name.endsWith(suffix) && name.length() > suffix.length()) {
                return name.substring(0, name.length() - suffix.length());
            }
        }
        return null;
    }

    /** The Host header without its port, in lower case; null for none. */
    static String hostName(String host) {
        if (host == null) {
            return null;
        }
        String name = host.trim().toLowerCase(Locale.ROOT);
        int colon = name.lastIndexOf(':');
        if (colon > 0 && name.indexOf(']') < 0) {
            name = name.substring(0, colon);
        }
        return name;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        File f = new File(filesDir, name);
        boolean inside = f.getCanonicalPath().startsWith(filesDir.getCanonicalPath() + File.separator);
        if (!inside || !f.isFile()) {
            byte[] bytes = ("文件不存在: " + name).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/plain;charset=UTF-8");
            ex.sendResponseHeaders(404, bytes.length);
            ex.getResponseBody().write(bytes);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", guessType(name));
        ex.getResponseHeaders().set("Last-Modified", OssStorage.rfc822(f.lastModified()));
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(f.length()));
            ex.sendResponseHeaders(200, -1);
            return;
        }
        if (!"GET".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(405, -1);
            return;
        }
        sendFile(ex, f, f.length());
    }

    /** Sends the file with a Content-Length. */
    static void sendFile(HttpExchange ex, File f, long size) throws IOException {
        if (size == 0) {
            ex.sendResponseHeaders(200, -1);
            return;
        }
        ex.sendResponseHeaders(200, size);
        OutputStream out = ex.getResponseBody();
        InputStream in = new FileInputStream(f);
        try {
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    static String guessType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        int q = n.indexOf('?');
        if (q >= 0) {
            n = n.substring(0, q);
        }
        if (n.endsWith(".pdf")) {
            return "application/pdf";
        } else if (n.endsWith(".mp4")) {
            return "video/mp4";
        } else if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (n.endsWith(".png")) {
            return "image/png";
        } else if (n.endsWith(".html") || n.endsWith(".htm")) {
            return "text/html;charset=UTF-8";
        } else if (n.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        } else if (n.endsWith(".txt")) {
            return "text/plain;charset=UTF-8";
        }
        return "application/octet-stream";
    }

    // ---- small helpers shared by the parts ---------------------------------------------------

    /** Decodes %XX escapes of a URL path ("+" stays a plus). */
    static String decodePath(String raw) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            if (c == '%' && i + 2 < raw.length()) {
                try {
                    out.write(Integer.parseInt(raw.substring(i + 1, i + 3), 16));
                    i += 2;
                    continue;
                } catch (NumberFormatException e) {
                    // not an escape: keep the percent sign
                }
            }
            byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
            out.write(b, 0, b.length);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Query parameters in order; a name without "=" maps to "". */
    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                map.put(name, value);
            }
        }
        return map;
    }

    static void log(String line) {
        synchronized (LOG_LOCK) {
            System.out.println(line);
            System.out.flush();
        }
    }
}
