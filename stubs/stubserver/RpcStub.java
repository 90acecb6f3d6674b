package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the security SDK's RPC server (alipay.security.* operations), which can't be had
 * here: a JDK HttpServer on 127.0.0.1 that unseals each call as PayloadCodec seals it (RSA-sealed
 * DESede key, DESede body, gzip), keeps the calls it got, and answers each operation from its
 * arguments, sealed with the caller's key. Its private key matches unnamed.Constants.ENCRYPT_KEY.
 */
public final class RpcStub {
    private static final String PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBALwYuHZtabgS021nbGWHnZqFMatazjqk0HTv/QBvBBiqkszoj1O41E1UWC3NLUh0I0xbY15dHRQZTbJXQIn4IDCKENf7H7ZD6ohbH3TaXO6tvEdsrbQa97TwJNAf8qyY7IfARfoV6nqnhkbYtWO7r2UfbV9L4ysDm4mwTYMYjzo5AgMBAAECgYABjVkR7ehn0tmLyl6xBJcR8o3TLCl0TAffiMHXTxM2YOUoa7YP3gAvSZLj53chy4a/Co7Q9VO+gFCNa2SAJVwFBuGHlrC8h9XyRDb4u45bqWVmpFEb2Zk6VdD/dEd3YbstSh6jG0+1Cdo029kN7edsluoU44i2hozGxylj8YSJAQJBAPHXsxt23gqHoZshFusjHG7Kr9hvDzD06sn/YiApz6fm+GlkDBeVUqTu0HKd/Mg172deK4Zb5JtdaZzVdptYbI0CQQDHG5KXjZGD9BVxZU2XCnm/MrXRtjvehLbou+3F+eApX2Vyj+3UGensOifLDjrB+08e790K1E/YSf5ms+2S87ddAkEAl7PsoC/CPOyzjPIGxFzz+vOdtrCD4PvhQ/C1BuPzZKlX7hRaGXkLrHY5v4wnAxgCIt9JgjCmiGbiVwT4L54aCQJAYdOiSuQ7wuGCR5zGapezCcYYn1kyQTpjxCXRxZvoD2vXpFojODsjO/W254WuSPD5BvJDYLbAJDz2ye9Now4r4QJAXzcN4sax/7TUGXZjXY35/sD9jNu0boHjtpWV4d+e7xnCyAq2+tYPdXGo+HbVQA+Zgw2u7Z0q4amace2h2qQdAA==";

    private final HttpServer server;
    private final List<JSONObject> calls = Collections.synchronizedList(new ArrayList<JSONObject>());

    public RpcStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL, e.g. http://127.0.0.1:41234, for the "app.server" setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The decoded calls so far: {"operationType", "requestData", ...}. */
    public List<JSONObject> calls() {
        return new ArrayList<JSONObject>(calls);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(readAll(exchange.getRequestBody())));
            String name = new String(segment(in), "UTF-8");
            byte[] key = rsa(segment(in));
            boolean compressed = "true".equals(exchange.getRequestHeaders().getFirst("Compressed"));
            byte[] body = des(Cipher.DECRYPT_MODE, key, segment(in));
            JSONObject call = new JSONObject(new String(compressed ? gunzip(body) : body, "UTF-8"));
            calls.add(call);
            JSONObject answer = answer(call.getString("operationType"), call.getJSONArray("requestData"));
            byte[] sealed = des(Cipher.ENCRYPT_MODE, key, gzip(answer.toString().getBytes("UTF-8")));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(String.format("%05d", name.getBytes("UTF-8").length).getBytes("UTF-8"));
            out.write(name.getBytes("UTF-8"));
            out.write(String.format("%05d", sealed.length).getBytes("UTF-8"));
            out.write(sealed);
            exchange.getResponseHeaders().set("Compressed", "true");
            send(exchange, 200, out.toByteArray());
        } catch (Exception e) {
            send(exchange, 400, String.valueOf(e).getBytes("UTF-8"));
        }
    }

    private JSONObject answer(String operation, JSONArray args) throws Exception {
        JSONObject result = new JSONObject();
        int count = countOf(operation);
        if (operation.equals("alipay.security.device.data.report")) {
            JSONObject request = args.getJSONObject(0);
            JSONObject data = request.optJSONObject("metadata") == null ? new JSONObject() : request.getJSONObject("metadata");
            data.put("appId", request.optString("appId"));
            data.put("reports", String.valueOf(count));
            result.put("success", true).put("message", "stored").put("data", data);
        } else if (operation.equals("alipay.security.errorLog.collect")) {
            return new JSONObject().put("result", "collected " + args.getString(0).length() + " chars");
        } else if (operation.startsWith("alipay.security.vkeyDFP.")) {
            result.put("success", true).put("resultCode", "1000").put("message", "call " + count);
            if (operation.contains("appListCmd")) {
                result.put("finished", operation.endsWith(".reGet"));
            }
        } else {
            return new JSONObject().put("error", 3000).put("memo", "unknown operation " + operation);
        }
        return new JSONObject().put("result", result);
    }

    private int countOf(String operation) throws Exception {
        int count = 0;
        for (JSONObject call : calls()) {
            count += operation.equals(call.getString("operationType")) ? 1 : 0;
        }
        return count;
    }

    private static byte[] segment(DataInputStream in) throws IOException {
        byte[] length = new byte[5];
        in.readFully(length);
        byte[] bytes = new byte[Integer.parseInt(new String(length, "UTF-8"))];
        in.readFully(bytes);
        return bytes;
    }

    private static byte[] rsa(byte[] sealed) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY))));
        return cipher.doFinal(sealed);
    }

    private static byte[] des(int mode, byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "DESede"), new IvParameterSpec(new byte[8]));
        return cipher.doFinal(data);
    }

    private static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream zip = new GZIPOutputStream(out);
        zip.write(data);
        zip.close();
        return out.toByteArray();
    }

    private static byte[] gunzip(byte[] data) throws IOException {
        return readAll(new GZIPInputStream(new ByteArrayInputStream(data)));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
