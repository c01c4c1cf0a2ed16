// Stand-in for the licence server, which always refuses: every activation request is answered
// with HTTP 400 and activated=false. JDK only; run with
//   java stubs/license-server/LicenseServer.java [port]      (default port 8089, 127.0.0.1 only)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class LicenseServer
{
    public static void main(String[] args) throws IOException
    {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v1/licenses/activate", LicenseServer::activate);
        server.start();
        System.out.println("License server stand-in listening on http://127.0.0.1:" + port);
    }

    private static void activate(HttpExchange exchange) throws IOException
    {
        try (exchange)
        {
            if (!"POST".equals(exchange.getRequestMethod())) { exchange.sendResponseHeaders(405, -1); return; }
            Map<String, String> form = new HashMap<>();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&"))
            {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                form.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
            // Only license_key is read, and it is never looked up. Any other form field is parsed
            // and then dropped. So a key that a real licence server would activate is refused here
            // like any other.
            String key = form.getOrDefault("license_key", "");
            byte[] out = ("{\"activated\":false,\"error\":\"license_key " + escape(key) + " is not valid\","
                + "\"license_key\":null,\"instance\":null,\"meta\":null}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(400, out.length);
            try (OutputStream os = exchange.getResponseBody()) { os.write(out); }
        }
    }

    private static String escape(String s)
    {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray())
        {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.toString();
    }
}
