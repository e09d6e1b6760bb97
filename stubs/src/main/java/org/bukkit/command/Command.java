// Stand-in for the Bukkit server API, to run this plug-in here: a command by its name.
package org.bukkit.command;

public class Command {

    private final String name;

    protected Command(final String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
