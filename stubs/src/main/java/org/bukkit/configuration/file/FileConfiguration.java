// Stand-in for the Bukkit server API, to run this plug-in here: a plug-in's config.yml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Map<String, Object> values = new HashMap<>();

    // Reads the bundled defaults, then the file over them, so a key the file lacks keeps its default
    public FileConfiguration(final File file, final URL defaults) {
        try {
            this.read(defaults.openStream());
            if (file.exists()) {
                this.read(new FileInputStream(file));
            }
        } catch (final IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    private void read(final InputStream stream) throws IOException {
        try (stream) {
            final Map<String, Object> map = new Yaml().load(stream);
            if (map != null) {
                this.values.putAll(map);
            }
        }
    }

    public String getString(final String path) {
        final Object value = this.values.get(path);
        return value == null ? null : value.toString();
    }

    public Options options() {
        return new Options();
    }

    public static class Options {

        // Defaults are read for missing keys, never copied into the file
        public boolean copyDefaults() {
            return false;
        }
    }
}
