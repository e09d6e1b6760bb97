package me.ZaldaVel.AdvanceBroadcast.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * This looks up the latest published version of a resource. The update API answers a GET of its
 * base URL followed by the resource id with the version as plain text.
 */
public class UpdateChecker {

    private final JavaPlugin plugin;
    private final int resourceId;

    public UpdateChecker(final JavaPlugin plugin, final int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    public void getLatestVersion(final Consumer<String> consumer) {
        // The system property points the lookup at another endpoint, such as one on this machine
        final String base = System.getProperty("advancebroadcast.update-url", "https://api.spigotmc.org/legacy/update.php?resource=");
        Bukkit.getScheduler().runTaskAsynchronously(this.plugin, () -> {
            try (InputStream stream = new URL(base + this.resourceId).openStream()) {
                consumer.accept(new String(stream.readAllBytes(), StandardCharsets.UTF_8).trim());
            } catch (final IOException exception) {
                // The consumer is not called when the lookup fails
                this.plugin.getLogger().info("Cannot look for updates: " + exception.getMessage());
            }
        });
    }
}
