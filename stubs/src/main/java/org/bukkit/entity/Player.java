// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
	final String name;
	public boolean op;

	public Player(String name) { this.name = name; }

	public String getName() { return name; }
	/**
	 * Grants every permission to ops only, ignoring Bukkit's permission defaults and attachments.
	 */
	public boolean hasPermission(String permission) { return op; }
	public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
	public PlayerInventory getInventory() { return new PlayerInventory(name); }
	public World getWorld() { return new World(); }
	public Location getLocation() { return new Location(name); }
}
