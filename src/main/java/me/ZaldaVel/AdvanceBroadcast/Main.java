/*
 * Runs a Bukkit plugin that broadcasts chat text to every online player, either as plain text or
 * as a component that opens a link, copies text, suggests or runs a command, or shows hover text.
 * onEnable binds seven commands to this one class and registers it as a join listener. onCommand
 * then branches on the command name, checks a permission, parses brace-tagged leading arguments
 * and builds one component per recipient. Prefixes, colours and status replies come from
 * config.yml, with & turned into the § colour marker before sending. An update checker's callback
 * is used at startup, on join and by the version subcommand to compare the fetched version with
 * plugin.yml.
 */
package me.ZaldaVel.AdvanceBroadcast;

import me.ZaldaVel.AdvanceBroadcast.Utils.UpdateChecker;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Acts as plugin, command executor and event listener at once, so every command and the join
 * handler share this single instance and its loaded config.
 */
public class Main extends JavaPlugin implements Listener {

    /**
     * Shown as the plugin version in the join and version notices; the update comparison instead
     * uses the version declared in plugin.yml.
     */
    public static String vers = "1.0";
    /**
     * Compared case-insensitively with the config's key entry on join, and any mismatch makes
     * permitted players see the out-of-date config warning.
     */
    public static String key = "484654534684654654684865446546220306";
    /**
     * Click target for the SpigotMC lines in the join and version notices; the help header opens
     * its own literal instead of reading this field.
     */
    public static String url = "https://soon.com";

    @Override
    public void onEnable() {
        // The checker is given this plugin and a numeric id and hands the fetched version string
        // to the callback; at startup only the console logger receives the result.
        new UpdateChecker(this, 12345).getLatestVersion(version -> {
            if (this.getDescription().getVersion().equalsIgnoreCase(version)) {
                this.getLogger().info("You have the latest plugin version");
            } else {
                this.getLogger().info("A new version is available:");
                this.getLogger().info(version);
            }
        });
        // Written to standard output rather than through getLogger(), so these banner lines carry
        // no plugin-name tag.
        System.out.println("________________________________________________ ");
        System.out.println("     _   _____   |      AdvanceBroadcast        | ");
        System.out.println("    / | |  __ \\  | Version: 1.0                 |");
        System.out.println("   // | | |__| \\ | Author:  ExampleDev          |");
        System.out.println("  //| | |  __  | | Webside: www.server.example  |");
        System.out.println(" //_| | | |  | | | MC IP:   mc.server.example   |");
        System.out.println("// _  | | |__| / | Discord: ExampleDev#0000     |");
        System.out.println("/_| |_| |_____/  | Spigot:  ExampleSpigot       |");
        System.out.println("_________________|______________________________|");
        // Each name must be declared in plugin.yml, since getCommand returns null for an unknown
        // command and setExecutor would then throw; all seven commands are routed to onCommand
        // below.
        this.getCommand("advancebroadcast").setExecutor(this);
        this.getCommand("broadcast").setExecutor(this);
        this.getCommand("broadcast-url").setExecutor(this);
        this.getCommand("broadcast-copy").setExecutor(this);
        this.getCommand("broadcast-suggest").setExecutor(this);
        this.getCommand("broadcast-cmd").setExecutor(this);
        this.getCommand("broadcast-hover").setExecutor(this);
        // Registering this instance as a listener is what makes onJoin fire; the plugin passes
        // itself both as the listener and as its owner.
        getServer().getPluginManager().registerEvents(this, this);
        getConfig().options().copyDefaults();
        // saveDefaultConfig writes the bundled config.yml only when no file exists yet, so an
        // existing file is kept even when the bundled one changes; the key check in onJoin detects
        // this by comparing key values.
        saveDefaultConfig();
    }

