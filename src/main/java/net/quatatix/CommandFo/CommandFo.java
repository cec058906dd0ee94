/*
 * Plugin entry point that reads command names, one per line, from plugins/commandfo/config.txt and
 * registers a CommandCore for each name, plus the reload command. The static sThis and cmds are
 * shared with CommandReload. onEnable must set sThis before cacheFiles registers anything, and
 * unregisterReload walks cmds to remove the cached commands before a reload re-reads the config.
 */
package net.quatatix.CommandFo;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.plugin.Command;
import net.md_5.bungee.api.plugin.Plugin;

public class CommandFo extends Plugin{
	
	public static Plugin sThis;
    public static List<Command> cmds = new ArrayList<Command>();
	
	public void onEnable()
	{	
		sThis = this;
		FileFo.createFile("config.txt");
		try {
			cacheFiles();
		} catch (FileNotFoundException e) {
			// When config.txt cannot be opened, only a stack trace is printed, and the reload
			// command below is still registered.
			e.printStackTrace();
		}
		BungeeCord.getInstance().pluginManager.registerCommand(this, new CommandReload("cmdfreload"));
	}
	
	public static void cacheFiles() throws FileNotFoundException {
		System.out.println("[CommandFo] Caching Commands now!");
		List<String> names = new ArrayList<String>();
		Scanner sc = new Scanner(new File("plugins/commandfo/config.txt"));
        while (sc.hasNextLine()){
        	names.add(sc.nextLine());
        }	
        sc.close();
        for(String c : names) {
        	if(!FileFo.fileExists(c + ".txt")){
           		FileFo.createFile(c + ".txt");
        	}
        	CommandCore cmd = new CommandCore(c);
        	cmds.add(cmd);
        	BungeeCord.getInstance().pluginManager.registerCommand(sThis, cmd); 
        	System.out.println("[CommandFo] Command: " + c + " has been cached!");
        }
        System.out.println("[CommandFo] Caching Complete!");
	}
	
	
	public static void unregisterReload() {
		for(Command c: cmds) {
			sThis.getProxy().getPluginManager().unregisterCommand(c);
		}
	}
}
