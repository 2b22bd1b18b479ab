/*
 * Replacement for the app's backend, which can't be had: the transport part.
 * An HTTP proxy on a loopback port that answers every request itself, routed on the path alone by Shop;
 * a second port takes CONNECT, ends TLS with a self-made certificate and hands the request to the first.
 * It notes each request it answers, and whether it came over TLS, for the tests to read.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class Server {

    /** The state; a test host may put a fresh one from the seed in its place. */
    public volatile Shop shop;
    public final int httpPort, tlsPort;
    /** The certificate the CONNECT port presents (for the app's https hosts); a client trusts it to reach that port. */
    public final X509Certificate cert;
    private final HttpServer http;
    private final ServerSocket tls;
    private final KeyManager[] keys;
    private SSLContext context;
    /** The local ports of the tunnels' connections to the HTTP port: a request from one of them came over TLS. */
    private final Set<Integer> tunnels = ConcurrentHashMap.newKeySet();
    /** Each request answered, as "METHOD https|http path?query", oldest first. */
    public final Queue<String> requests = new ConcurrentLinkedQueue<>();

    /** Starts both ports on 127.0.0.1 with the state read from the seed file. */
    public Server(InputStream seed) throws Exception {
        shop = new Shop(seed);
        InetAddress lo = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(lo, 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> daemon(r, "backend-http")));
        http.start();
        httpPort = http.getAddress().getPort();

        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        KeyPair pair = gen.generateKeyPair();
        cert = selfSigned(pair, "api.253.com", "www.takeout.example", "www.shop.example", "www.api-host.example", "api.shop.example");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(null, null);
        ks.setKeyEntry("backend", pair.getPrivate(), new char[0], new X509Certificate[]{cert});
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, new char[0]);
        keys = kmf.getKeyManagers();
        tls = new ServerSocket(0, 50, lo);
        tlsPort = tls.getLocalPort();
        daemon(() -> {
            while (!tls.isClosed()) {
                try {
                    Socket s = tls.accept();
                    daemon(() -> tunnel(s), "backend-tunnel").start();
                } catch (Exception e) {
                    return;
                }
            }
        }, "backend-connect").start();
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    /** Made at the first CONNECT, from the security providers in place then (a test host may add its own). */
    private synchronized SSLContext context() throws Exception {
        if (context == null) {
            context = SSLContext.getInstance("TLS");
            context.init(keys, null, null);
        }
        return context;
    }

    /** One CONNECT: answers 200, ends TLS and pipes the plain request to the HTTP port. */
    private void tunnel(Socket s) {
        try (Socket raw = s) {
            InputStream in = raw.getInputStream();
            String head = readHead(in);
            if (!head.startsWith("CONNECT ")) {
                raw.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes());
                return;
            }
            raw.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes());
            raw.getOutputStream().flush();
            SSLSocket ssl = (SSLSocket) context().getSocketFactory().createSocket(raw, "localhost", raw.getPort(), false);
            ssl.setUseClientMode(false);
            ssl.startHandshake();
            try (Socket plain = new Socket(InetAddress.getLoopbackAddress(), httpPort)) {
                tunnels.add(plain.getLocalPort());
                Thread back = daemon(() -> pipe(plain, ssl), "backend-pipe");
                back.start();
                pipe(ssl, plain);
                back.join();
                tunnels.remove(plain.getLocalPort());
            }
        } catch (Exception ignored) {
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (Exception ignored) {
        }
    }

    private static String readHead(InputStream in) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (int c; (c = in.read()) >= 0; ) {
            sb.append((char) c);
            if (sb.length() >= 4 && sb.lastIndexOf("\r\n\r\n") == sb.length() - 4) break;
        }
        return sb.toString();
    }

    private void serve(HttpExchange ex) {
        try {
            String q = ex.getRequestURI().getRawQuery();
            requests.add(ex.getRequestMethod() + (tunnels.contains(ex.getRemoteAddress().getPort()) ? " https " : " http ")
                    + ex.getRequestURI().getPath() + "?" + (q == null ? "" : q));
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            parseForm(q, params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params, files);
            else parseForm(new String(body, StandardCharsets.ISO_8859_1), params);
            Shop.Reply r = shop.handle(ex.getRequestURI().getPath(), params, files);
            byte[] out = r.body != null ? r.body : png(r.color);
            ex.getResponseHeaders().set("Content-Type", r.type);
            ex.getResponseHeaders().set("Cache-Control", "no-store");
            ex.sendResponseHeaders(r.code, out.length);
            ex.getResponseBody().write(out);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private static void parseForm(String s, Map<String, String> into) throws Exception {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** multipart/form-data: text fields into params, file parts (by field name) into files. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = part.substring(0, sep);
            String data = part.substring(sep + 4, Math.max(sep + 4, part.length() - 2));
            String name = attr(head, "name");
            if (name == null) continue;
            if (attr(head, "filename") != null) files.put(name, data.getBytes(StandardCharsets.ISO_8859_1));
            else params.put(name, new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int start = i + key.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }

    /** A 96x96 PNG of one colour: the picture served for image paths that hold no upload. */
    static byte[] png(int rgb) throws Exception {
        int w = 96;
        byte[] raw = new byte[w * (w * 3 + 1)];
        for (int y = 0; y < w; y++)
            for (int x = 0; x < w; x++) {
                boolean edge = x < 4 || y < 4 || x >= w - 4 || y >= w - 4;
                int c = edge ? 0xffffff : rgb, o = y * (w * 3 + 1) + 1 + x * 3;
                raw[o] = (byte) (c >> 16);
                raw[o + 1] = (byte) (c >> 8);
                raw[o + 2] = (byte) c;
            }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] buf = new byte[raw.length + 64];
        byte[] idat = java.util.Arrays.copyOf(buf, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- a self-signed X.509 v3 certificate written in DER by hand (the JDK has no public API for it)

    private static X509Certificate selfSigned(KeyPair pair, String... hosts) throws Exception {
        byte[] alg = der(0x30, hex("06092a864886f70d01010b"), hex("0500"));
        byte[] name = der(0x30, der(0x31, der(0x30, hex("0603550403"), der(0x0c, hosts[0].getBytes(StandardCharsets.UTF_8)))));
        SimpleDateFormat utc = new SimpleDateFormat("yyMMddHHmmss'Z'");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        byte[] validity = der(0x30, der(0x17, utc.format(new Date(now - 86400000L)).getBytes()),
                der(0x17, utc.format(new Date(now + 3650 * 86400000L)).getBytes()));
        byte[][] names = new byte[hosts.length][];
        for (int i = 0; i < hosts.length; i++) names[i] = der(0x82, hosts[i].getBytes(StandardCharsets.US_ASCII));
        byte[] san = der(0x30, hex("0603551d11"), der(0x04, der(0x30, names)));
        byte[] tbs = der(0x30, hex("a003020102"), der(0x02, BigInteger.valueOf(now).toByteArray()), alg, name, validity, name,
                pair.getPublic().getEncoded(), der(0xa3, der(0x30, san)));
        Signature sig = Signature.getInstance("SHA256withRSA");
        sig.initSign(pair.getPrivate());
        sig.update(tbs);
        byte[] s = sig.sign();
        byte[] bits = new byte[s.length + 1];
        System.arraycopy(s, 0, bits, 1, s.length);
        byte[] certDer = der(0x30, tbs, alg, der(0x03, bits));
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(certDer));
    }

    private static byte[] hex(String h) {
        byte[] b = new byte[h.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    private static byte[] der(int tag, byte[]... parts) {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        for (byte[] p : parts) content.writeBytes(p);
        int n = content.size();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        if (n < 128) out.write(n);
        else if (n < 256) out.writeBytes(new byte[]{(byte) 0x81, (byte) n});
        else out.writeBytes(new byte[]{(byte) 0x82, (byte) (n >> 8), (byte) n});
        out.writeBytes(content.toByteArray());
        return out.toByteArray();
    }
}
