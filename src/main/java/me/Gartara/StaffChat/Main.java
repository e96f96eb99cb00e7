/*
 * Acts as the plugin entry point. On enable it registers the three chat listeners and binds four
 * command names to their executors, then logs the plugin name and version. On disable it only
 * logs.
 */
package me.Gartara.StaffChat;

import java.util.logging.Logger;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	@Override
	public void onEnable() {
		PluginDescriptionFile file = getDescription();
		Logger logger = getLogger();
		registerEvents();
		registerCommands();
		logger.info(file.getName() + " has been loaded! (V." + file.getVersion() + ")");

	}

	@Override
	public void onDisable() {
		PluginDescriptionFile file = getDescription();
		Logger logger = getLogger();
		logger.info(file.getName() + " has been disabled (V." + file.getVersion() + ")");
	}

	public void registerEvents() {
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new AdminChat(), this);
		pm.registerEvents(new ModChat(), this);
		pm.registerEvents(new StaffChat(), this);
	}

	public void registerCommands() {
		// Bukkit's getCommand returns null for a name missing from the plugin descriptor, so each
		// of these four names must be declared there or enabling fails here.
		this.getCommand("adminchat").setExecutor(new AdminChatCommand());
		this.getCommand("modchat").setExecutor(new ModChatCommand());
		this.getCommand("sc").setExecutor(new StaffChatCommand());
		this.getCommand("staffchat").setExecutor(new Core());
	}
}
