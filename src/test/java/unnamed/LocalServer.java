package unnamed;

import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.IntPredicate;

/** A small HTTP server on 127.0.0.1 for the tests: serves files, records requests and their bodies. */
final class LocalServer implements AutoCloseable {
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final List<String> requests = new CopyOnWriteArrayList<>();
    final List<String> bodies = new CopyOnWriteArrayList<>();
    /** Given the request's index, whether to answer it; the others get 500. */
    volatile IntPredicate answers = n -> true;
    private final HttpServer server;

    LocalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // The index is taken before the add, so the first request is 0.
            int n = requests.size();
            requests.add(ex.getRequestURI().toString());
            bodies.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = files.get(ex.getRequestURI().getPath());
            if (!answers.test(n)) {
                // A length of -1 sends no body.
                ex.sendResponseHeaders(500, -1);
            } else if (ex.getRequestURI().getPath().equals("/partial")) {
                ex.sendResponseHeaders(200, 0);
                ex.getResponseBody().write(new byte[100]);
                ex.getResponseBody().flush();
                // Sends 100 zero bytes with chunked length 0, then aborts, so the client sees a
                // stream that breaks off.
                throw new IOException("cut off part-way");
            } else {
                body = body == null ? new byte[0] : body;
                // HttpServer reads length 0 as chunked, so an empty file is sent with -1 instead,
                // meaning no body.
                ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            }
            ex.close();
        });
        server.start();
    }

    /** The URL of a path here; with "xxx!@" as the user part it passes the library's download-URL check. */
    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    String dlUrl(String path) {
        return url(path).replace("http://", "http://xxx!@");
    }

    void put(String path, String text) {
        files.put(path, text.replace("$S", url("")).replace("$D", dlUrl("")).getBytes(StandardCharsets.UTF_8));
    }

    static void await(BooleanSupplier done) {
        // Polls every 20 ms and fails after 10 seconds.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
