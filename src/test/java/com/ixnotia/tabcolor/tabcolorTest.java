/*
 * Exercises the built plugin through the stub server. Each test first calls enable, which writes
 * or removes config.yml, clears registered listeners and loads the plugin from target/classes. It
 * then joins players holding chosen permission nodes and checks the tab list and display names the
 * plugin set. The config file and the static plugin manager are shared state, so enable must run
 * before any join.
 */
package com.ixnotia.tabcolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.junit.Test;

/** Loads the built plugin as the server does, from target/classes, so its data folder is target/tabcolor. */
public class tabcolorTest {
	private final File config = new File("target/tabcolor/config.yml");

	private String enable(String yaml) throws Exception {
		// Deleting first means a null yaml starts the plugin with no file, so it writes its
		// defaults.
		config.delete();
		if (yaml != null) {
			config.getParentFile().mkdirs();
			Files.writeString(config.toPath(), yaml);
		}
		PluginManager manager = Bukkit.getPluginManager();
		// Without this, listeners from an earlier enable would also handle each join.
		manager.clearPlugins();
		manager.enablePlugin(manager.loadPlugin(new File("target/classes")));
		return Files.readString(config.toPath());
	}

	private static void assertJoin(String tabListName, String displayName, String name, String... permissions) throws Exception {
		Player player = new Player(name, permissions);
		Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
		assertEquals(tabListName, player.getPlayerListName());
		assertEquals(displayName, player.getDisplayName());
	}

	@Test
	public void enablingWritesDefaultsAndKeepsAdminValues() throws Exception {
		assertEquals("OpColor: '&4'\nChange-Displayname: true\n", enable(null));
		String kept = enable("OpColor: '&9&l'\n");
		// The admin's OpColor survives, and the missing key is added from the defaults.
		assertTrue(kept, kept.contains("OpColor: '&9&l'") && kept.contains("Change-Displayname: true"));
	}

	@Test
	public void joinColorsByFirstMatchingPermission() throws Exception {
		enable("OpColor: '&9&l'\n");
		// The player's nodes are a Set, so their argument order cannot decide that tc.op wins over
		// tc.gold.
		assertJoin("§9§lbob", "§9§lbob", "bob", "tc.op", "tc.gold");
		// The four-character prefix "§9§l" leaves 12 of the 13 name characters in the 16-character
		// tab list name, while the display name keeps all 13.
		assertJoin("§9§labcdefghijkl", "§9§labcdefghijklm", "abcdefghijklm", "tc.op");
		assertJoin("§9§labcdefghijkl", "§9§labcdefghijklmn", "abcdefghijklmnop", "tc.op");
		assertJoin("§6alice", "§6alice", "alice", "tc.gold", "tc.white");
		assertJoin("carol", "carol", "carol");
		enable("Change-Displayname: false\n");
		// OpColor falls back to the default '&4', and the display name stays plain.
		assertJoin("§4bob", "bob", "bob", "tc.op");
		assertJoin("§fdave", "dave", "dave", "tc.white");
	}

	@Test
	public void longNamesAreCutTo14() throws Exception {
		enable(null);
		// Two prefix characters plus the name cut to 14 give exactly 16.
		assertJoin("§babcdefghijklmn", "§babcdefghijklmn", "abcdefghijklmnop", "tc.aqua");
		assertJoin("§4abcdefghijklmn", "§4abcdefghijklmn", "abcdefghijklmn", "tc.op");
	}
}
