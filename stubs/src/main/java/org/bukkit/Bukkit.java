// Stand-in for the Bukkit server API: the server's one plugin manager, and a main that does the
// server's part: it loads and enables each jar in plugins/, then lets each player named on the
// command line (name:node,node) join and prints the names the plugins gave them.
package org.bukkit;

import java.io.File;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	private static final PluginManager pluginManager = new PluginManager();

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static void main(String[] args) throws Exception {
		for (File jar : new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"))) {
			pluginManager.enablePlugin(pluginManager.loadPlugin(jar));
		}
		for (String arg : args) {
			String[] parts = arg.split(":", 2);
			Player player = new Player(parts[0], parts.length > 1 ? parts[1].split(",") : new String[0]);
			pluginManager.callEvent(new PlayerJoinEvent(player));
			System.out.println(player.getName() + ": tab list " + player.getPlayerListName() + ", display " + player.getDisplayName());
		}
	}
}
