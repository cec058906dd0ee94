// Stand-in for the BungeeCord proxy, which no registry serves: loads ./plugins with the API's PluginManager
// and runs each line of standard input as a console command. No players, servers or network: those answer empty.
package net.md_5.bungee;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.Favicon;
import net.md_5.bungee.api.ProxyConfig;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.ReconnectHandler;
import net.md_5.bungee.api.Title;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ConfigurationAdapter;
import net.md_5.bungee.api.config.ListenerInfo;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.api.scheduler.TaskScheduler;

public class BungeeCord extends ProxyServer implements ProxyConfig {

	private final Logger logger = Logger.getLogger("BungeeCord");
	public final PluginManager pluginManager = new PluginManager(this);
	private final CommandSender console = new ConsoleCommandSender();

	public static BungeeCord getInstance() {
		return (BungeeCord) ProxyServer.getInstance();
	}

	public static void main(String[] args) throws IOException {
		BungeeCord bungee = new BungeeCord();
		ProxyServer.setInstance(bungee);
		bungee.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			if (!bungee.pluginManager.dispatchCommand(bungee.console, line)) {
				bungee.console.sendMessage("Command not found");
			}
		}
	}

	public void start() {
		getPluginsFolder().mkdirs();
		pluginManager.detectPlugins(getPluginsFolder());
		pluginManager.loadPlugins();
		pluginManager.enablePlugins();
	}

	public static class ConsoleCommandSender implements CommandSender {
		public String getName() { return "CONSOLE"; }
		public void sendMessage(String message) { System.out.println(message); }
		public void sendMessages(String... messages) { for (String message : messages) sendMessage(message); }
		public void sendMessage(BaseComponent... message) { sendMessage(BaseComponent.toLegacyText(message)); }
		public void sendMessage(BaseComponent message) { sendMessage(message.toLegacyText()); }
		public Collection<String> getGroups() { return Collections.emptySet(); }
		public void addGroups(String... groups) {}
		public void removeGroups(String... groups) {}
		public boolean hasPermission(String permission) { return true; }
		public void setPermission(String permission, boolean value) {}
		public Collection<String> getPermissions() { return Collections.emptySet(); }
	}

	public ProxyConfig getConfig() { return this; }
	public boolean isLogCommands() { return false; }
	public int getTimeout() { return 0; }
	public String getUuid() { return null; }
	public Collection<ListenerInfo> getListeners() { return Collections.emptyList(); }
	public boolean isOnlineMode() { return false; }
	public int getRemotePingCache() { return 0; }
	public int getPlayerLimit() { return 0; }
	public int getServerConnectTimeout() { return 0; }
	public int getRemotePingTimeout() { return 0; }
	public int getThrottle() { return 0; }
	public boolean isIpForward() { return false; }
	public String getFavicon() { return null; }
	public Favicon getFaviconObject() { return null; }
	public Logger getLogger() { return logger; }
	public PluginManager getPluginManager() { return pluginManager; }
	public CommandSender getConsole() { return console; }
	public File getPluginsFolder() { return new File("plugins"); }
	public Collection<String> getDisabledCommands() { return Collections.emptyList(); }
	/**
	 * Gives back the key itself and ignores args, unlike BungeeCord, which looks the key up in its
	 * message bundle and formats it with the arguments.
	 */
	public String getTranslation(String name, Object... args) { return name; }
	public String getName() { return "BungeeCord"; }
	public String getVersion() { return "stand-in"; }
	public Collection<ProxiedPlayer> getPlayers() { return Collections.emptyList(); }
	public ProxiedPlayer getPlayer(String name) { return null; }
	public ProxiedPlayer getPlayer(UUID uuid) { return null; }
	public Map<String, ServerInfo> getServers() { return Collections.emptyMap(); }
	public ServerInfo getServerInfo(String name) { return null; }
	public ConfigurationAdapter getConfigurationAdapter() { return null; }
	public void setConfigurationAdapter(ConfigurationAdapter adapter) {}
	public ReconnectHandler getReconnectHandler() { return null; }
	public void setReconnectHandler(ReconnectHandler handler) {}
	/**
	 * Exits the JVM at once, unlike BungeeCord, whose stop first disables the plugins and
	 * disconnects players; stop(String) ignores the reason.
	 */
	public void stop() { System.exit(0); }
	public void stop(String reason) { stop(); }
	public void registerChannel(String channel) {}
	public void unregisterChannel(String channel) {}
	public Collection<String> getChannels() { return Collections.emptyList(); }
	public String getGameVersion() { return null; }
	public int getProtocolVersion() { return 0; }
	public ServerInfo constructServerInfo(String name, InetSocketAddress address, String motd, boolean restricted) { return null; }
	public ServerInfo constructServerInfo(String name, SocketAddress address, String motd, boolean restricted) { return null; }
	/**
	 * Gives null, unlike BungeeCord, which returns its task scheduler, so a plugin that schedules
	 * a task here throws a NullPointerException.
	 */
	public TaskScheduler getScheduler() { return null; }
	public int getOnlineCount() { return 0; }
	public void broadcast(String message) { console.sendMessage(message); }
	public void broadcast(BaseComponent... message) { console.sendMessage(message); }
	public void broadcast(BaseComponent message) { console.sendMessage(message); }
	public Collection<ProxiedPlayer> matchPlayer(String name) { return Collections.emptyList(); }
	public Title createTitle() { return null; }
	public Unsafe unsafe() { return null; }
}
