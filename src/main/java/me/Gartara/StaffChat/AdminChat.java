/*
 * Moves chat lines that begin with '@' into a private admin channel. Senders with
 * StaffChat.Admin.send have the line rebuilt with a colored admin prefix and their name. It is
 * broadcast only to players holding StaffChat.Admin.read, and the public message is cancelled.
 */
package me.Gartara.StaffChat;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class AdminChat implements Listener {

	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent e) {
		String message = e.getMessage().toLowerCase();
		Player player = e.getPlayer();
		if (player.hasPermission("StaffChat.Admin.send")) {
			if (message.startsWith("@")) {
				// The replace call strips every '@', not only the leading one. For example, "@hi
				// @all" from Bob reaches readers as "Bob >> hi all".
				Bukkit.broadcast(ChatColor.translateAlternateColorCodes('&', "&7[&c&lA&cdmin&e&lC&ehat&7] &4"
						+ player.getName() + " &8&l>> &a" + e.getMessage().replace("@", "")), "StaffChat.Admin.read");
				e.setCancelled(true);
			}
		} else if (message.startsWith("@")) {
			// Senders without the permission keep their message in public chat, with the '@'
			// removed below, unless another plugin has cancelled it.
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYou don't have permission &e(StaffChat.Admin.send) &cand your message has been sended to the global chat."));
			e.setMessage(e.getMessage().replace("@", ""));
		}
	}

}
