// Stands in for a Bukkit server: loads the plug-in by plugin.yml and reads console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, World> worlds = new HashMap<String, World>();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public World getWorld(String name) {
		// Makes a world for any name asked, unlike Bukkit, whose getWorld gives null for a world
		// that is not loaded.
		return name == null ? null : worlds.computeIfAbsent(name, World::new);
	}

	/**
	 * Prints to the console and returns nothing, unlike Bukkit, which sends the text to every
	 * player and returns how many got it.
	 */
	public void broadcastMessage(String text) {
		System.out.println(text);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Bukkit.server = server;
		Map<String, Object> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		Map<String, Player> players = new HashMap<String, Player>();
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = console.readLine()) != null && !(line = line.trim()).equals("stop");) {
			String[] words = line.split(" ");
			try {
				if (words[0].equals("at")) {
					players.computeIfAbsent(words[1], name -> new Player(name, Arrays.asList(words).subList(6, words.length)))
						.teleport(new Location(server.getWorld(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5])));
				} else if (words[0].equals("hit")) {
					boolean cancelled = server.pluginManager.callEvent(new EntityDamageByEntityEvent(players.get(words[1]), players.get(words[2]))).isCancelled();
					System.out.println(words[1] + " hits " + words[2] + (cancelled ? ": cancelled" : ""));
				} else if (!players.containsKey(words[0]) || !server.pluginManager.callEvent(new PlayerCommandPreprocessEvent(players.get(words[0]), line.substring(words[0].length()).trim())).isCancelled()) {
					System.out.println("Unknown command");
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		plugin.onDisable();
	}
}
