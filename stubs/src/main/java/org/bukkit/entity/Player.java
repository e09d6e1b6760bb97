// Stand-in for the Bukkit server API, to run this plug-in here: an online player.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    public Player(final Server server, final String name, final Collection<String> permissions) {
        super(server, name, permissions);
    }
}
