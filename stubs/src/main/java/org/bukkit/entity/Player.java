// Stand-in for the Bukkit server API: a player with the permission nodes the server gave them,
// whose tab list name the server holds to at most 16 characters.
package org.bukkit.entity;

import java.util.Set;

public class Player {
	private final String name;
	private final Set<String> permissions;
	private String playerListName;
	private String displayName;

	public Player(String name, String... permissions) {
		this.name = name;
		this.permissions = Set.of(permissions);
		this.playerListName = name;
		this.displayName = name;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	public String getPlayerListName() {
		return playerListName;
	}

	public void setPlayerListName(String playerListName) {
		if (playerListName.length() > 16) throw new IllegalArgumentException("Player list names can be at most 16 characters long");
		this.playerListName = playerListName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
}
