// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Bukkit {
	static Server server;

	public static Server getServer() { return server; }
	public static ConsoleCommandSender getConsoleSender() { return server.console; }
	public static PluginManager getPluginManager() { return server.pluginManager; }
	public static Player getPlayer(String name) { return server.players.get(name); }
	public static void broadcastMessage(String message) { System.out.println("[Broadcast] " + message); }

	public static void dispatchCommand(CommandSender sender, String commandLine) {
		String[] args = commandLine.split(" ");
		// Commands that plugin.yml does not declare are only printed as "Ran: ...", whereas a real
		// server would execute them.
		if (!((Map<?, ?>) server.description.get("commands")).containsKey(args[0])) System.out.println("Ran: " + commandLine);
		else if (!server.plugin.onCommand(sender, new Command(args[0]), args[0], Arrays.copyOfRange(args, 1, args.length)))
			sender.sendMessage("/" + args[0]);
	}
}
