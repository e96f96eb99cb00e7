/*
 * Runs the sc command by joining its arguments with single spaces and broadcasting them under the
 * staff prefix to holders of StaffChat.Staff.read. Senders that are not players appear as CONSOLE
 * without a permission check. Players need StaffChat.Staff.send. Empty arguments get a usage
 * reply.
 */
package me.Gartara.StaffChat;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StaffChatCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Every non-player sender gets true here whatever the label. Only a player sender with a
		// label other than sc reaches the false return.
		if (!(sender instanceof Player)) {
			if (label.equalsIgnoreCase("sc")) {
				if (args.length == 0) {
					sender.sendMessage(ChatColor.RED + "Invalid arguments!");
					sender.sendMessage(ChatColor.RED + "Usage: /" + cmd.getLabel() + " <message>");
					return true;
				} else {
					// This branch has no return of its own and falls through to the shared return
					// true below.
					Bukkit.broadcast(ChatColor.translateAlternateColorCodes('&', "&7[&6&lS&6taff&e&lC&ehat&7] &3&lCONSOLE &8&l>> &9" + String.join(" ", args)), "StaffChat.Staff.read");
				}
			}
			return true;
		} else if (label.equalsIgnoreCase("sc")) {
			Player p = (Player) sender;
			if (p.hasPermission("StaffChat.Staff.send")) {
				if (args.length == 0) {
					p.sendMessage(ChatColor.RED + "Invalid arguments!");
					p.sendMessage(ChatColor.RED + "Usage: /" + cmd.getLabel() + " <message>");
					return true;
				} else {
					// Arguments ["meeting", "now"] become "meeting now", with any '*' kept as
					// typed.
					Bukkit.broadcast(ChatColor.translateAlternateColorCodes('&', "&7[&6&lS&6taff&e&lC&ehat&7] &3" + p.getName() + " &8&l>> &9" + String.join(" ", args)), "StaffChat.Staff.read");
					return true;
				}
			}else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYou don't have permission &e(StaffChat.Staff.send) &cand your message has been sended to the global chat."));
				return true;
			}
		} else {
			return false;
		}
	}

}
