// Stand-in for the Bukkit server API, not the real one: the base of the class that plugin.yml's main names.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

	private Server server;
	private PluginDescriptionFile description;
	private final Map<String, Command> commands = new HashMap<>();

	public void init(Server server, PluginDescriptionFile description) {
		this.server = server;
		this.description = description;
		for (String name : description.getCommands().keySet()) {
			commands.put(name.toLowerCase(), new Command(name));
		}
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	/**
	 * Bukkit's PluginLogger prefixes each message with "[name] ", but this plain logger does not.
	 */
	public Logger getLogger() {
		return Logger.getLogger(description.getName());
	}

	// null for a command that plugin.yml does not declare
	public Command getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
