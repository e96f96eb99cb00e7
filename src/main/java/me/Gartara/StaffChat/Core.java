/*
 * Answers the staffchat command by sending whoever ran it three colored lines that list the chat
 * channels; any other label is refused by returning false.
 */
package me.Gartara.StaffChat;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Core implements CommandExecutor {

	/**
	 * The check is on label, the name as typed, ignoring case, so /StaffChat matches, but an alias
	 * declared for the command would take the else branch.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Anyone may list the channels: each one's command, chat prefix and send and read permissions.
		if (label.equalsIgnoreCase("staffchat")) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&c&lA&cdmin&e&lC&ehat&7] &a/adminchat <message> &7or &a@<message> &8&l>> &eStaffChat.Admin.send &7/ &eStaffChat.Admin.read"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&5&lM&5od&d&lC&dhat&7] &a/modchat <message> &7or &a#<message> &8&l>> &eStaffChat.Mod.send &7/ &eStaffChat.Mod.read"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6&lS&6taff&e&lC&ehat&7] &a/sc <message> &7or &a*<message> &8&l>> &eStaffChat.Staff.send &7/ &eStaffChat.Staff.read"));
			return true;
		} else {
			return false;
		}
	}

}
