package backend;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Stand-in for the app's servers (sign-up, forwarding numbers, payment records, activation and
 * the payment key server), which can't be had. It is an HTTP proxy on 127.0.0.1: the app's JVM
 * reaches it through its http/https proxy properties, so no URL in the app changes. Plain http
 * requests arrive with their full URL; https hosts are reached through CONNECT and TLS under
 * the certificate in the key store named by the "stub.keystore" property. Every answer is
 * worked out by path from the users it keeps in memory, by mobile. The payment gateway itself is
 * not stood in for.
 */
public class Backend {

    /** The key pair whose public half /GetRSA.php gives out. */
    public final KeyPair rsa;
    /** Users by mobile; each a map of the fields the app sent, plus paymentid and con1..con5. */
    public final Map<String, Map<String, String>> users = new ConcurrentHashMap<>();
    /** How often each professional's code was copied. */
    public final Map<String, Integer> copies = new ConcurrentHashMap<>();
    /** Paths that were asked for through CONNECT and TLS. */
    public final Set<String> secure = ConcurrentHashMap.newKeySet();
    private final ServerSocket server;
    private final SSLContext tls;

    public Backend(int port) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        rsa = generator.generateKeyPair();
        char[] password = "changeit".toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore"))) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        server = new ServerSocket(port);
        Thread accept = new Thread(this::accept, "backend");
        accept.setDaemon(true);
        accept.start();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                final Socket socket = server.accept();
                new Thread(() -> serve(socket)).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            String[] request = readHead(in);
            OutputStream out = s.getOutputStream();
            boolean tunnel = request[0].startsWith("CONNECT ");
            if (tunnel) {
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(s, null, s.getPort(), false);
                secure.setUseClientMode(false);
                in = secure.getInputStream();
                out = secure.getOutputStream();
                request = readHead(in);
            }
            String path = new URI(request[0].split(" ")[1]).getPath();
            if (tunnel) {
                secure.add(path);
            }
            String reply = answer(path, form(readBody(in, request[1])));
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + (reply.startsWith("{") ? "application/json" : "text/plain")
                    + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(body);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The request line and the Content-Length header ("0" when absent). */
    private static String[] readHead(InputStream in) throws IOException {
        String first = readLine(in);
        String length = "0";
        for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
            if (line.toLowerCase().startsWith("content-length:")) {
                length = line.substring(15).trim();
            }
        }
        return new String[]{first, length};
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString("ISO-8859-1");
    }

    private static String readBody(InputStream in, String length) throws IOException {
        byte[] body = new byte[Integer.parseInt(length)];
        for (int read = 0; read < body.length; ) {
            int n = in.read(body, read, body.length - read);
            if (n < 0) {
                break;
            }
            read += n;
        }
        return new String(body, StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    synchronized String answer(String path, Map<String, String> p) {
        Map<String, String> user = p.get("mobile") == null ? null : users.get(p.get("mobile"));
        switch (path) {
            case "/v2/insertUser":
                if (user == null) {
                    users.put(p.get("mobile"), new HashMap<>(p));
                    return json("Status", "True", "Message", "Record Inserted");
                }
                if (!user.get("type").equals(p.get("type"))) {
                    return json("Status", "NOT MATCH");
                }
                if (user.get("paymentid") != null || "FREE".equals(user.get("amount")) || !past(user.get("expiry"))) {
                    return json("Status", "True", "Message", "Valid", "PaymentId", user.get("paymentid"), "Code", user.get("code"),
                            "Amount", user.get("amount"), "Con1", text(user, "con1"), "Con2", text(user, "con2"),
                            "Con3", text(user, "con3"), "Con4", text(user, "con4"), "Con5", text(user, "con5"));
                }
                return json("Status", "False", "Message", "Invalid", "Code", user.get("code"));
            case "/v2/checkRandom":
                for (Map<String, String> professional : users.values()) {
                    if ("P".equals(professional.get("type")) && professional.get("code").equals(p.get("code"))) {
                        return "{\"Status\":\"True\",\"response\":[" + json("fld_number_one", professional.get("con1"),
                                "fld_number_two", professional.get("con2"), "fld_number_three", professional.get("con3"),
                                "fld_number_four", professional.get("con4"), "fld_number_five", professional.get("con5"),
                                "fld_updatedOn", professional.get("updateddate"), "fld_name", professional.get("name")) + "]}";
                    }
                }
                return json("Status", "False");
            case "/v2/UpatedProfile":
                if (user == null) {
                    return json("Status", "False");
                }
                user.put("name", p.get("name"));
                user.put("email", p.get("email"));
                user.put("updateddate", p.get("updateddate"));
                return json("Status", "True");
            case "/v2/Addcontact":
                if (user == null) {
                    return json("Status", "False");
                }
                for (int i = 1; i <= 5; i++) {
                    String number = p.get("con" + i);
                    user.put("con" + i, number == null || number.isEmpty() ? null : number);
                }
                user.put("updateddate", p.get("updateddate"));
                return json("Status", "True");
            case "/v2/getmobilenum":
                List<String> known = new ArrayList<>();
                for (int i = 1; i <= 5; i++) {
                    String number = p.get("m" + i);
                    known.add(String.valueOf(number == null || number.isEmpty() || users.containsKey(number)));
                }
                return "{\"Status\":\"True\",\"response\":" + known + "}";
            case "/v2/profcount":
                copies.merge(p.get("code"), 1, Integer::sum);
                return json("Status", "True");
            case "/v2/UpatedTranction":
                if (user == null) {
                    return json("Status", "False");
                }
                user.put("paymentid", p.get("paymentid"));
                user.put("expiry", p.get("expiry"));
                user.put("amount", p.get("amount"));
                return json("Status", "True", "Con1", user.get("con1"), "Con2", user.get("con2"), "Con3", user.get("con3"),
                        "Con4", user.get("con4"), "Con5", user.get("con5"));
            case "/v2/checkSubcription":
                if (user == null) {
                    return json("Status", "True", "Message", "Invalid");
                }
                Calendar trial = Calendar.getInstance();
                trial.add(Calendar.DAY_OF_YEAR, 3);
                user.put("expiry", new SimpleDateFormat("dd/MM/yyyy").format(trial.getTime()));
                return json("Status", "True", "Message", "Valid", "EX_Date", user.get("expiry"));
            case "/v2/getActivationData":
                for (Map<String, String> paid : users.values()) {
                    if (p.get("paymentid") != null && p.get("paymentid").equals(paid.get("paymentid"))) {
                        return json("Status", "True", "Message", "Valid", "Mobile", paid.get("mobile"), "Name", paid.get("name"),
                                "Email", paid.get("email"), "Code", paid.get("code"), "expiryDate", paid.get("expiry"),
                                "PurchaseDate", paid.get("purchase"), "Type", paid.get("type"), "Amount", paid.get("amount"),
                                "Con1", text(paid, "con1"), "Con2", text(paid, "con2"), "Con3", text(paid, "con3"),
                                "Con4", text(paid, "con4"), "Con5", text(paid, "con5"));
                    }
                }
                return json("Status", "False", "Message", "Wrong");
            case "/GetRSA.php":
                return Base64.getEncoder().encodeToString(rsa.getPublic().getEncoded());
            default:
                return json("Status", "False", "Message", "Unknown path " + path);
        }
    }

    private static String text(Map<String, String> user, String key) {
        return user.get(key) == null ? "" : user.get(key);
    }

    /** True when a dd/MM/yyyy date lies before today. */
    private static boolean past(String date) {
        try {
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            Date expiry = new SimpleDateFormat("dd/MM/yyyy").parse(date);
            return expiry.before(today.getTime());
        } catch (ParseException | NullPointerException e) {
            return true;
        }
    }

    /** A flat JSON object of key, value pairs; a null value is JSON null. */
    private static String json(String... pairs) {
        StringBuilder out = new StringBuilder("{");
        for (int i = 0; i < pairs.length; i += 2) {
            out.append(i == 0 ? "" : ",").append('"').append(pairs[i]).append("\":");
            out.append(pairs[i + 1] == null ? "null" : '"' + pairs[i + 1].replace("\\", "\\\\").replace("\"", "\\\"") + '"');
        }
        return out.append('}').toString();
    }
}
