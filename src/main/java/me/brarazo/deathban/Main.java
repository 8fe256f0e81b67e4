/*
 * Plugin entry point that keeps each player's death count in memory and stores it in data.yml in
 * the data folder. onEnable copies config defaults, loads every data.yml key into the deathcount
 * map and registers DeathEvent, which updates that map. onDisable writes the map back, and counts
 * reach disk only there. The deathban command lets admins reload the config or drop one online
 * player's count.
 */
package me.brarazo.deathban;

import static me.brarazo.deathban.CColor.CC;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	public HashMap<String,Integer> deathcount = new HashMap<String,Integer>();
	public File file = new File(this.getDataFolder(),"data.yml");
	public FileConfiguration data = YamlConfiguration.loadConfiguration(file);
	
	
	public void onEnable() {
		getConfig().options().copyDefaults(true);
		saveConfig();
		data.options().copyDefaults(true);
		try {
			data.save(file);
		} catch (IOException e) {
			
			e.printStackTrace();
		}
		// onDisable writes player names as top-level keys, so each key read here maps to one
		// count.
		for (String str : data.getKeys(true)) {
			deathcount.put(str, data.getInt(str));
		}
		registerEvents();
		CommandSender console = Bukkit.getServer().getConsoleSender();
		console.sendMessage(CC("&6DeathBan enabled!"));
	}
	
	public void onDisable() {
		// Clearing old keys first drops players removed by the reset command or banonreset from
		// the file, instead of keeping their saved count.
		for (String key : data.getKeys(false)) data.set(key, null);
		for (Map.Entry<String,Integer> pointstostore : deathcount.entrySet()) {
			data.set(pointstostore.getKey(), pointstostore.getValue());
		}
		try {
			data.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		CommandSender console = Bukkit.getServer().getConsoleSender();
        console.sendMessage(CC("&6DeathBan disabled!"));
	}
	
	public void registerEvents() {
		Bukkit.getPluginManager().registerEvents(new DeathEvent(this), this);
	} 
	
	String prefix = CC(getConfig().getString("prefix"));
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String CommandLabel, String[] args) {
	
		if (cmd.getName().equalsIgnoreCase("deathban")) {
			if (sender.hasPermission("deathban.admin")) {
			 if (args.length == 0) {
				 sender.sendMessage(CC("&6/deathban reload"));
				 sender.sendMessage(CC("&6/deathban reset <player>"));
			 }
			 	if (args.length == 1) {
				 	if (args[0].equalsIgnoreCase("reload")) {
				 		reloadConfig();
				 		// The cached prefix is rebuilt after reload so later messages use the new
				 		// value.
				 		prefix = CC(getConfig().getString("prefix"));
				 		saveConfig();
				 		sender.sendMessage(prefix+ CC(getConfig().getString("configreload")));
				 	}
				 
				 	if (args[0].equalsIgnoreCase("reset")) {
				 		sender.sendMessage(CC("&cUsage: /deathban reset <player>"));
				 	}
			 	}
			 	
			 	if (args.length == 2) {
			 		if (args[0].equalsIgnoreCase("reset")) {
			 			// getPlayer matches only online players, so offline players can't be
			 			// reset; the reply echoes the typed name.
			 			Player target = Bukkit.getPlayer(args[1]);
			 			if (target == null) {
			 				sender.sendMessage(prefix + CC(getConfig().getString("targetnotfound")));
			 			}
			 			if (target != null) {
			 				deathcount.remove(target.getName());
			 				sender.sendMessage(prefix + CC(getConfig().getString("reset-message")).replaceAll("%player%", args[1]));
			 			}
			 		}
			 	}
			}
			else {
				sender.sendMessage(CC(getConfig().getString("nopermission")));
			}
		}
		
		
		// Returning true always suppresses Bukkit's usage message.
		return true;
	}
}
