package com.sydetec.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Replacement of the app's server (which cannot be had), for tests and the start harness: a small
 * HTTP server on this machine's loopback that speaks ServerClient's protocol. It registers accounts
 * for real (one device key per device id, kept while it runs), keeps the device information that
 * registered devices send, and refuses every licence, key and IMEI/policy check, always. Point the app's "server.url" setting at url().
 * It also keeps each device's backups (by device key) and the messages its operator puts for a
 * device (putMessage, or /operator/message), and answers the SOS map with the places of PLACES near
 * the location sent.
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
    /** Device key to the last backup of each kind (contacts, sms, calls) sent for it. */
    private final Map<String, Map<String, String>> backups = new ConcurrentHashMap<String, Map<String, String>>();
    /** Device id to the messages put for it: number, title, text. */
    private final Map<String, List<String[]>> messages = new ConcurrentHashMap<String, List<String[]>>();
    private final AtomicLong messageNumbers = new AtomicLong();
    /** The places the SOS map is answered from: category (0 police, 1 hospital, 2 incident)|latitude|longitude|name|detail|detail. */
    private static final String[] PLACES = {
            "0|18.9220|72.8334|Harbour Road Police Station|Shahid Bhagat Singh Road, Colaba|Phone 100",
            "0|18.9398|72.8355|Fort Police Station|Mahatma Gandhi Road, Fort|Phone 100",
            "1|18.9322|72.8310|St. Anne's General Hospital|Wodehouse Road, Colaba|Emergency 108",
            "1|18.9467|72.8290|Marine Lines Hospital|Princess Street|Emergency 108",
            "2|18.9260|72.8320|Chain snatching|Near the bus depot|Reported by 3 users",
            "0|12.9750|77.5900|Cubbon Park Police Station|Kasturba Road|Phone 100",
            "1|12.9600|77.5970|Lalbagh Road Hospital|Lalbagh Road|Emergency 108",
            "2|12.9720|77.6010|Phone theft|MG Road metro exit|Reported by 1 user",
            "2|12.9340|77.6100|Road accident|Koramangala 80 Feet Road|Reported by 5 users",
    };
    /** How far from the location sent a place is still near (km). */
    private static final double NEAR_KM = 5;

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
                answer(ex, 200, placesNear(form));
                break;
            case "/backup":
            case "/backup/get": {
                String key = form.get("deviceKey");
                String kind = form.get("kind");
                if (key == null || !deviceKeys.containsValue(key)) {
                    answer(ex, 403, "Unknown device");
                } else if (kind == null) {
                    answer(ex, 400, "kind is required");
                } else if (path.equals("/backup/get")) {
                    answer(ex, 200, backups.getOrDefault(key, new HashMap<String, String>()).getOrDefault(kind, ""));
                } else if (form.get("data") == null) {
                    answer(ex, 400, "data is required");
                } else {
                    backups.computeIfAbsent(key, k -> new ConcurrentHashMap<String, String>()).put(kind, form.get("data"));
                    answer(ex, 200, "stored=" + form.get("data").length() + "\n");
                }
                break;
            }
            case "/messages": {
                String device = deviceOf(form.get("deviceKey"));
                if (device == null) {
                    answer(ex, 403, "Unknown device");
                } else {
                    answer(ex, 200, messagesFor(device, Long.parseLong(form.getOrDefault("after", "0"))));
                }
                break;
            }
            case "/operator/message":
                if (form.get("deviceId") == null || form.get("title") == null || form.get("text") == null) {
                    answer(ex, 400, "deviceId, title and text are required");
                } else {
                    answer(ex, 200, "number=" + putMessage(form.get("deviceId"), form.get("title"), form.get("text")) + "\n");
                }
                break;
            default:
                answer(ex, 404, "Unknown: " + path);
        }
    }

    /** Puts a message for the device with the given id, as the server's operator does; returns its number. */
    public long putMessage(String deviceId, String title, String text) {
        long number = messageNumbers.incrementAndGet();
        messages.computeIfAbsent(deviceId, d -> new CopyOnWriteArrayList<String[]>())
                .add(new String[] {String.valueOf(number), title, text});
        return number;
    }

    /** The id of the device registered with the key, or null. */
    private String deviceOf(String key) {
        for (Map.Entry<String, String> device : deviceKeys.entrySet()) {
            if (device.getValue().equals(key)) return device.getKey();
        }
        return null;
    }

    /** The device's messages numbered above after, as number.title and number.text. */
    private String messagesFor(String device, long after) throws IOException {
        Properties answer = new Properties();
        for (String[] m : messages.getOrDefault(device, new ArrayList<String[]>())) {
            if (Long.parseLong(m[0]) <= after) continue;
            answer.setProperty(m[0] + ".title", m[1]);
            answer.setProperty(m[0] + ".text", m[2]);
        }
        StringWriter text = new StringWriter();
        answer.store(text, null);
        return text.toString();
    }

    /**
     * The places of the asked set (type 0: police stations and hospitals, 1: incidents) within
     * NEAR_KM of lat, lon, one a line as kept.
     */
    private static String placesNear(Map<String, String> form) {
        double lat = Math.toRadians(Double.parseDouble(form.get("lat")));
        double lon = Math.toRadians(Double.parseDouble(form.get("lon")));
        boolean incidents = "1".equals(form.get("type"));
        StringBuilder answer = new StringBuilder();
        for (String place : PLACES) {
            String[] f = place.split("\\|");
            if (f[0].equals("2") != incidents) continue;
            double pLat = Math.toRadians(Double.parseDouble(f[1]));
            double pLon = Math.toRadians(Double.parseDouble(f[2]));
            // great-circle distance (haversine), on a sphere of the earth's mean radius
            double h = Math.pow(Math.sin((pLat - lat) / 2), 2)
                    + Math.cos(lat) * Math.cos(pLat) * Math.pow(Math.sin((pLon - lon) / 2), 2);
            double km = 2 * 6371 * Math.asin(Math.sqrt(h));
            if (km <= NEAR_KM) answer.append(place).append('\n');
        }
        return answer.toString();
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
