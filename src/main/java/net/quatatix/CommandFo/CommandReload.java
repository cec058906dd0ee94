/*
 * Handles the reload command: a sender with the cmd.reload permission makes CommandFo unregister
 * its cached commands and re-read the config, if FileFo reports config.txt present. Otherwise
 * config.txt is recreated and nothing is reloaded. Each outcome is sent to the sender and printed
 * to standard output, and a successful reload names the player or the console.
 */
package net.quatatix.CommandFo;

import java.io.FileNotFoundException;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class CommandReload extends Command {

	public CommandReload(String name) {
		super(name);
	}

	@SuppressWarnings("deprecation")
	public void execute(CommandSender sender, String[] args) {
		if(sender.hasPermission("cmd.reload")) {
			if(FileFo.fileExists("config.txt")) {
				// Old commands are removed first, so names dropped from the config stop answering
				// once the reload finishes.
				CommandFo.unregisterReload();
				try {
					CommandFo.cacheFiles();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "[CommandFo] " + ChatColor.GREEN + "You have reloaded CommandFo!");
				if(sender instanceof ProxiedPlayer) {
					System.out.println("[CommandFo] has been Reloaded by Player: " + sender.getName() + "!");
				} else {
					System.out.println("[CommandFo] has been Reloaded by console!");
				}	
			} else {
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "[CommandFo] " + ChatColor.RED + "CommandFo's config.txt was not found and is regenerating now!");
				System.out.println("[CommandFo] The config.txt was not found! Regenerating it now!");
				FileFo.createFile("config.txt");
			}
		} else {
			sender.sendMessage(ChatColor.LIGHT_PURPLE + "[CommandFo] " + ChatColor.RED + "You do not have permissions for this!");
			System.out.println("[CommandFo] ProxiedPlayer: " + sender.getName() + " was denied access to /cmdfrealod!");
		}
	}
}
