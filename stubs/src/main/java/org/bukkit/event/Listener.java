// Stand-in for the Bukkit server API, to run this plug-in here: a holder of @EventHandler methods.
package org.bukkit.event;

public interface Listener {
}
