// Replaces, for the tests, the app's servers www.appvendor.example and www.tipster.example, which
// stubs/hosts points at 127.0.0.1: answers a GET with the file under stubs/www at the decoded path
// (404 where there is none), and keeps each form POSTed, with its path, answering 200.
package com.ixtania.edmondclark.free;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ServerReplacement {

    /** Each form POSTed: its path, a space and its body. */
    public static final List<String> posts = new CopyOnWriteArrayList<String>();
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null)
            return;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            File file = new File("stubs/www", path);
            if (exchange.getRequestMethod().equals("POST")) {
                posts.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
                exchange.sendResponseHeaders(200, -1);
            } else if (file.isFile()) {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
    }
}
