/*
 * Drives the plug-in end to end through the stub server. Each test writes a console script of
 * "at", "hit" and player-command lines, runs Server.main on it and checks the captured console
 * text, § colour codes included. The saved config.yml is the only state carried from one run to
 * the next.
 */
package fr.MiveTix.LT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class LibertyTeamTest
{
	/**
	 * Deleting it before each test makes every test start with no spawns and no lobby set.
	 */
	static final File CONFIG = new File("plugins/LibertyTeam/config.yml");
	/**
	 * Admin is moved before each admin command, since each spawn and the lobby take the spot where
	 * Admin stands.
	 */
	static final String SPAWNS = "at Admin world 10.5 64 -3.2 Liberty.use Liberty.use.Admin\nAdmin /lt admin setspawn 1\n"
		+ "at Admin nether 100 70 -50.9\nAdmin /lt admin setspawn 2\nat Admin world 0 70 0\nAdmin /lt admin setlobby\n";

	@Before
	public void newServer() {
		CONFIG.delete();
	}

	/**
	 * Returns everything printed while Server.main reads the script, and puts standard output back
	 * even when main throws. A script without "stop" ends when the input runs out.
	 */
	static String run(String lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(lines.getBytes(StandardCharsets.UTF_8)));
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			Server.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		return printed.toString("UTF-8");
	}

	static int count(String printed, String text) {
		// The -1 limit keeps trailing empty pieces, so a match at the very end still counts:
		// "x,x," split on "," gives three pieces, so 2.
		return printed.split(Pattern.quote(text), -1).length - 1;
	}

	@Test
	public void startsSavesItsConfigAndStops() throws Exception {
		// The loop ends at "stop", so the later "at" line is never read and no teleport is
		// printed.
		assertEquals("LibertyTeam > Actif\nLibertyTeam > Innactif\n", run("stop\nat Bob world 0 0 0"));
		assertTrue(CONFIG.exists());
	}

	@Test
	public void helpNeedsLibertyUse() throws Exception {
		String printed = run("at Bob world 0 0 0 Liberty.use\nat Guest world 0 0 0\nBob /lt\nBob /libertyteam\nBob /lt what\n"
			+ "Bob /lt join\nBob /lt join 3\nGuest /lt\nBob /help");
		assertEquals(3, count(printed, "[Bob] §7/LT §n§4Admin"));
		assertEquals(2, count(printed, "[Bob] §7/LT Join §n§62"));
		// These come from Guest, who lacks Liberty.use, and from /help; the stub prints this
		// whenever the command event is not cancelled.
		assertEquals(2, count(printed, "Unknown command"));
		assertEquals(0, count(printed, "[Guest]"));
	}

	@Test
	public void adminSetsSpawnsAndLobbyThatOutlastARestart() throws Exception {
		String printed = run(SPAWNS + "Admin /lt admin\nat Bob world 5 5 5 Liberty.use\nBob /lt admin setlobby\nBob /lt admin");
		// Positions are shown cut toward zero: 10.5 as 10, -3.2 as -3 and -50.9 as -50.
		assertTrue(printed.contains("[Admin] §9X: §710 §9Y: §764 §9Z: §7-3\n"));
		assertTrue(printed.contains("[Admin] §9X: §7100 §9Y: §770 §9Z: §7-50\n"));
		assertTrue(printed.contains("[Admin] §9X: §70 §9Y: §770 §9Z: §70\n"));
		assertEquals(1, count(printed, "§6SetLobby"));

		// No @Before runs between the two calls, so this run reads the spawns back from the
		// config.yml saved by the first.
		printed = run("at Bob world 5 5 5 Liberty.use\nBob /lt join 2\nBob /lt leave");
		assertTrue(printed.contains("Bob is now at nether 100.0 70.0 -50.9\n"));
		assertTrue(printed.contains("Bob is now at world 0.0 70.0 0.0\n"));
	}

	@Test
	public void joinSendsToTheTeamSpawnOnce() throws Exception {
		// Nothing is set yet, so the test expects three unset-location messages from these joins
		// and the leave.
		assertEquals(3, count(run("at A w 0 0 0 Liberty.use Liberty.use.Admin\nA /lt join 1\nA /lt join 2\nA /lt admin setspawn 1\nA /lt join 1\nA /lt leave"), "is not set !"));
		String printed = run(SPAWNS + "at Bob world 0 0 0 Liberty.use\nat Eve world 0 0 0 Liberty.use\nBob /lt join 1\nBob /lt join 1\n"
			+ "Bob /lt join 2\nEve /lt join 2\nEve /lt join 2\nEve /lt join 1");
		assertTrue(printed.contains("Bob is now at world 10.5 64.0 -3.2\nBob §4joined the game !\n"));
		assertTrue(printed.contains("Eve is now at nether 100.0 70.0 -50.9\nEve §1joined the game !\n"));
		assertTrue(printed.contains("[Bob] §6LibertyTeam > §7You're already in Team 1 !"));
		assertTrue(printed.contains("[Eve] §6LibertyTeam > §7You're already in Team 2 !"));
		// Bob's join 2 and Eve's join 1 ask to switch team while still in one.
		assertEquals(2, count(printed, "§7Leave your arena for change team"));
	}

	@Test
	public void leaveSendsToTheLobbyAndOutOfTheTeam() throws Exception {
		String printed = run(SPAWNS + "at Bob world 0 0 0 Liberty.use\nat Eve world 0 0 0 Liberty.use\nBob /lt join 1\nEve /lt join 2\n"
			+ "Bob /lt leave\nEve /lt leave\nEve /lt leave\nBob /lt join 2");
		assertTrue(printed.contains("Bob is now at world 0.0 70.0 0.0\n"));
		assertTrue(printed.contains("Eve is now at world 0.0 70.0 0.0\n"));
		assertEquals(2, count(printed, "§7You left the arena !"));
		assertEquals(1, count(printed, "[Eve] §6LibertyTeam > §7You are not in the arena !"));
		assertTrue(printed.contains("Bob §1joined the game !"));
	}

	@Test
	public void teammatesCannotHurtEachOther() throws Exception {
		String printed = run(SPAWNS + "at B w 0 0 0 Liberty.use\nat C w 0 0 0 Liberty.use\nat D w 0 0 0 Liberty.use\nat E w 0 0 0\n"
			+ "Admin /lt join 1\nB /lt join 1\nC /lt join 2\nD /lt join 2\nhit Admin B\nhit C D\nhit B C\nhit E B\nhit B E");
		// E never joins, so hits between E and a player pass, as do hits across teams. The script
		// has no "stop", so Innactif comes at the end of input.
		assertTrue(printed.endsWith("Admin hits B: cancelled\nC hits D: cancelled\nB hits C\nE hits B\nB hits E\nLibertyTeam > Innactif\n"));
	}
}
