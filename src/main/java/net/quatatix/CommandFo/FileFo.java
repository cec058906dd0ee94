package net.quatatix.CommandFo;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Scanner;

/**
 * All paths are relative to plugins/commandfo/ under the proxy's working directory.
 */
public class FileFo {
	
	public static boolean fileExists(String fileName)
	{
		File file = new File("plugins/commandfo/" + fileName);
		try {
			if(!file.exists())
			{
				return false;
			}
			else
			{
				return true;
			}
		} catch (Exception e){	
			// Any error from the check is printed, and the file counts as missing.
			e.printStackTrace();
		}
		return false;
	}

	public static void createFile(String name) {
		try {
			File file = new File("plugins/commandfo/" + name);
			if(!file.exists()) {
				System.out.println("[CommandFo] Creating file: " + file.getName());
				File dir = new File("plugins/commandfo/");
				// mkdirs creates the plugin folder on first use. Without it, createNewFile throws
				// and the error is only printed.
				dir.mkdirs();
			    file.createNewFile();
			} else {
				System.out.println("[CommandFo] File: " + file.getName() + " already exists!");  
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns config.txt one line per entry, in file order. A missing or empty file gives an empty
	 * array.
	 */
	public static String[] getFiles() {
		Scanner sc = null;
		Scanner sc2 = null;
		try {
			// Two scanners on the same file: the first counts lines to size the array, the second
			// fills it.
			sc = new Scanner(new File("plugins/commandfo/config.txt"));
			sc2 = new Scanner(new File("plugins/commandfo/config.txt"));
		} catch(FileNotFoundException e) {
			System.out.println("[CommandFo] plugins/commandfo/config.txt was not found! Regenerating now!");
			createFile("config.txt");
		} catch (Exception e) {
			System.out.println("[CommandFo] And unexpected error has occurred! Please report the following!");
			e.printStackTrace();
		}
		
		// The file could not be opened; a freshly regenerated file has no lines
		if(sc == null || sc2 == null) {
			if(sc != null) {
				sc.close();
			}
			return new String[0];
		}
		
		int count = 0;
		
		while (sc.hasNextLine()){
			count++;
			sc.nextLine();
		}
		String[] result = new String[count];
		sc.close();
		
		// Starts at -1 so the first increment writes slot 0.
		int index = -1;
		
		while(sc2.hasNextLine()){
			index++;
			result[index] = sc2.nextLine();
	    }
		sc2.close();
		
		return result;
	}

	/**
	 * Same two-pass read as getFiles, for name + ".txt". The name must not include the suffix.
	 */
	public static String[] getContents(String name) {
		Scanner sc = null;
		Scanner sc2 = null;
		try {
			sc = new Scanner(new File("plugins/commandfo/" + name + ".txt"));
			sc2 = new Scanner(new File("plugins/commandfo/" + name + ".txt"));
		} catch(FileNotFoundException e) {
			System.out.println("[CommandFo] plugins/commandfo/" + name + ".txt was not found! Regenerating now!");
			createFile(name + ".txt");
		} catch (Exception e) {
			System.out.println("[CommandFo] And unexpected error has occurred! Please report the following!");
			e.printStackTrace();
		}
		
		// The file could not be opened; a freshly regenerated file has no lines
		if(sc == null || sc2 == null) {
			if(sc != null) {
				sc.close();
			}
			return new String[0];
		}
		
		int count = 0;
		
		while (sc.hasNextLine()){
			count++;
			sc.nextLine();
		}
		
		String[] result = new String[count];
		sc.close();
		
		int index = -1;
		
		while(sc2.hasNextLine()){
			index++;
			result[index] = sc2.nextLine();
	    }
		sc2.close();
		
		return result;
	}
}
