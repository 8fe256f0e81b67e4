// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	final File dataFolder = Bukkit.getServer().pluginFolder;
	/**
	 * Filled at construction by the initializer below, whereas Bukkit loads it on the first
	 * getConfig call.
	 */
	FileConfiguration config;
	{ reloadConfig(); }

	public File getDataFolder() { return dataFolder; }
	public FileConfiguration getConfig() { return config; }

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		config.setDefaults(new Yaml().load(getClass().getResourceAsStream("/config.yml")));
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void onEnable() {}
	public void onDisable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
