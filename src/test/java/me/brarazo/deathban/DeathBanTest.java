/*
 * Runs the plugin end to end on the stub console server. Each test seeds files under a temporary
 * server folder, feeds console lines through run, and checks the printed lines or what ended up in
 * config.yml and data.yml. Server.main reads every line, then disables the plugin, so the tests
 * expect output to open with ON and close with OFF.
 */
package me.brarazo.deathban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.SequenceInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Vector;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DeathBanTest {
	static final String ON = "§6DeathBan enabled!", OFF = "§6DeathBan disabled!", FIRST = "Ran: tempban Steve 1h §cDeath 1";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Creates plugins/DeathBan under the temporary root, which is the folder Server.run derives
	 * from the plugin name, so seeded files sit where the plugin reads them.
	 */
	Path file(String name) throws IOException {
		return Files.createDirectories(folder.getRoot().toPath().resolve("plugins/DeathBan")).resolve(name);
	}

	// Runs the server on these console lines; "edit TEXT" rewrites config.yml in between.
	List<String> run(String... lines) throws Exception {
		Vector<InputStream> in = new Vector<>();
		for (String line : lines)
			in.add(!line.startsWith("edit ") ? new ByteArrayInputStream((line + "\n").getBytes()) : new InputStream() {
				public int read() throws IOException {
					Files.writeString(file("config.yml"), line.substring(5));
					return -1;
				}
			});
		// Standard input and output are replaced and not restored, so each call captures only its
		// own run.
		System.setIn(new SequenceInputStream(in.elements()));
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		// Returns only after the input runs out and onDisable has run.
		Server.main(new String[] {folder.getRoot().getPath()});
		return List.of(printed.toString("UTF-8").split("\n"));
	}

	@Test
	public void startWritesDefaultsAndLoadsSavedCounts() throws Exception {
		Files.writeString(file("config.yml"), "banonreset: 9\n");
		Files.writeString(file("data.yml"), "Steve: 2\n");
		List<String> printed = run("join Steve", "kill Steve");
		assertEquals(ON, printed.get(0));
		// With a saved count of 2, Steve's next death is his third, so the Death 3 command is
		// expected.
		assertTrue(printed.contains("Ran: tempban Steve 6h §cDeath 3"));
		String config = Files.readString(file("config.yml"));
		// The saved file keeps the user's value and gains keys from the bundled defaults.
		assertTrue(config.contains("banonreset: 9") && config.contains("classic-deathban-command"));
	}

	@Test
	public void stopSavesCountsAndForgetsResetPlayers() throws Exception {
		Files.writeString(file("data.yml"), "Steve: 3\n");
		assertTrue(run("join Steve", "join Alex", "kill Alex", "deathban reset Steve").contains(OFF));
		// Steve was reset, so only Alex's single death is written.
		assertEquals("Alex: 1\n", Files.readString(file("data.yml")));
	}

	@Test
	public void hcfDeathsRunTheCommandOfTheirCountUntilTheReset() throws Exception {
		Files.writeString(file("config.yml"), "banonreset: 2\nclearinvondeath: true\n");
		List<String> printed = run("join Steve", "kill Steve", "kill Steve", "kill Steve");
		// With banonreset at 2, the third death starts over at the first command.
		assertEquals(List.of(FIRST, "Ran: tempban Steve 2h §cDeath 2", FIRST), printed.stream().filter(line -> line.startsWith("Ran: ")).toList());
		assertTrue(printed.contains("Inventory of Steve cleared"));
	}

	@Test
	public void classicModeRunsItsCommandOnEveryDeathAloneWhenEffectsAreOff() throws Exception {
		Files.writeString(file("config.yml"), "hcf-mode: false\nlightningondeath: false\ndeath-broadcast: false\n");
		String ban = "Ran: ban Steve §cYou died!";
		assertEquals(List.of(ON, ban, ban, OFF), run("join Steve", "kill Steve", "kill Steve"));
	}

	@Test
	public void lightningAndBroadcastFollowTheCommand() throws Exception {
		assertEquals(List.of(ON, FIRST, "Lightning at Steve", "[Broadcast] §8[§cDeathBan§8] §cSteve died!", OFF), run("join Steve", "kill Steve"));
	}

	@Test
	public void bypassHolderDiesWithNothingRun() throws Exception {
		// In the stub an op holds every permission, including the bypass.
		assertEquals(List.of(ON, OFF), run("join Steve", "op Steve", "kill Steve"));
	}

	@Test
	public void deathbanCommand() throws Exception {
		// Messages after the reload carry the edited prefix, and Alex, who is not an op, is
		// refused.
		assertEquals(List.of(ON, "§6/deathban reload", "§6/deathban reset <player>", "§9[New] §aReloaded.", "§cUsage: /deathban reset <player>",
				"§9[New] §aSteve reset.", "§9[New] §cNot online.", "[Alex] §cNo permission.", OFF), run("deathban", "edit prefix: '&9[New] '",
				"deathban reload", "deathban reset", "join Steve", "deathban reset Steve", "deathban reset Alex", "join Alex", "as Alex deathban"));
	}
}
