/*
 * Plugin entry point: on enable it registers the Place listener, writes default launcher settings
 * into the config file, then rereads it from disk.
 */
package eu.ixvivia.TntLauncher;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public final class TL
  extends JavaPlugin
  implements Listener
{
  public void loadConfig()
  {
    getConfig().options().copyDefaults(true);
    saveConfig();
    
    getConfig().options().header("TntLauncher by PluginAuthor");
    // Defaults only fill missing keys; copyDefaults with the save below writes them into the file
    // so they can be edited there.
    getConfig().addDefault("block-under-tnt", "49:0");
    getConfig().addDefault("redstone-needed", false);
    getConfig().addDefault("height-multiplier", 4.0);
    getConfig().addDefault("destroy-block", false);
    
    getConfig().options().copyDefaults(true);
    saveConfig();
  }
  
  public void onEnable() {
    getServer().getPluginManager().registerEvents(new Place(this), this);
    loadConfig();
    reloadConfig();
  }
}
