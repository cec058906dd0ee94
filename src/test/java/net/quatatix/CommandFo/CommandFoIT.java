/*
 * Integration tests that copy the built CommandFo jar into plugins/, seed plugins/commandfo with a
 * config.txt of command names and a rules.txt, and start one proxy that loads the plugin for the
 * whole class. Sender collects messages in a list, and run dispatches a command line, asserts that
 * some command claimed it and returns what the sender collected. All tests share that proxy and
 * the files on disk, so the name-ascending order matters: the reload test rewrites and then
 * deletes config.txt, which the earlier tests need as seeded.
 */
package net.quatatix.CommandFo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.plugin.Plugin;

// Loads target/CommandFo.jar from plugins/ with the stand-in proxy, as a real proxy would
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CommandFoIT {

	/**
	 * Keeps each message instead of printing it, and answers every permission check with allowed,
	 * so a test can act as a refused sender.
	 */
	static class Sender extends BungeeCord.ConsoleCommandSender {
		List<String> got = new ArrayList<String>();
		boolean allowed = true;

		public void sendMessage(String message) {
			got.add(message);
		}

		public boolean hasPermission(String permission) {
			return allowed;
		}
	}

	static BungeeCord proxy = new BungeeCord();

	@BeforeClass
	public static void start() throws Exception {
		write("config.txt", "rules\nhelp\nold\n");
		write("rules.txt", "&aBe nice\nNo &lspam\n");
		// help.txt is removed first so that the first test shows that loading writes a file for
		// each name in config.txt.
		new File("plugins/commandfo/help.txt").delete();
		// Both paths are relative, so CommandFo.jar and plugins/ are looked up in the working
		// directory.
		Files.copy(Paths.get("CommandFo.jar"), Paths.get("plugins/CommandFo.jar"), StandardCopyOption.REPLACE_EXISTING);
		// The instance is set before start so that plugin code calling ProxyServer.getInstance
		// while it is enabled finds this proxy.
		ProxyServer.setInstance(proxy);
		proxy.start();
	}

	static void write(String name, String text) throws Exception {
		new File("plugins/commandfo").mkdirs();
		Files.write(Paths.get("plugins/commandfo", name), text.getBytes("UTF-8"));
	}

	static boolean exists(String name) {
		return new File("plugins/commandfo", name).exists();
	}

	static List<String> run(Sender sender, String command) {
		// dispatchCommand gives false when no command has that name, which fails the test; the
		// returned list is the sender's own and keeps growing with later messages.
		assertTrue("/" + command + " is a command", proxy.pluginManager.dispatchCommand(sender, command));
		return sender.got;
	}

	@Test
	public void loadingCachesEveryNameInConfig() {
		assertTrue(exists("help.txt"));
		assertEquals(Arrays.asList(), run(new Sender(), "help"));
		run(new Sender(), "rules");
		Plugin plugin = proxy.pluginManager.getPlugin("CommandFo");
		// Once CommandFo's commands are unregistered, help no longer dispatches, which shows that
		// the plugin owned it; onEnable then registers them again for the later tests.
		proxy.pluginManager.unregisterCommands(plugin);
		assertFalse("owned by CommandFo", proxy.pluginManager.dispatchCommand(new Sender(), "help"));
		plugin.onEnable();
	}

	@Test
	public void nameSendsItsFileColouredAndRecreatesAMissingOne() {
		assertEquals(Arrays.asList("§aBe nice", "No §lspam"), run(new Sender(), "rules"));
		new File("plugins/commandfo/rules.txt").delete();
		List<String> got = run(new Sender(), "rules");
		// Only the end is compared, so any leading text such as a colour code goes unchecked.
		assertTrue(got.get(0).endsWith("The CommandFo file you were looking for is not there!"));
		assertTrue(exists("rules.txt"));
	}

	@Test
	public void reloadRecachesConfigOnlyWithPermission() throws Exception {
		write("config.txt", "rules\nhelp\nnews\n");
		Sender refused = new Sender();
		refused.allowed = false;
		assertTrue(run(refused, "cmdfreload").get(0).endsWith("You do not have permissions for this!"));
		// news is in the rewritten config but was not loaded, and a refused reload leaves it
		// unregistered.
		assertFalse(proxy.pluginManager.dispatchCommand(refused, "news"));

		assertTrue(run(new Sender(), "cmdfreload").get(0).endsWith("You have reloaded CommandFo!"));
		run(new Sender(), "news");
		// old is no longer in config.txt, so after the reload it stops answering.
		assertFalse(proxy.pluginManager.dispatchCommand(new Sender(), "old"));

		new File("plugins/commandfo/config.txt").delete();
		// With config.txt deleted, the reload reports it and writes a new file.
		assertTrue(run(new Sender(), "cmdfreload").get(0).endsWith("config.txt was not found and is regenerating now!"));
		assertTrue(exists("config.txt"));
	}
}
