// Stand-in for the Bukkit API.
package org.bukkit.inventory;

public class PlayerInventory {
	final String owner;

	public PlayerInventory(String owner) { this.owner = owner; }

	public void clear() { System.out.println("Inventory of " + owner + " cleared"); }
}
