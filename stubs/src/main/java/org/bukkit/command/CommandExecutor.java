// Stand-in for the Bukkit server API, to run this plug-in here: what runs a command.
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
