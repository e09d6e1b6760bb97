// Stand-in for the Bukkit server API, to run this plug-in here: a receiver of messages, printed
// with its name by the server.
package org.bukkit.command;

import java.util.Collection;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;

import org.bukkit.Server;

public class CommandSender {

    private final Server server;
    private final String name;
    // null holds every permission, as the console does
    private final Collection<String> permissions;
    private final Spigot spigot = new Spigot();

    public CommandSender(final Server server, final String name, final Collection<String> permissions) {
        this.server = server;
        this.name = name;
        this.permissions = permissions;
    }

    public boolean hasPermission(final String name) {
        return this.permissions == null || this.permissions.contains(name);
    }

    public void sendMessage(final String message) {
        this.server.print(this.name + ": " + message);
    }

    public Spigot spigot() {
        return this.spigot;
    }

    public class Spigot {

        // Components are printed as the JSON that a client would get
        public void sendMessage(final BaseComponent... components) {
            CommandSender.this.sendMessage(ComponentSerializer.toString(components));
        }
    }
}
