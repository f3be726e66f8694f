package app.net;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts the local server replacement (stubs/server/server.py) once per test JVM on a free port and
 * points the app at it through {@link ServerHost}; waits for replies that arrive on the main looper.
 */
public final class LocalServer {

    private LocalServer() {
    }

    /** The server's base URL, starting it on first use with the given flags (see stubs/server/README.md). */
    public static synchronized String start(String... flags) {
        String base = System.getProperty(ServerHost.PROPERTY);
        if (base != null) {
            return base;
        }
        try {
            List<String> command = new ArrayList<>(Arrays.asList("python3", "stubs/server/server.py", "--port", "0"));
            command.addAll(Arrays.asList(flags));
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            String line = out.readLine();
            if (line == null || !line.startsWith("listening on ")) {
                throw new IllegalStateException("server did not start: " + line);
            }
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            Thread drain = new Thread(() -> {
                try {
                    while (out.readLine() != null) {
                        // keeps the pipe from filling up
                    }
                } catch (Exception ignored) {
                }
            });
            drain.setDaemon(true);
            drain.start();
            base = "http://127.0.0.1:" + line.substring("listening on ".length()).trim() + "/";
            System.setProperty(ServerHost.PROPERTY, base);
            return base;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The first user the server holds (its records' "users"). */
    public static JSONObject user() {
        try {
            return new JSONObject(records()).getJSONArray("users").getJSONObject(0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first report the server took on that path (its records' "reports"), or null. */
    public static JSONObject report(String path) {
        try {
            JSONArray reports = new JSONObject(records()).getJSONArray("reports");
            for (int i = 0; i < reports.length(); i++) {
                if (path.equals(reports.getJSONObject(i).getString("path"))) {
                    return reports.getJSONObject(i);
                }
            }
            return null;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Posts the JSON body to the server's path, as another screen of the app would; returns the HTTP status. */
    public static int post(String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(start() + path).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            return c.getResponseCode();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the server has recorded (GET /__records), as JSON text. */
    public static String records() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(start() + "__records").openConnection();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))) {
                StringBuilder sb = new StringBuilder();
                for (String l; (l = in.readLine()) != null; ) {
                    sb.append(l);
                }
                return sb.toString();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
