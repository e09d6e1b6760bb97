// Stand-in for the Bukkit server API, to run this plug-in here: what a plug-in's plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

    private final Map<String, Object> yaml;

    public PluginDescriptionFile(final InputStream stream) {
        this.yaml = new Yaml().load(stream);
    }

    public String getName() {
        return this.yaml.get("name").toString();
    }

    public String getVersion() {
        return this.yaml.get("version").toString();
    }

    public String getMain() {
        return this.yaml.get("main").toString();
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getCommands() {
        return (Map<String, Object>) this.yaml.get("commands");
    }
}
