// Stand-in for a Bukkit server and its plugin manager.
package org.bukkit.plugin.java;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Server {
    private final Map<Method, Listener> handlers = new HashMap<>();

    public Server() throws Exception {
        Properties yml = new Properties();
        yml.load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).newInstance();
        plugin.server = this;
        plugin.onEnable();
    }

    public Server getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.put(method, listener);
            }
        }
    }

    public void join(Player player) throws Exception {
        PlayerJoinEvent event = new PlayerJoinEvent(player);
        // Handlers run in HashMap order; Bukkit orders them by EventPriority.
        for (Method method : handlers.keySet()) {
            method.invoke(handlers.get(method), event);
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        for (String name : args) {
            server.join(message -> System.out.println(name + ": " + message));
        }
    }
}
