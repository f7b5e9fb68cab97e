/*
 * Cancels damage when a player is hit by another member of the same team. The damager must itself
 * be in the list, so hits from projectiles are never matched.
 */
package fr.MiveTix.LT;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class TeamDamage implements Listener {


	public TeamDamage(Mainjava plugin) {
		super();
	}

	@EventHandler
	public void onEntityDamage(EntityDamageByEntityEvent e) {
		if(e.getEntity() instanceof Player) {
			// Both teams use the same test, with no rule for hits between the two teams.
			if(Mainjava.TeamA.contains(e.getDamager())) {
				if(Mainjava.TeamA.contains(e.getEntity())) {
					e.setCancelled(true);
				}
			}
		}
		if(e.getEntity() instanceof Player) {
			if(Mainjava.TeamB.contains(e.getDamager())) {
				if(Mainjava.TeamB.contains(e.getEntity())) {
					e.setCancelled(true);
				}
			}
		}
	}
}
