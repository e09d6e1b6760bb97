// Stand-in for the Bukkit server API, to run this plug-in here: the static door to the running server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return Bukkit.server;
    }

    static void setServer(final Server server) {
        Bukkit.server = server;
    }

    public static String getVersion() {
        return "Bukkit stand-in (stubs/)";
    }

    public static boolean dispatchCommand(final CommandSender sender, final String commandLine) {
        return Bukkit.server.dispatchCommand(sender, commandLine);
    }

    public static BukkitScheduler getScheduler() {
        return Bukkit.server.getScheduler();
    }
}
