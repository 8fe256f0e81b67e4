// Stand-in for the Bukkit API.
package org.bukkit;

public class World {
	public void strikeLightningEffect(Location location) { System.out.println("Lightning at " + location); }
}
