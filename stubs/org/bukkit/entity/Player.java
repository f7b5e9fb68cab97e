// Stands in for the Bukkit API: a player, whose messages go to the console.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;

public class Player implements Entity
{
	private final String name;
	private final List<String> permissions;
	private Location location;

	public Player(String name, List<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String text) {
		System.out.println("[" + name + "] " + text);
	}

	public boolean hasPermission(String node) {
		// Only nodes given at creation count, unlike Bukkit, which falls back to each permission's
		// default.
		return permissions.contains(node);
	}

	public void teleport(Location to) {
		location = to;
		System.out.println(name + " is now at " + to.getWorld().getName() + " " + to.getX() + " " + to.getY() + " " + to.getZ());
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}
}
