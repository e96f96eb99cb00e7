/*
 * Moves chat lines that begin with '#' into a private mod channel. Senders holding
 * StaffChat.Mod.send have the line prefixed with the mod tag and their name. It is broadcast only
 * to StaffChat.Mod.read holders, and the public message is cancelled.
 */
package me.Gartara.StaffChat;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ModChat implements Listener {

	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent e) {
		String message = e.getMessage().toLowerCase();
		Player player = e.getPlayer();
		if (player.hasPermission("StaffChat.Mod.send")) {
			if (message.startsWith("#")) {
				// Every '#' is removed, not just the first. For example, "#check #5" from Ann
				// reaches readers as "Ann >> check 5".
				Bukkit.broadcast(ChatColor.translateAlternateColorCodes('&', "&7[&5&lM&5od&d&lC&dhat&7] &a" + player.getName() +" &8&l>> &b" + e.getMessage().replace("#", "")), "StaffChat.Mod.read");
				e.setCancelled(true);
			}
		} else if (message.startsWith("#")) {
			// Without the send permission the message stays in public chat, with its '#'
			// characters removed, unless another plugin has cancelled it.
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYou don't have permission &e(StaffChat.Mod.send) &cand your message has been sended to the global chat."));
			e.setMessage(e.getMessage().replace("#", ""));
		}
	}

}
