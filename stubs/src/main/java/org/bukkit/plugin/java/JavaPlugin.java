// Stand-in for the Bukkit server API, to run this plug-in here: the base of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin implements CommandExecutor {

    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private ClassLoader loader;
    private final Logger logger = Logger.getAnonymousLogger();
    private FileConfiguration config;

    // The server hands the plug-in its parts before onEnable
    public final void init(final Server server, final PluginDescriptionFile description, final File dataFolder, final ClassLoader loader) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        this.loader = loader;
        // Log lines go to the server's output with the plug-in's name in front
        this.logger.setUseParentHandlers(false);
        this.logger.addHandler(new Handler() {
            @Override
            public void publish(final LogRecord record) {
                server.print("[" + description.getName() + "] " + record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
        return false;
    }

    public PluginCommand getCommand(final String name) {
        // Looks the name up as given among the commands of every loaded plug-in. Bukkit lowercases
        // it and gives null for a command that belongs to another plug-in.
        return this.server.getPluginCommand(name);
    }

    public FileConfiguration getConfig() {
        if (this.config == null) {
            this.reloadConfig();
        }
        return this.config;
    }

    public void reloadConfig() {
        this.config = new FileConfiguration(new File(this.dataFolder, "config.yml"), this.loader.getResource("config.yml"));
    }

    // Writes the bundled config.yml only when the data folder has none yet
    public void saveDefaultConfig() {
        final File file = new File(this.dataFolder, "config.yml");
        if (!file.exists()) {
            try (InputStream stream = this.loader.getResourceAsStream("config.yml")) {
                this.dataFolder.mkdirs();
                Files.copy(stream, file.toPath());
            } catch (final IOException exception) {
                throw new UncheckedIOException(exception);
            }
        }
    }

    public PluginDescriptionFile getDescription() {
        return this.description;
    }

    public Logger getLogger() {
        return this.logger;
    }

    public Server getServer() {
        return this.server;
    }
}
