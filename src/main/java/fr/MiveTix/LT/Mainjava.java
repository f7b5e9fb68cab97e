/*
 * Runs a two-team plugin driven by chat commands. onCommand reads "/lt" or "/libertyteam" lines
 * and lets players join team 1 or 2 or leave. Joining teleports the player to that team's stored
 * spawn. Leaving teleports them to the stored hub. Admin subcommands write those three spawns into
 * the plugin config and save it. TeamA and TeamB are static so TeamDamage can read them. They live
 * only in memory, so a restart empties both teams.
 */
package fr.MiveTix.LT;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Mainjava extends JavaPlugin implements Listener
{

	/**
	 * Membership is tested by Player object, so each join or leave path checks both lists before
	 * it changes either one.
	 */
	public static ArrayList<Player> TeamA = new ArrayList<Player>();
	public static ArrayList<Player> TeamB = new ArrayList<Player>();


	/**
	 * Holds the configuration object fetched when the plugin instance is built; every spawn read
	 * and write below goes through it.
	 */
	FileConfiguration config = this.getConfig();
	
	
	/**
	 * Registers TeamDamage and this class as listeners, so commands and damage filtering both
	 * start when the plugin is enabled.
	 */
	public void onEnable() {
		System.out.println("LibertyTeam > Actif");
		PluginManager pm= Bukkit.getServer().getPluginManager();
		pm.registerEvents(new TeamDamage(this), this);
		pm.registerEvents(this, this);
		

		// Copies any default values into the live config, and saveConfig then writes them to disk.
		this.getConfig().options().copyDefaults(true);

		this.saveConfig();

		
	}

	public void onDisable() {
		System.out.println("LibertyTeam > Innactif");
		// Saves on shutdown, so spawn values set since the last command-time save are kept.
		saveConfig();
	}

	/**
	 * Handles the raw command line before the server dispatches it, splitting on single spaces;
	 * "/lt join 1" becomes ["/lt", "join", "1"].
	 */
	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e){
		Player p = e.getPlayer();
		String msg = e.getMessage();
		String args [] = msg.split(" ");

		// Players without this permission get no reply, and their command is not cancelled.
		if(p.hasPermission("Liberty.use")){

			if(args.length == 1){
				if(args[0].equalsIgnoreCase("/lt") || args[0].equalsIgnoreCase("/libertyteam")){
						p.sendMessage("");
						p.sendMessage("§3-======================-");
						p.sendMessage("");
						p.sendMessage("§7/LT §n§6Join");
						p.sendMessage("§7/LT §n§6Leave");
						p.sendMessage("§7/LT §n§4Admin");
						p.sendMessage("");
						p.sendMessage("§3-======================-");
						p.sendMessage("");
				}
			}
			
			// Cancelling stops the server from treating the line as an unknown command; a bare
			// "/lt" also passes here, after its help was sent above.
			if(args[0].equalsIgnoreCase("/lt") || args[0].equalsIgnoreCase("/libertyteam")) {
				e.setCancelled(true);
				// Two words that are not join, leave or admin get the main help again.
				if(args.length == 2 && !args[1].equalsIgnoreCase("join") ){
					// unknown subcommand: show the main help
					if(!args[1].equalsIgnoreCase("leave") && !args[1].equalsIgnoreCase("Admin")){
						p.sendMessage("");
						p.sendMessage("§3-======================-");
						p.sendMessage("");
						p.sendMessage("§7/LT §n§6Join");
						p.sendMessage("§7/LT §n§6Leave");
						p.sendMessage("§7/LT §n§4Admin");
						p.sendMessage("");
						p.sendMessage("§3-======================-");
						p.sendMessage("");
					} 
				
				}
			
					if(args.length == 2 && args[1].equalsIgnoreCase("join")){
						p.sendMessage("");
						p.sendMessage("§3-======================-");
						p.sendMessage("");
						p.sendMessage("§7/LT Join §n§61");
						p.sendMessage("");
						p.sendMessage("§7/LT Join §n§62");
						p.sendMessage("");
						p.sendMessage("§3-======================-");
						p.sendMessage("");
					}

				// Every branch below reads args[1], so a one-word command has to stop here.
				if(args.length < 2){
					return;
				}
					
				// Checks run in order: already in this team, in the other team, spawn not set,
				// then join.
				if(args.length > 2 && args[1].equalsIgnoreCase("join")){
					if(args[2].equalsIgnoreCase("1")) {

						if (TeamA.contains(p)) {
							p.sendMessage("");
							p.sendMessage("§6LibertyTeam > §7You're already in Team 1 !");
							p.sendMessage("");

						} else if (TeamB.contains(p)) {
							p.sendMessage("");
							p.sendMessage("§6LibertyTeam > §7Leave your arena for change team §3(/lt leave)");
							p.sendMessage("");

						} else if (config.getString("Spawn.teamA.world") == null) {
							p.sendMessage("§6LibertyTeam > §7This spawn is not set !");
						} else {
							String worldname = config.getString("Spawn.teamA.world");
							double x = config.getDouble("Spawn.teamA.x");
							double y = config.getDouble("Spawn.teamA.y");
							double z = config.getDouble("Spawn.teamA.z");


							// The stored world name is looked up through Bukkit.getWorld; yaw and
							// pitch are not stored, so they are left at zero.
							p.teleport(new Location(Bukkit.getWorld(worldname), x, y, z));

							// The player is added only after the teleport, and only when they are
							// in neither team.
							TeamA.add(p);
							getServer().broadcastMessage(p.getName() + " §4joined the game !");
						}
					}else if(args[2].equalsIgnoreCase("2")){
						if(TeamB.contains(p)){
							p.sendMessage("");
							p.sendMessage("§6LibertyTeam > §7You're already in Team 2 !");
							p.sendMessage("");

						}else if(TeamA.contains(p)){
							p.sendMessage("");
							p.sendMessage("§6LibertyTeam > §7Leave your arena for change team §3(/lt leave)");
							p.sendMessage("");

						}else if(config.getString("Spawn.teamB.world") == null){
							p.sendMessage("§6LibertyTeam > §7This spawn is not set !");
						}else {

							String worldname = config.getString("Spawn.teamB.world");
							double x = config.getDouble("Spawn.teamB.x");
							double y = config.getDouble("Spawn.teamB.y");
							double z = config.getDouble("Spawn.teamB.z");

							p.teleport(new Location(Bukkit.getWorld(worldname), x, y, z));

							TeamB.add(p);
							getServer().broadcastMessage(p.getName() + " §1joined the game !");
						}
					} else {
						p.sendMessage("");
						p.sendMessage("§3-======================-");
						p.sendMessage("");
						p.sendMessage("§7/LT Join §n§61");
						p.sendMessage("");
						p.sendMessage("§7/LT Join §n§62");
						p.sendMessage("");
						p.sendMessage("§3-======================-");
						p.sendMessage("");
					}
				}


				if(args[1].equalsIgnoreCase("leave")){
					// The hub check applies only to team members; anyone else falls through to the
					// "not in the arena" reply.
					if((TeamA.contains(p) || TeamB.contains(p)) && config.getString("Spawn.Hub.world") == null){
						p.sendMessage("§6LibertyTeam > §7This spawn is not set !");
					} else if(TeamA.contains(p)){
						String worldname = config.getString("Spawn.Hub.world");
						double x = config.getDouble("Spawn.Hub.x");
						double y = config.getDouble("Spawn.Hub.y");
						double z = config.getDouble("Spawn.Hub.z");


						p.teleport(new Location(Bukkit.getWorld(worldname), x, y, z));
						// Leaving both teleports the player and removes them from the list, so
						// TeamDamage stops protecting them.
						TeamA.remove(p);

						p.sendMessage("");
						p.sendMessage("§6LibertyTeam > §7You left the arena !");
						p.sendMessage("");
					} else if(TeamB.contains(p)){
						String worldname = config.getString("Spawn.Hub.world");
						double x = config.getDouble("Spawn.Hub.x");
						double y = config.getDouble("Spawn.Hub.y");
						double z = config.getDouble("Spawn.Hub.z");


						p.teleport(new Location(Bukkit.getWorld(worldname), x, y, z));
						TeamB.remove(p);

						p.sendMessage("");
						p.sendMessage("§6LibertyTeam > §7You left the arena !");
						p.sendMessage("");
					}else{
						p.sendMessage("");
						p.sendMessage("§6LibertyTeam > §7You are not in the arena !");
						p.sendMessage("");
					}
				}
				
				// The admin branch needs a second permission on top of Liberty.use.
				if(p.hasPermission("Liberty.use.Admin")){
					
					if(args[1].equalsIgnoreCase("Admin")){
						// "/lt admin" alone lists the admin subcommands; any longer form reads
						// args[2].
						if(args.length == 2){	
							
						p.sendMessage("");
						p.sendMessage("§3-======================-");
						p.sendMessage("");
						p.sendMessage("§7/LT §4Admin §6SetSpawn Team <1/2>");
						p.sendMessage("");
						p.sendMessage("§7/LT §4Admin §6SetLobby");
						p.sendMessage("");
						p.sendMessage("§3-======================-");
						p.sendMessage("");
						
					 } else
						 if(args[2].equalsIgnoreCase("setspawn")) {
						 // setspawn needs a fourth word of 1 or 2; with anything else, or nothing,
						 // no reply is sent.
						 if(args.length > 3 && args[3].equalsIgnoreCase("1")){
								
								// Saves the admin's current world name and exact double
								// coordinates as the team 1 spawn.
								config.set("Spawn.teamA.world", p.getWorld().getName());
								config.set("Spawn.teamA.x", p.getLocation().getX());
								config.set("Spawn.teamA.y", p.getLocation().getY());
								config.set("Spawn.teamA.z", p.getLocation().getZ());
								
					            saveConfig();
								
								p.sendMessage("");
								p.sendMessage("§6LibertyTeam > §7You put the spawn of the team §41 §7in the world at:");
								// getInt truncates the stored doubles for display, so 12.7 shows
								// as 12 and -3.6 as -3.
								p.sendMessage("§9X: §7" + config.getInt("Spawn.teamA.x")
									+" §9Y: §7"+ config.getInt("Spawn.teamA.y")+" §9Z: §7"+ this.getConfig().getInt("Spawn.teamA.z"));
								p.sendMessage("");
								
							} else if(args.length > 3 && args[3].equalsIgnoreCase("2")) {
								
								config.set("Spawn.teamB.world", p.getWorld().getName());
								config.set("Spawn.teamB.x", p.getLocation().getX());
								config.set("Spawn.teamB.y", p.getLocation().getY());
								config.set("Spawn.teamB.z", p.getLocation().getZ());
								
					            saveConfig();
								
								p.sendMessage("");
								p.sendMessage("§6LibertyTeam > §7You put the spawn of the team §42 §7in the world at:");
								p.sendMessage("§9X: §7" + config.getInt("Spawn.teamB.x")
									+" §9Y: §7"+ config.getInt("Spawn.teamB.y")+" §9Z: §7"+ this.getConfig().getInt("Spawn.teamB.z"));
								p.sendMessage("");
								
							}}else if(args[2].equalsIgnoreCase("setlobby")){
									config.set("Spawn.Hub.world", p.getWorld().getName());
									config.set("Spawn.Hub.x", p.getLocation().getX());
									config.set("Spawn.Hub.y", p.getLocation().getY());
									config.set("Spawn.Hub.z", p.getLocation().getZ());
									
						            saveConfig();
									
									p.sendMessage("");
									p.sendMessage("§6LibertyTeam > §7You put the §4Lobby §7in the world at:");
									p.sendMessage("§9X: §7" + config.getInt("Spawn.Hub.x")
										+" §9Y: §7"+ config.getInt("Spawn.Hub.y")+" §9Z: §7"+ this.getConfig().getInt("Spawn.Hub.z"));
									p.sendMessage("");
								}
							}
						}
					}
			}
		}
}
