// Stand-in for the Bukkit server API, to run this plug-in here: a command declared in plugin.yml.
package org.bukkit.command;

public class PluginCommand extends Command {

    private CommandExecutor executor;

    public PluginCommand(final String name) {
        super(name);
    }

    public void setExecutor(final CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(final CommandSender sender, final String label, final String[] args) {
        return this.executor.onCommand(sender, this, label, args);
    }
}
