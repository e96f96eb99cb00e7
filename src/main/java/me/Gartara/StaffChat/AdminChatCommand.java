/*
 * Runs the adminchat command by joining its arguments with single spaces and broadcasting them
 * under the admin prefix to holders of StaffChat.Admin.read. Senders that are not players appear
 * as CONSOLE and need no permission. Players need StaffChat.Admin.send. An empty argument list
 * gets a usage reply.
 */
package me.Gartara.StaffChat;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AdminChatCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The sender type is tested before the label. Both branches still require the label
		// adminchat, and any other label falls through to return false.
		if (!(sender instanceof Player) && label.equalsIgnoreCase("adminchat")) {
			if (args.length == 0) {
				sender.sendMessage(ChatColor.RED + "Invalid arguments!");
				sender.sendMessage(ChatColor.RED + "Usage: /" + cmd.getLabel() + " <message>");
				return true;
			} else {
				Bukkit.broadcast(ChatColor.translateAlternateColorCodes('&', "&7[&c&lA&cdmin&e&lC&ehat&7] &4&lCONSOLE &8&l>> &a" + String.join(" ", args)), "StaffChat.Admin.read");
				return true;
			}
		} else if (label.equalsIgnoreCase("adminchat")) {
			// Only Player senders reach this cast, because non-player senders with this label took
			// the first branch.
			Player p = (Player) sender;
			if (p.hasPermission("StaffChat.Admin.send")) {
				if (args.length == 0) {
					p.sendMessage(ChatColor.RED + "Invalid arguments!");
					p.sendMessage(ChatColor.RED + "Usage: /" + cmd.getLabel() + " <message>");
					return true;
				} else {
					// Arguments ["hi", "all"] become "hi all". Unlike the chat listener, no
					// characters are stripped.
					Bukkit.broadcast(ChatColor.translateAlternateColorCodes('&', "&7[&c&lA&cdmin&e&lC&ehat&7] &4" + p.getName() + " &8&l>> &a" + String.join(" ", args)), "StaffChat.Admin.read");
					return true;
				}
			}else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYou don't have permission &e(StaffChat.Admin.send) &cand your message has been sended to the global chat."));
				return true;
			}
		} else {
			return false;
		}
	}
}
