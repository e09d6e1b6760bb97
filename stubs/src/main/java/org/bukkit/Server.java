// Stand-in for the Bukkit server, to run this plug-in here. It loads the jars in plugins/ of its
// working folder and reads console lines from standard input: a command run as the console,
// "join NAME [PERMISSION ...]" to bring a player online, "as NAME COMMAND ..." to run a command as
// that player, and "stop". What every receiver gets is printed with its name.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

    // Every line printed so far, in order
    public final List<String> lines = new ArrayList<>();
    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    // The console holds every permission
    private final CommandSender console = new CommandSender(this, "CONSOLE", null);

    public Server(final File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
    }

    public static void main(final String[] args) throws Exception {
        final Server server = new Server(new File("."));
        final File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (final File jar : jars == null ? new File[0] : jars) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
        }
        final BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = input.readLine()) != null && !line.equals("stop")) {
            server.console(line);
        }
        server.stop();
    }

    // Reads the plugin.yml that the loader holds, creates the main class and enables it
    public void load(final ClassLoader loader) throws Exception {
        final PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        final JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(this.folder, "plugins/" + description.getName()), loader);
        for (final String name : description.getCommands().keySet()) {
            this.commands.put(name, new PluginCommand(name));
        }
        this.plugins.add(plugin);
        plugin.onEnable();
    }

    // Runs one console line
    public void console(final String line) throws ReflectiveOperationException {
        final String[] words = line.split(" ");
        if (words[0].equals("join")) {
            final Player player = new Player(this, words[1], Arrays.asList(words).subList(2, words.length));
            this.players.put(words[1], player);
            this.pluginManager.callEvent(new PlayerJoinEvent(player));
        } else if (words[0].equals("as")) {
            this.dispatchCommand(this.players.get(words[1]), line.substring(words[0].length() + words[1].length() + 2));
        } else {
            this.dispatchCommand(this.console, line);
        }
    }

    // Waits for async tasks still running, then disables every plug-in
    public void stop() throws InterruptedException {
        this.scheduler.awaitTasks();
        for (final JavaPlugin plugin : this.plugins) {
            plugin.onDisable();
        }
    }

    // The label is the first word and the arguments are the rest, split on single spaces
    public boolean dispatchCommand(final CommandSender sender, final String commandLine) {
        final String[] words = commandLine.split(" ");
        final PluginCommand command = this.commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public PluginCommand getPluginCommand(final String name) {
        return this.commands.get(name);
    }

    public Collection<Player> getOnlinePlayers() {
        return this.players.values();
    }

    public int broadcastMessage(final String message) {
        for (final Player player : this.players.values()) {
            player.sendMessage(message);
        }
        this.console.sendMessage(message);
        return this.players.size() + 1;
    }

    public PluginManager getPluginManager() {
        return this.pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return this.scheduler;
    }

    public synchronized void print(final String line) {
        this.lines.add(line);
        System.out.println(line);
    }
}
