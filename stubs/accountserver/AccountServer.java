// Stand-in for the game's account server (the server Connect/SDKMethods talk to). It speaks
// Connect's envelope: a POST form of two fields, the payload first and its XOR key second. The
// payload is either XOR-then-Base64 or Base64-XOR-Base64; both are undone and the decoded request
// is logged with its path. It knows no paths or field names: it answers every request with the
// next of the replies it was given when started, in order, each written as
//     xor <json>      sent as [XOR-then-Base64 of json, key]
//     b64xor <json>   sent as [Base64-XOR-Base64 of json, key]
//     plain <json>    sent as it is (an error the client reads from a one-element array)
// Run: java -cp target/classes accountserver.AccountServer PORT REPLIES_FILE (one reply a line);
// then point the SDK at it: Connect.serverUrl = "http://127.0.0.1:PORT/".
package accountserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class AccountServer {
    private final HttpServer server;
    private final LinkedList<String> replies = new LinkedList<String>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());

    public AccountServer(int port, List<String> replies) throws IOException {
        this.replies.addAll(replies);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    // Each request as "path decoded-payload", in the order they came.
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<String>(log);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        List<String> fields = new ArrayList<String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            fields.add(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String entry = exchange.getRequestURI().getPath() + " " + (fields.size() == 2 ? decode(fields.get(0), fields.get(1)) : body);
        log.add(entry);
        System.out.println("account server: " + entry);

        String reply;
        synchronized (replies) {
            reply = replies.poll();
        }
        if (reply == null) {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
            return;
        }
        byte[] out = encode(reply).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String encode(String reply) {
        int space = reply.indexOf(' ');
        String scheme = reply.substring(0, space);
        String json = reply.substring(space + 1);
        if (scheme.equals("plain")) return json;
        String key = randomKey();
        String payload = scheme.equals("xor") ? base64(xor(json, key))
                : base64(xor(base64(json), key));
        return "[\"" + payload + "\",\"" + key + "\"]";
    }

    private static String decode(String payload, String key) {
        try {
            String once = xor(unbase64(payload), key);
            if (once.startsWith("[") || once.startsWith("{")) return once;
            return unbase64(once);
        } catch (IllegalArgumentException e) {
            return payload;
        }
    }

    // A key of distinct characters from '0' up to '[', as the client makes them.
    private static String randomKey() {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        while (sb.length() < 25) {
            char c = (char) (random.nextInt(44) + 48);
            if (sb.indexOf(String.valueOf(c)) < 0) sb.append(c);
        }
        return sb.toString();
    }

    private static String xor(String data, String key) {
        char[] out = new char[data.length()];
        for (int i = 0; i < out.length; i++) out[i] = (char) (data.charAt(i) ^ key.charAt(i % key.length()));
        return new String(out);
    }

    private static String base64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String unbase64(String s) {
        return new String(Base64.getDecoder().decode(s), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        List<String> replies = new ArrayList<String>();
        for (String line : Files.readAllLines(Paths.get(args[1]))) {
            if (!line.isBlank()) replies.add(line);
        }
        AccountServer server = new AccountServer(Integer.parseInt(args[0]), replies);
        System.out.println("account server stand-in on " + server.url());
    }
}
