package com.sydetec.droid.maudit.server;

import android.location.Location;

import com.sydetec.core.db.model.CustomerInfo;
import com.sydetec.core.db.model.Registration;
import com.sydetec.core.util.PropertyMap;
import com.sydetec.droid.maudit.core.SettingsStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;

/**
 * The app's client of its server, over HTTP. The server's address is the "server.url" setting.
 * Each call is a form POST; an answer other than 200 is an IOException. Answers are property lists
 * (key=value lines) unless said otherwise. Calls block, so they run off the UI thread.
 */
public class ServerClient {
    private static final ServerClient INSTANCE = new ServerClient();

    public static ServerClient getInstance() {
        return INSTANCE;
    }

    /** Registers this device and its user's account; returns the device key the server gives. */
    public String register(String deviceId, String email, String brand, String model) throws IOException {
        PropertyMap answer = new PropertyMap();
        answer.parse(post("register", "deviceId", deviceId, "email", email, "brand", brand, "model", model));
        String key = answer.get("deviceKey");
        if (key == null) throw new IOException("The server gave no device key");
        return key;
    }

    /** The key the server gave this device at registration (null before). */
    public String getDeviceKey() {
        return SettingsStore.getInstance().getDeviceKey();
    }

    /**
     * Validates a gadget licence key bought with the given invoice value and registration (its
     * pack value, invoice number and date, dealer code and customer); force asks the server to
     * move a key that is registered to another user or device to this one. The answer holds
     * valid, activationTime, expirationTime, response, licRegWithUser, confirmMsg.
     */
    public byte[] validateLicense(String invoiceValue, Registration registration, String key, String requestKey,
            boolean force) throws IOException {
        CustomerInfo customer = registration.getCustomer();
        return post("license/validate", "deviceKey", getDeviceKey(), "key", key, "requestKey", requestKey,
                "invoiceValue", invoiceValue, "packValue", text(registration.getPackValue()),
                "invoiceNo", registration.getInvoiceNo(), "invoiceDate", text(registration.getInvoiceDate()),
                "dealerCode", registration.getDealerCode(), "force", String.valueOf(force),
                "email", customer.getEmail(), "mobile", customer.getMobileNo());
    }

    /** A value as sent: a date as its epoch milliseconds; null stays null (left out). */
    private static String text(Object value) {
        if (value instanceof Date) return String.valueOf(((Date) value).getTime());
        return value == null ? null : String.valueOf(value);
    }

    /** Checks a licence key for this device; install asks the server to move it here if it is used elsewhere. */
    public byte[] checkKey(String key, boolean install) throws IOException {
        return post("license/check", "deviceKey", getDeviceKey(), "key", key, "install", String.valueOf(install));
    }

    /** Registers the IMEI for the insurance policy; returns the policy number. */
    public String fetchImei(String imei) throws IOException {
        return new String(post("policy/imei", "deviceKey", getDeviceKey(), "imei", imei), "UTF-8").trim();
    }

    /** Sends this device's information (Update Now) to the portal of its account. */
    public void sendDeviceInfo(String deviceId, String brand, String model, String imei) throws IOException {
        post("device", "deviceKey", getDeviceKey(), "deviceId", deviceId, "brand", brand, "model", model, "imei", imei);
    }

    /** Map data around the location: 1 for reported incidents, 0 for police stations. */
    public byte[] fetch(Location location, int dataSet) throws IOException {
        return post("map", "deviceKey", getDeviceKey(), "lat", String.valueOf(location.getLatitude()),
                "lon", String.valueOf(location.getLongitude()), "type", String.valueOf(dataSet));
    }

    /** Keeps a backup (kind contacts, sms or calls: a JSON array) on the server under this device's account. */
    public void sendBackup(String kind, String data) throws IOException {
        post("backup", "deviceKey", getDeviceKey(), "kind", kind, "data", data);
    }

    /** The backup of the kind that the server keeps for this device's account, or null when it keeps none. */
    public String fetchBackup(String kind) throws IOException {
        String data = new String(post("backup/get", "deviceKey", getDeviceKey(), "kind", kind), "UTF-8");
        return data.isEmpty() ? null : data;
    }

    /**
     * The messages that the server keeps for this device, those numbered above after: for each,
     * number.title and number.text.
     */
    public PropertyMap fetchMessages(long after) throws IOException {
        PropertyMap answer = new PropertyMap();
        answer.parse(post("messages", "deviceKey", getDeviceKey(), "after", String.valueOf(after)));
        return answer;
    }

    /** The name/value pairs as a URL-encoded form (a null value is left out). */
    public static String form(String... params) {
        StringBuilder form = new StringBuilder();
        try {
            for (int i = 0; i < params.length; i += 2) {
                if (params[i + 1] == null) continue;
                if (form.length() > 0) form.append('&');
                form.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return form.toString();
    }

    /** Posts the name/value pairs (a null value is left out) and returns the answer's bytes. */
    private byte[] post(String path, String... params) throws IOException {
        String form = form(params);
        String base = SettingsStore.getInstance().getSetting("server.url");
        URL url = new URL(base.endsWith("/") ? base + path : base + "/" + path);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        try {
            c.setConnectTimeout(15000);
            c.setReadTimeout(30000);
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = c.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
            int status = c.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("The server answered " + status + " to " + path);
            }
            InputStream in = c.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            in.close();
            return body.toByteArray();
        } finally {
            c.disconnect();
        }
    }
}
