// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

public class JavaPlugin {
    Server server;

    public Server getServer() {
        return server;
    }

    public void onEnable() {
    }
}
