/*
 * Runs the modchat command by joining its arguments with single spaces and broadcasting them under
 * the mod prefix to holders of StaffChat.Mod.read. Senders that are not players appear as CONSOLE
 * and skip the permission check. Players need StaffChat.Mod.send. Empty arguments produce a usage
 * reply.
 */
package me.Gartara.StaffChat;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ModChatCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The sender type is tested before the label, so the cast further down is reached only by
		// players. A label other than modchat returns false.
		if (!(sender instanceof Player) && label.equalsIgnoreCase("modchat")) {
			if (args.length == 0) {
				sender.sendMessage(ChatColor.RED + "Invalid arguments!");
				sender.sendMessage(ChatColor.RED + "Usage: /" + cmd.getLabel() + " <message>");
				return true;
			} else {
				Bukkit.broadcast(ChatColor.translateAlternateColorCodes('&', "&7[&5&lM&5od&d&lC&dhat&7] &a&lCONSOLE &8&l>> &b" + String.join(" ", args)), "StaffChat.Mod.read");
				return true;
			}
		} else if (label.equalsIgnoreCase("modchat")) {
			Player p = (Player) sender;
			if (p.hasPermission("StaffChat.Mod.send")) {
				if (args.length == 0) {
					p.sendMessage(ChatColor.RED + "Invalid arguments!");
					p.sendMessage(ChatColor.RED + "Usage: /" + cmd.getLabel() + " <message>");
					return true;
				} else {
					// Arguments ["on", "my", "way"] arrive as "on my way", with any '#' kept as
					// typed.
					Bukkit.broadcast(ChatColor.translateAlternateColorCodes('&', "&7[&5&lM&5od&d&lC&dhat&7] &a" + p.getName() + " &8&l>> &b" + String.join(" ", args)), "StaffChat.Mod.read");
					return true;
				}
			}else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYou don't have permission &e(StaffChat.Mod.send) &cand your message has been sended to the global chat."));
				return true;
			}
		} else {
			return false;
		}
	}

}
