package com.sydetec.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Replacement of the app's server (which cannot be had), for tests and the start harness: a small
 * HTTP server on this machine's loopback that speaks ServerClient's protocol. It registers accounts
 * for real (one device key per device id, kept while it runs), keeps the device information that
 * registered devices send, and refuses every licence, key and IMEI/policy check, always. Point the app's "server.url" setting at url().
 * Run alone: java com.sydetec.stubs.AppServerStub [port]
 */
public class AppServerStub {
    private final HttpServer server;
    /** Device id to device key of each registered account. */
    private final Map<String, String> deviceKeys = new ConcurrentHashMap<String, String>();
    /** Device id to the e-mail of its account, as last registered. */
    private final Map<String, String> emails = new ConcurrentHashMap<String, String>();
    /** Device key to the device information last sent for it. */
    private final Map<String, Map<String, String>> devices = new ConcurrentHashMap<String, Map<String, String>>();

    private AppServerStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on the given loopback port (0: any free port). */
    public static AppServerStub start(int port) throws IOException {
        AppServerStub stub = new AppServerStub(port);
        stub.server.start();
        return stub;
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    /** The e-mail of the account registered for the device id (null if none was given). */
    public String email(String deviceId) {
        return emails.get(deviceId);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> form = parse(ex.getRequestBody());
        String path = ex.getRequestURI().getPath();
        switch (path) {
            case "/register": {
                String device = form.get("deviceId");
                if (device == null || device.isEmpty()) {
                    answer(ex, 400, "deviceId is required");
                } else {
                    if (form.get("email") != null) emails.put(device, form.get("email"));
                    answer(ex, 200, "deviceKey=" + deviceKeys.computeIfAbsent(device, d -> UUID.randomUUID().toString()) + "\n");
                }
                break;
            }
            case "/device": {
                // Device information is kept for registered devices only.
                String key = form.get("deviceKey");
                if (key == null || !deviceKeys.containsValue(key)) {
                    answer(ex, 403, "Unknown device");
                } else {
                    devices.put(key, form);
                    answer(ex, 200, "stored=true\n");
                }
                break;
            }
            case "/license/validate":
            case "/license/check":
                answer(ex, 200, "valid=false\nresponse=This licence key is not valid\n");
                break;
            case "/policy/imei":
                answer(ex, 403, "IMEI not accepted");
                break;
            case "/map":
                // No incidents or police stations are known to this server.
                answer(ex, 200, "");
                break;
            default:
                answer(ex, 404, "Unknown: " + path);
        }
    }

    private static Map<String, String> parse(InputStream body) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        body.transferTo(bytes);
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    private static void answer(HttpExchange ex, int status, String text) throws IOException {
        byte[] body = text.getBytes("UTF-8");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        AppServerStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("App server replacement at " + stub.url());
    }
}
