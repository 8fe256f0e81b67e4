/*
 * Converts &-style colour codes in text into chat colour codes.
 */
package me.brarazo.deathban;

import org.bukkit.ChatColor;

public class CColor {
	public static String CC(String text) {
		return ChatColor.translateAlternateColorCodes('&', text);
		}
}
