/*
 * Moves chat lines that begin with '*' into a private staff channel. Senders with
 * StaffChat.Staff.send have the line prefixed with the staff tag and their name. It is broadcast
 * only to StaffChat.Staff.read holders, and the public chat message is cancelled.
 */
package me.Gartara.StaffChat;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class StaffChat implements Listener {

	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent e) {
		String message = e.getMessage().toLowerCase();
		Player player = e.getPlayer();
		if (player.hasPermission("StaffChat.Staff.send")) {
			if (message.startsWith("*")) {
				// Every '*' is stripped. For example, "*ban *now" from Sam reaches readers as "Sam
				// >> ban now".
				Bukkit.broadcast(ChatColor.translateAlternateColorCodes('&', "&7[&6&lS&6taff&e&lC&ehat&7] &3" + player.getName() +" &8&l>> &9" + e.getMessage().replace("*", "")), "StaffChat.Staff.read");
				e.setCancelled(true);
			}
		} else if (message.startsWith("*")) {
			// Without the send permission the message goes to public chat with all '*' removed,
			// unless another plugin has cancelled it.
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYou don't have permission &e(StaffChat.Staff.send) &cand your message has been sended to the global chat."));
			e.setMessage(e.getMessage().replace("*", ""));
		}
	}

}
