/*
 * Colours each joining player's tab-list name, and when the config flag allows it their display
 * name too, by putting a § colour code in front of the name. The code is chosen by the first
 * permission the player holds. onEnable registers this object as its own listener and writes the
 * default keys into config.yml. onJoin reads both keys on every join. Permissions are tested in a
 * fixed order, tc.op first and then sixteen colour nodes, so only the first match is applied. A
 * player with none of them is left unchanged.
 */
package com.ixnotia.tabcolor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One object serves as both the plugin and the event listener, so onEnable can pass itself in both
 * roles.
 */
public class tabcolor extends JavaPlugin implements Listener {
	
	/**
	 * addDefault followed by copyDefaults(true) and saveConfig adds missing keys to config.yml but
	 * keeps values already there, so an existing OpColor of "&c" survives a restart.
	 */
	public void onEnable() {
		Bukkit.getPluginManager().registerEvents(this, this);
		this.getConfig().addDefault("OpColor", "&4");
		this.getConfig().addDefault("Change-Displayname", true);
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
	}
	
	/**
	 * registerEvents only finds handler methods that carry this annotation, so onJoin would never
	 * run without it.
	 */
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		Player ep = e.getPlayer();
		// This flag controls only the display name. The tab-list name is set whenever a permission
		// matches.
		Boolean Change = getConfig().getBoolean("Change-Displayname");
		// Names shorter than 14 characters are used whole. For example, "Steve" becomes "§1Steve",
		// which is 7 characters.
		if(ep.getName().length()<14){
		// tc.op is tested before every colour node, so a player who holds it and a colour node
		// gets OpColor.
		if (ep.hasPermission("tc.op")) {
			// Every '&' is turned into '§', so a value like "&4&l" becomes two codes. The result
			// can then be longer than two characters, so the tab list name is cut to its first 16.
			String OpColor = getConfig().getString("OpColor").replace("&", "§");
			// Worked example: "&4&l" becomes "§4§l" (4 characters). With a 13-character name the
			// total is 17, min(17, 16) is 16, and the name's last character is dropped. The
			// default "&4" with the same name gives 15, so nothing is cut.
			ep.setPlayerListName((OpColor +ep.getName()).substring(0, Math.min(OpColor.length() +ep.getName().length(), 16)));
			if(Change){
			// The display name is not shortened, so it keeps the whole OpColor and the whole name.
			ep.setDisplayName(OpColor +ep.getName());
			}
		} else {
			// Each test sits in the previous else, so at most one colour is applied, tried in
			// order from dark blue to white.
			if (ep.hasPermission("tc.darkblue")) {
				// A two-character code plus a name under 14 characters is at most 15, so no cut is
				// needed here.
				ep.setPlayerListName("§1" + ep.getName());
				if(Change){
				ep.setDisplayName("§1" + ep.getName());
				}
			} else {
				if (ep.hasPermission("tc.darkgreen")) {
					ep.setPlayerListName("§2" + ep.getName());
					if(Change){
					ep.setDisplayName("§2" + ep.getName());
					}
				} else {
					if (ep.hasPermission("tc.darkaqua")) {
						ep.setPlayerListName("§3" + ep.getName());
						if(Change){
						ep.setDisplayName("§3" + ep.getName());
						}
					} else {
						if (ep.hasPermission("tc.darkred")) {
							ep.setPlayerListName("§4" + ep.getName());
							if(Change){
							ep.setDisplayName("§4" + ep.getName());
							}
						} else {
							if (ep.hasPermission("tc.darkpurple")) {
								ep.setPlayerListName("§5" + ep.getName());
								if(Change){
								ep.setDisplayName("§5" + ep.getName());
								}
							} else {
								if (ep.hasPermission("tc.gold")) {
									ep.setPlayerListName("§6" + ep.getName());
									if(Change){
									ep.setDisplayName("§6" + ep.getName());
									}
								} else {
									if (ep.hasPermission("tc.lightgrey")) {
										ep.setPlayerListName("§7" + ep.getName());
										if(Change){
										ep.setDisplayName("§7" + ep.getName());
										}
									} else {
										if (ep.hasPermission("tc.darkgrey")) {
											ep.setPlayerListName("§8" + ep.getName());
											if(Change){
											ep.setDisplayName("§8" + ep.getName());
											}
										} else {
											if (ep.hasPermission("tc.lightblue")) {
												ep.setPlayerListName("§9" + ep.getName());
												if(Change){
												ep.setDisplayName("§9" + ep.getName());
												}
											} else {
												if (ep.hasPermission("tc.lightgreen")) {
													ep.setPlayerListName("§a" + ep.getName());
													if(Change){
													ep.setDisplayName("§a" + ep.getName());
													}
												} else {
													if (ep.hasPermission("tc.aqua")) {
														ep.setPlayerListName("§b" + ep.getName());
														if(Change){
														ep.setDisplayName("§b" + ep.getName());
														}
													} else {
														if (ep.hasPermission("tc.lightred")) {
															ep.setPlayerListName("§c" + ep.getName());
															if(Change){
															ep.setDisplayName("§c" + ep.getName());
															}
														} else {
															if (ep.hasPermission("tc.lightpurple")) {
																ep.setPlayerListName("§d" + ep.getName());
																if(Change){
																ep.setDisplayName("§d" + ep.getName());
																}
															} else {
																if (ep.hasPermission("tc.yellow")) {
																	ep.setPlayerListName("§e" + ep.getName());
																	if(Change){
																	ep.setDisplayName("§e" + ep.getName());
																	}
																} else {
																	if (ep.hasPermission("tc.black")) {
																		ep.setPlayerListName("§0" + ep.getName());
																		if(Change){
																		ep.setDisplayName("§0" + ep.getName());
																		}
																	} else {
																		// This is the last node in the chain. If it fails
																		// too, this handler changes neither name.
																		if (ep.hasPermission("tc.white")) {
																			ep.setPlayerListName("§f" + ep.getName());
																			if(Change){
																			ep.setDisplayName("§f" + ep.getName());
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}else{
		// Longer names are cut to their first 14 characters
		String name = ep.getName();
		// A name of exactly 14 characters keeps all of them. A 16-character name loses its last
		// two, so that "§1" plus 14 characters comes to 16.
		name = name.substring(0, 14);
		if (ep.hasPermission("tc.op")) {
			String OpColor = getConfig().getString("OpColor").replace("&", "§");
			// With "§4§l" the string is 4 + 14 = 18 characters, cut to 16, which leaves 12
			// characters of the name in the tab list.
			ep.setPlayerListName((OpColor +name).substring(0, Math.min(OpColor.length() +name.length(), 16)));
			if(Change){
			// Unlike the short-name branch, the display name here is built from the shortened
			// name, so it shows only 14 characters.
			ep.setDisplayName(OpColor +name);
			}
		} else {
			if (ep.hasPermission("tc.darkblue")) {
				// The fixed two-character codes below always give exactly 16 characters, because
				// the name is 14.
				ep.setPlayerListName("§1" + name);
				if(Change){
				ep.setDisplayName("§1" + name);
				}
			} else {
				if (ep.hasPermission("tc.darkgreen")) {
					ep.setPlayerListName("§2" + name);
					if(Change){
					ep.setDisplayName("§2" + name);
					}
				} else {
					if (ep.hasPermission("tc.darkaqua")) {
						ep.setPlayerListName("§3" + name);
						if(Change){
						ep.setDisplayName("§3" + name);
						}
					} else {
						if (ep.hasPermission("tc.darkred")) {
							ep.setPlayerListName("§4" + name);
							if(Change){
							ep.setDisplayName("§4" + name);
							}
						} else {
							if (ep.hasPermission("tc.darkpurple")) {
								ep.setPlayerListName("§5" + name);
								if(Change){
								ep.setDisplayName("§5" + name);
								}
							} else {
								if (ep.hasPermission("tc.gold")) {
									ep.setPlayerListName("§6" + name);
									if(Change){
									ep.setDisplayName("§6" + name);
									}
								} else {
									if (ep.hasPermission("tc.lightgrey")) {
										ep.setPlayerListName("§7" + name);
										if(Change){
										ep.setDisplayName("§7" + name);
										}
									} else {
										if (ep.hasPermission("tc.darkgrey")) {
											ep.setPlayerListName("§8" + name);
											if(Change){
											ep.setDisplayName("§8" + name);
											}
										} else {
											if (ep.hasPermission("tc.lightblue")) {
												ep.setPlayerListName("§9" + name);
												if(Change){
												ep.setDisplayName("§9" + name);
												}
											} else {
												if (ep.hasPermission("tc.lightgreen")) {
													ep.setPlayerListName("§a" + name);
													if(Change){
													ep.setDisplayName("§a" + name);
													}
												} else {
													if (ep.hasPermission("tc.aqua")) {
														ep.setPlayerListName("§b" + name);
														if(Change){
														ep.setDisplayName("§b" + name);
														}
													} else {
														if (ep.hasPermission("tc.lightred")) {
															ep.setPlayerListName("§c" + name);
															if(Change){
															ep.setDisplayName("§c" + name);
															}
														} else {
															if (ep.hasPermission("tc.lightpurple")) {
																ep.setPlayerListName("§d" + name);
																if(Change){
																ep.setDisplayName("§d" + name);
																}
															} else {
																if (ep.hasPermission("tc.yellow")) {
																	ep.setPlayerListName("§e" + name);
																	if(Change){
																	ep.setDisplayName("§e" + name);
																	}
																} else {
																	if (ep.hasPermission("tc.black")) {
																		ep.setPlayerListName("§0" + name);
																		if(Change){
																		ep.setDisplayName("§0" + name);
																		}
																	} else {
																		// Same ending as in the short-name branch: if white
																		// is not held either, the player keeps the names
																		// they joined with.
																		if (ep.hasPermission("tc.white")) {
																			ep.setPlayerListName("§f" + name);
																			if(Change){
																			ep.setDisplayName("§f" + name);
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
	}
}
