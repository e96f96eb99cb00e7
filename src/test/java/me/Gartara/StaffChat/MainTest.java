/*
 * Runs the plugin end to end: each test builds a Server that prints into a byte buffer, loads the
 * plugin from plugin.yml with three players, types lines and compares the color-stripped output
 * with the expected text. Staff holds every send and read permission, Reader only the read ones
 * and Guest none, so a channel message reaches Staff, Reader and the console but never Guest. The
 * helpers build that expected text in the order the Server prints it.
 */
package me.Gartara.StaffChat;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Server;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

// Each test loads the plugin as the stand-in server does and types lines as players or the console.
public class MainTest {

	/**
	 * JUnit makes a new MainTest for each test, so each test gets a fresh buffer and Server, and
	 * the Server constructor points the static Bukkit at it.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final Server server = new Server(new PrintStream(out, true));

	private JavaPlugin load() throws Exception {
		// The Server keeps insertion order, so every broadcast and chat line prints Staff, Reader,
		// Guest and then the console, as the helpers below expect.
		server.addPlayer("Staff", "StaffChat.Admin.send", "StaffChat.Admin.read", "StaffChat.Mod.send", "StaffChat.Mod.read", "StaffChat.Staff.send", "StaffChat.Staff.read");
		server.addPlayer("Reader", "StaffChat.Admin.read", "StaffChat.Mod.read", "StaffChat.Staff.read");
		server.addPlayer("Guest");
		return server.load();
	}

	/**
	 * Loads first, so a listener that a test registers before calling run is listed ahead of any
	 * the plugin registers while loading; a line without a known "Name: " prefix runs as a console
	 * command.
	 */
	private String run(String... lines) throws Exception {
		load();
		for (String line : lines) {
			server.input(line);
		}
		return ChatColor.stripColor(out.toString());
	}

	private static String readers(String text) {
		return "[Staff] " + text + "\n[Reader] " + text + "\n[CONSOLE] " + text + "\n";
	}

	private static String all(String text) {
		return "[Staff] " + text + "\n[Reader] " + text + "\n[Guest] " + text + "\n[CONSOLE] " + text + "\n";
	}

	private static String refused(String name, String channel) {
		return "[" + name + "] You don't have permission (StaffChat." + channel + ".send) and your message has been sended to the global chat.\n";
	}

	private static String invalid(String name, String command) {
		return "[" + name + "] Invalid arguments!\n[" + name + "] Usage: /" + command + " <message>\n";
	}

	@Test
	public void adminChatGoesToReadersOrFallsBackToPublicChat() throws Exception {
		// Every @ is dropped, not only the leading one, so "@hi @all" arrives as "hi all". Guest's
		// refused line then goes to public chat with the prefix removed, and a line without a
		// prefix passes untouched.
		assertEquals(readers("[AdminChat] Staff >> hi all") + refused("Guest", "Admin") + all("<Guest> hello") + all("<Staff> plain"),
				run("Staff: @hi @all", "Guest: @hello", "Staff: plain"));
	}

	@Test
	public void modChatGoesToReadersOrFallsBackToPublicChat() throws Exception {
		assertEquals(readers("[ModChat] Staff >> hi") + refused("Guest", "Mod") + all("<Guest> hello"), run("Staff: #hi", "Guest: #hello"));
	}

	@Test
	public void staffChatGoesToReadersOrFallsBackToPublicChat() throws Exception {
		assertEquals(readers("[StaffChat] Staff >> hi") + refused("Guest", "Staff") + all("<Guest> hello"), run("Staff: *hi", "Guest: *hello"));
	}

	// Stands for another plugin that mutes Guest; it is registered first, so it runs before the channels.
	public static class MuteGuest implements Listener {
		@EventHandler
		public void onPlayerChat(AsyncPlayerChatEvent e) {
			e.setCancelled(e.getPlayer().getName().equals("Guest"));
		}
	}

	@Test
	public void prefixedChatOfAMutedPlayerStaysCancelled() throws Exception {
		server.getPluginManager().registerEvents(new MuteGuest(), null);
		// Guest still gets each refusal, but no public line follows because the chat event stays
		// cancelled.
		assertEquals(refused("Guest", "Admin") + refused("Guest", "Mod") + refused("Guest", "Staff"), run("Guest: @a", "Guest: #b", "Guest: *c"));
	}

	@Test
	public void adminChatCommand() throws Exception {
		// The Server splits on runs of spaces, so "a  b" reaches the command as two arguments and
		// comes out as "a b". /AdminChat works because command lookup ignores case, and with no
		// arguments the player and the console both get the usage.
		assertEquals(readers("[AdminChat] CONSOLE >> a b") + readers("[AdminChat] Staff >> c") + refused("Guest", "Admin") + invalid("Staff", "adminchat") + invalid("CONSOLE", "adminchat"),
				run("adminchat a  b", "Staff: /AdminChat c", "Guest: /adminchat d", "Staff: /adminchat", "adminchat"));
	}

	@Test
	public void modChatCommand() throws Exception {
		assertEquals(readers("[ModChat] CONSOLE >> a") + readers("[ModChat] Staff >> b") + refused("Guest", "Mod") + invalid("Staff", "modchat") + invalid("CONSOLE", "modchat"),
				run("modchat a", "Staff: /modchat b", "Guest: /modchat c", "Staff: /modchat", "modchat"));
	}

	@Test
	public void staffChatCommand() throws Exception {
		assertEquals(readers("[StaffChat] CONSOLE >> a") + readers("[StaffChat] Staff >> b") + refused("Guest", "Staff") + invalid("Staff", "sc") + invalid("CONSOLE", "sc"),
				run("sc a", "Staff: /sc b", "Guest: /sc c", "Staff: /sc", "sc"));
	}

	@Test
	public void staffchatListsTheChannelsToAnyone() throws Exception {
		assertEquals("[Guest] [AdminChat] /adminchat <message> or @<message> >> StaffChat.Admin.send / StaffChat.Admin.read\n"
				+ "[Guest] [ModChat] /modchat <message> or #<message> >> StaffChat.Mod.send / StaffChat.Mod.read\n"
				+ "[Guest] [StaffChat] /sc <message> or *<message> >> StaffChat.Staff.send / StaffChat.Staff.read\n", run("Guest: /staffchat"));
	}

	@Test
	public void logsLoadAndDisable() throws Exception {
		List<String> logged = new ArrayList<>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				logged.add(record.getMessage());
			}
			public void flush() {
			}
			public void close() {
			}
		};
		// Listens on the java.util.logging Logger named StaffChat; the handler is removed before
		// asserting so it collects nothing in later tests.
		Logger.getLogger("StaffChat").addHandler(handler);
		load().onDisable();
		Logger.getLogger("StaffChat").removeHandler(handler);
		assertEquals(List.of("StaffChat has been loaded! (V.1.0)", "StaffChat has been disabled (V.1.0)"), logged);
	}
}
