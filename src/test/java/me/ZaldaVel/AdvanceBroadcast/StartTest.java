/*
 * Checks enabling and disabling. The bundled config.yml is written only when none exists, and the
 * update check logs one of three outcomes depending on what the local update server answers.
 * Stopping the server then disables the plug-in.
 */
package me.ZaldaVel.AdvanceBroadcast;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {

    @Test
    void enablingWritesTheBundledConfig() throws Exception {
        this.start();
        // Copied unchanged from the bundled resource.
        assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), Files.readString(this.config()));
    }

    @Test
    void enablingKeepsAnExistingConfig() throws Exception {
        Files.createDirectories(this.config().getParent());
        Files.writeString(this.config(), "prefix: kept\n");
        this.start();
        assertEquals("prefix: kept\n", Files.readString(this.config()));
    }

    @Test
    void theUpdateCheckFindsTheLatestVersion() throws Exception {
        // With the served 1.0 equal to the plug-in's version, start prints this one line and
        // nothing else.
        assertEquals(List.of("[AdvanceBroadcast] You have the latest plugin version"), this.start());
    }

    @Test
    void theUpdateCheckLogsANewVersion() throws Exception {
        this.latest = "2.0";
        assertEquals(List.of("[AdvanceBroadcast] A new version is available:", "[AdvanceBroadcast] 2.0"), this.start());
    }

    @Test
    void theUpdateCheckLogsWhenNothingAnswers() throws Exception {
        // With the update server stopped, the lookup fails. Only the start of the line is checked,
        // since the rest is the exception's message. It is the only line because the consumer is
        // not called.
        this.updates.stop(0);
        final List<String> lines = this.start();
        assertEquals(1, lines.size());
        assertTrue(lines.get(0).startsWith("[AdvanceBroadcast] Cannot look for updates: "));
    }

    @Test
    void stopRunsOnDisable() throws Exception {
        this.start();
        this.server.stop();
        assertTrue(this.server.lines.contains("[AdvanceBroadcast] The plugin has been Disabled"));
    }
}
