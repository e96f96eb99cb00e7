// Stand-in for the Bukkit server API, not the real one: a plain host that loads the plugin named by plugin.yml
// and carries its players' chat, commands and broadcasts. main() drives it from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private final PrintStream out;
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final CommandSender console;
	private JavaPlugin plugin;

	public Server(PrintStream out) {
		this.out = out;
		this.console = message -> out.println("[CONSOLE] " + message);
		Bukkit.setServer(this);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void addPlayer(String name, String... permissions) {
		players.put(name, new Player(name, out, permissions));
	}

	public JavaPlugin load() throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description);
		plugin.onEnable();
		return plugin;
	}

	// "Name: text" is typed by that online player, a chat line or a "/command"; any other line is a console command.
	public void input(String line) throws ReflectiveOperationException {
		int colon = line.indexOf(": ");
		Player player = colon < 0 ? null : players.get(line.substring(0, colon));
		if (player == null) {
			dispatch(console, line);
		} else if (line.startsWith("/", colon + 2)) {
			dispatch(player, line.substring(colon + 3));
		} else {
			chat(player, line.substring(colon + 2));
		}
	}

	private void chat(Player player, String message) throws ReflectiveOperationException {
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
		pluginManager.callEvent(event);
		// Unlike Bukkit, the line is always formatted as "<Name> message" and goes to every player
		// and the console, since this event carries no format or recipient set.
		if (!event.isCancelled()) {
			String line = "<" + player.getName() + "> " + event.getMessage();
			for (Player p : players.values()) {
				p.sendMessage(line);
			}
			console.sendMessage(line);
		}
	}

	private void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		Command command = plugin.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else {
			// The executor's return value is ignored here, whereas Bukkit sends the command's
			// plugin.yml usage message when it returns false.
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public int broadcast(String message, String permission) {
		int count = 1;
		for (Player p : players.values()) {
			if (p.hasPermission(permission)) {
				p.sendMessage(message);
				count++;
			}
		}
		console.sendMessage(message);
		return count;
	}

	// Each argument is an online player, "Name" or "Name:perm1,perm2".
	public static void main(String[] args) throws Exception {
		Server server = new Server(System.out);
		for (String arg : args) {
			String[] parts = arg.split(":", 2);
			server.addPlayer(parts[0], parts.length > 1 ? parts[1].split(",") : new String[0]);
		}
		JavaPlugin plugin = server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.input(line);
		}
		plugin.onDisable();
	}
}
