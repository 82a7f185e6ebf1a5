package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend stand-in: an HTTP server on 127.0.0.1 at a free port, answering the app's endpoints
 * from the in-memory State. Start: new BackendServer().start(); the app's environment then points
 * uwBaseUrl and uwAuthBaseUrl at baseUrl() and imgUrl at state.imgUrl().
 */
public class BackendServer {

    /**
     * The base URL's path. The JDK server refuses a request target that starts with "//", which
     * is what the app's urlWithBase("/wifi/...") makes of a base URL at the root; under this path
     * such URLs arrive as "/uw//wifi/...". Requests at the root are served too (paths that
     * Retrofit resolves from the host root, the upload at the upload host's root).
     */
    public static final String BASE_PATH = "uw";

    /** Every part's handler; a part adds its own here. */
    static List<Handler> handlers() {
        return Arrays.asList(
                new UserHandler(),
                new AccountHandler(),
                new ImageHandler(),
                new WebPageHandler(),
                new Orders(),
                new CompanyHandler(),
                new LeaseHandler(),
                new MeetingHandler(),
                new DoorHandler(),
                new PlaceHandler(),
                new SocialHandler(),
                new ShellHandler(),
                new HostHandler()
        );
    }

    /** An endpoint; what it returns other than a Reply is answered as the envelope's data. */
    public interface Action {
        Object handle(Req req) throws Exception;
    }

    private static class Route {
        final boolean session;
        final Action action;

        Route(boolean session, Action action) {
            this.session = session;
            this.action = action;
        }
    }

    public final State state;
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    /** With the seed backend/seed.json from the class path. */
    public BackendServer() {
        this(State.load(null));
    }

    public BackendServer(State state) {
        this.state = state;
        for (Handler h : handlers()) {
            h.register(this);
        }
    }

    /**
     * Registers an endpoint. path has no leading slash; "prefix/*" takes every path under prefix
     * (the rest in req.tail). session: answers retCode -2 unless the xy_wuid cookie is a live
     * session.
     */
    public void route(String method, String path, boolean session, Action action) {
        routes.put(method + " " + path, new Route(session, action));
    }

    public void get(String path, boolean session, Action action) {
        route("GET", path, session, action);
    }

    public void post(String path, boolean session, Action action) {
        route("POST", path, session, action);
    }

    public void delete(String path, boolean session, Action action) {
        route("DELETE", path, session, action);
    }

    public BackendServer start() throws IOException {
        return start(0);
    }

    public BackendServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        state.baseUrl = "http://127.0.0.1:" + port() + "/" + BASE_PATH + "/";
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/uw/", for uwBaseUrl and uwAuthBaseUrl alike. */
    public String baseUrl() {
        return state.baseUrl;
    }

    /** The environment's imgUrl: baseUrl() + "img/". */
    public String imgUrl() {
        return state.imgUrl();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try (InputStream in = ex.getRequestBody()) {
            byte[] body = in.readAllBytes();
            List<String> cookies = ex.getRequestHeaders().get("Cookie");
            Req req = new Req(state, ex.getRequestMethod(), ex.getRequestURI().toString(),
                    ex.getRequestHeaders().getFirst("Content-Type"),
                    cookies == null ? Collections.<String>emptyList() : cookies, body);
            // The app's requests say lang; its web view's page requests say Accept-Language.
            Texts.use(req.param("lang", ex.getRequestHeaders().getFirst("Accept-Language")));
            reply = answer(req);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.status(500, String.valueOf(e));
        }
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            ex.getResponseHeaders().add(h.getKey(), h.getValue());
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply answer(Req req) throws Exception {
        Route route = routes.get(req.method + " " + req.path);
        if (route == null) {
            String best = null;
            for (String key : routes.keySet()) {
                String prefix = key.substring(0, key.length() - 1);
                if (key.endsWith("/*") && (req.method + " " + req.path).startsWith(prefix)
                        && (best == null || key.length() > best.length())) {
                    best = key;
                }
            }
            if (best == null) {
                return Reply.status(404, "no endpoint " + req.method + " /" + req.path);
            }
            route = routes.get(best);
            req.tail = req.path.substring(best.length() - req.method.length() - 2);
        }
        synchronized (state) {
            if (route.session && req.user() == null) {
                return Reply.fail(-2, "please log in");
            }
            try {
                Object result = route.action.handle(req);
                return result instanceof Reply ? (Reply) result : Reply.ok(result);
            } catch (Fail f) {
                return Reply.fail(f.code, f.getMessage());
            }
        }
    }

    /** Starts the stand-in (on the port given as first argument, else a free one) and prints its base URL. */
    public static void main(String[] args) throws Exception {
        BackendServer server = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }
}
