/*
 * Answers a proxy command by sending the sender each line of that command's text content, with
 * colors applied by colorize. If FileFo does not report the command's .txt file as present, the
 * sender gets an error message and FileFo is asked to create that file, so the next use finds it.
 */
package net.quatatix.CommandFo;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.plugin.Command;

public class CommandCore extends Command {
	
	 private String cmd = "";

	public CommandCore(String c) {
		super(c);
		setCmd(c);
	}

	public void execute(CommandSender sender, String[] args) {
		System.out.println("[CommandFo] ProxiedPlayer: " + sender.getName()+ " Has issued command: /" + getCmd() + "!");
		if(FileFo.fileExists(getCmd() + ".txt")) {
			String[] lines = FileFo.getContents(getCmd());
			for(String line: lines) {
				sender.sendMessage(colorize(line));
			}	
		} else {
			sender.sendMessage(ChatColor.LIGHT_PURPLE + "[CommandFo] " + ChatColor.RED + "The CommandFo file you were looking for is not there!");
			FileFo.createFile(getCmd() + ".txt");
		}
	}

	public String getCmd() {
		return cmd;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}
	
	public static String colorize(String ln)
	{
		// Replaces every & with §, the legacy color prefix; for example "&cHi" becomes "§cHi".
		ln = ln.replaceAll("&", "§");
		return ln;
	}
}
