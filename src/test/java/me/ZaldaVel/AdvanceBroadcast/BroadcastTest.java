package me.ZaldaVel.AdvanceBroadcast;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BroadcastTest extends ServerTest {

    /**
     * Reply that the sender gets after a successful broadcast. In assertSent the sender is the
     * console, which runs the lines.
     */
    static final String SENT = "CONSOLE: " + PREFIX + "§7The message was sent";
    static final String BROADCAST = "§d§lBROADCAST §5» §f";

    @BeforeEach
    void startWithAPlayer() throws Exception {
        this.start();
        // Steve holds only the node for /broadcast, so the tag commands below run as the console,
        // which holds every permission.
        this.run("join Steve advancebroadcast.broadcast.broadcast");
    }

    @Test
    void broadcastReachesEveryone() throws Exception {
        // Steve's copy comes before the console's, then Steve alone gets the reply. "R&D" arrives
        // as "R§D", so an & before a colour letter is turned even inside a word and in upper case.
        assertEquals(List.of("Steve: " + BROADCAST + "R§D news", "CONSOLE: " + BROADCAST + "R§D news", "Steve: " + PREFIX + "§7The message was sent"),
                this.run("as Steve broadcast R&D news"));
    }

    // Runs the line as the console and checks the one component that Steve gets and the reply
    void assertSent(final String click, final String hover, final String text, final String line) throws Exception {
        // The console gets no component, only the reply. An empty click string leaves out the
        // clickEvent key, as the hover-only test needs.
        assertEquals(List.of("Steve: {" + click + "\"hoverEvent\":{\"action\":\"show_text\",\"value\":[" + hover + "]},\"text\":\"" + BROADCAST + text + "\"}", SENT),
                this.run(line));
    }

    static String click(final String action, final String value) {
        return "\"clickEvent\":{\"action\":\"" + action + "\",\"value\":\"" + value + "\"},";
    }

    @Test
    void broadcastUrlOpensTheLink() throws Exception {
        // The expected text matches the words joined by single spaces with each tag emptied: "",
        // "", "Visit", "§lsite" give "  Visit §lsite". In the hover, "//n" ends the first part
        // with a new line and "&7" starts a gray part.
        this.assertSent(click("open_url", "https://a.example"), "{\"text\":\"Open it\\n\"},{\"color\":\"gray\",\"text\":\"now\"}", "  Visit §lsite",
                "broadcast-url {url:https://a.example} {hover:Open__it//n&7now} Visit &lsite");
    }

    @Test
    void broadcastCopyCopiesTheText() throws Exception {
        this.assertSent(click("copy_to_clipboard", "my code\\u0026a"), "{\"text\":\"Copy\"}", "  Get it", "broadcast-copy {copy:my__code&a} {hover:Copy} Get it");
    }

    @Test
    void broadcastSuggestFillsTheChatBox() throws Exception {
        // A trailing "__" gives the value its trailing space.
        this.assertSent(click("suggest_command", "/msg Steve "), "{\"text\":\"Write\"}", "  Write me", "broadcast-suggest {suggest:/msg__Steve__} {hover:Write} Write me");
    }

    @Test
    void broadcastCmdRunsTheCommand() throws Exception {
        this.assertSent(click("run_command", "/give @p stone"), "{\"text\":\"Run\"}", "  Get stone", "broadcast-cmd {cmd:/give__@p__stone} {hover:Run} Get stone");
    }

    @Test
    void broadcastHoverShowsTheText() throws Exception {
        // Only one tag is emptied, so the text starts with one space, and no clickEvent is
        // written.
        this.assertSent("", "{\"text\":\"Line one\"}", " Look", "broadcast-hover {hover:Line__one} Look");
    }

    @Test
    void everyCommandRefusesWithoutItsNode() throws Exception {
        // Alex joins with no node at all. Each refusal names the command as typed, sub-command
        // included.
        this.run("join Alex");
        for (final String command : List.of("broadcast", "broadcast-url", "broadcast-copy", "broadcast-suggest", "broadcast-cmd", "broadcast-hover",
                "advancebroadcast help", "advancebroadcast reload", "advancebroadcast version")) {
            assertEquals(List.of("Alex: " + PREFIX + "§cYou have no permission for /" + command), this.run("as Alex " + command));
        }
    }

    @Test
    void aMissingOrMalformedTagSendsNothing() throws Exception {
        // Each line leaves out a tag, leaves a brace unmatched, or gives a url without a scheme.
        // Each is expected to print nothing, not even a reply or a usage line.
        for (final String line : List.of("broadcast-url https://a.example {hover:x} hi", "broadcast-url {url:a} hi", "broadcast-copy {copy:a hi",
                "broadcast-suggest", "broadcast-cmd {cmd:a} {hover:x", "broadcast-hover hover:x} hi")) {
            assertEquals(List.of(), this.run(line));
        }
    }

    @Test
    void broadcastWithoutTextAsksForIt() throws Exception {
        assertEquals(List.of("Steve: " + PREFIX + "§cYou must enter a text", "Steve: /broadcast"), this.run("as Steve broadcast"));
    }
}
