/*
 * Reacts to each player death by running configured console commands and optional effects, reading
 * each setting from the plugin config at that moment. In hcf-mode it raises the player's entry in
 * the plugin's shared deathcount map, which Main loads on enable and saves on disable, then runs
 * the command matching that count; otherwise it runs a single classic command. Lightning and the
 * broadcast follow in either mode.
 */
package me.brarazo.deathban;

import static me.brarazo.deathban.CColor.CC;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class DeathEvent implements Listener {
	
	Main plugin;
	
	public DeathEvent(Main instance)
	{ 
		plugin = instance; 

	}
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		Player player = e.getEntity();
		// Players with the bypass permission skip everything, including counting, lightning and
		// the broadcast.
		if (player.hasPermission("deathban.bypass")) return;
		boolean hcf = plugin.getConfig().getBoolean("hcf-mode");
		ConsoleCommandSender console = Bukkit.getConsoleSender();
		if (hcf) {
			
			// Counts are keyed by player name: a death adds one to the stored count or starts it
			// at 1.
			if (plugin.deathcount.containsKey(player.getName())) {  
				plugin.deathcount.put(player.getName(), plugin.deathcount.get(player.getName()) + 1);
				console.sendMessage(plugin.deathcount.toString());
				} else {
				plugin.deathcount.put(player.getName(), 1);
			}
			
			if (plugin.getConfig().getBoolean("clearinvondeath")) {
				  player.getInventory().clear();
			 }
			
			// Only counts 1 through 6 have a command, so a seventh or later death runs none of
			// these.
			if (plugin.deathcount.get(player.getName()) == 1) {
				Bukkit.dispatchCommand(console, CC(plugin.getConfig().getString("hcf-deathban-command1")).replaceAll("%player%", player.getName()));
			}
			
			if (plugin.deathcount.get(player.getName()) == 2) {
				Bukkit.dispatchCommand(console, CC(plugin.getConfig().getString("hcf-deathban-command2")).replaceAll("%player%", player.getName()));
			}
			
			if (plugin.deathcount.get(player.getName()) == 3) {
				Bukkit.dispatchCommand(console, CC(plugin.getConfig().getString("hcf-deathban-command3")).replaceAll("%player%", player.getName()));
			}
			
			if (plugin.deathcount.get(player.getName()) == 4) {
				Bukkit.dispatchCommand(console, CC(plugin.getConfig().getString("hcf-deathban-command4")).replaceAll("%player%", player.getName()));
			}
			
			if (plugin.deathcount.get(player.getName()) == 5) {
				Bukkit.dispatchCommand(console, CC(plugin.getConfig().getString("hcf-deathban-command5")).replaceAll("%player%", player.getName()));
			}
			
			if (plugin.deathcount.get(player.getName()) == 6) {
				Bukkit.dispatchCommand(console, CC(plugin.getConfig().getString("hcf-deathban-command6")).replaceAll("%player%", player.getName()));
			}
			
			// Forget the player's deaths once they reach the configured reset count
			int banonreset = plugin.getConfig().getInt("banonreset");
			if (player != null) {
				// Example: with banonreset 3, the third death runs command3 and then removes the
				// entry, so the next death counts as 1 again; with 0 the entry is never removed,
				// since counts start at 1.
				if(plugin.deathcount.get(player.getName()) ==banonreset) {
					plugin.deathcount.remove(player.getName());
				}
			}
		}
		
		if (!hcf) {
			Bukkit.dispatchCommand(console, CC(plugin.getConfig().getString("classic-deathban-command")).replaceAll("%player%", player.getName()));
		}
			
		boolean lightning = plugin.getConfig().getBoolean("lightningondeath");
		if (lightning) {
			player.getWorld().strikeLightningEffect(player.getLocation());
		}
		
		boolean broadcast = plugin.getConfig().getBoolean("death-broadcast");
		if (broadcast) {
			String prefix = CC(plugin.getConfig().getString("prefix"));
			// Here every & becomes the section sign directly, whereas CC converts only & followed
			// by a valid code.
			Bukkit.broadcastMessage(prefix + plugin.getConfig().getString("deathban-broadcast").replace("&", "§").replaceAll("%player%", player.getName()));
		}
	}
 
}
