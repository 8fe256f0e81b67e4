// Stand-in for the Bukkit API: a tiny console in the server's place.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final Map<String, Player> players = new HashMap<>();
	final PluginManager pluginManager = new PluginManager();
	final ConsoleCommandSender console = new ConsoleCommandSender();
	final Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
	public File pluginFolder;
	JavaPlugin plugin;

	public ConsoleCommandSender getConsoleSender() { return console; }

	public static void main(String[] args) throws Exception {
		Bukkit.server = new Server();
		Bukkit.server.run(new File(args.length > 0 ? args[0] : "."));
	}

	void run(File folder) throws Exception {
		pluginFolder = new File(folder, "plugins/" + description.get("name"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			String[] word = line.split(" ", 3);
			// Unlike a real server, each line is a test command: join, op, kill and as act
			// directly, and anything else is dispatched as the console.
			switch (word[0]) {
				case "join" -> players.put(word[1], new Player(word[1]));
				case "op" -> players.get(word[1]).op = true;
				case "kill" -> pluginManager.callEvent(new PlayerDeathEvent(players.get(word[1])));
				case "as" -> Bukkit.dispatchCommand(players.get(word[1]), word[2]);
				default -> Bukkit.dispatchCommand(console, line);
			}
		}
		plugin.onDisable();
	}
}
