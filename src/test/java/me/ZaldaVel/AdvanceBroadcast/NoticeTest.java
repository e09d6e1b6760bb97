/*
 * Checks what the plug-in tells players and the console: the notice that a player with the notify
 * node gets on joining, the help from the bare command, reloading the config, and the version
 * report. Tests that need an old config or a newer served version set the file or latest before
 * calling start, since enabling reads both.
 */
package me.ZaldaVel.AdvanceBroadcast;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class NoticeTest extends ServerTest {

    /**
     * Open-url component that starts each SpigotMC link. A test appends the link's text and the
     * closing quote and brace.
     */
    static final String LINK = "{\"clickEvent\":{\"action\":\"open_url\",\"value\":\"https://soon.com\"},\"hoverEvent\":{\"action\":\"show_text\",\"value\":[{\"bold\":true,\"color\":\"light_purple\",\"text\":\"CLICK\"},{\"color\":\"white\",\"text\":\" \"},{\"color\":\"gray\",\"text\":\"to open SpigotMC page\"}]},\"text\":\"";

    @Test
    void joinTellsOfANewVersionAndAnOutdatedConfig() throws Exception {
        Files.createDirectories(this.config().getParent());
        // Written before start, so enabling keeps this file. Its content is what the join notice
        // reports as an out-of-date config.yml.
        Files.writeString(this.config(), "key: 'old'\n");
        this.latest = "2.0";
        this.start();
        // Alex joins without the notify node, and none of the expected lines is his.
        final List<String> lines = this.run("join Steve advancebroadcast.version.notify", "join Alex");
        // The update lines come from an async lookup, so the key notice may stand before or among them
        final List<String> expected = List.of("Steve: " + PREFIX + " §7Your file 'config.yml' is out of date, please set it again", "Steve: §d| §5Advance§dBroadcast",
                "Steve: §d| §7Version:§5 1.0", "Steve: §d| §7Availible version: §d2.0", "Steve: §d| §7Server version: §dBukkit stand-in (stubs/)", "Steve: §d| ",
                "Steve: §d| §5!§7A new version is available§5!", "Steve: §d| §7SpigotMC:", "Steve: " + LINK + "§d| §7Please §5§lUPDATE §d◄\"}");
        // Equal size plus containsAll accepts the same nine lines in any order.
        assertEquals(expected.size(), lines.size());
        assertTrue(lines.containsAll(expected));
    }

    @Test
    void theBareCommandShowsHelpToPlayersOnly() throws Exception {
        this.start();
        final List<String> lines = this.run("join Steve advancebroadcast.help", "as Steve advancebroadcast", "advancebroadcast");
        // Nine lines, all sent to Steve. The console running the same command adds none.
        assertEquals(9, lines.size());
        assertTrue(lines.get(0).endsWith("\"text\":\"§d| §5Advance§dBroadcast\"}"));
        assertEquals("Steve: §d|", lines.get(1));
        assertEquals("Steve: {\"clickEvent\":{\"action\":\"suggest_command\",\"value\":\"/broadcast-copy {copy:} {hover:} \"},\"hoverEvent\":{\"action\":\"show_text\",\"value\":[{\"text\":\"\"}]},\"text\":\"§d| §7/broadcast-copy §5{copy:} {hover:} §7\\u003cboadcast text\\u003e\"}", lines.get(8));
    }

    @Test
    void reloadReadsTheEditedConfig() throws Exception {
        this.start();
        // Edits the file after enabling wrote it. The expected reload reply keeps its old text,
        // while the next broadcast reply already uses the edited one.
        Files.writeString(this.config(), Files.readString(this.config()).replace("The message was sent", "Sent again").replace("config.yml was reloaded", "Reloaded"));
        assertEquals(List.of("CONSOLE: " + PREFIX + "§7config.yml was reloaded", "CONSOLE: §d§lBROADCAST §5» §fhi", "CONSOLE: " + PREFIX + "§7Sent again"),
                this.run("advancebroadcast reload", "broadcast hi"));
    }

    @Test
    void versionShowsTheLinkThatFitsTheServedVersion() throws Exception {
        this.start();
        List<String> lines = this.run("advancebroadcast version");
        // Entries at index 2, 5 and 7 hold the served version, the blank or new-version line, and
        // the link. The link's text changes when a newer version is served.
        assertEquals(List.of("CONSOLE: §d| §7Availible version: §d1.0", "CONSOLE: §d| ", "CONSOLE: " + LINK + "§d| §7Resource §5§lSpigotMC §d◄\"}"), List.of(lines.get(2), lines.get(5), lines.get(7)));
        // Each version command looks up again, so changing the served version between runs takes
        // effect. run waits for the lookup before returning.
        this.latest = "2.0";
        lines = this.run("advancebroadcast version");
        assertEquals(List.of("CONSOLE: §d| §7Availible version: §d2.0", "CONSOLE: §d| §5!§7A new version is available§5!", "CONSOLE: " + LINK + "§d| §7Please §5§lUPDATE §d◄\"}"), List.of(lines.get(2), lines.get(5), lines.get(7)));
    }
}
