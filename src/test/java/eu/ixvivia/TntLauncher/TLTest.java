/*
 * Drives the plugin through the Bukkit stub: play writes the given config.yml into a temporary
 * plugins folder, then places TNT on a block for a player and returns a line naming the TNT block,
 * the block under it and any lit TNT. Each test compares that line for one setting or input.
 */
package eu.ixvivia.TntLauncher;

import static org.junit.Assert.*;

import java.nio.file.*;
import org.bukkit.Bukkit;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class TLTest
{
  @Rule
  public TemporaryFolder dir = new TemporaryFolder();
  /**
   * Block under the TNT with its data, unpowered, the player's look direction, and his only
   * permission.
   */
  static final String ON_OBSIDIAN = "OBSIDIAN 0 - 0.6,0,0.8 tnt.launch";
  static final String LAUNCHED = "TNT block AIR, under it OBSIDIAN, lit TNT [0.5,64.0,0.5 flying 1.2,2.6666666666666665,1.6]";
  Path config;
  
  String play(String text, String args) throws Exception {
    config = dir.getRoot().toPath().resolve("TntLauncher/config.yml");
    Files.createDirectories(config.getParent());
    Files.write(config, text.getBytes());
    Bukkit.INSTANCE.setPlugins(dir.getRoot());
    return Bukkit.INSTANCE.play(args.split(" "));
  }
  
  @Test
  public void enable() throws Exception {
    play("height-multiplier: 6.0", ON_OBSIDIAN);
    String text = new String(Files.readAllBytes(config));
    assertTrue(text.startsWith("# TntLauncher by PluginAuthor\n"));
    // 49:0 is obsidian's id and data; the file's 6.0 survives.
    for (String line : new String[] {"block-under-tnt: 49:0", "redstone-needed: false", "height-multiplier: 6.0", "destroy-block: false"})
      assertTrue(text.contains(line + "\n"));
  }
  
  @Test
  public void launch() throws Exception {
    assertEquals(LAUNCHED, play("", ON_OBSIDIAN));
    assertEquals(LAUNCHED.replace("OBSIDIAN", "AIR"), play("destroy-block: true", ON_OBSIDIAN));
    assertEquals("TNT block AIR, under it OBSIDIAN, lit TNT []", play("destroy-block: true", ON_OBSIDIAN + " cancelled"));
  }
  
  @Test
  public void redstoneNeeded() throws Exception {
    assertEquals("TNT block TNT, under it OBSIDIAN, lit TNT []", play("redstone-needed: true", ON_OBSIDIAN));
    // '-' becomes 'powered', so the block under is powered.
    assertEquals(LAUNCHED, play("redstone-needed: true", ON_OBSIDIAN.replace("-", "powered")));
  }
  
  @Test
  public void nothingElse() throws Exception {
    // Wrong permission, wrong block, or obsidian with data 1.
    for (String args : new String[] {"OBSIDIAN 0 - 0,0,1 other", "STONE 0 - 0,0,1 tnt.launch", "OBSIDIAN 1 - 0,0,1 tnt.launch"})
      assertTrue(play("", args).matches("TNT block TNT, .*lit TNT \\[]"));
  }
}