    /**
     * Only logs a closing banner; nothing needs releasing, because every command reads the config
     * afresh each time.
     */
    @Override
    public void onDisable() {
        this.getLogger().info("--------------------------------");
        this.getLogger().info("The plugin has been Disabled");
        this.getLogger().info("Created by ExampleDev");
        this.getLogger().info("https://server.example");
        this.getLogger().info("IP: mc.server.example");
        this.getLogger().info("--------------------------------");
    }

    /**
     * Runs for every joining player, but only holders of advancebroadcast.version.notify get the
     * update notice and the config key check.
     */
    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        final Player pe = event.getPlayer();
        if (pe.hasPermission("advancebroadcast.version.notify")) {
            // The callback sends nothing when the fetched version equals the plugin.yml version,
            // ignoring case; otherwise it prints the notice lines and a clickable UPDATE line that
            // opens url.
            new UpdateChecker(this, 12345).getLatestVersion(version -> {
                if (!this.getDescription().getVersion().equalsIgnoreCase(version)) {
                    final ComponentBuilder resource = new ComponentBuilder();
                    resource.append("§d| §7Resource §5§lSpigotMC §d◄");
                    resource.event(new HoverEvent(HoverEvent.Action.SHOW_TEXT, TextComponent.fromLegacyText("§d§lCLICK§r §7to open SpigotMC page")));
                    resource.event(new ClickEvent(ClickEvent.Action.OPEN_URL, Main.url));
                    final ComponentBuilder update = new ComponentBuilder();
                    update.append("§d| §7Please §5§lUPDATE §d◄");
                    update.event(new HoverEvent(HoverEvent.Action.SHOW_TEXT, TextComponent.fromLegacyText("§d§lCLICK§r §7to open SpigotMC page")));
                    update.event(new ClickEvent(ClickEvent.Action.OPEN_URL, Main.url));
                    // Plain lines go through sendMessage, while the clickable builder goes through
                    // spigot().sendMessage, the path that keeps hover and click events.
                    pe.sendMessage("§d| §5Advance§dBroadcast");
                    pe.sendMessage("§d| §7Version:§5 " + Main.vers);
                    pe.sendMessage("§d| §7Availible version: §d" + version);
                    pe.sendMessage("§d| §7Server version: §d" + Bukkit.getVersion());
                    pe.sendMessage("§d| ");
                    pe.sendMessage("§d| §5!§7A new version is available§5!");
                    pe.sendMessage("§d| §7SpigotMC:");
                    pe.spigot().sendMessage(update.create());
                }
            });
            // The config key marks the config.yml revision the plugin expects
            if (!getConfig().getString("key").equalsIgnoreCase(Main.key)) {
                // This is a status reply to one player, so it uses prefix rather than
                // broadcast-prefix; getString returns null for a missing entry, so prefix must
                // exist in the config.
                String prefix = this.getConfig().getString("prefix").replaceAll("&", "§");
                pe.sendMessage(prefix + " §7Your file 'config.yml' is out of date, please set it again");
            }
        }
    }

    /**
     * Handles all seven commands in one method. Each block tests cmd.getName() case-insensitively,
     * so aliases reach the same block, and at most one block matches per call because the names
     * differ. Input that fails a tag check gets no reply.
     */
    @Override
    public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
        if (cmd.getName().equalsIgnoreCase("broadcast-url")) {
            if (sender.hasPermission("advancebroadcast.broadcast.copy")) {
                // Expected form: args[0] is {url:...}, args[1] is {hover:...} and the visible text
                // follows. Each tag must be a single space-free word. If either tag is missing or
                // malformed, nothing is sent and the sender gets no reply.
                if (args.length > 0 && args[0].startsWith("{url:") && args[0].endsWith("}")) {
                    // Removes the opening tag and every closing brace, so {url:x} yields x; a
                    // brace inside the target itself is removed as well.
                    final String url = args[0].replace("{url:", "").replace("}", "");
                    if (args.length > 1 && args[1].startsWith("{hover:") && args[1].endsWith("}")) {
                        final String hover = args[1].replace("{hover:", "").replace("}", "");
                        // Rejoins all arguments, tags included, with single spaces; for example,
                        // args {url:x}, {hover:Read__me}, Hi and all give "{url:x}
                        // {hover:Read__me} Hi all". The tags are removed from the joined string
                        // again below.
                        StringBuilder message = new StringBuilder("");
                        for (final String part : args) {
                            if (!message.toString().equals("")) {
                                message.append(" ");
                            }
                            message.append(part);
                        }
                        // A fresh component is built for each online player, and its prefix and
                        // colour are reread from the config each time; with nobody online the loop
                        // body never runs, so nothing is sent or logged.
                        for (final Player player : Bukkit.getServer().getOnlinePlayers()) {
                            final String prefix = this.getConfig().getString("broadcast-prefix").replaceAll("&", "§");
                            final String autocolor = this.getConfig().getString("auto-broadcast-color").replaceAll("&", "§");
                            // Continuing the example, removing both tags leaves "  Hi all" with
                            // two leading spaces. Every remaining closing brace is then dropped
                            // and & codes become §. The result follows prefix and
                            // auto-broadcast-color.
                            final ComponentBuilder RawText = new ComponentBuilder();
                            // Strip the {url:} and {hover:} tags from the visible text
                            RawText.append(prefix + autocolor + message.toString().replace(args[0], "").replace(args[1], "").replace("}", "").replaceAll("&", "§"));
                            // Hover text rules: a double underscore stands for a space, since a
                            // real space would split the argument; & becomes § and the literal //n
                            // becomes a line break, so Read__me//nnow shows "Read me" above "now".
                            RawText.event(new HoverEvent(HoverEvent.Action.SHOW_TEXT, TextComponent.fromLegacyText(hover.replaceAll("__", " ").replaceAll("&", "§").replaceAll("//n", "\n"))));
                            // The message has only one appended part, so the hover and the click
                            // apply to the whole line and open the extracted url.
                            RawText.event(new ClickEvent(ClickEvent.Action.OPEN_URL, url));
                            player.spigot().sendMessage(RawText.create());
                            // Console echo of the sent text, repeated once per recipient; it
                            // leaves out auto-broadcast-color and still contains § codes.
                            System.out.println(prefix + message.toString().replace(args[0], "").replace(args[1], "").replace("}", "").replaceAll("&", "§"));
                            System.out.println("Url: " + url);
                            System.out.println("Hover:");
                            System.out.println(hover.replaceAll("__", " ").replaceAll("&", "§").replaceAll("//n", "\n"));
                            sender.sendMessage(getConfig().getString("prefix").replaceAll("&", "§") + getConfig().getString("successfully-sent").replaceAll("&", "§"));
                        }
                    }
                }
            } else {
                final String prefix = this.getConfig().getString("prefix").replaceAll("&", "§");
                // %command% in no-permissions is replaced with the command the sender tried, so
                // one config line serves every denial.
                final String no_perm = this.getConfig().getString("no-permissions").replaceAll("&", "§").replaceAll("%command%", "/broadcast-url");
                sender.sendMessage(prefix + no_perm);
            }
        }
        if (cmd.getName().equalsIgnoreCase("broadcast-copy")) {
            if (sender.hasPermission("advancebroadcast.broadcast.copy")) {
                // Same two-tag layout as /broadcast-url, with {copy:...} as the first word.
                if (args.length > 0 && args[0].startsWith("{copy:") && args[0].endsWith("}")) {
                    final String copy = args[0].replace("{copy:", "").replace("}", "");
                    if (args.length > 1 && args[1].startsWith("{hover:") && args[1].endsWith("}")) {
                        final String hover = args[1].replace("{hover:", "").replace("}", "");
                        StringBuilder message = new StringBuilder("");
                        for (final String part : args) {
                            if (!message.toString().equals("")) {
                                message.append(" ");
                            }
                            message.append(part);
                        }
                        for (final Player player : Bukkit.getServer().getOnlinePlayers()) {
                            final String prefix = this.getConfig().getString("broadcast-prefix").replaceAll("&", "§");
                            final String autocolor = this.getConfig().getString("auto-broadcast-color").replaceAll("&", "§");
                            final ComponentBuilder RawText = new ComponentBuilder();
                            RawText.append(prefix + autocolor + message.toString().replace(args[0], "").replace(args[1], "").replace("}", "").replaceAll("&", "§"));
                            RawText.event(new HoverEvent(HoverEvent.Action.SHOW_TEXT, TextComponent.fromLegacyText(hover.replaceAll("__", " ").replaceAll("&", "§").replaceAll("//n", "\n"))));
                            // Copy text uses the same double-underscore rule as hover text, so
                            // {copy:play__now} puts "play now" on the clipboard; the console line
                            // below prints the raw value, underscores included.
                            RawText.event(new ClickEvent(ClickEvent.Action.COPY_TO_CLIPBOARD, copy.replaceAll("__", " ")));
                            player.spigot().sendMessage(RawText.create());
                            System.out.println(prefix + message.toString().replace(args[0], "").replace(args[1], "").replace("}", "").replaceAll("&", "§"));
                            System.out.println("copy: " + copy);
                            System.out.println("Hover:");
                            System.out.println(hover.replaceAll("__", " ").replaceAll("&", "§").replaceAll("//n", "\n"));
                            sender.sendMessage(getConfig().getString("prefix").replaceAll("&", "§") + getConfig().getString("successfully-sent").replaceAll("&", "§"));
                        }
                    }
                }
            } else {
                final String prefix = this.getConfig().getString("prefix").replaceAll("&", "§");
                final String no_perm = this.getConfig().getString("no-permissions").replaceAll("&", "§").replaceAll("%command%", "/broadcast-copy");
                sender.sendMessage(prefix + no_perm);
            }
        }
        if (cmd.getName().equalsIgnoreCase("broadcast-suggest")) {
            if (sender.hasPermission("advancebroadcast.broadcast.suggest")) {
                // Same two-tag layout, with {suggest:...} first; clicking places the text in the
                // clicking player's chat box instead of running it.
                if (args.length > 0 && args[0].startsWith("{suggest:") && args[0].endsWith("}")) {
                    final String suggest = args[0].replace("{suggest:", "").replace("}", "");
                    if (args.length > 1 && args[1].startsWith("{hover:") && args[1].endsWith("}")) {
                        final String hover = args[1].replace("{hover:", "").replace("}", "");
                        StringBuilder message = new StringBuilder("");
                        for (final String part : args) {
                            if (!message.toString().equals("")) {
                                message.append(" ");
                            }
                            message.append(part);
                        }
                        for (final Player player : Bukkit.getServer().getOnlinePlayers()) {
                            final String prefix = this.getConfig().getString("broadcast-prefix").replaceAll("&", "§");
                            final String autocolor = this.getConfig().getString("auto-broadcast-color").replaceAll("&", "§");
                            final ComponentBuilder RawText = new ComponentBuilder();
                            RawText.append(prefix + autocolor + message.toString().replace(args[0], "").replace(args[1], "").replace("}", "").replaceAll("&", "§"));
                            RawText.event(new HoverEvent(HoverEvent.Action.SHOW_TEXT, TextComponent.fromLegacyText(hover.replaceAll("__", " ").replaceAll("&", "§").replaceAll("//n", "\n"))));
                            // Double underscores become spaces and nothing else is added, so
                            // {suggest:/spawn__home} fills the chat box with "/spawn home".
                            RawText.event(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, suggest.replaceAll("__", " ")));
                            player.spigot().sendMessage(RawText.create());
                            System.out.println(prefix + message.toString().replace(args[0], "").replace(args[1], "").replace("}", "").replaceAll("&", "§"));
                            System.out.println("suggest: " + suggest);
                            System.out.println("Hover:");
                            System.out.println(hover.replaceAll("__", " ").replaceAll("&", "§").replaceAll("//n", "\n"));
                            sender.sendMessage(getConfig().getString("prefix").replaceAll("&", "§") + getConfig().getString("successfully-sent").replaceAll("&", "§"));
                        }
                    }
                }
            } else {
                final String prefix = this.getConfig().getString("prefix").replaceAll("&", "§");
                final String no_perm = this.getConfig().getString("no-permissions").replaceAll("&", "§").replaceAll("%command%", "/broadcast-suggest");
                sender.sendMessage(prefix + no_perm);
            }
        }
        if (cmd.getName().equalsIgnoreCase("broadcast-cmd")) {
            if (sender.hasPermission("advancebroadcast.broadcast.cmd")) {
                // Same two-tag layout, with {cmd:...} first; a RUN_COMMAND click makes the
                // clicking player run the command, so that player's own permissions apply.
                if (args.length > 0 && args[0].startsWith("{cmd:") && args[0].endsWith("}")) {
                    final String cmds = args[0].replace("{cmd:", "").replace("}", "");
                    if (args.length > 1 && args[1].startsWith("{hover:") && args[1].endsWith("}")) {
                        final String hover = args[1].replace("{hover:", "").replace("}", "");
                        StringBuilder message = new StringBuilder("");
                        for (final String part : args) {
                            if (!message.toString().equals("")) {
                                message.append(" ");
                            }
                            message.append(part);
                        }
                        for (final Player player : Bukkit.getServer().getOnlinePlayers()) {
                            final String prefix = this.getConfig().getString("broadcast-prefix").replaceAll("&", "§");
                            final String autocolor = this.getConfig().getString("auto-broadcast-color").replaceAll("&", "§");
                            final ComponentBuilder RawText = new ComponentBuilder();
                            RawText.append(prefix + autocolor + message.toString().replace(args[0], "").replace(args[1], "").replace("}", "").replaceAll("&", "§"));
                            RawText.event(new HoverEvent(HoverEvent.Action.SHOW_TEXT, TextComponent.fromLegacyText(hover.replaceAll("__", " ").replaceAll("&", "§").replaceAll("//n", "\n"))));
                            // Every slash is removed and exactly one is put in front, so
                            // {cmd:/spawn__home} and {cmd:spawn__home} both run "/spawn home".
                            RawText.event(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/" + cmds.replaceAll("__", " ").replaceAll("/", "")));
                            player.spigot().sendMessage(RawText.create());
                            System.out.println(prefix + message.toString().replace(args[0], "").replace(args[1], "").replace("}", "").replaceAll("&", "§"));
                            System.out.println("cmd: " + cmds);
                            System.out.println("Hover:");
                            System.out.println(hover.replaceAll("__", " ").replaceAll("&", "§").replaceAll("//n", "\n"));
                            sender.sendMessage(getConfig().getString("prefix").replaceAll("&", "§") + getConfig().getString("successfully-sent").replaceAll("&", "§"));
                        }
                    }
                }
            } else {
                final String prefix = this.getConfig().getString("prefix").replaceAll("&", "§");
                final String no_perm = this.getConfig().getString("no-permissions").replaceAll("&", "§").replaceAll("%command%", "/broadcast-cmd");
                sender.sendMessage(prefix + no_perm);
            }
        }
        if (cmd.getName().equalsIgnoreCase("broadcast-hover")) {
            if (sender.hasPermission("advancebroadcast.broadcast.hover")) {
                // This command takes a single tag: args[0] is {hover:...}, everything after it is
                // the visible text, and no click action is attached.
                if (args.length > 0 && args[0].startsWith("{hover:") && args[0].endsWith("}")) {
                    final String hover = args[0].replace("{hover:", "").replace("}", "");
                    StringBuilder message = new StringBuilder("");
                    for (final String part : args) {
                        if (!message.toString().equals("")) {
                            message.append(" ");
                        }
                        message.append(part);
                    }
                    for (final Player player : Bukkit.getServer().getOnlinePlayers()) {
                        final String prefix = this.getConfig().getString("broadcast-prefix").replaceAll("&", "§");
                        final String autocolor = this.getConfig().getString("auto-broadcast-color").replaceAll("&", "§");
                        final ComponentBuilder RawText = new ComponentBuilder();
                        // Only args[0] is removed here, so the text keeps a single leading space;
                        // closing braces and & codes are handled as in the two-tag commands.
                        RawText.append(prefix + autocolor + message.toString().replace(args[0], "").replace("}", "").replaceAll("&", "§"));
                        RawText.event(new HoverEvent(HoverEvent.Action.SHOW_TEXT, TextComponent.fromLegacyText(hover.replaceAll("__", " ").replaceAll("&", "§").replaceAll("//n", "\n"))));
                        player.spigot().sendMessage(RawText.create());
                        System.out.println(prefix + message.toString().replace(args[0], "").replace("}", "").replaceAll("&", "§"));
                        System.out.println("Hover:");
                        System.out.println(hover.replaceAll("__", " ").replaceAll("&", "§").replaceAll("//n", "\n"));
                        sender.sendMessage(getConfig().getString("prefix").replaceAll("&", "§") + getConfig().getString("successfully-sent").replaceAll("&", "§"));
                    }
                }
            } else {
                final String prefix = this.getConfig().getString("prefix").replaceAll("&", "§");
                final String no_perm = this.getConfig().getString("no-permissions").replaceAll("&", "§").replaceAll("%command%", "/broadcast-hover");
                sender.sendMessage(prefix + no_perm);
            }
        }
        // The admin command acts on at most one argument: no argument shows help, and reload, help
        // or version selects a subcommand; any other argument count, or an unknown word, gets no
        // reply.
        if (cmd.getName().equalsIgnoreCase("advancebroadcast")) {
            if (args.length == 0) {
                // Re-dispatches as the same sender, which re-enters onCommand with the single
                // argument help, so the help permission check still applies; once it returns,
                // nothing else here matches because args is empty.
                Bukkit.dispatchCommand(sender, "advancebroadcast help");
            }
            if (args.length == 1) {
                if (args[0].equalsIgnoreCase("reload")) {
                    if (sender.hasPermission("advancebroadcast.reload")) {
                        final String prefix = this.getConfig().getString("prefix").replaceAll("&", "§");
                        final String reload = this.getConfig().getString("reload").replaceAll("&", "§");
                        // prefix and the reload text were read before reloadConfig, so this
                        // confirmation uses the old file's wording; later commands see the
                        // reloaded values.
                        this.reloadConfig();
                        sender.sendMessage(prefix + reload);
                    } else {
                        final String prefix = this.getConfig().getString("prefix").replaceAll("&", "§");
                        final String no_perm = this.getConfig().getString("no-permissions").replaceAll("&", "§").replaceAll("%command%", "/advancebroadcast reload");
                        sender.sendMessage(prefix + no_perm);
                    }
                }
                if (args[0].equalsIgnoreCase("help") && args.length == 1) {
                    if (sender.hasPermission("advancebroadcast.help")) {
                        // Only players get the help page, which is made of clickable components.
                        if (sender instanceof Player) {
                            final Player p = (Player) sender;
                            // Each command line below suggests its command template on click,
                            // placing it in the chat box with empty tags for the player to fill
                            // in; the header instead shows version and author on hover and opens a
                            // page on click.
                            final ComponentBuilder radek1 = new ComponentBuilder();
                            radek1.append("§d| §5Advance§dBroadcast");
                            radek1.event(new HoverEvent(HoverEvent.Action.SHOW_TEXT, TextComponent.fromLegacyText("§d| §7Version: §5" + Main.vers + "\n§d| §7Author: §5ExampleDev\n§d| §7SpigotMC: §5ExampleSpigot")));
                            radek1.event(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://soon.com"));
                            final ComponentBuilder radek3 = new ComponentBuilder();
                            radek3.append("§d| §7/advancebroadcast help");
                            radek3.event(new HoverEvent(HoverEvent.Action.SHOW_TEXT, TextComponent.fromLegacyText("")));
                            radek3.event(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/advancebroadcast help"));
                            final ComponentBuilder radek4 = new ComponentBuilder();
                            radek4.append("§d| §7/broadcast <broadcast text>");
                            radek4.event(new HoverEvent(HoverEvent.Action.SHOW_TEXT, TextComponent.fromLegacyText("")));
                            radek4.event(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/broadcast "));
                            final ComponentBuilder radek5 = new ComponentBuilder();
                            radek5.append("§d| §7/broadcast-hover §5{hover:} §7<broadcast text>");
                            radek5.event(new HoverEvent(HoverEvent.Action.SHOW_TEXT, TextComponent.fromLegacyText("")));
                            radek5.event(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/broadcast-hover {hover:} "));
                            final ComponentBuilder radek6 = new ComponentBuilder();
                            radek6.append("§d| §7/broadcast-url §5{url:} {hover:} §7<boadcast text>");
                            radek6.event(new HoverEvent(HoverEvent.Action.SHOW_TEXT, TextComponent.fromLegacyText("")));
                            radek6.event(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/broadcast-url {url:} {hover:} "));
                            final ComponentBuilder radek7 = new ComponentBuilder();
                            radek7.append("§d| §7/broadcast-cmd §5{cmd:} {hover:} §7<boadcast text>");
                            radek7.event(new HoverEvent(HoverEvent.Action.SHOW_TEXT, TextComponent.fromLegacyText("")));
                            radek7.event(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/broadcast-cmd {cmd:} {hover:} "));
                            final ComponentBuilder radek8 = new ComponentBuilder();
                            radek8.append("§d| §7/broadcast-suggest §5{suggest:} {hover:} §7<boadcast text>");
                            radek8.event(new HoverEvent(HoverEvent.Action.SHOW_TEXT, TextComponent.fromLegacyText("")));
                            radek8.event(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/broadcast-suggest {suggest:} {hover:} "));
                            final ComponentBuilder radek9 = new ComponentBuilder();
                            radek9.append("§d| §7/broadcast-copy §5{copy:} {hover:} §7<boadcast text>");
                            radek9.event(new HoverEvent(HoverEvent.Action.SHOW_TEXT, TextComponent.fromLegacyText("")));
                            radek9.event(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/broadcast-copy {copy:} {hover:} "));
                            // Sent in order: the header, a bare separator line, then the seven
                            // command lines from help through copy.
                            p.spigot().sendMessage(radek1.create());
                            p.sendMessage("§d|");
                            p.spigot().sendMessage(radek3.create());
                            p.spigot().sendMessage(radek4.create());
                            p.spigot().sendMessage(radek5.create());
                            p.spigot().sendMessage(radek6.create());
                            p.spigot().sendMessage(radek7.create());
                            p.spigot().sendMessage(radek8.create());
                            p.spigot().sendMessage(radek9.create());
                        }
                    } else {
                        final String prefix = this.getConfig().getString("prefix").replaceAll("&", "§");
                        final String no_perm = this.getConfig().getString("no-permissions").replaceAll("&", "§").replaceAll("%command%", "/advancebroadcast help");
                        sender.sendMessage(prefix + no_perm);
                    }
                }
                // The two version reports differ only in their closing lines: a matching version
                // ends with the resource link, any other with the new-version notice and the
                // UPDATE link.
                if (args[0].equalsIgnoreCase("version")) {
                    if (sender.hasPermission("advancebroadcast.version")) {
                        // Both clickable lines are built before the check, so the callback only
                        // has to choose one; both open url.
                        final ComponentBuilder resource = new ComponentBuilder();
                        resource.append("§d| §7Resource §5§lSpigotMC §d◄");
                        resource.event(new HoverEvent(HoverEvent.Action.SHOW_TEXT, TextComponent.fromLegacyText("§d§lCLICK§r §7to open SpigotMC page")));
                        resource.event(new ClickEvent(ClickEvent.Action.OPEN_URL, Main.url));
                        final ComponentBuilder update = new ComponentBuilder();
                        update.append("§d| §7Please §5§lUPDATE §d◄");
                        update.event(new HoverEvent(HoverEvent.Action.SHOW_TEXT, TextComponent.fromLegacyText("§d§lCLICK§r §7to open SpigotMC page")));
                        update.event(new ClickEvent(ClickEvent.Action.OPEN_URL, Main.url));
                        // sender is captured by the callback and receives the report there; as at
                        // startup, the comparison uses plugin.yml's version, while the Version
                        // line shows vers.
                        new UpdateChecker(this, 12345).getLatestVersion(version -> {
                            if (this.getDescription().getVersion().equalsIgnoreCase(version)) {
                                sender.sendMessage("§d| §5Advance§dBroadcast");
                                sender.sendMessage("§d| §7Version:§5 " + Main.vers);
                                sender.sendMessage("§d| §7Availible version: §d" + version);
                                sender.sendMessage("§d| §7Server version: §d" + Bukkit.getVersion());
                                sender.sendMessage("§d| ");
                                sender.sendMessage("§d| ");
                                sender.sendMessage("§d| §7SpigotMC:");
                                sender.spigot().sendMessage(resource.create());
                            } else {
                                sender.sendMessage("§d| §5Advance§dBroadcast");
                                sender.sendMessage("§d| §7Version:§5 " + Main.vers);
                                sender.sendMessage("§d| §7Availible version: §d" + version);
                                sender.sendMessage("§d| §7Server version: §d" + Bukkit.getVersion());
                                sender.sendMessage("§d| ");
                                sender.sendMessage("§d| §5!§7A new version is available§5!");
                                sender.sendMessage("§d| §7SpigotMC:");
                                sender.spigot().sendMessage(update.create());
                            }
                        });
                    } else {
                        final String prefix = this.getConfig().getString("prefix").replaceAll("&", "§");
                        final String no_perm = this.getConfig().getString("no-permissions").replaceAll("&", "§").replaceAll("%command%", "/advancebroadcast version");
                        sender.sendMessage(prefix + no_perm);
                    }
                }
            }
        }
        // Plain broadcast without tags; the server's broadcast sends the text to every player and
        // to the console in one call.
        if (cmd.getName().equalsIgnoreCase("broadcast")) {
            if (sender.hasPermission("advancebroadcast.broadcast.broadcast")) {
                if (args.length == 0) {
                    final String prefix = this.getConfig().getString("prefix").replaceAll("&", "§");
                    final String text = this.getConfig().getString("you-must-enter-text").replaceAll("&", "§");
                    sender.sendMessage(prefix + text);
                    // Returning false makes Bukkit also show this command's usage text from
                    // plugin.yml, after the you-must-enter-text reply.
                    return false;
                }
                StringBuilder message = new StringBuilder("");
                for (final String part : args) {
                    if (!message.toString().equals("")) {
                        message.append(" ");
                    }
                    message.append(part);
                }
                final String prefix = this.getConfig().getString("broadcast-prefix").replaceAll("&", "§");
                final String autocolor = this.getConfig().getString("auto-broadcast-color").replaceAll("&", "§");
                // auto-broadcast-color applies from the start of the text, and any & code the
                // sender typed, once turned into §, overrides it from that point on.
                Bukkit.getServer().broadcastMessage(prefix + autocolor + message.toString().replaceAll("&", "§"));
                // The confirmation uses the general prefix, not broadcast-prefix, and is sent once
                // per broadcast.
                sender.sendMessage(getConfig().getString("prefix").replaceAll("&", "§") + getConfig().getString("successfully-sent").replaceAll("&", "§"));
            } else {
                final String prefix = this.getConfig().getString("prefix").replaceAll("&", "§");
                final String no_perm = this.getConfig().getString("no-permissions").replaceAll("&", "§").replaceAll("%command%", "/broadcast");
                sender.sendMessage(prefix + no_perm);
            }
        }
        // Every path ends here except the empty /broadcast case, which alone is bad usage.
        return true;
    }
}
