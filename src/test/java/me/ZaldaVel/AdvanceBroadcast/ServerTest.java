package me.ZaldaVel.AdvanceBroadcast;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * This runs the plug-in on the stand-in server, in a folder of its own, with the update API served
 * on 127.0.0.1.
 */
abstract class ServerTest {

    static final String PREFIX = "§5§lAdvanceBroadcast §d» ";

    @TempDir
    Path folder;
    Server server;
    // The version that the update API answers with
    String latest = "1.0";
    HttpServer updates;

    @BeforeEach
    void serveUpdates() throws IOException {
        this.updates = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        this.updates.createContext("/12345", exchange -> {
            final byte[] body = this.latest.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        this.updates.start();
        System.setProperty("advancebroadcast.update-url", "http://127.0.0.1:" + this.updates.getAddress().getPort() + "/");
    }

    @AfterEach
    void stopUpdates() {
        this.updates.stop(0);
    }

    Path config() {
        return this.folder.resolve("plugins/AdvanceBroadcast/config.yml");
    }

    // Loads the plug-in from its plugin.yml on the test class path and gives what enabling printed
    List<String> start() throws Exception {
        this.server = new Server(this.folder.toFile());
        this.server.load(this.getClass().getClassLoader());
        Bukkit.getScheduler().awaitTasks();
        return this.server.lines;
    }

    // Runs console lines and gives what they printed, async lookups included
    List<String> run(final String... lines) throws Exception {
        final int from = this.server.lines.size();
        for (final String line : lines) {
            this.server.console(line);
        }
        Bukkit.getScheduler().awaitTasks();
        return this.server.lines.subList(from, this.server.lines.size());
    }
}
