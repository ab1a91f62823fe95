/*
 * Runs as a server plugin that only tells each joining player, in red text, how to patch using the
 * standalone program.
 */
package de.lorvilia.solarpatcher;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class SolarPatcherPlugin extends JavaPlugin implements Listener {
    public void onEnable() {
        // The plugin is its own listener, so registering it with itself routes join events to
        // onJoin.
        getServer().getPluginManager().registerEvents(this, this);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent pEvent) {
        pEvent.getPlayer().sendMessage("§cThis is not the actual Solar Apocalypse. This is just a patcher to make it 1.9 or later compatible. To patch solar apocalypse just double click on SolarPatcher-1.0.1-SNAPSHOT.jar or execute it via command line on a computer with an internet connection. The original Solar apocalypse and all patches will be downloaded. When done copy and paste SolarApocalypse.jar into you servers plugins folder.");
    }
}
