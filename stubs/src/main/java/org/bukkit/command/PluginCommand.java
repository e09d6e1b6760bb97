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
        final boolean success = this.executor.onCommand(sender, this, label, args);
        // False is bad usage: the sender gets the usage, "/" + name as plugin.yml sets none
        if (!success) {
            sender.sendMessage("/" + this.getName());
        }
        return success;
    }
}
