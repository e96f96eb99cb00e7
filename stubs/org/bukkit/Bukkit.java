// Stand-in for the Bukkit server API, not the real one: the static door to the running stand-in Server.
package org.bukkit;

public final class Bukkit {

	private static Server server;

	/**
	 * Each new Server replaces the last, while Bukkit throws on a second set.
	 */
	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static int broadcast(String message, String permission) {
		return server.broadcast(message, permission);
	}
}
