// Stands in for the Bukkit API: what hits and is hit.
package org.bukkit.entity;

public interface Entity
{
}
