// Stand-in for the stats-tracker web API: a loopback HTTP server that prints and keeps each post.
package stubs;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.AbstractMap.SimpleEntry;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import com.sun.net.httpserver.HttpServer;
import org.apache.commons.io.IOUtils;

public class StatsTracker {
    public final BlockingQueue<Map.Entry<String, byte[]>> posts = new LinkedBlockingQueue<>();
    public final String url;

    public StatsTracker() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring(1);
            byte[] body = IOUtils.toByteArray(exchange.getRequestBody());
            System.out.println("POST " + path + " (" + body.length + " bytes)");
            posts.add(new SimpleEntry<>(path, body));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }
}
